/*
 * Publishes an image consult task by adding a multi-photo picker under the base edit form and
 * handling the submit step. When the base class calls submitTask, the picked photos are either
 * skipped, if there are none, or uploaded first. The server file names of uploaded photos collect
 * in uploadedNames, and postImageTask reads them and sends them with the request. A successful
 * post broadcasts a DetailPlaceholder event, dismisses the shared progressDialog and closes the
 * screen; any failure dismisses the dialog and shows an error instead.
 */
package com.drarelor.android.part.consulttask.add;

import android.content.Intent;
import android.widget.LinearLayout;

import com.drarelor.android.kit.domain.QiniuUploadBean;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consulttask.detail.DetailPlaceholder;
import com.drarelor.newpack.image.ImageUploader;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.MultiPickResultView;

/**
 * 发布图片任务
 */
public class CTaskPicAddActivity extends BaseTaskEditActivity {


    private static final String TAG = "CTaskPicAddActivity";

    MultiPickResultView pickView;

    /**
     * Server file names from the current upload, in the order the uploader reports them; cleared
     * at each submit and joined into the "imgs" parameter.
     */
    ArrayList<String> uploadedNames;

    List<QiniuUploadBean> uploadBeans;
    ArrayList<String> photoPaths;
    ArrayList<String> selectedPaths;

    @Override
    protected void initData() {
        currentActivity = this;
        tvDescUp.setText("内容说明");

        // The picker is built in code and appended to the base layout's container, 25dp below the
        // fields above it.
        pickView = new MultiPickResultView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = UiUtils.dp2px(25);
        pickView.setLayoutParams(layoutParams);
        llContainer.addView(pickView);

        selectedPaths = new ArrayList<>();
        uploadedNames = new ArrayList<>();

        pickView.a(currentActivity, 1, selectedPaths);
        photoPaths = new ArrayList<>();
        uploadBeans = new ArrayList<>();

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pickView.a(requestCode, resultCode, data);
    }

    @Override
    protected boolean isContentRequired() {
        // Image tasks may be submitted with an empty content field.
        return false;
    }

    @Override
    protected boolean isSpecificValid() {
        // No checks beyond the base form's own; a task without photos is accepted and posted with
        // an empty image list.
        return true;
    }


    @Override
    protected void submitTask(Map<String, String> param) {
        // names from an earlier failed attempt must not be sent again
        uploadedNames.clear();
        photoPaths = pickView.getPhotos(); //获取文件
        // A null or empty photo list skips uploading entirely, so postImageTask sends imgs as "".
        if(photoPaths == null || photoPaths.size() == 0){
            postImageTask(param);
        }else{
            uploadImages(param);
        }
    }

    /**
     * Either postImageTask runs or the dialog is dismissed with an error; per-item callbacks are
     * ignored.
     */
    private void uploadImages(final Map<String, String> param) {
        ImageUploader.upload(this, photoPaths, new ImageUploader.ImageUploadCallback() {
            @Override
            public void onItemError(int index, String reason) {

            }

            @Override
            public void onItemResult(int index, String localPath, String remoteUrl) {

            }

            @Override
            public void onUploadSuccess(List<QiniuUploadBean> data) {
                // Only fully successful uploads reach here, so every picked photo has a name
                // before the post is made.
                for (QiniuUploadBean bean : data) {
                    uploadedNames.add(bean.fileNameInServer);
                }
                postImageTask(param);
            }

            @Override
            public void onUploadFailed(String errMsg, List<String> localPath) {
                progressDialog.dismiss();
                ToastUtils.showError("提交失败,请重试");
            }

            @Override
            public void onPartialFailure(List<QiniuUploadBean> successData, List<String> failedPaths) {
                //有失败。
                progressDialog.dismiss();
                ToastUtils.showError("提交失败,请重试");
            }

            @Override
            public void onItemProgress(int index, int progress, int total) {

            }
        });
    }

    private void postImageTask(Map<String, String> param) {
        String imgs = "";
        // Without this guard an empty list would be cut to a negative substring range; with it, no
        // uploads give imgs "".
        if (uploadedNames.size() > 0) {
            imgs = uploadedNames.toString();
            // ArrayList.toString gives "[a.jpg, b.jpg]"; removing the brackets and every space
            // gives "a.jpg,b.jpg", so a space inside a name is removed as well.
            imgs = imgs.substring(1, imgs.length() - 1).replaceAll(" ", "");
        }

        param.put("imgs", imgs);
        NetFacade.request("/api/consult/task/img/add/v1.json", TAG, param, true, new ResultCallback() {
            @Override
            public void onSuccess(Object extra, String responseData) {
                // A success with data is handled exactly like an empty success, so both paths
                // share the finishing steps in onEmpty.
                onEmpty();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                progressDialog.dismiss();
                ToastUtils.show(message);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // The event is received by CTaskSelectActivity, which finishes itself on it, so
                // screens opened earlier in this flow close too.
                EventBus.getDefault().post(new DetailPlaceholder());
                progressDialog.dismiss();
                ToastUtils.show("提交成功");
                currentActivity.finish();
            }
        });
    }

}
