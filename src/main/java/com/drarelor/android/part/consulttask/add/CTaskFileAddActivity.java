/*
 * Task-creation screen for attaching local files. The user picks files into a list, and on submit
 * the files are first uploaded through QiniuUploader. Only when every upload succeeds are the
 * attachment strings and file names posted to the file-task endpoint. filePaths and fileNames are
 * parallel lists that pickFile and the row delete button keep in step. uploadedUrls is filled by
 * the upload callback and read by submitFileInfo, and any upload failure closes the progress
 * dialog without posting.
 */
package com.drarelor.android.part.consulttask.add;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.QiniuUploadBean;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consulttask.detail.TaskAddedEvent;
import com.drarelor.newpack.mytoppack.OptionPicker;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.netpack.qiniu.QiniuUploader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CTaskFileAddActivity extends BaseTaskEditActivity {

    private static final String LOG_TAG = "CTaskPicAddActivity";
    LinearLayout contentView;
    TextView addButton;
    ListView listView;

    ArrayList<String> filePaths;
    ArrayList<String> uploadedUrls;

    ItemListAdapter adapter; //list item 用
    ArrayList<String> fileNames; //list item用到的数据

    @Override
    protected void initData() {
        currentActivity = this;


        contentView = (LinearLayout) View.inflate(this, R.layout.view_task_addfile, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(params);
        // Index 1 places the file section after the first child of the shared container.
        llContainer.addView(contentView, 1);

        listView = (ListView) contentView.findViewById(R.id.listView);
        addButton = (TextView) contentView.findViewById(R.id.tv_add);
        filePaths = new ArrayList<>();
        fileNames = new ArrayList<>();

        uploadedUrls = new ArrayList<>();

        // The adapter shows fileNames directly, so every change to that list needs
        // notifyDataSetChanged to appear.
        adapter = new ItemListAdapter(fileNames, currentActivity) {
            @Override
            protected ItemBinder createHolder() {
                return new ItemHolder();
            }
        };
        listView.setAdapter(adapter);
        UiUtils.setAbsListViewHeight(listView);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile();
            }
        });

    }

    private void pickFile() {
        OptionPicker.show(this, FileUtils.getAllowedFileTypes(), new OptionPicker.OnPickedListener() {
            @Override
            public void onPicked(String filepath) {
                // Path and name are appended together so that index i of both lists refers to the
                // same file. Picking the same file twice adds two entries.
                filePaths.add(filepath);
                String fileName = new File(filepath).getName();
                fileNames.add(fileName);
                adapter.notifyDataSetChanged();
                // The list height is recomputed after each change, as in initData and the delete
                // handler.
                UiUtils.setAbsListViewHeight(listView);
                ToastUtils.logDebug(fileName);
            }
        });
    }

    @Override
    protected boolean isSpecificValid() {
        // An empty filePaths list stops submission before any upload starts.
        if (filePaths.size() == 0) {
            ToastUtils.showErrorToast("你还没有选择文件呢");
            return false;
        }
        return true;
    }

    class ItemHolder extends ItemBinder<String> {

        long fileId;

        @Bind(R.id.tv_filename)
        TextView tvFilename;
        @Bind(R.id.btn_delete)
        Button btnDelete;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;

        private float startX, startY;


        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(currentActivity, R.layout.holder_task_addfile, null);

        }

        @Override
        public void onBind(Activity activity, final String fileName) {
            super.onBind(activity, fileName);
            tvFilename.setText(fileName);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.logDebug("delete file");
                    // file names and paths are parallel lists, remove both entries
                    int index = fileNames.indexOf(fileName);
                    if (index >= 0) {
                        fileNames.remove(index);
                        filePaths.remove(index);
                    }
                    adapter.notifyDataSetChanged();
                    UiUtils.setAbsListViewHeight(listView);
                }
            });
        }

    }

    @Override
    protected void submitTask(final Map<String, String> map) {
        uploadFiles(map);
    }

    private void uploadFiles(final Map<String, String> map) {

        // Uploads every picked path. Submission continues only from onAllSuccess, which stores the
        // attachment strings for submitFileInfo.
        QiniuUploader.getInstance().uploadImages(this, filePaths, new QiniuUploader.UploadCallback() {
            @Override
            public void onAllSuccess(List<QiniuUploadBean> successList, ArrayList<String> attachmentsList) {
                // Replaces the empty list made in initData with the list the uploader returns.
                uploadedUrls = attachmentsList;
                //提交到服务器
                submitFileInfo(map);
            }

            @Override
            public void onPartialResult(List<QiniuUploadBean> successList, List<String> failedList, ArrayList<String> attachmentsList) {
                progressDialog.dismiss();
                ToastUtils.showErrorToast("提交失败,请重试");
            }

            @Override
            public void onCountChanged(int totalCount, int successCount, int failedCount) {

            }

            @Override
            public void onAllFailed(String errorMsg, List<String> failedList) {
                // The all-failed and partial-result cases both close the dialog and report
                // the failure.
                progressDialog.dismiss();
                ToastUtils.showErrorToast("提交失败,请重试");
            }

            @Override
            public void onItemSuccess(int index, String localPath, String attachmentJson) {
            }

            @Override
            public void onItemFailure(int index, String localPath, String errorMsg) {
            }
        });
    }

    private void submitFileInfo(final Map<String, String> map) {
        // ArrayList.toString gives "[a, b]". Cutting the first and last character leaves "a, b",
        // the attachments joined by comma and space; an empty list gives "[]" and then "".
        String files = uploadedUrls.toString();
        files = files.substring(1, files.length() - 1);

            map.put("files", files);
            // The names are sent as a JSON array in the order they were picked.
            map.put("fileNames", JsonUtils.toJson(fileNames));
            NetFacade.request("/api/consult/task/file/add/v1.json", LOG_TAG, map, true, new ResultCallback() {


                @Override
                public void onSuccess(Object data, String msg) {
                    onEmpty();
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    progressDialog.dismiss();
                    ToastUtils.showToast(error);
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    // The dialog is dismissed and the event posted before the screen finishes.
                    progressDialog.dismiss();
                    EventBus.getDefault().post(new TaskAddedEvent());
                    ToastUtils.showToast("提交成功");
                    currentActivity.finish();
                }
            });

    }


}
