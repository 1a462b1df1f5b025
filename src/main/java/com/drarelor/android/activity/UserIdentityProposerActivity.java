/*
 * Collects and submits an identity-verification application for one of five applicant types
 * (teacher, social worker, doctor, student, consultant), chosen by the integer extra "proposerId".
 * initData configures one shared set of form views for the chosen type and then restores a
 * per-type draft stored as JSON in AppPrefs; onStop writes the current form back into that same
 * draft. On submit, the title-bar button validates the common fields and then the type-specific
 * ones, and collects the picked photos into uploadImages and a field-name map. It may ask for
 * confirmation, then uploads the images through ImageUploader2, builds submitParams and posts them
 * to an endpoint for that type. The three photo views share one PhotoPickDialog, and
 * currentPhotoRequest tells the crop handler which view to fill.
 */
package com.drarelor.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.account.ImageUploader2;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.IdentityProposerInfo;
import com.drarelor.android.kit.domain.MultiImageToNetBean;
import com.drarelor.android.kit.event.PositionPair;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.SpecialtyUtil;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.IdentityProposerExperienceView;
import com.drarelor.android.kit.view.IdentityProposerPhotoView;
import com.drarelor.android.kit.view.IdentityProposerProfileView;
import com.drarelor.android.kit.view.IdentityProposerSpecialityView;
import com.drarelor.android.kit.view.PhotoPickDialog;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.chat2.ChatActivity;
import com.drarelor.newpack.image.ImageUrlChecker;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.yalantis.ucrop.CropPickHandler;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the title text, which opens a customer-service chat;
 * every other widget in initListeners gets its own anonymous listener.
 */
public class UserIdentityProposerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Besides naming the screen, this is passed as the tag argument to every NetFacade.request and
     * uploadMultiImages call made here.
     */
    private static final String TAG = "UserIdentityProposerActivity";

    // 申请人类型
    public static final int TYPE_TEACHER = 6;
    /**
     * These values are compared with the "proposerId" extra. Each one picks the view layout in
     * initTypeViews, the validation branch on submit, the extra parameters and endpoint in
     * buildSubmitParams, and the AppPrefs draft slot.
     */
    public static final int TYPE_SOCIAL_WORKER = 7;
    public static final int TYPE_DOCTOR = 5;
    public static final int TYPE_STUDENT = 8;
    public static final int TYPE_CONSULTANT = 2;
    // 调相机的requestCode
    public static final int REQUEST_IDENTITY_PHOTO = 20;
    /**
     * These codes are stored in currentPhotoRequest when a photo view is tapped. The crop callback
     * switches on that field, not on a code carried back in the result, to decide which view
     * receives the image.
     */
    public static final int REQUEST_CONSULTANT_CERT = 21;
    public static final int REQUEST_TEACHER_CERT = 22;
    public static int selectedIndex = -1;
    TextView titleText;
    RightTextTitlebarView titleBar;
    IdentityProposerProfileView nameView;
    IdentityProposerProfileView phoneView;
    IdentityProposerProfileView verifyCodeView;
    IdentityProposerProfileView qqView;
    IdentityProposerProfileView identityNumberView;
    /**
     * This profile field is reused by every type with a different label: teacher subject, doctor
     * hospital or company, student school, consultant certificate number.
     */
    IdentityProposerProfileView disciplineView;
    IdentityProposerPhotoView identityPhotoView;
    /**
     * This photo slot holds the main credential for four types: teacher certificate, doctor
     * licence, student card, or social-work permit. Consultants hide its layout and use
     * consultantCertView instead.
     */
    IdentityProposerPhotoView certificateView;
    /**
     * The consultant certificate is required for consultants and optional for teachers and social
     * workers. When present for those two types, it is uploaded after certificateView's image.
     */
    IdentityProposerPhotoView consultantCertView;
    IdentityProposerSpecialityView specialityView;
    LinearLayout teacherInfoLayout;
    private IdentityProposerExperienceView individualResumeView;
    /**
     * Training-experience box, used by consultants and social workers. It is sent as
     * "trainingExperience".
     */
    IdentityProposerExperienceView experienceView;
    View dividerView;
    private RadioGroup headTeacherGroup;
    RadioButton headTeacherYesButton;
    RadioButton headTeacherNoButton;
    // 记录是否担任过班主任   1 未担任   0 担任
    private int isHeadTeacher = -1;
    private LinearLayout consultantCertLayout;
    private LinearLayout socialWorkExperienceLayout;
    /**
     * Besides the doctor's job title, this field also holds the student's college and major (label
     * changed in initTypeViews, sent as "collegesMajor").
     */
    private IdentityProposerProfileView doctorJobTitleView;
    private LinearLayout teacherIsHeadLayout;// 是否担任过班主任的layout, 只有教师需要
    private LinearLayout consultantLevelLayout;//咨询师资质等级
    private RadioGroup consultantLevelGroup;
    RadioButton threeLevelButton;
    RadioButton twoLevelButton;
    RadioButton advancedLevelButton;
    /**
     * 0 means no level picked, which blocks a consultant's submit. The radio buttons map
     * threeLlevel→2, twoLevel→3 and advancedLevel→4, and the number is sent as "roleId" and saved
     * in the draft.
     */
    private int consultantLevel;//咨询师的等级
    private LinearLayout teacherCertLayout;
    private View certLayoutDivider;
    private CheckBox agreementCheckBox;
    /**
     * Mirrors agreementCheckBox through its change listener. validateExtraFields refuses to pass
     * until it is true.
     */
    private boolean agreed;
    private LinearLayout agreementLayout;
    private RelativeLayout rootLayout;// 整个布局
    private TextView agreementText;
    private PhotoPickDialog photoPickDialog;
    /**
     * Set just before the shared PhotoPickDialog is shown. It stays at the last tapped slot until
     * another photo view is tapped.
     */
    private int currentPhotoRequest;
    /**
     * Recreated empty on each submit tap. It is filled only by buildSubmitParams, after any image
     * upload finishes, and then passed to postApplication.
     */
    private Map<String, String> submitParams;
    /**
     * Order matters: the identity photo is added first (index 0), then the type's main
     * certificate, then the optional consultant certificate. buildSubmitParams reads index 2 for
     * teachers and social workers.
     */
    private List<MultiImageToNetBean> uploadImages;
    // 区分是否是申请多个身份
    private boolean isNewIdentity;

    /**
     * Empty until buildSubmitParams sets it from proposerType. postApplication is only called
     * after that, so it receives the type's endpoint path.
     */
    String submitUrl = "";
    /**
     * Seconds left before a new captcha may be requested. startCountdown decrements it once per
     * second and puts it back to 60 when it reaches zero.
     */
    int countdownSeconds = 60;
    /**
     * 决定是否可以获取验证码
     */
    private boolean captchaSending;

    /**
     * 角色类型
     */
    int proposerType;

    /**
     * Binds every widget field to activity_newproposer. initData and initListeners dereference
     * these fields, so this binding has to happen before either of them runs.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_newproposer);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleBar = (RightTextTitlebarView) findViewById(R.id.titlebar);
        nameView = (IdentityProposerProfileView) findViewById(R.id.ipp_profile_name);
        phoneView = (IdentityProposerProfileView) findViewById(R.id.ipp_profile_phone);
        verifyCodeView = (IdentityProposerProfileView) findViewById(R.id.ipp_profile_verifycode);
        qqView = (IdentityProposerProfileView) findViewById(R.id.ipp_profile_qqnumber);
        identityNumberView = (IdentityProposerProfileView) findViewById(R.id.ipp_profile_userNum);
        disciplineView = (IdentityProposerProfileView) findViewById(R.id.ipp_profile_discipline);
        identityPhotoView = (IdentityProposerPhotoView) findViewById(R.id.iv_userNum);
        specialityView = (IdentityProposerSpecialityView) findViewById(R.id.proposer_gv_specialty);
        individualResumeView = (IdentityProposerExperienceView) findViewById(R.id.ipe_individual_resume);
        certificateView = (IdentityProposerPhotoView) findViewById(R.id.ipp_teacher_certificate);
        headTeacherGroup = (RadioGroup) findViewById(R.id.rg_teacher_ishead);
        teacherInfoLayout = (LinearLayout) findViewById(R.id.proposer_teacher_info);
        teacherCertLayout = (LinearLayout) findViewById(R.id.ll_teacher_certificate);
        teacherIsHeadLayout = (LinearLayout) findViewById(R.id.ll_teacher_ishead);
        dividerView = findViewById(R.id.view_line1);
        headTeacherYesButton = (RadioButton) findViewById(R.id.profile_tv_headteacher_yes);
        headTeacherNoButton = (RadioButton) findViewById(R.id.profile_tv_headteacher_no);
        consultantCertView = (IdentityProposerPhotoView) findViewById(R.id.ipp_consultant_certificate);
        consultantCertLayout = (LinearLayout) findViewById(R.id.ll_cosultant_certificate);
        experienceView = (IdentityProposerExperienceView) findViewById(R.id.ipe_socialwork_experience);
        socialWorkExperienceLayout = (LinearLayout) findViewById(R.id.ll_socialwork_experience);
        doctorJobTitleView = (IdentityProposerProfileView) findViewById(R.id.ipp_doctor_jobtitle);
        consultantLevelLayout = (LinearLayout) findViewById(R.id.ll_consultant_level);
        consultantLevelGroup = (RadioGroup) findViewById(R.id.rg_consultant_level);
        threeLevelButton = (RadioButton) findViewById(R.id.threeLlevel);
        twoLevelButton = (RadioButton) findViewById(R.id.twoLevel);
        advancedLevelButton = (RadioButton) findViewById(R.id.advancedLevel);
        agreementCheckBox= (CheckBox) findViewById(R.id.cb_agreement);
        agreementLayout= (LinearLayout) findViewById(R.id.ll_check_agreement);
        rootLayout= (RelativeLayout) findViewById(R.id.rl_rootView);
        agreementText= (TextView) findViewById(R.id.tv_drarelor_agreement);
    }

    @Override
    protected void initData() {
        // With the default 0 no TYPE constant matches. Type-specific view setup, draft restore,
        // validation branches and parameter building then all fall through without doing anything.
        proposerType = getIntent().getIntExtra("proposerId", 0);
        String proposerName = getIntent().getStringExtra("proposerName");
        isNewIdentity = getIntent().getBooleanExtra("isProposer", false);
        titleBar.setTitle(proposerName + "认证");
        // proposerType must be read before these calls, because initTypeViews, initSpecialityView
        // and restoreTypeInfo all switch on it. restoreTypeInfo runs last, so the draft values
        // land in views already labelled for the type.
        initTypeViews();
        highlightTitle();
        setProfileDefaults();
        initSpecialityView();
        restoreTypeInfo();
        // For consultants, this replaces the hint that initTypeViews set on the resume box with a
        // variant that wraps the example in parentheses.
        if (proposerType == TYPE_CONSULTANT) individualResumeView.setEdiTextHint(
                "包括：心理咨询资质/个案时长/擅长咨询领域   (示例: 国家二级心理咨询师；中国心理协会会员；深圳" +
                        "市心理咨询协 会会员。从事心理咨询工作10余年，接触了大量的个案类型， " +
                        "咨询案例600多例，个案时长达1000小时以上，积累了丰富的 实践经验。擅长认知行为疗法，人本主义，精神分析疗法及家 庭治疗等方法。主攻方向：青少年抑郁，焦虑心理疏导、青少 年考前焦虑疏导、青少年人际关系障碍咨询等。)");
        // Hides the character counters on both multi-line experience boxes for every type.
        individualResumeView.setTvCountVisibility(false);
        experienceView.setTvCountVisibility(false);
    }

    @Override
    protected void initListeners() {
        verifyCodeView.setVerifyCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only if the phone field is non-empty and passes
                // isMobileNumber, and a ping finds the network up. It is also skipped while
                // captchaSending is set, which covers both the pending request and the 60-second
                // countdown.
                if (!TextUtils.isEmpty(phoneView.getEditextData()) && StringUtils.isMobileNumber(phoneView.getEditextData())) {
                    if (!NetworkUtils.isAvailableByPing(UiUtils.getAppContext())) {
                        ToastUtils.show("没有网络");
                    } else {
                        if (!captchaSending) sendCaptcha();
                    }
                } else {
                    ToastUtils.show("请输入正确的手机号,才能获取验证码");
                }
            }
        });
        // The three photo listeners differ only in the request code they record. That code decides
        // which view handleCropResult updates once the crop comes back.
        identityPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPhotoRequest = REQUEST_IDENTITY_PHOTO;
                // The dialog is built once, with the request code current at that first tap, and
                // reused afterwards. Routing of the cropped image relies on currentPhotoRequest,
                // which each tap updates before showing it.
                if (photoPickDialog == null) {
                    photoPickDialog = new PhotoPickDialog(UserIdentityProposerActivity.this, 8,
                            currentPhotoRequest, 1400, 750);
                }
                photoPickDialog.showDialog();
            }
        });
        consultantCertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPhotoRequest = REQUEST_CONSULTANT_CERT;
                if (photoPickDialog == null) {
                    photoPickDialog = new PhotoPickDialog(UserIdentityProposerActivity.this, 8,
                            currentPhotoRequest, 1400, 750);
                }
                photoPickDialog.showDialog();
            }
        });
        certificateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPhotoRequest = REQUEST_TEACHER_CERT;
                if (photoPickDialog == null) {
                    photoPickDialog = new PhotoPickDialog(UserIdentityProposerActivity.this, 8,
                            currentPhotoRequest, 1400, 750);
                }
                photoPickDialog.showDialog();
            }
        });
        titleText.setOnClickListener(this);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map per tap, so values from an earlier attempt do not carry into this
                // one.
                submitParams = new HashMap<>();
                // The && chain stops at the first failing check, so one tap reports at most one
                // common-field problem. The phone format and ID-card checks run only after all the
                // limit checks pass.
                if (nameView.validateLimit(1) &&
                        phoneView.validateLimit(2) &&
                        verifyCodeView.validateLength(3) &&
                        qqView.validateLimit(4) &&
                        identityNumberView.validateLimit(5) &&
                        phoneView.validatePhone(phoneView.getEditextData())
                        && identityNumberView.validateIdCard()) {
                    // Every type needs the identity photo. A null URI string means nothing has
                    // been picked or restored for that slot.
                    if (identityPhotoView.getIvPhotoUriStr() == null) {
                        ToastUtils.show("请上传身份证持证照");
                    } else {
                        // fileParams maps each server field name to its image bean for
                        // buildSubmitParams. uploadImages keeps the same beans in insertion order
                        // for the uploader.
                        HashMap<String, MultiImageToNetBean> fileParams = new HashMap<>();
                        uploadImages = new ArrayList<>();
                        identityPhotoView.addImageToUpload(identityPhotoView.getPhotoUri(), uploadImages, fileParams, "identityUrl");
                        // There is no default branch. For an unrecognised type the tap ends here,
                        // after the identity photo has been queued but before anything is sent.
                        switch (proposerType) {
                            case TYPE_TEACHER:
                                // Teacher checks run in this order: teacher certificate, subject
                                // field, head-teacher choice, then the shared extra fields. The
                                // consultant certificate is optional and, when set, becomes
                                // uploadImages index 2.
                                if (certificateView.getIvPhotoUriStr() == null) {
                                    ToastUtils.show("请上传教师资格证书");
                                } else {
                                    if (disciplineView.validateLimit(6)) {
                                        // Example: a teacher who filled everything but never
                                        // tapped a head-teacher radio button still has
                                        // isHeadTeacher at -1, so only this toast appears.
                                        if (isHeadTeacher == -1) {
                                            ToastUtils.show("请选择是否担任过班主任");
                                        } else {
                                            // validateExtraFields returns true on failure, hence
                                            // the negation. Certificates are queued only after
                                            // every check has passed.
                                            if (!validateExtraFields()) {
                                                certificateView.addImageToUpload(certificateView.getPhotoUri(), uploadImages, fileParams, "teacherCertificationUrl");
                                                if (consultantCertView.getIvPhotoUriStr() != null) {
                                                    consultantCertView.addImageToUpload(consultantCertView.getPhotoUri(), uploadImages, fileParams, "psychologistCertificationUrl");
                                                }
                                                confirmAndSubmit(fileParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case TYPE_DOCTOR:
                                // Doctors must fill hospital (disciplineView) and job title before
                                // the licence photo is checked. The licence is sent as
                                // "psychiatristCertificationUrl".
                                if (disciplineView.validateLimit(9)
                                        && doctorJobTitleView.validateLimit(8)) {
                                    if (certificateView.getIvPhotoUriStr() == null) {
                                        ToastUtils.show("请上传医生执照");
                                    } else {
                                        if (!validateExtraFields()) {
                                            certificateView.addImageToUpload(certificateView.getPhotoUri(), uploadImages, fileParams, "psychiatristCertificationUrl");
                                            confirmAndSubmit(fileParams);
                                        }
                                    }
                                }
                                break;
                            case TYPE_CONSULTANT:
                                // consultantLevel stays 0 until a level radio button is checked or
                                // a saved level is restored, so this is the first consultant
                                // check.
                                if(consultantLevel==0){
                                    ToastUtils.show("请选择您的资质");
                                }else {
                                    if (disciplineView.validateLength(11)) {
                                        // The unbraced nested if means the certificate check, and
                                        // everything after it, runs only when validateExperience
                                        // returns true.
                                        if (experienceView.validateExperience()) if (consultantCertView.getIvPhotoUriStr() == null) {
                                            ToastUtils.show("请上传国家心理咨询师资格证");
                                        } else {
                                            if (!validateExtraFields()) {
                                                consultantCertView.addImageToUpload(consultantCertView.getPhotoUri(), uploadImages, fileParams, "qualificationUrl");
                                                confirmAndSubmit(fileParams);
                                            }
                                        }
                                    }
                                }
                                break;
                            case TYPE_STUDENT:
                                // Students reuse the doctor job-title field for their college and
                                // major, so both shared profile fields must pass before the
                                // student-card photo is checked.
                                if (disciplineView.validateLimit(7)
                                        && doctorJobTitleView.validateLimit(10)) {
                                    if (certificateView.getIvPhotoUriStr() == null) {
                                        ToastUtils.show("请上传学生证照片");
                                    } else {
                                        if (!validateExtraFields()) {
                                            certificateView.addImageToUpload(certificateView.getPhotoUri(),  uploadImages, fileParams, "studentCardUrl");
                                            confirmAndSubmit(fileParams);
                                        }
                                    }
                                }
                                break;
                            case TYPE_SOCIAL_WORKER:
                                // Social workers have no profile-field checks of their own. Permit
                                // photo, experience text and the shared extra fields are checked
                                // in that order, and the consultant certificate is optional.
                                if (certificateView.getIvPhotoUriStr() == null) {
                                    ToastUtils.show("请上传社会工作者国家职业资格证");
                                } else {
                                    if (experienceView.validateExperience()) if (!validateExtraFields()) {
                                        certificateView.addImageToUpload(certificateView.getPhotoUri(),  uploadImages, fileParams, "socialWorkPermitUrl");
                                        if (consultantCertView.getIvPhotoUriStr() != null) {
                                            consultantCertView.addImageToUpload(consultantCertView.getPhotoUri(),  uploadImages, fileParams, "psychologistCertificationUrl");
                                        }
                                        confirmAndSubmit(fileParams);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        });
        headTeacherGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The stored meaning is inverted relative to the button order: "yes" stores 0 and
                // "no" stores 1, matching the server value sent as "isClassTeacher".
                switch (checkedId) {
                    case R.id.profile_tv_headteacher_yes:
                        isHeadTeacher = 0;
                        break;
                    case R.id.profile_tv_headteacher_no:
                        isHeadTeacher = 1;
                        break;
                }
            }
        });
        consultantLevelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to the level code later sent as "roleId"; restoreTypeInfo
                // applies the reverse mapping.
                switch (checkedId){
                    case R.id.threeLlevel:
                        consultantLevel=2;
                        break;
                    case R.id.twoLevel:
                        consultantLevel=3;
                        break;
                    case R.id.advancedLevel:
                        consultantLevel=4;
                        break;
                }
            }
        });
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed=isChecked;
            }
        });
        // Tapping anywhere on the agreement row flips the checkbox. The checkbox listener then
        // updates agreed, so both paths keep the flag and the box in step.
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreementCheckBox.setChecked(!agreed);
            }
        });
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement page is served from ApiEndpoints2.serverHost and opened through
                // Navigator.openWebPage.
                String protocolUrl=ApiEndpoints2.serverHost+"/qs/protocol/registrationProtocol.html";
                Navigator.openWebPage(UserIdentityProposerActivity.this, protocolUrl);
            }
        });
    }

    /**
     * 申请新身份时先弹出确认对话框, 否则直接提交
     */
    private void confirmAndSubmit(final HashMap<String, MultiImageToNetBean> params) {
        // When a user profile exists, the warning names the current role through
        // getCounselorTitle(showRole). Otherwise it uses a generic sentence about earlier
        // verifications.
        if (isNewIdentity) {
            final String format = BaseApplication.getUserProfile() == null ? "确定要申请新身份认证？如申请认证新的身份，审核通过后此前申请的认证将会失效" :
                    "确定要申请新身份认证？如申请认证新的身份，审核通过后" + UiUtils.getCounselorTitle("" +
                            BaseApplication.getUserProfile().showRole) + "认证将会失效";
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示").setMessage(format).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the positive button continues. Cancel just dismisses, and the next
                    // submit tap rebuilds submitParams and uploadImages from scratch.
                    uploadAndSubmit(params);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            // Outside taps cannot dismiss the dialog, so the user has to choose one of the two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            uploadAndSubmit(params);
        }
    }

    private void uploadAndSubmit(final HashMap<String, MultiImageToNetBean> params) {
        // The loading dialog stays up until postApplication's callbacks or one of the upload
        // failure callbacks below dismiss it.
        LoadingDialogHelper.showLoading(this, "正在提交资料,请稍后");
        // With nothing to upload, the parameters are built and posted directly. Otherwise building
        // waits for the uploader, because buildSubmitParams reads each bean's fileNames.
        if (uploadImages.size() <= 0) {
            buildSubmitParams(params);
            postApplication(submitUrl, submitParams);
        } else {
            ImageUploader2.getInstance().uploadMultiImages(uploadImages, TAG, new ResultCallback() {
                @Override
                public void onSuccess(Object bean, String requestUrl) {
                    buildSubmitParams(params);
                    postApplication(submitUrl, submitParams);
                }

                // An empty result, an error and a paused upload are all treated as a failed
                // upload. Each one closes the loading dialog and shows the same retry message
                // without posting anything.
                @Override
                public void onEmpty() {
                    super.onEmpty();
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showError("图片上传失败,请重试");
                }

                @Override
                public void onError(String errorMessage) {
                    super.onError(errorMessage);
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showError("图片上传失败,请重试");
                }

                @Override
                public void onPaused() {
                    super.onPaused();
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showError("图片上传失败,请重试");
                }


            });
        }
    }

    /**
     * Writes the common profile fields, then one entry per image, then the type's own fields, and
     * finally chooses submitUrl. Image values come from the bean's URI when it is already a
     * network URL; otherwise imageHost is prefixed to fileNames. Example: a local crop whose
     * fileNames is "a.jpg" is sent as imageHost + "a.jpg".
     */
    private void buildSubmitParams(HashMap<String, MultiImageToNetBean> map) {
        fillProfileParams(submitParams);
        for (Map.Entry<String, MultiImageToNetBean> entry : map.entrySet()) {
            System.out.println (entry.getKey() + "--->" + entry.getValue());
            // A restored draft can hold a URI that is already remote. Such URIs are sent unchanged
            // instead of being rebuilt from an uploaded file name.
            if (ImageUrlChecker.isNetUrl(entry.getValue().uri.toString())) {
                submitParams.put(entry.getKey(), entry.getValue().uri.toString());
            } else {
                submitParams.put(entry.getKey(), ApiEndpoints.imageHost + entry.getValue().fileNames);
            }
        }
        // Type-specific keys are added after the loop, so a key written here replaces any value
        // the loop stored under the same name.
        switch (proposerType) {
            case TYPE_CONSULTANT:
                // 心理咨询师添加三个字段: 资质等级，证书编号，培训经历
                submitParams.put("roleId", consultantLevel+"");
                submitParams.put("certificateNo", disciplineView.getEditextData());
                submitParams.put("trainingExperience", experienceView.getContent());
                submitUrl = "/api/apply/counselors/apply/v1.json";
                break;
            case TYPE_DOCTOR:
                // 医生添加两个字段：医院，职称
                submitParams.put("company", disciplineView.getEditextData());
                submitParams.put("jobTitle", doctorJobTitleView.getEditextData());
                submitUrl = "/api/apply/psychiatrist/apply/v1.json";
                break;
            case TYPE_TEACHER:
                // 教师添加字段： 是否担任班主任，所教学科，心理咨询师证书
                submitParams.put("isClassTeacher", "" + isHeadTeacher);
                submitParams.put("subject", disciplineView.getEditextData());
                // Chosen by list size. With only the identity photo and teacher certificate (size
                // 2) the key is sent empty. When the optional consultant certificate was appended
                // third, index 2 supplies its file name.
                if (uploadImages.size() <= 2) {
                    submitParams.put("psychologistCertificationUrl", "");
                } else {
                    submitParams.put("psychologistCertificationUrl", ApiEndpoints.imageHost + uploadImages.get(2).fileNames);
                }
                submitUrl = "/api/apply/teacher/apply/v1.json";
                break;
            case TYPE_STUDENT:
                // 学生添加两个字段: 就读学校， 院系专业
                submitParams.put("school", disciplineView.getEditextData());
                submitParams.put("collegesMajor", doctorJobTitleView.getEditextData());
                submitUrl = "/api/apply/student/apply/v1.json";
                break;
            case TYPE_SOCIAL_WORKER:
                // 社会工作者添加字段: 培训经历，心理咨询师证书
                submitParams.put("trainingExperience", experienceView.getContent());
                // Same size rule as for teachers: index 2 exists only when the optional consultant
                // certificate was queued after the permit.
                if (uploadImages.size() <= 2) {
                    submitParams.put("psychologistCertificationUrl", "");
                } else {
                    submitParams.put("psychologistCertificationUrl", ApiEndpoints.imageHost + uploadImages.get(2).fileNames);
                }
                submitUrl = "/api/apply/socialWorker/apply/v1.json";
                break;
        }
    }

    /**
     * 发送验证码
     *
     */
    private void sendCaptcha() {
        // The session key is sent as "uid" alongside the phone number being verified.
        Map<String, String> params = new HashMap<>();
        params.put("uid", UiUtils.getSessionKey());
        params.put("mobile", phoneView.getEditextData());
        // Set before the request goes out, so repeated taps are ignored while it is pending. Only
        // the error path clears it; success or an empty reply hand control to startCountdown,
        // which keeps it set until the countdown ends.
        captchaSending = true;
        NetFacade.request("/api/captcha/send/v1.json", TAG, params, true,
                new ResultCallback() {
            @Override
            public void onSuccess(Object bean, String requestUrl) {
                startCountdown();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                startCountdown();
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastUtils.showError("获取验证码失败,请重试");
                captchaSending = false;
            }
        });
    }

    // 返回 true 表示校验未通过
    private boolean validateExtraFields() {
        // The checks run in order: at least one speciality selected, then resume validity, then
        // agreement. When validateResume returns false the method returns true without a toast
        // here, so any message comes from that view.
        if (TextUtils.isEmpty(specialityView.getCheckSpecialityIdStr())) {
            ToastUtils.show("请选择擅长领域");
        } else {
            if (individualResumeView.validateResume()) {
                if (!agreed) {
                    ToastUtils.show("您还没有同意《Q心理入驻协议》");
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fills the fields shared by every type. "skill" carries the selected speciality ids as the
     * string the speciality view builds.
     */
    private void fillProfileParams(Map<String, String> params) {
        params.put("realName", nameView.getEditextData());
        params.put("mobile", phoneView.getEditextData());
        params.put("captcha", verifyCodeView.getEditextData());
        params.put("qq", qqView.getEditextData());
        // 设置身份证号
        params.put("identityNo", identityNumberView.getEditextData());
        // 设置个人简介和擅长领域
        params.put("description", individualResumeView.getContent());
        params.put("skill", specialityView.getCheckSpecialityIdStr());
    }

    /**
     * Both onSuccess and onEmpty count as accepted. Each posts a PositionPair(proposerType, 2) on
     * the default EventBus, opens the result screen with proposerType, and finishes this activity.
     * onEmpty also resets the cached profile's showRole to 0 when it is above 2.
     */
    private void postApplication(String url, Map<String, String> params) {
        NetFacade.request(url, TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object bean, String requestUrl) {
                LoadingDialogHelper.dismissLoading();
                EventBus.getDefault().post (new PositionPair(proposerType, 2));
                Intent intent = new Intent(UserIdentityProposerActivity.this,
                        UserIdentityProposerResultActivity.class);
                intent.putExtra("proposerType", proposerType);
                LoadingDialogHelper.dismissLoading();
                startActivity(intent);
                finish();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                EventBus.getDefault().post (new PositionPair(proposerType, 2));
                Intent intent = new Intent(UserIdentityProposerActivity.this, UserIdentityProposerResultActivity.class);
                intent.putExtra("proposerType", proposerType);
                startActivity(intent);
                if (BaseApplication.getUserProfile() != null && BaseApplication.getUserProfile().showRole > 2) {
                    BaseApplication.getUserProfile().showRole = 0;
                }
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                com.j.prettylogger.Logger.log(errorMessage, new Object[0]);
                LoadingDialogHelper.dismissLoading();
                // Only bodies shaped like a JSON object are parsed. Example:
                // {"code":10,"message":"X"} shows X; {"code":10} or any other code shows the
                // generic retry text; a non-JSON message is shown as it is.
                if (errorMessage != null && !TextUtils.isEmpty(errorMessage)
                        && errorMessage.startsWith("{") && errorMessage.endsWith("}")) {
                    com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(errorMessage);
                    if (json.getInteger("code").intValue() == 10) {
                        String message = json.getString("message");
                        ToastUtils.showError(TextUtils.isEmpty(message) ? "资料上传有误,请重试" : message);
                    } else {
                        ToastUtils.showError("资料上传有误,请重试");
                    }
                } else {
                    ToastUtils.showError(errorMessage);
                }
            }

            // A failure callback is reported to the user as an already-submitted application,
            // whatever the failure text was.
            @Override
            public void onFailure(String failureMsg) {
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showError("您已经申请过了,请重新申请");
            }
        });
    }

    /**
     * Colours an 8-character run of the title text in the base colour. The run starts at the first
     * occurrence of the customer-service name, so the title text must contain it.
     */
    private void highlightTitle() {
        String text = titleText.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(getResources().
                getColor(R.color.base)), text.indexOf("Q心理客服"), text.indexOf("Q心理客服") + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        titleText.setText(builder);
    }

    /**
     * Configures the input behaviour of the common profile fields; the identity-number field also
     * gets a digit key listener.
     */
    private void setProfileDefaults() {
        nameView.setProfileType(10, 1);
        phoneView.setProfileType(-1, 3);
        verifyCodeView.setProfileType(6, 3);
        identityNumberView.setDigitKeyListener();
        qqView.setProfileType(11, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // The chat opens only if Navigator reports the user as logged in with network
                // available, and a cached user profile exists. The target uid, display name and
                // avatar are fixed extras.
                if (Navigator.checkLoginAndNetwork(this) && BaseApplication.getUserProfile() != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("uid", "3992");
                    intent.putExtra("name", "Q心理客服");
                    intent.putExtra("avatar", "http://images.example/Uploads_Avatar_757_5747dcb66a3e3.png?imageMogr2/crop/!300x300a0a0/thumbnail/256x256!");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The identity-photo examples are set for every type. Each branch then shows or hides the
     * type's optional layouts, relabels the shared profile fields and sets certificate names and
     * example images. Views a branch does not touch keep the visibility from the layout.
     */
    private void initTypeViews() {
        identityPhotoView.setExample(R.drawable.proposer_big_number, "身份证示例照");
        identityPhotoView.setIvExampleSrc(R.drawable.proposer_usernumber);
        switch (proposerType) {
            case TYPE_CONSULTANT:
                dividerView.setVisibility(View.GONE);
                disciplineView.setProfileType(-1, 2);
                consultantCertLayout.setVisibility(View.VISIBLE);
                consultantCertView.setTvStarShow(true);
                consultantCertView.setIvExampleSrc(R.drawable.proposer_consultant);
                consultantCertView.setExample(R.drawable.proposer_big_cousultanta, "国家心理咨询师资格证示例");
                teacherIsHeadLayout.setVisibility(View.GONE);
                disciplineView.settvProfileName("证书编号");
                disciplineView.settvProfileHintMsg("请输入证书编号");
                doctorJobTitleView.setVisibility(View.GONE);
                teacherCertLayout.setVisibility(View.GONE);
                experienceView.setExperience("心理教育及受训经历");
                consultantLevelLayout.setVisibility(View.VISIBLE);
                individualResumeView.setEdiTextHint("包括：心理咨询资质/个案时长/擅长咨询领域 示例 国家二级心理咨询师；中国心理协会会员；深圳" +
                        "市心理咨询协 会会员。从事心理咨询工作10余年，接触了大量的个案类型， " +
                        "咨询案例600多例，个案时长达1000小时以上，积累了丰富的 实践经验。擅长认知行为疗法，人本主义，精神分析疗法及家 庭治疗等方法。主攻方向：青少年抑郁，焦虑心理疏导、青少 年考前焦虑疏导、青少年人际关系障碍咨询等。");
                break;
            case TYPE_DOCTOR:
                doctorJobTitleView.setProfileType(-1, 1);
                disciplineView.setProfileType(-1, 1);
                disciplineView.settvProfileName("医院/公司");
                disciplineView.settvProfileHintMsg("请输入所在的医院/公司");
                consultantCertLayout.setVisibility(View.GONE);
                socialWorkExperienceLayout.setVisibility(View.GONE);
                teacherIsHeadLayout.setVisibility(View.GONE);
                doctorJobTitleView.setVisibility(View.VISIBLE);
                certificateView.setCertificateName("精神科医生资格证");
                certificateView.setIvExampleSrc(R.drawable.proposer_doctor);
                certificateView.setExample(R.drawable.proposer_big_doctor, "精神科医生资格证示例");
                break;
            case TYPE_TEACHER:
                disciplineView.setProfileType(-1, 1);
                teacherInfoLayout.setVisibility(View.VISIBLE);
                socialWorkExperienceLayout.setVisibility(View.GONE);
                certificateView.setExample(R.drawable.proposer_big_teacher, "教师资格证示例");
                consultantCertView.setIvExampleSrc(R.drawable.proposer_consultant);
                certificateView.setIvExampleSrc(R.drawable.proposer_teacher);
                consultantCertView.setExample(R.drawable.proposer_big_cousultanta, "国家心理咨询师资格证示例");
                break;
            case TYPE_STUDENT:
                disciplineView.setProfileType(-1, 1);
                doctorJobTitleView.setProfileType(-1, 1);
                consultantCertLayout.setVisibility(View.GONE);
                socialWorkExperienceLayout.setVisibility(View.GONE);
                teacherIsHeadLayout.setVisibility(View.GONE);
                disciplineView.settvProfileName("就读学校");
                disciplineView.settvProfileHintMsg("请输入就读学校");
                doctorJobTitleView.setVisibility(View.VISIBLE);
                doctorJobTitleView.settvProfileName("院系专业");
                doctorJobTitleView.settvProfileHintMsg("请输入院系专业");
                certificateView.setCertificateName("学生证");
                certificateView.setIvExampleSrc(R.drawable.proposer_student);
                certificateView.setExample(R.drawable.proposer_big_student, "学生证示例");
                break;
            case TYPE_SOCIAL_WORKER:
                teacherInfoLayout.setVisibility(View.GONE);
                socialWorkExperienceLayout.setVisibility(View.VISIBLE);
                certificateView.setCertificateName("社会工作者国家职业资格证");
                certificateView.setIvExampleSrc(R.drawable.proposer_work);
                consultantCertView.setIvExampleSrc(R.drawable.proposer_consultant);
                certificateView.setExample(R.drawable.proposer_big_work, "社会工作者国家职业资格证示例");
                consultantCertView.setExample(R.drawable.proposer_big_cousultanta, "国家心理咨询师资格证示例");
                break;
        }
    }

    /**
     * The speciality grid is loaded for the applicant type, with this activity passed as the
     * context.
     */
    private void initSpecialityView() {
        specialityView.loadSpecialties(proposerType, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result, together with cropPickHandler, goes to PhotoCropResultHandler; the handler's
        // callbacks below then update the views.
        super.onActivityResult(requestCode, resultCode, data);
        PhotoCropResultHandler.handleResult(this, cropPickHandler, requestCode, resultCode, data);
    }

    /**
     * Initialised as a field, so it already exists when the first activity result arrives.
     */
    CropPickHandler cropPickHandler = new CropPickHandler() {

        @Override
        public void handleCropResult(Intent data) {
            // UCrop.getOutput extracts the cropped image URI from the result intent, and
            // currentPhotoRequest chooses which photo view shows it.
            final Uri resultUri = UCrop.getOutput(data);
            switch (currentPhotoRequest) {
                case REQUEST_IDENTITY_PHOTO:
                    identityPhotoView.setIvPhotoUri(resultUri);
                    break;

                case REQUEST_CONSULTANT_CERT:
                    consultantCertView.setIvPhotoUri(resultUri);
                    break;

                case REQUEST_TEACHER_CERT:
                    certificateView.setIvPhotoUri(resultUri);
                    break;
            }
        }

        @Override
        public void handleCropError(Intent data) {
            // A crop error leaves the target view's existing photo untouched and only shows a
            // retry toast.
            ToastUtils.showError("获取失败,请重试");
        }
    };

    @Override
    protected void onStop() {
        // The draft is saved on every stop, including when the picker or chat is opened and after
        // finish() following a successful submit. Only non-empty values are copied, so empty
        // fields keep the defaults of IdentityProposerInfo.
        super.onStop();
        IdentityProposerInfo proposerInfo = new IdentityProposerInfo();
        if (!TextUtils.isEmpty(nameView.getEditextData())) {
            proposerInfo.userName = nameView.getEditextData();
        }
        if (!TextUtils.isEmpty(phoneView.getEditextData())) {
            proposerInfo.userPhone = phoneView.getEditextData();
        }
        if (!TextUtils.isEmpty(qqView.getEditextData())) {
            proposerInfo.qqNumber = qqView.getEditextData();
        }
        if (!TextUtils.isEmpty(identityNumberView.getEditextData())) {
            proposerInfo.userNumber = identityNumberView.getEditextData();
        }
        if (identityPhotoView.getIvPhotoUriStr() != null) {
            proposerInfo.userNumberUriStr = identityPhotoView.getIvPhotoUriStr();
        }
        if (!TextUtils.isEmpty(individualResumeView.getContent())) {
            proposerInfo.userDesc = individualResumeView.getContent();
        }
        if (!TextUtils.isEmpty(specialityView.getCheckSpecialityIdStr())) {
            proposerInfo.userSpecialityNumber = specialityView.getCheckSpecialityIdStr();
        }
        if (!TextUtils.isEmpty(specialityView.getCheckSpecialityNameStr())) {
            proposerInfo.userSpecialityData = specialityView.getCheckSpecialityNameStr();
        }
        saveTypeInfo(proposerInfo);
    }

    /**
     * The common info plus a type-specific sub-object is serialised with fastjson into the
     * preference slot for proposerType, so each type keeps its own independent draft. An
     * unrecognised type saves nothing.
     */
    private void saveTypeInfo(IdentityProposerInfo proposerInfo) {
        /**
         * 教师：
         * 老师学科
         * 教师资格证照片
         * 心理资格证照片
         * 是否班主任
         */
        switch (proposerType) {
            case TYPE_TEACHER:
                IdentityProposerInfo.TeacherType teacherType = new IdentityProposerInfo.TeacherType();
                if (!TextUtils.isEmpty(disciplineView.getEditextData())) {
                    teacherType.discipline = disciplineView.getEditextData();
                }
                // The head-teacher tag is copied only after a choice has been made, so a stored -1
                // from isHeadTeacher never reaches the draft.
                if (isHeadTeacher != -1) {
                    teacherType.headTeacherTag = isHeadTeacher;
                }
                if (certificateView.getIvPhotoUriStr() != null) {
                    teacherType.teacherCertificate = certificateView.getIvPhotoUriStr();
                }
                if (consultantCertView.getIvPhotoUriStr() != null) {
                    teacherType.consultantCertificate = consultantCertView.getIvPhotoUriStr();
                }
                proposerInfo.teacherType = teacherType;
                AppPrefs.ProposerPrefs.setTeacherProposer(com.alibaba.fastjson.JSON.toJSONString(proposerInfo));
                break;
            /**
             * 心理咨询师：
             * 证书编号
             * 心理教育及受训经历
             * 国家心理咨询师证书
             */
            case TYPE_CONSULTANT:
                IdentityProposerInfo.ConsultantType consultantType = new IdentityProposerInfo.ConsultantType();
                if (!TextUtils.isEmpty(disciplineView.getEditextData())) {
                    consultantType.certificateNum = disciplineView.getEditextData();
                }
                if (!TextUtils.isEmpty(experienceView.getContent())) {
                    consultantType.trainingExperience = experienceView.getContent();
                }
                if (!TextUtils.isEmpty(consultantCertView.getIvPhotoUriStr())) {
                    consultantType.consultantCertificateSrc = consultantCertView.getIvPhotoUriStr();
                }
                // A level is stored only once chosen; restoreTypeInfo likewise ignores a stored 0.
                if(consultantLevel!=0){
                    consultantType.consultantLevel=consultantLevel;
                }
                proposerInfo.consultantType = consultantType;
                AppPrefs.ProposerPrefs.setConsultantProposer(com.alibaba.fastjson.JSON.toJSONString(proposerInfo));
                break;
            /**
             * 精神科医生：
             * 所属医院
             * 职称
             * 精神科医生资格证
             */
            case TYPE_DOCTOR:
                IdentityProposerInfo.DoctorType doctorType = new IdentityProposerInfo.DoctorType();
                if (!TextUtils.isEmpty(disciplineView.getEditextData())) {
                    doctorType.hospitalName = disciplineView.getEditextData();
                }
                if (!TextUtils.isEmpty(doctorJobTitleView.getEditextData())) {
                    doctorType.jobTitle = doctorJobTitleView.getEditextData();
                }
                if (!TextUtils.isEmpty(certificateView.getIvPhotoUriStr())) {
                    doctorType.doctorCertificateSrc = certificateView.getIvPhotoUriStr();
                }
                proposerInfo.doctorType = doctorType;
                AppPrefs.ProposerPrefs.setDoctorProposer(com.alibaba.fastjson.JSON.toJSONString(proposerInfo));
                break;
            /**
             * 社工：
             * 国家职业资格证书
             * 国家心理咨询师证书
             * 培训经历
             */
            case TYPE_SOCIAL_WORKER:
                IdentityProposerInfo.SocialWorkType workType = new IdentityProposerInfo.SocialWorkType();
                if (!TextUtils.isEmpty(certificateView.getIvPhotoUriStr())) {
                    workType.socialWorkCertificateSrc = certificateView.getIvPhotoUriStr();
                }
                if (!TextUtils.isEmpty(experienceView.getContent())) {
                    workType.trainDesc = experienceView.getContent();
                }
                if (!TextUtils.isEmpty(consultantCertView.getIvPhotoUriStr())) {
                    workType.consultantCertificateSrc = consultantCertView.getIvPhotoUriStr();
                }
                proposerInfo.workType = workType;
                AppPrefs.ProposerPrefs.setWorkProposer(com.alibaba.fastjson.JSON.toJSONString(proposerInfo));
                break;
            /**
             * 学生：
             * 学生证
             * 就读学校
             * 院系专业
             */
            case TYPE_STUDENT:
                IdentityProposerInfo.StudentType studentType = new IdentityProposerInfo.StudentType();
                if (!TextUtils.isEmpty(certificateView.getIvPhotoUriStr())) {
                    studentType.studentCertificate = certificateView.getIvPhotoUriStr();
                }
                if (!TextUtils.isEmpty(disciplineView.getEditextData())) {
                    studentType.schoolName = disciplineView.getEditextData();
                }
                if (!TextUtils.isEmpty(doctorJobTitleView.getEditextData())) {
                    studentType.majorName = doctorJobTitleView.getEditextData();
                }
                proposerInfo.studentType = studentType;
                AppPrefs.ProposerPrefs.setStudentProposer(com.alibaba.fastjson.JSON.toJSONString(proposerInfo));
                break;
        }
    }

    private void restoreTypeInfo() {
        // Each branch loads its own preference string and does nothing when it is empty. Otherwise
        // it parses the string back into IdentityProposerInfo, fills the common views and restores
        // the checked specialities with that type's group constant. It then fills the type's own
        // fields and photos.
        switch (proposerType) {
            case TYPE_TEACHER:
                String teacherSp = AppPrefs.ProposerPrefs.getTeacherProposer();
                com.j.prettylogger.Logger.log(teacherSp, new Object[0]);
                if (!TextUtils.isEmpty(teacherSp)) {
                    IdentityProposerInfo teacherProfile = com.alibaba.fastjson.JSON.parseObject(teacherSp, IdentityProposerInfo.class);
                    fillCommonViews(teacherProfile);
                    specialityView.restoreChecked(teacherProfile.userSpecialityNumber, SpecialtyUtil.TYPE_GROUP);
                    if (teacherProfile.teacherType != null) {
                        disciplineView.setEditextText(teacherProfile.teacherType.discipline);
                        if (!TextUtils.isEmpty(teacherProfile.teacherType.teacherCertificate)) {
                            certificateView.setIvPhotoUri(Uri.parse(teacherProfile.teacherType.teacherCertificate));
                        }
                        if (!TextUtils.isEmpty(teacherProfile.teacherType.consultantCertificate)) {
                            consultantCertView.setIvPhotoUri(Uri.parse(teacherProfile.teacherType.consultantCertificate));
                        }
                        // Tag 0 checks the "yes" button. Any other tag only unchecks "yes" and
                        // leaves "no" as it was, while isHeadTeacher takes the restored value
                        // directly.
                        int headTeacherTag = teacherProfile.teacherType.headTeacherTag;
                        if (headTeacherTag != -1) {
                            isHeadTeacher = headTeacherTag;
                            if (headTeacherTag == 0) {
                                headTeacherYesButton.setChecked(true);
                            } else {
                                headTeacherYesButton.setChecked(false);
                            }
                        }
                    }
                }
                break;
            case TYPE_DOCTOR:
                String doctorSp = AppPrefs.ProposerPrefs.getDoctorProposer();
                if (!TextUtils.isEmpty(doctorSp)) {
                    IdentityProposerInfo doctorProfile = com.alibaba.fastjson.JSON.parseObject(doctorSp, IdentityProposerInfo.class);
                    specialityView.restoreChecked(doctorProfile.userSpecialityNumber, SpecialtyUtil.TYPE_MENTAL);
                    fillCommonViews(doctorProfile);
                    // The doctor branch reads doctorType without a null check, unlike the teacher
                    // branch, which checks teacherType first.
                    disciplineView.setEditextText(doctorProfile.doctorType.hospitalName);
                    doctorJobTitleView.setEditextText(doctorProfile.doctorType.jobTitle);
                    if (!TextUtils.isEmpty(doctorProfile.doctorType.doctorCertificateSrc)) {
                        certificateView.setIvPhotoUri(Uri.parse(doctorProfile.doctorType.doctorCertificateSrc));
                    }
                }
                break;
            case TYPE_CONSULTANT:
                String consultantSp = AppPrefs.ProposerPrefs.getConsultantProposer();
                if (!TextUtils.isEmpty(consultantSp)) {
                    IdentityProposerInfo consultantProfile = com.alibaba.fastjson.JSON.parseObject(consultantSp, IdentityProposerInfo.class);
                    fillCommonViews(consultantProfile);
                    specialityView.restoreChecked(consultantProfile.userSpecialityNumber, 1000);
                    disciplineView.setEditextText(consultantProfile.consultantType.certificateNum);
                    experienceView.setEdText(consultantProfile.consultantType.trainingExperience);
                    if (!TextUtils.isEmpty(consultantProfile.consultantType.consultantCertificateSrc)) {
                        consultantCertView.setIvPhotoUri(Uri.parse(consultantProfile.consultantType.consultantCertificateSrc));
                    }
                    // Reverses the radio mapping used when saving: 2→threeLlevel, 3→twoLevel,
                    // 4→advancedLevel. Any other non-zero value is kept in consultantLevel without
                    // checking a button.
                    int level=consultantProfile.consultantType.consultantLevel;
                    if(level!=0){
                        consultantLevel=level;
                        if(level==2){
                            threeLevelButton.setChecked(true);
                        }else if(level==3){
                            twoLevelButton.setChecked(true);
                        }else if(level==4){
                            advancedLevelButton.setChecked(true);
                        }
                    }
                }
                break;
            case TYPE_STUDENT:
                String studentSp = AppPrefs.ProposerPrefs.getStudentProposer();
                if (!TextUtils.isEmpty(studentSp)) {
                    IdentityProposerInfo studentProfile = com.alibaba.fastjson.JSON.parseObject(studentSp, IdentityProposerInfo.class);
                    specialityView.restoreChecked(studentProfile.userSpecialityNumber, SpecialtyUtil.TYPE_DEGREE);
                    fillCommonViews(studentProfile);
                    if (!TextUtils.isEmpty(studentProfile.studentType.studentCertificate)) {
                        certificateView.setIvPhotoUri(Uri.parse(studentProfile.studentType.studentCertificate));
                    }
                    disciplineView.setEditextText(studentProfile.studentType.schoolName);
                    doctorJobTitleView.setEditextText(studentProfile.studentType.majorName);
                }
                break;
            case TYPE_SOCIAL_WORKER:
                String socialWorkSp = AppPrefs.ProposerPrefs.getWorkProposer();
                if (!TextUtils.isEmpty(socialWorkSp)) {
                    IdentityProposerInfo socialWorkProfile = com.alibaba.fastjson.JSON.parseObject(socialWorkSp, IdentityProposerInfo.class);
                    fillCommonViews(socialWorkProfile);
                    specialityView.restoreChecked(socialWorkProfile.userSpecialityNumber, SpecialtyUtil.TYPE_CHILD);
                    if (!TextUtils.isEmpty(socialWorkProfile.workType.socialWorkCertificateSrc)) {
                        certificateView.setIvPhotoUri(Uri.parse(socialWorkProfile.workType.socialWorkCertificateSrc));
                    }
                    experienceView.setEdText(socialWorkProfile.workType.trainDesc);
                    if (!TextUtils.isEmpty(socialWorkProfile.workType.consultantCertificateSrc)) {
                        consultantCertView.setIvPhotoUri(Uri.parse(socialWorkProfile.workType.consultantCertificateSrc));
                    }
                }
                break;
        }
    }

    /**
     * Used by every type despite the parameter name. The text fields are set directly, while the
     * identity photo and the resume are restored only when their stored strings are non-empty.
     */
    private void fillCommonViews(IdentityProposerInfo teacherProfile) {
        nameView.setEditextText(teacherProfile.userName);
        phoneView.setEditextText(teacherProfile.userPhone);
        qqView.setEditextText(teacherProfile.qqNumber);
        identityNumberView.setEditextText(teacherProfile.userNumber);
        if (!TextUtils.isEmpty(teacherProfile.userNumberUriStr)) {
            identityPhotoView.setIvPhotoUri(Uri.parse(teacherProfile.userNumberUriStr));
        }
        if (!TextUtils.isEmpty(teacherProfile.userDesc)) {
            individualResumeView.setEdText(teacherProfile.userDesc);
        }
    }

    /**
     * Called once a captcha request succeeds or returns empty. The label starts at "60s", and a
     * runnable re-posts itself every 1000 ms, decrementing the counter. Trace: after 1 s it shows
     * 59s, after 60 s it shows 0s, and at 61 s the counter is already 0, so the button is
     * re-enabled, captchaSending is cleared and the counter goes back to 60.
     */
    private void startCountdown() {
        ToastUtils.showSuccess("获取成功");
        verifyCodeView.tvProfileVerification.setSelected(true);
        // Text colours are resolved through BaseApplication.getTopActivity() rather than this
        // activity's own resources.
        verifyCodeView.tvProfileVerification.setTextColor(BaseApplication.getTopActivity().getResources().getColor(R.color.white));
        verifyCodeView.tvProfileVerification.setText("60s后重新获取");
        verifyCodeView.tvProfileVerification.setClickable(false);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdownSeconds > 0) {
                    countdownSeconds --;
                    // Re-asserted on every tick so the captcha button stays blocked for the whole
                    // countdown.
                    captchaSending = true;
                    verifyCodeView.tvProfileVerification.setTextColor(BaseApplication.getTopActivity().getResources().getColor(R.color.white));
                    verifyCodeView.tvProfileVerification.setText(countdownSeconds + "s后重新获取");
                    UiUtils.postDelayed(this, 1000);
                } else {
                    captchaSending = false;
                    verifyCodeView.tvProfileVerification.setTextColor(BaseApplication.getTopActivity().getResources().getColor(R.color.base));
                    countdownSeconds = 60;
                    verifyCodeView.tvProfileVerification.setSelected(false);
                    verifyCodeView.tvProfileVerification.setText("获取验证码");
                    verifyCodeView.tvProfileVerification.setClickable(true);
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the counter back to its starting value of 60.
        countdownSeconds = 60;
    }
}
