/*
 * Runs the screen where a recorded audio file gets a title, a category and an optional cover
 * before it is uploaded or saved as a draft. initData reads the audio path and draft details from
 * the launching Intent and starts FileUploadService. Tapping submit binds to that service; once it
 * is connected, validateAndUpload checks the title, duration and category, uploading the cover
 * first when a local cover file exists, and uploadNow then passes the shared static UploadParams
 * to the service binder. Progress, success and failure arrive as EventBus events on the main
 * thread; they update a progress dialog and close the screen on success. Leaving with changes goes
 * through saveDraft.
 */
package com.drarelor.android.activity.audio;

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
import com.drarelor.android.dao.DraftDao;
import com.drarelor.android.domain.AudioDraftDaoBean;
import com.drarelor.android.event.UploadFailEvent;
import com.drarelor.android.event.UploadProgressEvent;
import com.drarelor.android.event.UploadSuccessEvent;
import com.drarelor.android.libPhotoCroper.CropConfig;
import com.drarelor.android.libPhotoCroper.PhotoCropHelper2;
import com.drarelor.android.net.UploadParamsBuilder;
import com.drarelor.android.service.FileUploadService;
import com.drarelor.android.thread.AsyncExecutor;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.AudioUtils;
import com.drarelor.android.utils.DateFormatter;
import com.drarelor.android.utils.DialogUtils;
import com.drarelor.android.utils.PreferenceUtils;
import com.drarelor.android.utils.StringUtils;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.view.ChooseCallback;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;

public class AudioSubmitActivity extends BaseActivity {
    public static final String UPLOAD_INFO_KEY = "UploadInfo";
    private static final int NOTIFICATION_ID_UPLOAD = 4;

    public static final int MODE_SUBMIT_NEW = 0x0001;
    public static final int MODE_SUBMIT_DRAFT = 0x0002;
    public static final int MODE_SUBMIT_EDIT = 0x0003;

    @Bind(R.id.titlebar) RightTextTitlebarView titlebar;
    @Bind(R.id.iv_audio_cover) SimpleDraweeView ivAudioCover;
    @Bind(R.id.iv_default) ImageView ivDefault;
    @Bind(R.id.tv_addpic) TextView tvAddpic;
    @Bind(R.id.et_audio_submit_title) EditText etAudioSubmitTitle;
    @Bind(R.id.btn_audio_submit) Button btnAudioSubmit;
    @Bind(R.id.et_audio_submit_category) TextView tvAudioSubmitCategory;
    @Bind(R.id.rl_audio_submit_category) RelativeLayout rlAudioSubmitCategory;

    DraftDao draftDao;
    FileUploadService.UploadBinder uploadBinder;
    /**
     * Static, so every instance of this activity shares one UploadParams; initData replaces it
     * each time the screen opens, and the cover handler and uploadNow write into it before it
     * reaches the service.
     */
    static UploadParams uploadParams;
    ProgressDialog uploadProgressDialog;
    ProgressDialog coverProgressDialog;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    int notificationId;

    File tempFile;
    Uri coverUri;
    ChooseCallback coverPicker;
    String audioPath;
    /**
     * -2 means no category has been picked yet; onActivityResult overwrites it only with a real
     * id, and validateAndUpload refuses the upload while it is still -2.
     */
    int categoryId;
    //草稿箱传递过来的
    String draftTag;
    private String dbId;
    private String categoryName;
    //包裹音频信息的bean
    AudioDraftDaoBean draftBean;

    //初始标题,原来封面
    String initialTitle;
    /**
     * Baseline from the launching Intent; the back handlers compare the trimmed current title with
     * it to decide whether anything changed.
     */
    String originalTitle;
    String originalCoverUrl;

    boolean isShowDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_submit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(7.0F);
        roundingParams.setOverlayColor(Color.WHITE);
        roundingParams.setRoundAsCircle(true);
        ivAudioCover.getHierarchy().setRoundingParams(roundingParams);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        draftBean = new AudioDraftDaoBean();
        draftDao = new DraftDao(this);
        categoryId = -2;
        //开始上传服务
        startService(new Intent(this, FileUploadService.class));
        uploadParams = new UploadParams();
        // Reads the extras coverUrl, title, draftToSubmitTag, DBId and filename; filename is the
        // audio path used for the duration, drafts and the upload, and a non-empty
        // draftToSubmitTag marks a screen opened from a draft.
        if (intent != null) {
            String coverUrl = intent.getStringExtra("coverUrl");

            initialTitle = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(initialTitle)) {
                // A non-empty title extra becomes originalTitle and is shown in the field; without
                // one, originalTitle stays null, so any current title counts as changed in the
                // back checks.
                originalTitle = initialTitle;
                if (!TextUtils.isEmpty(originalTitle)) {
                    initialTitle = originalTitle;
                    etAudioSubmitTitle.setText(initialTitle);
                    if (TextUtils.isEmpty(initialTitle)) {

                        int textLength = initialTitle.length();
                        if (textLength < 30) {
                            etAudioSubmitTitle.setSelection(30);
                        } else {
                            etAudioSubmitTitle.setSelection(textLength);
                        }
                    }
                }
            }
            // A preset cover replaces the add-picture text and the default image.
            if (!TextUtils.isEmpty(coverUrl)) {
                coverUri = Uri.parse(coverUrl);
                ivAudioCover.setImageURI(coverUri);
                tvAddpic.setVisibility(View.GONE);
                ivDefault.setVisibility(View.GONE);
            }
            draftTag = intent.getStringExtra("draftToSubmitTag");
            dbId = intent.getStringExtra("DBId");

            audioPath = intent.getStringExtra("filename");
            com.j.prettylogger.Logger.debug(audioPath + "filePath");

        }

    }


    @Override
    protected void initListener() {
        rlAudioSubmitCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4 sends the result to the category branch of onActivityResult; any
                // other code goes to the photo cropper.
                startActivityForResult(new Intent(AudioSubmitActivity.this, AudioCategoryActivity.class).putExtra("dbId", dbId), 4);

            }
        });
        etAudioSubmitTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no draft tag this button finishes without offering to save; from a draft it
                // finishes only when nothing changed, and otherwise shows the save dialog through
                // saveDraft.
                if (TextUtils.isEmpty(draftTag)) {
                    finish();
                } else {
                    String currentTitle = etAudioSubmitTitle.getText().toString().trim();

                    if (coverUri == null) {
                        if (currentTitle.equals(originalTitle)) {
                            finish();

                        } else {
                            saveDraft("tag");
                        }
                    } else {
                        // With a cover set, both the title and the cover string must match their
                        // originals to leave without saving.
                        if (currentTitle.equals(originalTitle) && coverUri.toString().equals(originalCoverUrl)) {
                            finish();

                        } else {
                            saveDraft("tag");
                        }
                    }

                }
            }
        });

        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AudioSubmitActivity.this, AudioDraftActivity.class));
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeats from a held key fall through. Example: a
        // draft opened with title "A" and no cover, title still "A", finishes; every other case,
        // including a screen with no draft tag, goes to the save dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!TextUtils.isEmpty(draftTag)) {
                String currentTile = etAudioSubmitTitle.getText().toString().trim();
                if (coverUri == null) {
                    if (currentTile.equals(originalTitle)) {
                        finish();
                        return true;
                    }
                } else {
                    if (currentTile.equals(originalTitle) && coverUri.toString().equals(originalCoverUrl)) {
                        finish();
                        return true;
                    }
                }
            }
            saveDraft("tag");
            return true;
        }

        // Other keys go to the default handling; back is consumed above so the save dialog stays
        // open.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills draftBean from the screen: the trimmed title, the duration from AudioUtils as a
     * string, the audio path and the cover. With a non-empty tag, which every caller here passes,
     * the bean and draftTag go to DialogUtils.saveDraft; an empty tag writes directly, updating
     * the dbId row for a draft or inserting a new one, then opens the draft list.
     */
    private void saveDraft(String tag) {
        String currentTitle = etAudioSubmitTitle.getText().toString().trim();


        draftBean.title = currentTitle;
        draftBean.length = AudioUtils.getDuration(audioPath) + "";
        draftBean.filePath = audioPath;
        draftBean.time = DateFormatter.format("");
        draftBean.url = audioPath;
        // Without a cover the bean keeps whatever coverUrl it already held.
        if (coverUri != null) {
            draftBean.coverUrl = coverUri.toString();
        }

        if (TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(draftTag)) {
                draftBean.DBId = dbId;
                // The DAO write runs on AsyncExecutor off the main thread, while the draft list
                // opens at once.
                AsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        draftDao.update(draftBean);
                    }
                });
                openDraftList();

            } else {
                AsyncExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        draftDao.insert(draftBean);
                    }
                });

                openDraftList();
            }
        } else {
            draftBean.DBId = dbId;
            DialogUtils.saveDraft(AudioSubmitActivity.this, draftBean, draftTag);
        }
    }

    private void openDraftList() {
        startActivity(new Intent(AudioSubmitActivity.this, AudioDraftActivity.class));
        finish();
    }

    @OnClick(R.id.ll_addpic)
    void addPic() {
        // Created on the first tap and reused on later ones.
        if (coverPicker == null) {
            coverPicker = new ChooseCallback(this, 0);
        }
        coverPicker.show();
    }

    CropConfig cropper;

    /**
     * Receives the cropped image through PhotoCropHelper2 in onActivityResult; a non-null Uri
     * becomes the cover that validateAndUpload later uploads, and null shows a crop-failed toast.
     */
    private com.yalantis.ucrop.b_2 cropCallback = new com.yalantis.ucrop.b_2() {

        public void onCropFinish(Uri imageUri) {
            if (imageUri != null) {
                tvAddpic.setVisibility(View.GONE);
                ivDefault.setVisibility(View.GONE);
                coverUri = imageUri;
                ivAudioCover.setImageURI(coverUri);
            } else {
                ToastUtils.show("裁剪图片失败");
            }
        }
    };

    @OnClick(R.id.btn_audio_submit)
    void submit() {

        // The first tap with no binder only binds the service; onServiceConnected stores the
        // binder and calls submit again, which then validates. While the service reports an upload
        // in progress, another one is refused with a toast.
        if (uploadBinder != null) {
            if (!uploadBinder.isUploading()) {
                validateAndUpload();
            } else {
                ToastUtils.show("已有文件正在后台上传,请等待");

            }
        } else {
            bindService(new Intent(this, FileUploadService.class), uploadConnection, Context.BIND_ABOVE_CLIENT);
        }
    }

    /**
     * Receives the result of the cover upload started in validateAndUpload and closes the cover
     * loading dialog whether or not the upload worked.
     */
    private Handler coverHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (coverProgressDialog != null && coverProgressDialog.isShowing()) {
                coverProgressDialog.dismiss();
            }
            // a cover URL in the message means the cover upload succeeded
            if (msg.obj instanceof String) {
                // The cover URL in msg.obj goes up with the audio. uploadNow runs without
                // repeating the category check from the no-cover path.
                uploadParams.uploadedUrl = (String) msg.obj;
                uploadNow();
            } else {
                ToastUtils.show("图片上传失败，请重试");
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure: empty title, a title rejected by
     * StringUtils.isValidTitle, a duration under 10, then the category. Example: a valid title
     * with a duration of 8 gets a toast showing 8 and no upload, while 10 passes. On models whose
     * name contains "MI" the title errors also appear on the field.
     */
    final void validateAndUpload() {
        String title = etAudioSubmitTitle.getText().toString().trim();
        String model = Build.MODEL;


        if (TextUtils.isEmpty(title)) {
            ToastUtils.show("标题为空");
            com.j.prettylogger.Logger.log(model + "model");
            if (model.contains("MI")) {
                etAudioSubmitTitle.setError("标题不要只输时间哦");

            }
        } else if (!StringUtils.isValidTitle(title)) {//输入的标题不对
            ToastUtils.show("标题不要只输时间");
            if (model.contains("MI")) {
                etAudioSubmitTitle.setError("标题不要只输时间哦");

            }
        } else {
            int length = AudioUtils.getDuration(audioPath);
            com.j.prettylogger.Logger.debug("时长:" + length + "filepath:" + audioPath);
            //音频时长不能小于10s
            if (length < 10) {
                ToastUtils.show("声音时长小于10s:" + length);
            } else {
                // Only a cover whose path names an existing file is uploaded first, and its URL
                // then arrives in coverHandler; otherwise the audio goes up directly once a
                // category is confirmed.
                if (coverUri != null && new File(coverUri.getPath()).exists()) {
                    coverProgressDialog = DialogUtils.showLoadingDialog(this, "封面图上传中");
                    UploadParamsBuilder.getInstance().uploadCover(coverUri, coverHandler, 1);
                } else {
                    // The hint still holding its placeholder means no category was picked, since
                    // onActivityResult clears the hint on a choice; categoryId == -2 covers the
                    // same case.
                    if (!TextUtils.isEmpty(tvAudioSubmitCategory.getHint().toString().trim()) && tvAudioSubmitCategory.getHint().toString().trim().equals("请选择分类")) {
                        ToastUtils.show("需要选择类别哦");
                    } else if (categoryId == -2) {
                        ToastUtils.show("需要选择类别哦");
                    } else {
                        uploadNow();
                    }

                }
            }
        }
    }

    private void doNothing() {
    }

    /**
     * Needs uploadBinder set, which holds because it is reached only from submit after the binder
     * check or from the cover handler that submit started. Fills the shared params, starts the
     * upload, then opens the progress dialog.
     */
    final void uploadNow(){
        String title = etAudioSubmitTitle.getText().toString().trim();
        uploadParams.title = title;
        uploadParams.length = AudioUtils.getDuration(audioPath);
        uploadParams.file = new File(audioPath);
        uploadParams.categoryId = categoryId;


        // For a draft, dbId must parse as an integer or parseInt throws; it is also stored in
        // preferences under a key built from clickItemDbId and the user id.
        if (!TextUtils.isEmpty(dbId)) {
            uploadParams.dbId = Integer.parseInt(dbId);
            PreferenceUtils.put(this, "clickItemDbId" + AppUtils.getUserId(), dbId);

        }
        uploadBinder.startUpload(uploadParams,null);
        showUploadProgress();
    }


    private void prepareUploadParams() {
        String title = etAudioSubmitTitle.getText().toString().trim();


        uploadParams.title = title;
        uploadParams.length = AudioUtils.getDuration(audioPath);
        uploadParams.file = new File(audioPath);
        showUploadProgress();

    }

    private String titleText = "";

    int progressValue = 0;

    public void showUploadProgress() {


        // A new non-cancelable dialog is built on each call, so only its two buttons or the
        // success and failure events close it. Progress is reset to 0 only when the binder reports
        // a new upload, so a high value from an earlier upload cannot hold back the lower ones.
        uploadProgressDialog = new ProgressDialog(this);
        uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        uploadProgressDialog.setTitle("上传音频文件");
        uploadProgressDialog.setMessage(uploadParams.title);
        uploadProgressDialog.setIcon(R.drawable.ic_launcher);
        uploadProgressDialog.setMax(100);

        if (uploadBinder.isNewUpload()) {
            progressValue = 0;
            uploadProgressDialog.setProgress(0);
        }
        // Closes the dialog without cancelling the upload and marks a notification as shown, so
        // the success and failure handlers cancel notificationId.
        uploadProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "切换到后台上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                initNotification();
                uploadProgressDialog.dismiss();

            }
        });
        // Cancelling asks the service to stop and closes the screen without saving a draft.
        uploadProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                uploadBinder.cancelUpload();
                finish();
            }
        });
        uploadProgressDialog.setCancelable(false);
        uploadProgressDialog.show();

    }
    boolean isNotificationShown = false;

    /**
     * Binding completes asynchronously, so submit is called again here rather than right after
     * bindService returns.
     */
    private ServiceConnection uploadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadBinder = (FileUploadService.UploadBinder) service;
            submit();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Builds an ongoing notification titled with the upload title and records its id and that it
     * is shown, so the event handlers know what to cancel.
     */
    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle("正在上传")
                .setContentText(uploadParams.title)
                .setOngoing(true).setSmallIcon(R.drawable.ic_launcher);

        isNotificationShown = true;
        notificationId = NOTIFICATION_ID_UPLOAD;
    }

    /**
     * On success the dialog and notification are cleared before the screen finishes.
     */
    public void onEventMainThread(UploadSuccessEvent event) {

        if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
        if (isNotificationShown) {
            notificationManager.cancel(notificationId);
            isNotificationShown = false;
        }
        ToastUtils.show("上传成功");
        finish();
    }

    /**
     * On failure the screen stays open so submit can be tapped again.
     */
    public void onEventMainThread(UploadFailEvent event) {
        if (isNotificationShown) {
            notificationManager.cancel(notificationId);
            isNotificationShown = false;
        }
        if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
        ToastUtils.show("上传失败,请重新点击上传");
    }

    /**
     * Keeps progress from going backwards within an upload: after 40, a late event of 35 is
     * ignored, while 40 or more updates the dialog. progressValue still advances while the dialog
     * is hidden.
     */
    public void onEventMainThread(UploadProgressEvent event) {
        if (progressValue <= event.progress) {
            progressValue = event.progress;
            if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                uploadProgressDialog.setProgress(event.progress);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus drops this activity; it unbinds only when a connection has
        // delivered a binder.
        EventBus.getDefault().unregister(this);
        if (uploadBinder != null) {
            unbindService(uploadConnection);
        }

    }

    /**
     * Passed to the service through startUpload. dbId stays -1 unless the screen came from a
     * draft, and uploadedUrl stays empty unless a cover upload succeeded.
     */
    public static class UploadParams implements Serializable {
        public String title = "";
        public String summary = "";
        public int length = 0;
        public File file;
        public String remark = "";
        public String extra = "";
        public int categoryId;
        public String uploadedUrl = "";
        public int dbId = -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //分类选择回来的时候

        if (requestCode == 4) {
            if (data != null) {
                // A missing id extra also reads as -2, so returning without a choice keeps the
                // current category and hint.
                int category = data.getIntExtra("id", -2);
                if (category != -2) {
                    categoryId = data.getIntExtra("id", -2);
                    categoryName = data.getStringExtra("category");
                    tvAudioSubmitCategory.setText(categoryName);
                    tvAudioSubmitCategory.setHint("");
                }

            }
            return;
        }
        // Every other request code is handled as a cover pick or crop result.
        PhotoCropHelper2.onActivityResult(this, cropCallback, requestCode, resultCode, data);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, hides the keyboard when the focused view is an EditText and the touch lands
        // outside it, then dispatches as usual. Other actions go to the window and then to
        // onTouchEvent, the same path Activity takes by default.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

            return super.dispatchTouchEvent(event);
        }

        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }

        return onTouchEvent(event);
    }
    /**
     * Compares the touch coordinates with the view's window bounds using strict inequalities.
     * Example: a field at left 20, top 100, 300 wide and 50 high counts 20 < x < 320 and 100 < y <
     * 150 as inside, so x = 20 exactly is outside. A null or non-EditText view returns false.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean isOutside = false;
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //get the view location in the window.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // if click inside the view,we do nothing.
                isOutside = false;

            } else {
                isOutside = true;
            }
        }
        return isOutside;
    }
}
