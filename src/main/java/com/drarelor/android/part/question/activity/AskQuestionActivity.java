/*
 * Lets a user ask a question with a category, a title, a description and picked photos. If photos
 * are picked, they are uploaded through ImageUploader first, and their sizes and server names go
 * into an imgList JSON parameter before the question is posted to /api/question/add/v1.json.
 * Success opens the new question's detail and finishes. Any failure dismisses the progress dialog
 * and shows a retry toast. loadDraft fills the views from WriteDraftCache, so it needs the views
 * bound in initViews. onDestroy saves the form back as a draft unless the posted flag was set, in
 * which case it clears the draft.
 */
package com.drarelor.android.part.question.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.R;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.CacheOfWriteArticleAndQuestion;
import com.drarelor.android.kit.domain.MultiImageToNetBean;
import com.drarelor.android.kit.domain.QiniuUploadBean;
import com.drarelor.android.kit.event.PriorityHolder;
import com.drarelor.android.kit.cache2.WriteDraftCache;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.BitmapUtils;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.HtmlUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.image.ImageUploader;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.MultiPickResultView;

import org.json.JSONObject;

/**
 * 问题提交界面
 * 注意最后的提交按钮时先检测图片是否上传完成，上传完成再得到图片的key提交
 */
public class AskQuestionActivity extends BaseActivity {
    private static final String TAG = "AskQuestionActivity";
    /**
     * Only REQUEST_CHOOSE_CATEGORY is tested in onActivityResult; every other request code goes to
     * pickView.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    public static final int REQUEST_CHOOSE_CATEGORY = 2;
    public static final int REQUEST_PREVIEW = 3;
    /**
     * The same object that loadDraft reads is filled and written back in onDestroy.
     */
    private CacheOfWriteArticleAndQuestion draftCache;
    @Bind(R.id.titlebar_add_question)
    RightTextTitlebarView titlebar;

    @Bind(R.id.tv_choseCategory)
    TextView tvChoseCategory;
    @Bind(R.id.et_title)
    EditText etTitle;//标题
    @Bind(R.id.choosepick)
    MultiPickResultView pickView;//选择的图片
    private ArrayList<String> selectedPhotos;//上传的图片
    @Bind(R.id.et_content)
    EditText etDesc;//提问描述
    private ProgressDialog progressDialog;
    private Handler handler;
    /**
     * Set only after the server accepts the question; onDestroy uses it to choose between saving
     * and clearing the draft.
     */
    boolean posted = false;
    String category;//分类
    /**
     * "-1" marks that no category is chosen, and validateInput rejects it.
     */
    String categoryId = "-1";//分类id
    String title;//标题
    String content;//内容

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_question_ask);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadDraft();
        // The empty list goes to pickView; at submit time it is replaced by pickView.getPhotos().
        selectedPhotos = new ArrayList<>();
        pickView.a(this, 1, selectedPhotos);
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is only sent to login; nothing is kept, so the publish tap
                // must be repeated afterwards.
                if (!UserAccountManager.isLoggedIn()) {
                    Intent intent = new Intent(AskQuestionActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The values are re-read from the views on each tap, overwriting those loaded
                    // from the draft.
                    category = tvChoseCategory.getText().toString().trim();
                    title = etTitle.getText().toString().trim();
                    content = etDesc.getText().toString().trim();
                    if (validateInput()) {
                        // The description is converted after validation, and validation never
                        // looks at it, so an empty description is accepted.
                        content = HtmlUtils.newlineToBr(content);
                        // Every later outcome, whether upload failure, partial upload, server
                        // error or success, dismisses this dialog if it is showing.
                        progressDialog = DialogUtils.createProgressDialog(AskQuestionActivity.this, "正在发表");
                        selectedPhotos = pickView.getPhotos();
                        final Map<String, String> params = new HashMap<>();
                        params.put("content", content);
                        params.put("category", categoryId);
                        params.put("title", title);
                        params.put("session_id", UiUtils.getToken());
                        //如果包含图片则处理图片。否则直接上传文字
                        if (selectedPhotos != null && selectedPhotos.size() != 0) {
                            uploadImages(params);
                        } else {
                            params.put("imgList", "[]");
                            submitQuestion(params);
                        }
                    }
                }
            }
        });
    }

    private void uploadImages(final Map<String, String> params) {
        ImageUploader.upload(this, selectedPhotos, new ImageUploader.ImageUploadCallback() {
            @Override
            public void onSuccess(List<QiniuUploadBean> results) {
                List<MultiImageToNetBean> imageToNetBeen = new ArrayList<>();

                for (int i = 0; i < results.size(); i++) {
                    QiniuUploadBean uploadBean = results.get(i);
                    MultiImageToNetBean imageToNetBean = new MultiImageToNetBean();
                    // The size is read from the local file, not the server copy: index 0 is the
                    // width and index 1 is the height.
                    int width = BitmapUtils.getImageSize(Uri.fromFile(uploadBean.file))[0];
                    int height = BitmapUtils.getImageSize(Uri.fromFile(uploadBean.file))[1];
                    imageToNetBean.width = width;
                    imageToNetBean.height = height;
                    imageToNetBean.url = uploadBean.fileNameInServer;
                    imageToNetBeen.add(imageToNetBean);
                }
                com.j.prettylogger.Logger.debug(JSON.toJSONString(imageToNetBeen), new Object[0]);
                // One uploaded image yields a one-element array holding its width, height and
                // server file name as url.
                params.put("imgList", JSON.toJSONString(imageToNetBeen));
                submitQuestion(params);
            }

            // A partial upload counts as a failure: nothing is submitted, and the user retries the
            // whole post.
            @Override
            public void onPartialSuccess(List<QiniuUploadBean> results, List<String> errorMsgs) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showError("提交失败,请重试");
            }

            @Override
            public void onFailure(String errorMsg, List<String> errorMsgs) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showError("提交失败,请重试");
            }

            @Override
            public void onProgress(int index, int progress, int max) {

            }

            @Override
            public void onItemUploaded(int index, String uri, String fileKey) {

            }

            @Override
            public void onItemFailed(int index, String uri) {

            }
        });
    }

    private void submitQuestion(Map<String, String> params) {
        // The params map is built by the publish listener, and the same map carries imgList
        // whether or not the upload path was taken.
        NetFacade.request("/api/question/add/v1.json", TAG, params, true,
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data, String msg) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.show("发表成功!");
                        // This is set before finish() so that onDestroy clears the draft instead
                        // of saving the just-posted text.
                        posted = true;
                        EventBus.getDefault().post(new PriorityHolder(2));
                        // The detail screen gets the response's "data" string, which optString
                        // turns into an empty string when the key is absent.
                        Navigator.openQuestionDetail(AskQuestionActivity.this, data.optString("data"), true);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showError("发送失败,请重试");
                    }
                });
    }

    private boolean validateInput() {
        boolean valid = false;
        // The checks run in order, and only the first failure is shown. The category counts as
        // unset if its text is empty, if it still shows the placeholder, or if the id is "-1".
        if (TextUtils.isEmpty(category) || "请选择分类".equals(category) || "-1".equals(categoryId)) {
            ToastUtils.show("请选择分类");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.show("标题不能为空");
        } else if (title.length() > 30) {
            ToastUtils.show("标题不能超过30个字");
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.tv_choseCategory)
    void choseCategory() {
        Intent intent = new Intent(AskQuestionActivity.this, QuestionCategoryChoseActivity.class);
        // The current id is passed along, and it is "-1" when nothing has been chosen yet.
        intent.putExtra("id", categoryId);
        startActivityForResult(intent, REQUEST_CHOOSE_CATEGORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHOOSE_CATEGORY) {
            // resultCode is not checked. A null result or one with an empty id keeps the previous
            // category.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("id"))) {
                categoryId = data.getStringExtra("id");
                category = data.getStringExtra("category");
                tvChoseCategory.setText(category);
            }
        } else {
            pickView.a(requestCode, resultCode, data);
        }
    }

    private void loadDraft() {
        draftCache = WriteDraftCache.getInstance().getQuestion();
        // Both the id and the title are needed to restore a category; with either one missing, the
        // form falls back to "-1" and the placeholder, which validation rejects.
        if (!TextUtils.isEmpty(draftCache.categoryId) && !TextUtils.isEmpty(draftCache.categoryTitle)) {
            categoryId = draftCache.categoryId;
            tvChoseCategory.setText(draftCache.categoryTitle);
        } else {
            categoryId = "-1";
            tvChoseCategory.setText("请选择分类");
        }

        title = draftCache.title;
        ClipboardUtil.setText(etTitle, title);
        content = draftCache.content;
        // An empty draft description leaves the field untouched.
        if (!TextUtils.isEmpty(content)) {
            etDesc.setText(content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When not posted, the current view text is copied into the draft, which is created if
        // loadDraft never ran. It is then saved on a network-pool thread, so the write runs after
        // destruction returns.
        if (!posted) {
            if (draftCache == null) {
                draftCache = new CacheOfWriteArticleAndQuestion();
            }
            draftCache.categoryId = categoryId;
            draftCache.categoryTitle = tvChoseCategory.getText().toString().trim();
            draftCache.content = etDesc.getText().toString().trim();
            draftCache.title = etTitle.getText().toString().trim();
            ThreadPools.getNetworkPool().execute(new Runnable() {
                @Override
                public void run() {
                    WriteDraftCache.getInstance().saveQuestion(draftCache);
                }
            });
        } else {
            ThreadPools.getNetworkPool().execute(new Runnable() {
                @Override
                public void run() {
                    // After a successful post, the stored draft is cleared only when the loaded
                    // draft had a category title; otherwise nothing is removed.
                    if (!TextUtils.isEmpty(draftCache.categoryTitle)) {
                        WriteDraftCache.getInstance().clearQuestion();
                    }
                }
            });
        }
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down, the keyboard is hidden when the focused view is an EditText and the
        // touch lands outside it, and the event is then dispatched normally so the tapped view
        // still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // For every other action this repeats the Activity default: the window gets the event
        // first, and onTouchEvent runs only if nothing consumed it.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * 点击EditText之外的地方，返回true
     * <p/>
     * 判断的原理很简单，拿到EditText所在的坐标，然后作对比即可。
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        boolean outSide = false;
        // A null focus or a focused view that is not an EditText always yields false, so the
        // keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict. For a field at left 0, top 100 that is 500 by 80, only
            // 0<x<500 and 100<y<180 counts as inside, so a touch at y=180 is outside.
            outSide = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return outSide;
    }
}
