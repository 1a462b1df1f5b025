/*
 * Attaches each annotated view field of FaceTopHeadHolder to the view with the matching id inside
 * the given source, and clears those fields again. bind looks up all sixteen ids through the
 * ButterKnife Finder, which fails with the quoted field description when an id is absent, then
 * casts each view to the field's declared type. unbind sets the same sixteen fields back to null
 * so the holder stops referencing the views.
 */
package com.drarelor.android.kit.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceTopHeadHolder$$ViewBinder<T extends FaceTopHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair reuses the single view local: a required lookup by id, then castView assigns it to
   * the typed field; the quoted field text only shows up in the error raised when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_biaavatar, "field 'ivBiaavatar'");
    target.ivBiaavatar = finder.castView(view, R.id.iv_biaavatar, "field 'ivBiaavatar'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_ranking, "field 'tvRanking'");
    target.tvRanking = finder.castView(view, R.id.tv_ranking, "field 'tvRanking'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.iv_number1_avatar, "field 'ivNumber1Avatar'");
    target.ivNumber1Avatar = finder.castView(view, R.id.iv_number1_avatar, "field 'ivNumber1Avatar'");
    view = finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'");
    target.facePraiseView = finder.castView(view, R.id.face_praiseView, "field 'facePraiseView'");
    view = finder.findRequiredView(source, R.id.tv_number1_name, "field 'tvNumber1Name'");
    target.tvNumber1Name = finder.castView(view, R.id.tv_number1_name, "field 'tvNumber1Name'");
    view = finder.findRequiredView(source, R.id.tv_score_info, "field 'tvScoreInfo'");
    target.tvScoreInfo = finder.castView(view, R.id.tv_score_info, "field 'tvScoreInfo'");
    view = finder.findRequiredView(source, R.id.ll_number1, "field 'llNumber1'");
    target.llNumber1 = finder.castView(view, R.id.ll_number1, "field 'llNumber1'");
    view = finder.findRequiredView(source, R.id.tv_average_score, "field 'tvAverageScore'");
    target.tvAverageScore = finder.castView(view, R.id.tv_average_score, "field 'tvAverageScore'");
    // The ll_face_empty layout is bound to the field named tvFaceEmpty, which the holder declares
    // as a LinearLayout, so the cast targets that type whatever the field name suggests.
    view = finder.findRequiredView(source, R.id.ll_face_empty, "field 'tvFaceEmpty'");
    target.tvFaceEmpty = finder.castView(view, R.id.ll_face_empty, "field 'tvFaceEmpty'");
    view = finder.findRequiredView(source, R.id.face_userinfo, "field 'faceUserinfo'");
    target.faceUserinfo = finder.castView(view, R.id.face_userinfo, "field 'faceUserinfo'");
    view = finder.findRequiredView(source, R.id.iv_iv_biaavatar2, "field 'ivIvBiaavatar2'");
    target.ivIvBiaavatar2 = finder.castView(view, R.id.iv_iv_biaavatar2, "field 'ivIvBiaavatar2'");
    view = finder.findRequiredView(source, R.id.iv_consultant_tag, "field 'ivConsultantTag'");
    target.ivConsultantTag = finder.castView(view, R.id.iv_consultant_tag, "field 'ivConsultantTag'");
    view = finder.findRequiredView(source, R.id.iv_selfconsutlant_tag, "field 'ivSelfconsutlantTag'");
    target.ivSelfconsutlantTag = finder.castView(view, R.id.iv_selfconsutlant_tag, "field 'ivSelfconsutlantTag'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder drops its view references;
   * bind must run again before any of those fields is used.
   */
  @Override public void unbind(T target) {
    target.ivBiaavatar = null;
    target.iv_avatar = null;
    target.tvName = null;
    target.tvRanking = null;
    target.tvScore = null;
    target.ivNumber1Avatar = null;
    target.facePraiseView = null;
    target.tvNumber1Name = null;
    target.tvScoreInfo = null;
    target.llNumber1 = null;
    target.tvAverageScore = null;
    target.tvFaceEmpty = null;
    target.faceUserinfo = null;
    target.ivIvBiaavatar2 = null;
    target.ivConsultantTag = null;
    target.ivSelfconsutlantTag = null;
  }
}
