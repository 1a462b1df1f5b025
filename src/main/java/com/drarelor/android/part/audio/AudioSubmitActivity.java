/*
 * Screen for submitting a recorded audio file: the user enters a title, picks a cover image that
 * is cropped, chooses a category in a separate activity and ticks age groups, then uploads through
 * FileUploadService. initData reads the audio path, optional title, cover, draft tag and draft id
 * from the launching Intent. submit binds the service if needed, checkAndUpload validates the
 * form, an optional cover upload reports back through uploadHandler, and uploadAudio hands the
 * static uploadInfo to the binder. Progress, success and failure return as EventBus events handled
 * on the main thread, while the back key and the title bar buttons either close an unchanged draft
 * or save a draft.
 */
package com.drarelor.android.part.audio;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.cache2.AudioDraftDao;
import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.event.DepthHolder;
import com.drarelor.android.kit.event.AudioUploadFailedEvent;
import com.drarelor.android.kit.event.TotalHolder;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropHelper;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.service.FileUploadService;
import com.drarelor.android.kit.upload.ImageUploader;
import com.drarelor.android.kit.util.AudioMediaUtils;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyCheckButton;
import com.drarelor.android.kit.view.PhotoPickDialog;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.image.ImageUtils;
import com.yalantis.ucrop.CropPickHandler;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;

/**
 * Description:音频提交界面
 */
public class AudioSubmitActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    /**
     * 添加封面文字
     */
    @Bind(R.id.tv_addpic)
    TextView tvAddpic;
    /**
     * 输入标题
     */
    @Bind(R.id.et_audio_submit_title)
    EditText etAudioSubmitTitle;
    /**
     * 提交声音按键
     */
    @Bind(R.id.btn_audio_submit)
    Button btnAudioSubmit;
    /**
     * 选择目录
     */
    @Bind(R.id.et_audio_submit_category)
    TextView tvAudioSubmitCategory;
    /**
     * 选择目录
     */
    @Bind(R.id.rl_audio_submit_category)
    RelativeLayout rlAudioSubmitCategory;
    /**
     * 封面图片
     */
    @Bind(R.id.iv_audio_cover)
    SimpleDraweeView ivAudioCover;
    /**
     * 添加图片
     */
    @Bind(R.id.ll_addpic)
    RelativeLayout llAddpic;


    /**
     * 音频文件路经
     */
    String audioPath;
    private String categoryText;
    /**
     * Set only from the category picker's result and copied into uploadInfo.categoryName at upload
     * time.
     */
    private String categoryName;
    /**
     * 分类码
     */
    private int categoryId;
    /**
     * Set by afterTextChanged after every edit and cleared by the next onTextChanged.
     */
    private boolean titleChanged;
    /**
     * Request code for the category picker; onActivityResult sends every other request code to the
     * photo-crop handler.
     */
    private static final int REQUEST_CATEGORY = 0x04;


    /**
     * 选择图片弹出框
     */
    PhotoPickDialog photoPicker;
    /**
     * 裁剪图片,接口
     */
    PhotoCropHelper cropper;
    /**
     * Cropped local cover or the cover passed in the Intent; null until either exists. It is saved
     * as the draft cover, and uploaded before the audio when its path names an existing file.
     */
    Uri coverUri;
    /**
     * 生成的音频文件
     */
    File audioFile;
    String initialTitle;
    @Bind(R.id.et_album_name)
    EditText etAlbumName;
    /**
     * 升学期,幼儿,小学,中学
     */
    public static final int STUDENT_INFANT = 1;
    /**
     * Age-group codes appended to ageGroups; the fourth box uses STUDENT_JUNIOR + 1, which is 4.
     */
    public static final int STUDENT_ELEMENTARY = 2;
    public static final int STUDENT_JUNIOR = 3;
    /**
     * 升学期,幼儿,小学,中学选择框
     */
    @Bind(R.id.cb_infant)
    MyCheckButton cbInfant;
    @Bind(R.id.cb_elementary_students_lower)
    MyCheckButton cbElementaryStudentsLower;
    @Bind(R.id.cd_junior_student)
    MyCheckButton cdJuniorStudent;
    @Bind(R.id.cd_high_student)
    MyCheckButton cdHighStudent;
    /**
     * 默认图片
     */
    @Bind(R.id.iv_default)
    ImageView ivDefault;
    /**
     * 底部图片
     */
    @Bind(R.id.iv_bottom)
    SimpleDraweeView ivBottom;

    /**
     * 封面图片上传的进度对话框
     */
    ProgressDialog coverProgressDialog;
    /**
     * Created in initData; its insert and update calls run on the network pool, not the main
     * thread.
     */
    private AudioDraftDao draftDao;
    /**
     * One bean per activity instance, refilled by every saveDraft call before it is written or
     * passed to the dialog.
     */
    private AudioDraftDaoBean draftBean;
    /**
     * 从草稿箱选择后进来的tag
     */
    private String draftTag;
    /**
     * 草稿箱的唯一id
     */
    private String dbId;
    /**
     * 初始的封面url
     */
    private String originalCoverUrl;
    /**
     * 初始的标题
     */
    private String originalTitle;
    /**
     * Static, so the object outlives this instance; initData replaces it with a fresh one each
     * time the screen is created, and the cover handler, uploadAudio and showUploadDialog all read
     * and write this same object.
     */
    static UploadInfo uploadInfo;

    /**
     * Comma-separated codes of the ticked age boxes with no trailing comma; empty when none is
     * ticked.
     */
    private String ageGroups;
    final static public String uploadInfoKey = "UploadInfo";

    /**
     * Serializable set of values the upload service receives; defaults are empty strings, length 0
     * and dbId -1, and dbId stays -1 unless the screen was opened from a draft.
     */
    public static class UploadInfo implements Serializable {
        public String title = "";
        public File file;
        /**
         * Set to the cover's uploaded URL by uploadHandler; stays empty when the audio is uploaded
         * without a cover.
         */
        public String uploadedUrl = "";
        /**
         * Duration as returned by AudioMediaUtils.getAudioDuration, which checkAndUpload requires
         * to be at least 10.
         */
        public int length = 0;

        public int categoryId;
        public String categoryName;
        public String ageGroups;

        public String coverPath = "";
        public String coverUrl = "";

        public int dbId = -1;
    }

    /**
     * 初始化裁剪工具,和裁剪事件返回的监听
     */
    private CropPickHandler cropHandler = new CropPickHandler() {
        // Reached through PhotoCropResultHandler from onActivityResult once a crop finishes.
        @Override
        public void handleCropResult(Intent result) {

            final Uri resultUri = UCrop.getOutput(result);
            // A successful crop replaces the cover and hides the add-picture caption and the
            // default image, so only the new cover shows.
            if (resultUri != null) {
                coverUri = resultUri;
                ivAudioCover.setImageURI(coverUri);
                tvAddpic.setVisibility(View.GONE);
                ivDefault.setVisibility(View.GONE);
            } else {
                //数据返回有问题
                ToastUtils.showError("resultUri is null !");
            }
        }

        @Override
        public void handleCropError(Intent result) {
            //取消剪切回调和裁剪出错回调
            final Throwable cropError = UCrop.getError(result);
            // Covers both cancelled crops and crop errors; without a Throwable a generic message
            // is shown.
            if (cropError != null) {
                ToastUtils.showError(cropError.getMessage());
            } else {
                ToastUtils.showError("unknow error");
            }

        }
    };

    /**
     * Copies the current title, duration, path, timestamp and cover into draftBean, then either
     * writes it or asks the user. An empty tag (right title bar button) writes directly: update of
     * row dbId when the screen came from a draft, insert otherwise, then opens the draft list and
     * finishes. A non-empty tag (back key or left button) passes the bean and the draft tag to the
     * save-draft dialog instead.
     */
    private void saveDraft(String tag) {
        draftBean.title = etAudioSubmitTitle.getText().toString().trim();
        draftBean.length = AudioMediaUtils.getAudioDuration(audioPath) + "";
        draftBean.filePath = audioPath;
        draftBean.time = DateTimeUtil.currentMinuteTime("");
        draftBean.url = audioPath;
        // Without a cover, coverUrl keeps whatever the bean already held.
        if (coverUri != null) {
            draftBean.coverUrl = coverUri.toString();
        }
        if (TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(draftTag)) {
                draftBean.DBId = dbId;
                // The write is only queued on the pool; openDraftActivity runs right away and does
                // not wait for it.
                ThreadPools.getNetworkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        draftDao.update(draftBean);
                    }
                });
                openDraftActivity();
            } else {
                ThreadPools.getNetworkPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        draftDao.insert(draftBean);
                    }
                });
                openDraftActivity();
            }

        } else {
            draftBean.DBId = dbId;
            DialogUtils.showSaveDraftDialog(this, draftBean, draftTag);
        }

    }

    /**
     * finish() removes this screen from the back stack, so leaving the draft list does not return
     * here.
     */
    private void openDraftActivity() {
        Intent intent = new Intent(this, AudioDraftActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_audio_submit);
        // Binding must come right after setContentView and before the setup calls below, which use
        // the bound fields; the EventBus registration pairs with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Each box gets its label, an unchecked start state and the age code that checkAndUpload
        // appends when it is checked.
        cbInfant.setup("幼儿", false, STUDENT_INFANT);
        cbElementaryStudentsLower.setup("小学生", false, STUDENT_ELEMENTARY);
        cdJuniorStudent.setup("初中生", false, STUDENT_JUNIOR);
        cdHighStudent.setup("高中生", false, STUDENT_JUNIOR + 1);
        ImageUtils.displayResource(R.drawable.audio_upload_bottom_jpg, ivBottom, null, 0, 0, null);
        // setRoundAsCircle makes the cover render as a circle, and the white overlay colour paints
        // the area outside it.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
        roundingParams.setOverlayColor(Color.WHITE);
        roundingParams.setRoundAsCircle(true);
        ivAudioCover.getHierarchy().setRoundingParams(roundingParams);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        draftBean = new AudioDraftDaoBean();
        draftDao = new AudioDraftDao(this);
        categoryId = -2;
        // Started here so the service keeps running on its own; submit binds to it later.
        startService(new Intent(this, FileUploadService.class));
        // A fresh uploadInfo per instance, so values from an earlier screen are not carried into
        // this upload.
        uploadInfo = new UploadInfo();

        if (intent != null) {
            String coverUrl = intent.getStringExtra("coverUrl");
            initialTitle = intent.getStringExtra("title");
            // originalTitle is compared with the edited title when leaving, to decide whether a
            // draft was changed.
            if (!TextUtils.isEmpty(initialTitle)) {
                originalTitle = initialTitle;
            }
            if (!TextUtils.isEmpty(originalTitle)) {
                initialTitle = originalTitle;
                etAudioSubmitTitle.setText(initialTitle);
                if (TextUtils.isEmpty(initialTitle)) {
                    int length = initialTitle.length();
                    if (length < 30) {
                        etAudioSubmitTitle.setSelection(30);
                    } else {
                        etAudioSubmitTitle.setSelection(length);
                    }
                }
            }
            // A cover passed in is shown at once and hides the placeholder views, as a finished
            // crop does.
            if (!TextUtils.isEmpty(coverUrl)) {
                coverUri = Uri.parse(coverUrl);
                ivAudioCover.setImageURI(coverUri);
                tvAddpic.setVisibility(View.GONE);
                ivDefault.setVisibility(View.GONE);
            }
            // A non-empty draftTag marks the screen as opened from the draft box; saveDraft then
            // updates row dbId instead of inserting.
            draftTag = intent.getStringExtra("draftToSubmitTag");
            dbId = intent.getStringExtra("DBId");
            audioPath = intent.getStringExtra("filename");
            com.j.prettylogger.Logger.debug(audioPath + "filePath", new Object[0]);
        }
    }

    @Override
    protected void initListeners() {
        rlAudioSubmitCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioSubmitActivity.this, AudioCategoryChoseActivity.class);
                // Passes the current id so the picker knows the present choice; the answer comes
                // back in onActivityResult under REQUEST_CATEGORY.
                intent.putExtra("id", categoryId);
                startActivityForResult(intent, REQUEST_CATEGORY);
            }
        });

        etAudioSubmitTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before counts the characters this edit replaced, so the toast shows only when
                // one edit removes or replaces more than 30 characters, e.g. pasting over a
                // selection of 40.
                if (before > 30) {
                    ToastUtils.showToast("标题不能输入超过三十个字哦");
                }
                if (titleChanged) {
                    titleChanged = false;
                    String title = etAudioSubmitTitle.getText().toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit also moves the cursor to the end of the text.
                titleChanged = true;
                if (s instanceof Spannable) {
                    Spannable spannable = s;
                    Selection.setSelection(spannable, s.length());
                }

            }
        });
        // Same rule as the back key: a draft whose title is unchanged, and whose cover string
        // equals originalCoverUrl when a cover exists, just closes; every other case calls
        // saveDraft("tag"), which shows the save-draft dialog.
        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(draftTag)) {
                    String title = etAudioSubmitTitle.getText().toString().trim();
                    if (coverUri == null) {

                        if (title.equals(originalTitle)) {
                            finish();
                            return;
                        }
                    } else {
                        if (title.equals(originalTitle) && coverUri.toString().equals(originalCoverUrl)) {
                            finish();
                            return;
                        }
                    }

                }
                saveDraft("tag");
            }
        });
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the right views and disabling the right text before saving keeps a second
                // tap from saving again.
                titlebar.hideRightViews();
                titlebar.setTvRigthIsClick(false);
                saveDraft("");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press event is handled; every branch returns true, so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (!TextUtils.isEmpty(draftTag)) {
                String title = etAudioSubmitTitle.getText().toString().trim();
                if (coverUri == null) {

                    if (title.equals(originalTitle)) {
                        finish();
                        return true;
                    }
                } else {
                    if (title.equals(originalTitle) && coverUri.toString().equals(originalCoverUrl)) {
                        finish();
                        return true;
                    }
                }

            }
            saveDraft("tag");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ll_addpic)
    void addPic() {
        // The dialog is built on the first tap and reused afterwards.
        if (photoPicker == null) {
            photoPicker = new PhotoPickDialog(this, 0);
        }
        photoPicker.show();
    }

    @OnClick(R.id.btn_audio_submit)
    void submit() {
        // Without a binder this tap only binds the service, and onServiceConnected runs
        // checkAndUpload itself, so one tap is enough either way; with a binder, a running upload
        // blocks starting another.
        if (uploadBinder != null) {
            if (uploadBinder.isUploading()) {
                ToastUtils.showToast("已有文件正在后台上传,请等待");
            } else {
                checkAndUpload();
            }

        } else {
            // No BIND_AUTO_CREATE flag is passed, so the connection depends on the service already
            // started in initData.
            bindService(new Intent(this, FileUploadService.class), uploadConnection, Context.BIND_ABOVE_CLIENT);
        }

    }

    /**
     * 上传录音前对各项数据进行校验
     */
    private void checkAndUpload() {

        // Checks run in order and the first failure toasts and returns: empty title, a title with
        // no CJK character or letter (such as one made only of digits and colons), a duration
        // under 10, and no category chosen; only then are age groups collected and an upload
        // started.
        String title = etAudioSubmitTitle.getText().toString().trim();
        String model = Build.MODEL;
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("标题为空");
            com.j.prettylogger.Logger.log(model + "model", new Object[0]);
            // The inline field error is set only on devices whose model string contains "MI";
            // elsewhere the toast alone reports it.
            if (model.contains("MI")) {
                etAudioSubmitTitle.setError("标题不要只输时间哦");
            }
            return;
        }
        if(!StringUtils.containsCjkOrLetter(title)){
            ToastUtils.showToast("标题不要只输时间");
            if (model.contains("MI")) {
                etAudioSubmitTitle.setError("标题不要只输时间哦");
            }
            return;
        }
        int length = AudioMediaUtils.getAudioDuration(audioPath);
        com.j.prettylogger.Logger.debug("时长:" + length + "filepath:" + audioPath, new Object[0]);
        if (length < 10) {
            ToastUtils.showToast("声音时长小于10s:" + length);
            return;
        }
        // Category is checked twice: the hint still equal to a fixed prompt literal, or categoryId
        // still -2; picking a category clears the hint and sets the id in onActivityResult.
        if (!TextUtils.isEmpty(tvAudioSubmitCategory.getHint().toString().trim())) {
            if (tvAudioSubmitCategory.getHint().toString().trim().equals("请选择分类")) {
                ToastUtils.showToast("需要选择类别哦");
                return;
            }

        }
        if (categoryId == -2) {
            ToastUtils.showToast("需要选择类别哦");
            return;
        }
        // Example: infant and high school ticked gives "1,4," in the builder, and the substring
        // below cuts the trailing comma to "1,4".
        StringBuilder builder = new StringBuilder("");

        if (cbInfant.getChecked()) {

            builder.append(STUDENT_INFANT + ",");
        }

        if (cbElementaryStudentsLower.getChecked()) {

            builder.append(STUDENT_ELEMENTARY + ",");
        }

        if (cdJuniorStudent.getChecked()) {

            builder.append(STUDENT_JUNIOR + ",");
        }
        if (cdHighStudent.getChecked()) {

            builder.append((STUDENT_JUNIOR + 1) + ",");
        }
        ageGroups = builder.toString();
        if (!TextUtils.isEmpty(ageGroups)) {
            ageGroups = ageGroups.substring(0, ageGroups.length() - 1);
        }


        // A cover goes up first only when its path names an existing file; its result arrives as a
        // message on uploadHandler, which starts the audio upload on success.
        if (coverUri == null || !new File(coverUri.getPath()).exists()) {//没有可用的封面图时直接上传录音

            uploadAudio();

        } else {
            coverProgressDialog = DialogUtils.showProgressDialog(this, "封面图上传中");
            ImageUploader.getInstance().uploadLocalImage(coverUri, uploadHandler, 1);
        }


    }

    private void reserved() {
    }


    /**
     * Fills uploadInfo from the form, hands it to the binder and shows the progress dialog. It
     * needs uploadBinder set, which holds because it is reached only from checkAndUpload or from
     * the cover handler that checkAndUpload triggers.
     */
    private void uploadAudio() {

        uploadInfo.title = etAudioSubmitTitle.getText().toString().trim();
        uploadInfo.length = AudioMediaUtils.getAudioDuration(audioPath);
        uploadInfo.file = new File(audioPath);

        uploadInfo.categoryId = categoryId;
        uploadInfo.categoryName = categoryName;
        uploadInfo.ageGroups = ageGroups;
        // A draft id must be numeric because it is parsed as an int; it is also stored in
        // preferences under a key that includes the session key.
        if (!TextUtils.isEmpty(dbId)) {
            uploadInfo.dbId = Integer.parseInt(dbId);
            SharedPrefsHelper.setStringPref(this, "clickItemDbId" + UiUtils.getSessionKey(), dbId);
        }
        uploadBinder.startUpload(uploadInfo, null);

        showUploadDialog();
    }


    /**
     * 准备上传信息并显示上传进度框
     */
    private void prepareUploadInfo() {


        uploadInfo.title = etAudioSubmitTitle.getText().toString().trim();
        uploadInfo.length = AudioMediaUtils.getAudioDuration(audioPath);
        uploadInfo.file = new File(audioPath);
        showUploadDialog();

    }


    /**
     * 是否显示了上传通知
     */
    boolean notificationShown = false;
    ProgressDialog uploadProgressDialog;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    int notificationId;

    /**
     * Horizontal progress dialog from 0 to 100, driven by TotalHolder events. It cannot be
     * dismissed by back or an outside touch, so the user must choose background upload (service
     * notification shown, screen closed) or cancel (upload stopped, screen closed).
     */
    public void showUploadDialog() {
        uploadProgressDialog = new ProgressDialog(this);
        uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadProgressDialog.setTitle("上传音频文件");
        uploadProgressDialog.setMessage(uploadInfo.title);
        uploadProgressDialog.setIcon(R.drawable.ic_launcher_small);
        uploadProgressDialog.setMax(100);

        // After a cancelled upload the stored progress restarts at 0, so the forward-only check in
        // the TotalHolder handler accepts the new upload's values.
        if (uploadBinder.isCancelled()) {
            uploadProgress = 0;
            uploadProgressDialog.setProgress(0);
        }
        uploadProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "切换到后台上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (uploadBinder != null) {
                    uploadBinder.showNotification();
                    finish();
                } else {
                    ToastUtils.showError("binder 为空!");
                }
            }
        });
        uploadProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                uploadBinder.cancelUpload();
                dialogInterface.dismiss();
                finish();
            }
        });
        uploadProgressDialog.setCancelable(false);
        uploadProgressDialog.show();
    }

    private void showUploadNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle((CharSequence) "正在上传")
                .setContentText((CharSequence) uploadInfo.title)
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher_small);
        notificationId = 4;

        notificationShown = true;
    }

    /**
     * 上传界面处理
     *
     * @param depthHolder
     */
    public void onEventMainThread(DepthHolder depthHolder) {
        // Success: closes the dialog and any notification this screen shows, then finishes.
        if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
        if (notificationShown) {
            notificationManager.cancel(notificationId);
            notificationShown = false;
        }

        ToastUtils.showToast("上传成功");

        finish();
    }

    /**
     * 上传界面处理
     *
     * @param event
     */
    public void onEventMainThread(AudioUploadFailedEvent event) {
        // On failure the screen stays open, so the user can tap submit again with the same form.
        if (notificationShown) {
            notificationManager.cancel(notificationId);
            notificationShown = false;
        }

        if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
        ToastUtils.showToast("上传失败,请重新点击上传");
    }

    int uploadProgress = 0;

    /**
     * 上传界面处理
     *
     * @param totalHolder
     */
    public void onEventMainThread(TotalHolder totalHolder) {
        // Progress only moves forward: a total below the last one seen is ignored, e.g. 40 after
        // 55 leaves the bar at 55.
        if (uploadProgress <= totalHolder.total) {
            uploadProgress = totalHolder.total;

            if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                uploadProgressDialog.setProgress(totalHolder.total);
            }
        }

    }

    /**
     * 封面图上传时的handler
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 10 carries the uploaded cover URL in obj; it is stored and the audio upload
            // follows. Message 11 only closes the cover dialog, so no audio upload starts.
            switch (msg.what) {
                case 11:
                    if (coverProgressDialog != null && coverProgressDialog.isShowing()) {
                        coverProgressDialog.dismiss();
                    }
                    break;
                case 10:
                    uploadInfo.uploadedUrl = (String) msg.obj;
                    //封面图上传成功后上传录音
                    coverProgressDialog.dismiss();
                    uploadAudio();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only once a binder was received, since unbindService throws for a connection
        // that is not bound.
        EventBus.getDefault().unregister(this);
        if (uploadBinder != null) {
            unbindService(uploadConnection);
        }
    }

    private String placeholder = "";

    /**
     * activity返回值回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Category result: a missing id or -2 keeps the current choice; otherwise id and name are
        // stored, the name shown, and the hint cleared so checkAndUpload's hint test passes.
        if (requestCode == REQUEST_CATEGORY) {
            if (data != null) {
                if (data.getIntExtra("id", -2) != -2) {
                    categoryId = data.getIntExtra("id", -2);
                    categoryName = data.getStringExtra("category");

                    tvAudioSubmitCategory.setText(categoryName);
                    tvAudioSubmitCategory.setHint("");
                }
            }

        } else {
            // Every other request code goes to the crop helper, which calls back into cropHandler.
            PhotoCropResultHandler.handleResult(this, cropHandler, requestCode, resultCode, data);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;

        // On each touch-down the keyboard is hidden when a focused EditText is touched outside its
        // bounds, then normal dispatch continues; other actions go to the window first and fall
        // back to onTouchEvent when it does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 编辑框获得焦点，并且不是编辑框自身点击事件，关闭软键盘
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            ret = super.dispatchTouchEvent(ev);
        } else {
            // 获得焦点则框架拦截，自行处理TouchEvent
            if (getWindow().superDispatchTouchEvent(ev)) {
                ret = true;
            } else {
                ret = onTouchEvent(ev);
            }
        }
        return ret;
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle; bounds are exclusive. Example: field at left 20 and width 300, so x 100 keeps the
     * keyboard and x 330 hides it.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private ServiceConnection uploadConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Finishes the submit tap that triggered the bind: with no upload running the form is
            // checked and uploaded right away.
            uploadBinder = (FileUploadService.UploadBinder) service;
            if (!uploadBinder.isUploading()) {
                checkAndUpload();
                return;
            } else {
                ToastUtils.showError("已有文件正在后台上传,请等待");
            }

        }
    };
    /**
     * Null until the first submit binds the service; onDestroy also checks it to decide whether to
     * unbind.
     */
    FileUploadService.UploadBinder uploadBinder;


}
