/*
 * Composes a message-board post, made of rich-editor text and optional photos, for one
 * consultation. initData reads the ids from the intent and keeps content in step with the editor.
 * The title bar's right button checks the input, shows a loading dialog and builds the request
 * params and a ListBean. With photos, uploadImagesAndSend uploads them first and then calls
 * sendMessage. Without photos, sendMessage is called directly. When the send completes in onEmpty,
 * the bean is posted on EventBus and the activity finishes.
 */
package com.drarelor.android.part.consultation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.QiniuUploadBean;
import com.drarelor.android.kit.domain.consultation.ConsultationMessageBoardInfo;
import com.drarelor.android.kit.event.MessageBoardItemHolder;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebViewUtil;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.image.ImageUploader;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import me.iwf.photopicker.widget.MultiPickResultView;

/**
 * 写留言
 */
public class WriteMessageBoardTextActivity extends BaseActivity {

    private static final String TAG = "WriteMessageBoardTextActivity";
    /**
     * Filled from the "uid" extra; 0 means it was missing, and then sending is refused.
     */
    private int userId;
    private int consultationId;
    /**
     * Read from the "url" extra, but it is used only in the send guard.
     */
    private String url;
    @Bind(R.id.editor)
    RichEditor editor;
    @Bind(R.id.choosepick)
    MultiPickResultView pickView;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    /**
     * Starts as "" and is replaced on every editor change, so it always holds the editor's latest
     * text.
     */
    private String content;
    /**
     * Collects the server names of uploaded photos; entries are only added, never read.
     */
    private Collection<String> uploadedFileNames;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_board_text);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        content = "";
        userId = getIntent().getIntExtra("uid", 0);
        consultationId = getIntent().getIntExtra("consultationId", 0);
        url = getIntent().getStringExtra("url");
        editor.requestFocus();
        editor.requestFocusFromTouch();
        editor.setEditorHeight(UiUtils.dp2px(250));
        editor.setEditorFontSize(15);
        editor.setEditorFontColor(Color.BLACK);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("请输入你的留言...");
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                content = text;
            }
        });
        uploadedFileNames = new ArrayList<>();
        WebViewUtil.setupReadOnly(editor);
        photos = new ArrayList<>();
        pickView.a(this, 1, photos);
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without any message if an id is 0 or url is null or empty.
                if (userId == 0 || consultationId == 0 || url == null || TextUtils.isEmpty(url)) {
                    return;
                }
                photos = pickView.getPhotos();
                // A post needs at least one photo or some text; a null photo list is rejected too.
                if (photos == null || (photos.size() == 0 && TextUtils.isEmpty(content))) {
                    ToastUtils.showToast("什么都没有输入哦");
                    return;
                }
                // voice and voiceLength are always sent empty; refType is always "1".
                final Map params = new HashMap();
                final ConsultationMessageBoardInfo.ListBean bean = new ConsultationMessageBoardInfo.ListBean();
                params.put("voice", "");
                params.put("voiceLength", "0");
                params.put("refId", "" + consultationId);
                params.put("refType", "1");
                params.put("content", content);
                params.put("toUid", "" + userId);
                bean.content = content;
                // Stamps the local bean with the current time, because the bean is shown through
                // the event without being fetched again.
                bean.createTime = System.currentTimeMillis();
                LoadingDialogHelper.showLoading(WriteMessageBoardTextActivity.this, "发送中,请稍后");
                // The dialog cannot be cancelled, so it stays until a callback or onDestroy
                // dismisses it.
                LoadingDialogHelper.dialog.setCancelable(false);
                if (photos != null && photos.size() != 0) {
                    uploadImagesAndSend(params, bean);
                } else {
                    params.put("imgs", "");
                    // A text-only post sends imgs as "" and type 3; a post with photos uses type
                    // 2.
                    bean.type = 3;
                    sendMessage(params, bean);
                }
            }

        });
    }

    private void sendMessage(Map<String, String> params, final ConsultationMessageBoardInfo.ListBean bean) {
        // The last argument passed to NetFacade.request is true.
        NetFacade.request("/api/messageBoard/send/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String message) {

            }

            @Override
            public void onEmpty() {
                // The success handling lives here: dismiss the dialog, publish the new item to
                // subscribers, and close the editor.
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                EventBus.getDefault().post(new MessageBoardItemHolder(bean));
                WriteMessageBoardTextActivity.this.finish();
            }

            @Override
            public void onError(String error) {
                // On error the screen stays open with its input, so the user can press send again.
                super.onError(error);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showToast("发送失败,请重试");
            }
        });
    }

    private ArrayList<String> photos;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to pickView as well as to super.
        pickView.a(requestCode, resultCode, data);
    }

    /**
     * Uploads photos through ImageUploader. Only after onUploadSuccess does it fill in imgs and
     * type and call sendMessage.
     */
    private void uploadImagesAndSend(final Map<String, String> params, final ConsultationMessageBoardInfo.ListBean bean) {

        ImageUploader.upload(this, photos, new ImageUploader.ImageUploadCallback() {
            @Override
            public void onUploadSuccess(List<QiniuUploadBean> result) {
                StringBuffer imgs = new StringBuffer();
                for (int i = 0; i < result.size(); i++) {
                    QiniuUploadBean bean = result.get(i);
                    uploadedFileNames.add(bean.fileNameInServer);
                    // Names are joined with commas and no trailing comma: ["a.jpg","b.jpg"] gives
                    // "a.jpg,b.jpg".
                    if (i == result.size() - 1) {
                        imgs.append(bean.fileNameInServer);
                    } else {
                        imgs.append(bean.fileNameInServer).append(",");
                    }
                }
                params.put("imgs", "" + imgs.toString());
                bean.imgs = imgs.toString();
                bean.type = 2;
                sendMessage(params, bean);
            }

            @Override
            public void onUploadFailed(String errorMsg, List<String> failedFiles) {
                // On failure no message is sent and the input stays, so the whole upload can be
                // retried.
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showErrorToast("提交失败,请重试");
            }

            @Override
            public void onProgress(int completed, String fileName) {
            }

            @Override
            public void onItemFailed(int index, String fileName, String error) {
            }

            @Override
            public void onPartialUpload(List<QiniuUploadBean> successFiles, List<String> failedFiles) {
            }

            @Override
            public void onChunkProgress(int fileIndex, int chunkIndex, int totalChunks) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still showing when the activity is destroyed.
        LoadingDialogHelper.dismissLoading();
    }
}
