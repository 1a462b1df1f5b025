/*
 * Shows the outcome of one identity certification application for the current user and lets them
 * act on it. initData reads the proposer type from the intent, relabels the shared layout for that
 * type through setupTypeViews and picks the detail endpoint. initLoadingPage then requests it with
 * the user's uid. On success bindTypeInfo parses the JSON into the type's result class, fills the
 * views and builds an IdentityProposerInfo. bindBaseInfo then adds the common fields and shows the
 * audit status before that info is saved to AppPrefs. The click handlers act on the URLs, baseInfo
 * and auditStatus this leaves behind.
 */
package com.drarelor.android.activity;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.IdentityProposerInfo;
import com.drarelor.android.kit.domain.ProposerResultInfo;
import com.drarelor.android.kit.event.PositionPair;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.IdentityProposerResultProfileView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.user.UserProfileOfficePortraitActivity;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * One layout serves all five applicant types: the same rows are relabelled or hidden per type. For
 * example, iprConsultantLevel holds the school for students, the hospital or company for doctors
 * and the subject for teachers.
 */
public class UserIdentityProposerResultActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.tv_proposer_result)
    TextView tvProposerResult;
    @Bind(R.id.ll_proposer_result)
    LinearLayout llProposerResult;
    @Bind(R.id.ipr_name)
    IdentityProposerResultProfileView iprName;
    @Bind(R.id.ipr_phone)
    IdentityProposerResultProfileView iprPhone;
    @Bind(R.id.ipr_qqNum)
    IdentityProposerResultProfileView iprQqNum;
    @Bind(R.id.ipr_userNum)
    IdentityProposerResultProfileView iprUserNum;
    @Bind(R.id.iv_userNum)
    SimpleDraweeView ivUserNum;
    @Bind(R.id.ipr_consultant_level)
    IdentityProposerResultProfileView iprConsultantLevel;
    @Bind(R.id.ipr_consultant_certificateNum)
    IdentityProposerResultProfileView iprConsultantCertificateNum;
    @Bind(R.id.iv_teacher_certificate)
    SimpleDraweeView ivTeacherCertificate;
    @Bind(R.id.ll_teacher_certificate)
    LinearLayout llTeacherCertificate;
    @Bind(R.id.ll_consultant_certificate)
    LinearLayout llSonsultantCertificate;
    @Bind(R.id.iv_consultant_certificate)
    SimpleDraweeView ivConsultantCertificate;
    @Bind(R.id.tv_consultant_trainingExperience)
    TextView tvConsultantTrainingExperience;
    @Bind(R.id.tv_speciality)
    TextView tvSpeciality;
    @Bind(R.id.tv_intro)
    TextView tvIntro;
    @Bind(R.id.ll_consultant_trainingExperience)
    LinearLayout llConsultantTrainingExperience;
    @Bind(R.id.tv_teacher_certificate)
    TextView tvTeacherCertificate;
    @Bind(R.id.tv_trainingExperience)
    TextView tvTrainingExperience;
    @Bind(R.id.tv_speciality_name)
    TextView tvSpecialityName;
    @Bind(R.id.tv_consultant_certificate)
    TextView tvConsultantCertificate;
    @Bind(R.id.rl_rootView)
    RelativeLayout rlRootView;
    @Bind(R.id.iv_proposer_result)
    ImageView ivProposerResult;

    /**
     * Created over rlRootView in initLoadingPage. The request callbacks and bindTypeInfo switch it
     * between the loading, retry, empty and content states.
     */
    private LoadingPageManager loadingPageManager;
    /**
     * Raw response body of the last successful detail request. bindTypeInfo parses it into the
     * type-specific result class instead of using the callback's data object.
     */
    public String responseJson;

    private static final String TAG = "UserIdentityProposerResultActivity";
    /**
     * Read from the intent extra "name" and defaults to 0; only the value 1 makes bindBaseInfo
     * post the result.
     */
    private int sourceType;// 1: the audit result is posted back via EventBus

    /**
     * Set only in bindBaseInfo. It keeps its default 0 when the status is -1 or any value other
     * than 0, 1 and 2, and the title bar click treats that the same as 0.
     */
    private int auditStatus;// 0 failed, 1 under review, 2 approved

    /**
     * URL of the teacher certificate or, for social workers, the work permit. It is assigned even
     * when empty, so the image click checks for emptiness itself.
     */
    private String teacherCertificateUrl;
    /**
     * URL behind ivConsultantCertificate: the consultant qualification, student card, psychiatrist
     * certificate or psychologist certificate, depending on type. It is assigned only when
     * non-empty and stays null until a load succeeds.
     */
    private String psychologistCertificateUrl;
    /**
     * Set in bindBaseInfo; non-null means a result was bound, which gates the title bar and
     * identity image clicks.
     */
    private ProposerResultInfo.BaseInfo baseInfo;

    /**
     * Values of proposerType. The same value is passed to the apply screen as proposerId, posted
     * in PositionPair and stored as the profile's showRole on approval.
     */
    public static final int CONSULTANT_TYPE = 2;
    public static final int DOCTOR_TYPE = 5;
    public static final int TEACHER_TYPE = 6;
    public static final int SOCIAL_WORKER_TYPE = 7;
    public static final int STUDENT_TYPE = 8;

    /**
     * Defaults to STUDENT_TYPE when the intent has no "proposerType" extra. A value outside the
     * five constants leaves detailUrl null and typeName empty, and bindTypeInfo then fills no
     * type-specific rows.
     */
    int proposerType;
    String detailUrl;
    /**
     * Filled by setupTypeViews and used in the title, in the approval message and in the intent to
     * the apply screen.
     */
    String typeName = "";

    @Override
    protected void initViews() {
        // The layout must be inflated before ButterKnife.bind, which looks up every bound id in it
        // and fails on a missing one.
        setContentView(R.layout.activity_proposer_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        sourceType = getIntent().getIntExtra("name",0);
        proposerType = getIntent().getIntExtra("proposerType",STUDENT_TYPE);
        // Must run before the title and the request: it sets typeName for the title and detailUrl
        // for the request that initLoadingPage starts.
        setupTypeViews(proposerType);
        titlebar.setTitle(typeName + "认证");
        initLoadingPage();
    }

    private void initLoadingPage() {
        // The retry view's click re-checks connectivity and requests again only when a network is
        // available. Otherwise it shows the no-network tip and the retry view stays.
        loadingPageManager = LoadingPageManager.create(rlRootView, new LoadingPageListener() {
            @Override
            public void onRetryViewCreated(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getContext())) {
                            NetworkUtils.showNoNetworkTip(UserIdentityProposerResultActivity.this);
                        } else {
                            loadProposerDetail();
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });
        // Without a network no request is made and the retry view is shown at once, so the first
        // load then happens through its click handler.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getContext())) {
            loadingPageManager.showRetry();
        } else {
            loadProposerDetail();
            loadingPageManager.showLoading();
        }


    }

    private void loadProposerDetail() {
        Map<String, String> param = new HashMap<>();
        // Only the uid is sent; the type is selected by which detailUrl setupTypeViews chose.
        param.put("uid", UiUtils.getUid());
        NetFacade.request(detailUrl, TAG, param, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String Json) {
                responseJson = Json;
                Logger.log(responseJson);
                // Parsing and filling the views happen in bindTypeInfo, which also switches the
                // page to content.
                bindTypeInfo(proposerType);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // An empty response leaves the views unfilled and shows the empty state instead of
                // content.
                loadingPageManager.showEmpty();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // Any request error shows the retry view, whose click handler from initLoadingPage
                // repeats the request.
                loadingPageManager.showRetry();
            }
        });
    }

    /**
     * Parses responseJson into the result class for type, fills that type's rows, and builds an
     * IdentityProposerInfo mirroring what was shown. bindBaseInfo runs before toJSONString, so the
     * saved JSON also holds the shared identity fields. Each type is saved under its own AppPrefs
     * setter.
     */
    private void bindTypeInfo(int type) {
        IdentityProposerInfo info = new IdentityProposerInfo();
        switch (type) {
            case CONSULTANT_TYPE:
                ProposerResultInfo.Consultant consultantInfo = com.alibaba.fastjson.JSON.parseObject(responseJson, ProposerResultInfo.Consultant.class);
                // roleId is turned into a string with + "" for the title lookup, while
                // consultantType below keeps the raw roleId.
                iprConsultantLevel.setData(UiUtils.getCounselorTitle(consultantInfo.roleId + ""));
                // The certificate image and its click URL are set only for a non-empty URL. An
                // empty one leaves the image unset, and its click then does nothing.
                if (!TextUtils.isEmpty(consultantInfo.qualificationUrl)) {
                    ivConsultantCertificate.setImageURI(ImageLoader2.buildUri(consultantInfo.qualificationUrl));
                    psychologistCertificateUrl = consultantInfo.qualificationUrl;
                }
                iprConsultantCertificateNum.setData(consultantInfo.certificateNo);
                // An empty training experience hides the whole row rather than showing blank text.
                if (consultantInfo.trainingExperience == null || TextUtils.isEmpty(consultantInfo.trainingExperience)) {
                    llConsultantTrainingExperience.setVisibility(View.GONE);
                } else
                    tvConsultantTrainingExperience.setText(consultantInfo.trainingExperience);
                // skill is mapped to names from the consult specialty table and joined with
                // NAME_SEPARATOR. The raw skill value is kept in userSpecialityNumber for the
                // saved info.
                tvSpeciality.setText(SpecialtyUtil.joinSpecialtyNames(consultantInfo.skill, SpecialtyUtil.CONSULT_SPECIALTY_JSON, SpecialtyUtil.NAME_SEPARATOR));
                info.userSpecialityNumber = consultantInfo.skill;
                IdentityProposerInfo.ConsultantType consultantType = new IdentityProposerInfo.ConsultantType();
                consultantType.consultantCertificateSrc = consultantInfo.qualificationUrl;
                consultantType.consultantLevel = consultantInfo.roleId;
                consultantType.certificateNum = consultantInfo.certificateNo;
                consultantType.trainingExperience = consultantInfo.trainingExperience;
                info.consultantType = consultantType;
                bindBaseInfo(consultantInfo, info);
                AppPrefs.ProposerPrefs.setConsultantProposer(com.alibaba.fastjson.JSON.toJSONString(info));
                break;
            case STUDENT_TYPE:
                // Students reuse the consultant certificate image for the student card, and the
                // level and certificate rows for school and major, as relabelled in
                // setupTypeViews.
                ProposerResultInfo.Student studentInfo = com.alibaba.fastjson.JSON.parseObject(responseJson, ProposerResultInfo.Student.class);
                if (!TextUtils.isEmpty(studentInfo.studentCardUrl)) {
                    ivConsultantCertificate.setImageURI(ImageLoader2.buildUri(studentInfo.studentCardUrl));
                    psychologistCertificateUrl = studentInfo.studentCardUrl;
                }
                iprConsultantLevel.setData(studentInfo.school);
                iprConsultantCertificateNum.setData(studentInfo.collegesMajor);
                // Unlike the other types, students get a single name looked up with
                // findSpecialtyName in the degree table rather than a joined list.
                tvSpeciality.setText(SpecialtyUtil.findSpecialtyName(studentInfo.skill, SpecialtyUtil.DEGREE_SPECIALTY_JSON));
                IdentityProposerInfo.StudentType studentType = new IdentityProposerInfo.StudentType();
                info.userSpecialityNumber = studentInfo.skill;
                studentType.schoolName = studentInfo.school;
                studentType.majorName = studentInfo.collegesMajor;
                studentType.studentCertificate = studentInfo.studentCardUrl;
                info.studentType = studentType;
                bindBaseInfo(studentInfo, info);
                AppPrefs.ProposerPrefs.setStudentProposer(com.alibaba.fastjson.JSON.toJSONString(info));
                break;
            case DOCTOR_TYPE:
                // Doctors put the psychiatrist certificate in the consultant certificate slot, the
                // company in the level row and the job title in the certificate number row.
                ProposerResultInfo.Doctor doctorInfo = com.alibaba.fastjson.JSON.parseObject(responseJson, ProposerResultInfo.Doctor.class);
                if (!TextUtils.isEmpty(doctorInfo.psychiatristCertificationUrl)) {
                    ivConsultantCertificate.setImageURI(ImageLoader2.buildUri(doctorInfo.psychiatristCertificationUrl));
                    psychologistCertificateUrl = doctorInfo.psychiatristCertificationUrl;
                }

                Logger.log("psychiatristCertificationUrl" + doctorInfo.psychiatristCertificationUrl);
                iprConsultantLevel.setData(doctorInfo.company);
                iprConsultantCertificateNum.setData(doctorInfo.jobTitle);
                IdentityProposerInfo.DoctorType type_doctor = new IdentityProposerInfo.DoctorType();
                info.userSpecialityNumber = doctorInfo.skill;
                type_doctor.jobTitle = doctorInfo.jobTitle;
                type_doctor.hospitalName = doctorInfo.company;
                type_doctor.doctorCertificateSrc = doctorInfo.psychiatristCertificationUrl;
                info.doctorType = type_doctor;
                bindBaseInfo(doctorInfo, info);
                // Runs after bindBaseInfo, which does not touch tvSpeciality, so this order does
                // not change what is shown.
                tvSpeciality.setText(SpecialtyUtil.joinSpecialtyNames(doctorInfo.skill, SpecialtyUtil.MENTAL_SPECIALTY_JSON, SpecialtyUtil.NAME_SEPARATOR));
                AppPrefs.ProposerPrefs.setDoctorProposer(com.alibaba.fastjson.JSON.toJSONString(info));
                break;
            case TEACHER_TYPE:
                ProposerResultInfo.Teacher teacherInfo = com.alibaba.fastjson.JSON.parseObject(responseJson, ProposerResultInfo.Teacher.class);
                tvSpeciality.setText(SpecialtyUtil.joinSpecialtyNames(teacherInfo.skill, SpecialtyUtil.GROUP_SPECIALTY_JSON, SpecialtyUtil.NAME_SEPARATOR));
                iprConsultantLevel.setData(teacherInfo.subject);
                // isClassTeacher is shown as one of two fixed labels: the first when it equals 0,
                // the second for any other value. The raw number goes into headTeacherTag.
                iprConsultantCertificateNum.setData(teacherInfo.isClassTeacher == 0 ? "是" : "否");
                if (!TextUtils.isEmpty(teacherInfo.teacherCertificationUrl)) {
                    ivTeacherCertificate.setImageURI(ImageLoader2.buildUri(teacherInfo.teacherCertificationUrl));
                }
                // Assigned even when empty; the teacher certificate click checks for an empty URL
                // before opening it.
                teacherCertificateUrl = teacherInfo.teacherCertificationUrl;
                if (!TextUtils.isEmpty(teacherInfo.psychologistCrtificationUrl)) {
                    ivConsultantCertificate.setImageURI(ImageLoader2.buildUri(teacherInfo.psychologistCrtificationUrl));
                    psychologistCertificateUrl = teacherInfo.psychologistCrtificationUrl;
                } else {
                    // Without a psychologist certificate, the teacher's consultant certificate row
                    // is hidden.
                    llSonsultantCertificate.setVisibility(View.GONE);
                }
                IdentityProposerInfo.TeacherType teacherType = new IdentityProposerInfo.TeacherType();
                teacherType.headTeacherTag = teacherInfo.isClassTeacher;
                info.userSpecialityNumber = teacherInfo.skill;
                teacherType.teacherCertificate = teacherInfo.teacherCertificationUrl;
                teacherType.consultantCertificate = teacherInfo.psychologistCrtificationUrl;
                info.teacherType = teacherType;
                bindBaseInfo(teacherInfo, info);
                AppPrefs.ProposerPrefs.setTeacherProposer(com.alibaba.fastjson.JSON.toJSONString(info));
                break;
            case SOCIAL_WORKER_TYPE:
                // Social workers use the teacher certificate slot for the work permit and the
                // consultant slot for an optional psychologist certificate. Their training
                // experience goes to the consultant training row, which setupTypeViews leaves
                // visible for this type.
                ProposerResultInfo.Work workerInfo = com.alibaba.fastjson.JSON.parseObject(responseJson, ProposerResultInfo.Work.class);
                tvSpeciality.setText(SpecialtyUtil.joinSpecialtyNames(workerInfo.skill, SpecialtyUtil.CHILD_SPECIALTY_JSON, SpecialtyUtil.NAME_SEPARATOR));
                tvConsultantTrainingExperience.setText(workerInfo.trainingExperience);
                if (!TextUtils.isEmpty(workerInfo.socialWorkPermitUrl)) {
                    ivTeacherCertificate.setImageURI(ImageLoader2.buildUri(workerInfo.socialWorkPermitUrl));
                }
                teacherCertificateUrl = workerInfo.socialWorkPermitUrl;
                if (!TextUtils.isEmpty(workerInfo.psychologistCertificationUrl)) {
                    ivConsultantCertificate.setImageURI(ImageLoader2.buildUri(workerInfo.psychologistCertificationUrl));
                    psychologistCertificateUrl = workerInfo.psychologistCertificationUrl;
                } else {
                    llSonsultantCertificate.setVisibility(View.GONE);
                }
                IdentityProposerInfo.SocialWorkType socialWorkType = new IdentityProposerInfo.SocialWorkType();
                info.userSpecialityNumber = workerInfo.skill;
                socialWorkType.consultantCertificateSrc = workerInfo.psychologistCertificationUrl;
                socialWorkType.socialWorkCertificateSrc = workerInfo.socialWorkPermitUrl;
                socialWorkType.trainDesc = workerInfo.trainingExperience;
                info.workType = socialWorkType;
                bindBaseInfo(workerInfo, info);
                AppPrefs.ProposerPrefs.setWorkProposer(com.alibaba.fastjson.JSON.toJSONString(info));
                break;
        }
        // Reached for every type value, so content is shown even when no case matched.
        loadingPageManager.showContent();
    }

    /**
     * Stores info as baseInfo, shows the audit state, fills the shared identity rows and copies
     * them into mInfo. Status -1 skips the whole status block, including the event. For the event,
     * status 2 becomes pStatus 1, status 1 becomes 2, status 0 stays 0, and any other value posts
     * -1. For example, an approved consultant opened with sourceType 1 posts PositionPair(2, 1).
     */
    private void bindBaseInfo(ProposerResultInfo.BaseInfo info, IdentityProposerInfo mInfo) {
        this.baseInfo = info;
        int pStatus = -1;
        if (info.status != -1) {
            if (info.status == 2) {//已成功
                // The profile's shown role is switched to this type only when a profile is loaded.
                if (BaseApplication.getUserProfile() != null) {
                    BaseApplication.getUserProfile().showRole = proposerType;
                }
                titlebar.setRightText("修改");
                String message = "恭喜您正式成为晴空认证" + typeName + "！ 咨询师们都上传了自己的美照，为了提升你的个人主页形象  赶紧去上传一张吧 >>";
                SpannableStringBuilder spb = new SpannableStringBuilder(message);
                // The colour starts one character before the marker word, at the space in front of
                // it, and runs to the end of the message. The marker is part of the literal, so
                // indexOf is not -1 here. SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end
                // take the colour too.
                spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base)), message.indexOf("赶紧")-1, message.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvProposerResult.setText(spb);
                ivProposerResult.setImageResource(R.drawable.icon_proposer_succeed);
                pStatus = 1;
                auditStatus = 2;
            } else if (info.status == 1) {//审核中
                // Under review, the title bar's right text is hidden; the other branches give it
                // an action label instead.
                titlebar.setRightTextShow(false);
                pStatus = 2;
                auditStatus = 1;
                ivProposerResult.setImageResource(R.drawable.icon_proposer_underway);
                // createTime is formatted by DateTimeUtil.currentMinuteTime to show when the
                // application was submitted.
                String tip = " 您于" + DateTimeUtil.currentMinuteTime(info.createTime) + "提交的申请正在审核中，工作人员将会在3个工作日内完成审核，请耐心等候。";
                tvProposerResult.setText(tip);
            } else if (info.status == 0) {
                pStatus = 0;
                auditStatus = 0;
                titlebar.setRightText("重新申请");
                // The rejection message is rendered with Html.fromHtml, so markup in auditMsg is
                // shown formatted.
                tvProposerResult.setText(Html.fromHtml(info.auditMsg));
                ivProposerResult.setImageResource(R.drawable.icon_proposer_fail);
            }
            // Only screens opened with sourceType 1 post the type and the translated status.
            if(sourceType == 1){
                EventBus.getDefault().post(new PositionPair(proposerType,pStatus));
            }
        }
        iprName.setData(info.realName);
        iprPhone.setData(info.mobile);
        iprQqNum.setData(info.qq);
        iprUserNum.setData(info.identityNo);
        // The identity image URI is built without an emptiness check, unlike the certificate
        // images in bindTypeInfo.
        ivUserNum.setImageURI(ImageLoader2.buildUri(info.identityUrl));
        tvIntro.setText(info.description);
        mInfo.userName = info.realName;
        mInfo.userPhone = info.mobile;
        mInfo.qqNumber = info.qq;
        mInfo.userNumber = info.identityNo;
        mInfo.userDesc = info.description;
        mInfo.userNumberUriStr = info.identityUrl;

    }

    /**
     * Relabels and hides rows of the shared layout for the given type and picks its detail
     * endpoint. Consultants keep the layout's own labels and visibility. It runs before any data
     * is loaded, so bindTypeInfo later fills rows whose meaning this method has set.
     */
    private void setupTypeViews(int type) {
        switch (type) {
            case CONSULTANT_TYPE:
                typeName = "心理咨询师";
                detailUrl = "/api/apply/counselors/detail/v1.json";
                break;
            case TEACHER_TYPE:
                typeName = "教师";
                // Teachers show the extra teacher certificate row and hide the training experience
                // row.
                llTeacherCertificate.setVisibility(View.VISIBLE);
                llConsultantTrainingExperience.setVisibility(View.GONE);
                iprConsultantLevel.setTvType("任教学科 :");
                iprConsultantCertificateNum.setTvType("是否担任班主任 :");
                detailUrl = "/api/apply/teacher/detail/v1.json";
                break;
            case DOCTOR_TYPE:
                typeName = "心理/精神科医生";
                tvConsultantCertificate.setText("精神科医生资格证 :");
                iprConsultantLevel.setTvType("医院/公司 :");
                iprConsultantCertificateNum.setTvType("职称 :");
                llConsultantTrainingExperience.setVisibility(View.GONE);
                detailUrl = "/api/apply/psychiatrist/detail/v1.json";
                break;
            case SOCIAL_WORKER_TYPE:
                typeName = "社工";
                tvSpecialityName.setText("服务领域 :");
                tvTrainingExperience.setText("受训经历 :");
                tvTeacherCertificate.setText("社会工作者国家职业资格证 :");
                llTeacherCertificate.setVisibility(View.VISIBLE);
                // Social workers have no level or certificate number rows; their training
                // experience appears under the relabelled training heading.
                iprConsultantLevel.setVisibility(View.GONE);
                iprConsultantCertificateNum.setVisibility(View.GONE);
                detailUrl = "/api/apply/socialWorker/detail/v1.json";
                break;
            case STUDENT_TYPE:
                typeName = "心理学在读";
                tvConsultantCertificate.setText("学生证 :");
                iprConsultantLevel.setTvType("就读学校 :");
                iprConsultantCertificateNum.setTvType("院系专业 :");
                llConsultantTrainingExperience.setVisibility(View.GONE);
                tvSpecialityName.setText("目前在读 :");
                detailUrl = "/api/apply/student/detail/v1.json";
                break;
        }
    }

    public void reset() {

    }

    @Override
    protected void initListeners() {
        // The right title bar text opens the apply screen for this type and closes this one. It
        // acts only after a result was bound.
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseInfo != null) {
                    Intent intent = new Intent(UserIdentityProposerResultActivity.this, UserIdentityProposerActivity.class);
                    intent.putExtra("proposerId", proposerType);
                    intent.putExtra("proposerName", typeName);
                    // When auditStatus is 0, whether from a failed audit or left at its default,
                    // the apply screen is also given isProposer true.
                    if (auditStatus == 0) {
                        String role = BaseApplication.getUserProfile() == null ? "" : UiUtils.getCounselorTitle(BaseApplication.getUserProfile().showRole + "");
                        if (!TextUtils.isEmpty(role)) {
                        }
                        intent.putExtra("isProposer", true);
                    }
                    startActivity(intent);
                    // finish removes this result screen, so going back from the apply screen does
                    // not return to it.
                    finish();
                }
            }
        });
        tvProposerResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only once approved, matching the coloured prompt set in bindBaseInfo, and
                // then opens UserProfileOfficePortraitActivity.
                if(auditStatus == 2){
                    Intent intent=new Intent(UserIdentityProposerResultActivity.this,UserProfileOfficePortraitActivity.class);
                    startActivity(intent);
                }
            }
        });
        ivUserNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded by baseInfo rather than by the URL, so an empty identityUrl is still
                // passed to the large image view.
                if (baseInfo != null) {
                    Intent intent = new Intent(UserIdentityProposerResultActivity.this,BigPicActvity.class);
                    intent.putExtra("url",baseInfo.identityUrl);
                    intent.putExtra("name","查看大图");
                    startActivity(intent);
                }
            }
        });
        ivTeacherCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the large view of the teacher certificate or, for social workers, the work
                // permit, and only when that URL is non-empty.
                if (!TextUtils.isEmpty(teacherCertificateUrl)) {
                    Intent intent = new Intent(UserIdentityProposerResultActivity.this, BigPicActvity.class);
                    intent.putExtra("url", teacherCertificateUrl);
                    intent.putExtra("name", "查看大图");
                    startActivity(intent);
                }
            }
        });
        ivConsultantCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One handler serves every type's image in this slot, using whichever URL
                // bindTypeInfo stored for it.
                if (!TextUtils.isEmpty(psychologistCertificateUrl)) {
                    Intent intent = new Intent(UserIdentityProposerResultActivity.this, BigPicActvity.class);
                    intent.putExtra("url", psychologistCertificateUrl);
                    intent.putExtra("name", "查看大图");
                    startActivity(intent);
                }
            }
        });
    }
}
