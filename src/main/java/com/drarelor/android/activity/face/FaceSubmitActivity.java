/*
 * Lets the user write a short text about a smile result and post it with the score and face data
 * to the server. initData takes the score, raw face data and level ids passed from the result
 * screen, and initListener gives the title bar's two buttons listeners built with this activity.
 * The back key opens an exit confirmation. The keyboard is shown on every resume and hidden on
 * pause and before the exit dialog appears.
 */
package com.drarelor.android.activity.face;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.utils.KeyboardUtil;
import com.drarelor.android.utils.StringUtils;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.dialog.DialogUtil;
import com.drarelor.newpack.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*发表笑容界面*/
public class FaceSubmitActivity extends BaseActivity {

    private static final String TAG = "FaceSubmitActivity";

    @Bind(R.id.title_bar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.et_content)
    AutoCountingEditText etContent;

    String score;
    String sourceData;
    ProgressDialog progressDialog;
    int wordsId;
    int emotionId;
    android.support.v7.app.n exitDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_face_submit);
        ButterKnife.bind(this);
        etContent.getEditText().setHint("记录一下今天开心的事情吧~ \n\n示例：今天早上看到楼下凤凰树的花开得非常灿烂，心情大好");


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        score = intent.getStringExtra("score");
        sourceData = intent.getStringExtra("data");
        // Both ids default to 0 when the extra is absent, and that 0 is then posted as is.
        wordsId = intent.getIntExtra("wordsId", 0);
        emotionId = intent.getIntExtra("emotionId", 0);
    }

    @Override
    protected void initListener() {
        titlebar.setLeftOnClickListener(new LeftClickListener(this));
        titlebar.setRightOnClickListener(new RightClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtil.showKeyboard(etContent.getEditText(), this);
    }

    //退出发表
    final void showExitDialog() {
        KeyboardUtil.hideKeyboard(etContent.getEditText());
        exitDialog = DialogUtil.showConfirmDialog("提示", "确定要退出编辑？退出数据将会被清空",
                "确定", "取消", true, true, new ExitCallback(this));
    }

    @Override
    protected void onPause() {
        KeyboardUtil.hideKeyboard(etContent.getEditText());
        super.onPause();
    }

    //提交笑容内容
    final void submitContent() {
        // Text is trimmed first, so input of only spaces counts as empty; for example '  hi  ' is
        // checked and sent as 'hi'.
        String content = etContent.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("输入内容为空");
        } else if (StringUtils.isValid() && content.length() > 140) {
            ToastUtils.show("内容超出长度了");
        } else {
            progressDialog = DialogUtil.showProgressDialog("发表中");
            Map<String, String> params = new HashMap<String, String>();
            params.put("score", score + "");
            params.put("desc", content);
            params.put("sourceData", sourceData);
            params.put("wordsId", wordsId + "");
            params.put("emoticonId", emotionId + "");
            // The request is tagged with TAG, and the callback receives this activity and the
            // trimmed content.
            ApiClient.post("/api/faceSwiping/add/v2.json", TAG, params, true, new SubmitCallback(this, content));
        }
    }

    //解析返回的结果
    private String parseScore(JSONObject json, String tag) {
        // Reads the integer under 'data'; org.json's optInt gives 0 when the key is missing or not
        // a number, so the result is never null, at worst "0".
        return json.optInt("data") + "";

    }

    //按返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key toggles: it closes a showing exit dialog or else opens one, and
            // returning true for it keeps the default back handling from finishing the activity.
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            } else {
                showExitDialog();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
