/*
 * Connects each @Bind field of UserIdentityProposerResultActivity to its view. bind looks every id
 * up in the given source, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same fields back to null. Both methods must cover the same field set, so adding
 * or removing a bound field in the activity needs a matching lookup-and-cast pair in bind and a
 * matching null assignment in unbind.
 */
package com.drarelor.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

/**
 * T is bounded by the activity so the binder can write its package-private view fields directly,
 * which works because it sits in the same package.
 */
public class UserIdentityProposerResultActivity$$ViewBinder<T extends UserIdentityProposerResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs 24 lookups, one per field. findRequiredView throws when an id is absent from source, and
   * castView throws when the found view is not of the field's type. Either way binding stops at
   * the first failing view, so a layout must contain all of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch slot reused for each lookup before the view is cast and assigned.
    View view;
    // The quoted description is only used to name the field in the error message when the lookup
    // or cast fails.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // The order follows the field declarations in the activity; it only decides which missing view
    // is reported first.
    view = finder.findRequiredView(source, R.id.tv_proposer_result, "field 'tvProposerResult'");
    target.tvProposerResult = finder.castView(view, R.id.tv_proposer_result, "field 'tvProposerResult'");
    view = finder.findRequiredView(source, R.id.ll_proposer_result, "field 'llProposerResult'");
    target.llProposerResult = finder.castView(view, R.id.ll_proposer_result, "field 'llProposerResult'");
    view = finder.findRequiredView(source, R.id.ipr_name, "field 'iprName'");
    target.iprName = finder.castView(view, R.id.ipr_name, "field 'iprName'");
    view = finder.findRequiredView(source, R.id.ipr_phone, "field 'iprPhone'");
    target.iprPhone = finder.castView(view, R.id.ipr_phone, "field 'iprPhone'");
    view = finder.findRequiredView(source, R.id.ipr_qqNum, "field 'iprQqNum'");
    target.iprQqNum = finder.castView(view, R.id.ipr_qqNum, "field 'iprQqNum'");
    view = finder.findRequiredView(source, R.id.ipr_userNum, "field 'iprUserNum'");
    target.iprUserNum = finder.castView(view, R.id.ipr_userNum, "field 'iprUserNum'");
    view = finder.findRequiredView(source, R.id.iv_userNum, "field 'ivUserNum'");
    target.ivUserNum = finder.castView(view, R.id.iv_userNum, "field 'ivUserNum'");
    view = finder.findRequiredView(source, R.id.ipr_consultant_level, "field 'iprConsultantLevel'");
    target.iprConsultantLevel = finder.castView(view, R.id.ipr_consultant_level, "field 'iprConsultantLevel'");
    view = finder.findRequiredView(source, R.id.ipr_consultant_certificateNum, "field 'iprConsultantCertificateNum'");
    target.iprConsultantCertificateNum = finder.castView(view, R.id.ipr_consultant_certificateNum, "field 'iprConsultantCertificateNum'");
    view = finder.findRequiredView(source, R.id.iv_teacher_certificate, "field 'ivTeacherCertificate'");
    target.ivTeacherCertificate = finder.castView(view, R.id.iv_teacher_certificate, "field 'ivTeacherCertificate'");
    view = finder.findRequiredView(source, R.id.ll_teacher_certificate, "field 'llTeacherCertificate'");
    target.llTeacherCertificate = finder.castView(view, R.id.ll_teacher_certificate, "field 'llTeacherCertificate'");
    // Bound to the field named llSonsultantCertificate exactly as the activity declares it; the
    // activity hides this row for teachers and social workers without a psychologist certificate.
    view = finder.findRequiredView(source, R.id.ll_consultant_certificate, "field 'llSonsultantCertificate'");
    target.llSonsultantCertificate = finder.castView(view, R.id.ll_consultant_certificate, "field 'llSonsultantCertificate'");
    view = finder.findRequiredView(source, R.id.iv_consultant_certificate, "field 'ivConsultantCertificate'");
    target.ivConsultantCertificate = finder.castView(view, R.id.iv_consultant_certificate, "field 'ivConsultantCertificate'");
    view = finder.findRequiredView(source, R.id.tv_consultant_trainingExperience, "field 'tvConsultantTrainingExperience'");
    target.tvConsultantTrainingExperience = finder.castView(view, R.id.tv_consultant_trainingExperience, "field 'tvConsultantTrainingExperience'");
    view = finder.findRequiredView(source, R.id.tv_speciality, "field 'tvSpeciality'");
    target.tvSpeciality = finder.castView(view, R.id.tv_speciality, "field 'tvSpeciality'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.ll_consultant_trainingExperience, "field 'llConsultantTrainingExperience'");
    target.llConsultantTrainingExperience = finder.castView(view, R.id.ll_consultant_trainingExperience, "field 'llConsultantTrainingExperience'");
    view = finder.findRequiredView(source, R.id.tv_teacher_certificate, "field 'tvTeacherCertificate'");
    target.tvTeacherCertificate = finder.castView(view, R.id.tv_teacher_certificate, "field 'tvTeacherCertificate'");
    view = finder.findRequiredView(source, R.id.tv_trainingExperience, "field 'tvTrainingExperience'");
    target.tvTrainingExperience = finder.castView(view, R.id.tv_trainingExperience, "field 'tvTrainingExperience'");
    view = finder.findRequiredView(source, R.id.tv_speciality_name, "field 'tvSpecialityName'");
    target.tvSpecialityName = finder.castView(view, R.id.tv_speciality_name, "field 'tvSpecialityName'");
    view = finder.findRequiredView(source, R.id.tv_consultant_certificate, "field 'tvConsultantCertificate'");
    target.tvConsultantCertificate = finder.castView(view, R.id.tv_consultant_certificate, "field 'tvConsultantCertificate'");
    // rlRootView is later passed to LoadingPageManager.create as the root that the loading, retry,
    // empty and content states are shown in.
    view = finder.findRequiredView(source, R.id.rl_rootView, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_rootView, "field 'rlRootView'");
    view = finder.findRequiredView(source, R.id.iv_proposer_result, "field 'ivProposerResult'");
    target.ivProposerResult = finder.castView(view, R.id.iv_proposer_result, "field 'ivProposerResult'");
  }

  /**
   * Clears the same 24 fields that bind set, dropping the activity's references to its views. Any
   * later access to them yields null.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tvProposerResult = null;
    target.llProposerResult = null;
    target.iprName = null;
    target.iprPhone = null;
    target.iprQqNum = null;
    target.iprUserNum = null;
    target.ivUserNum = null;
    target.iprConsultantLevel = null;
    target.iprConsultantCertificateNum = null;
    target.ivTeacherCertificate = null;
    target.llTeacherCertificate = null;
    target.llSonsultantCertificate = null;
    target.ivConsultantCertificate = null;
    target.tvConsultantTrainingExperience = null;
    target.tvSpeciality = null;
    target.tvIntro = null;
    target.llConsultantTrainingExperience = null;
    target.tvTeacherCertificate = null;
    target.tvTrainingExperience = null;
    target.tvSpecialityName = null;
    target.tvConsultantCertificate = null;
    target.rlRootView = null;
    target.ivProposerResult = null;
  }
}
