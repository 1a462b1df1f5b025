/*
 * Collects a short note about the user's smile and posts it to the face-swiping add endpoint,
 * together with the score, raw face JSON and level ids from the result screen. The title bar's
 * left button and the back key both open an exit confirmation, and the right button submits. On
 * success it reads overRate and id from the response's "data" object. It then opens the share
 * screen with those values plus the score, text and emoticon URL, and finishes. On error it only
 * shows a toast and closes the progress dialog, keeping the text. The keyboard is shown on resume
 * and hidden on pause, on exit and after success.
 */
package com.drarelor.android.part.face;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FaceSubmitActivity extends BaseActivity {
    private static final String TAG = "FaceSubmitActivity";
    @Bind(R.id.title_bar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.et_content)
    AutoCountingEditText etContent;
    /**
     * Kept as the string it arrived as. It is parsed with Integer.parseInt only to look up the
     * emoticon after a successful post.
     */
    private String score;
    String data;
    /**
     * Default to 0 when the extras are missing.
     */
    int wordsId, emotionId;
    ProgressDialog progressDialog;
    /**
     * Holds the current exit confirmation so the back key can dismiss it instead of opening
     * another.
     */
    AlertDialog dialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_face_submit);
        ButterKnife.bind(this);
        etContent.setTvHint("记录一下今天开心的事情吧~ \n\n示例：今天早上看到楼下凤凰树的花开得非常灿烂，心情大好");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        score = intent.getStringExtra("score");
        data = intent.getStringExtra("data");
        wordsId = intent.getIntExtra("wordsId", 0);
        emotionId = intent.getIntExtra("emotionId", 0);
    }

    @Override
    protected void initListeners() {
        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard comes back after returning from another screen.
        ClipboardUtil.showKeyboard(etContent.getEditText(), this);
    }

    private void showExitDialog() {
        // The keyboard is hidden first so it does not cover the confirmation.
        ClipboardUtil.hideKeyboard(etContent.getEditText());
        // Only confirming finishes the screen, discarding the typed text; cancelling leaves the
        // editor as it was.
        dialog = Dialogs.createConfirmDialog("提示", "确定要退出编辑？退出数据将会被清空", "确定", "取消", true, true, new InputDialogListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onConfirm(DialogInterface dialog) {
                finish();
            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }

            @Override
            public void onNeutral(DialogInterface dialog) {

            }
        });
    }

    @Override
    protected void onPause() {
        ClipboardUtil.hideKeyboard(etContent.getEditText());
        super.onPause();
    }

    private void submit() {
        // The text is trimmed, so input made only of spaces counts as empty.
        final String content = etContent.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("输入内容为空");
        } else if (!StringUtils.isAnyEmpty() && content.length() <= 140) {
            progressDialog = Dialogs.createProgressDialog("发表中");
            Map params = new HashMap();
            params.put("score", "" + score);
            params.put("desc", content);
            params.put("sourceData", data);
            params.put("wordsId", wordsId + "");
            params.put("emoticonId", emotionId + "");
            // TAG labels the request. The callbacks run later, so the progress dialog created
            // above is the one they dismiss.
            NetFacade.request("/api/faceSwiping/add/v2.json", TAG, params, true, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result, String tag) {
                    ToastUtils.show("发表成功！");
                    progressDialog.dismiss();
                    ClipboardUtil.hideKeyboard(etContent.getEditText());
                    // The org.json result is re-parsed with fastjson to read the "data" object,
                    // which must contain overRate and id.
                    com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSON.parseObject(result.toString()).getJSONObject("data");
                    String overRate = dataObject.getString("overRate");
                    int id = dataObject.getIntValue("id");
                    Intent intent = new Intent(new Intent(FaceSubmitActivity.this, FaceShareActivity.class));
                    intent.putExtra("overRate", overRate);
                    intent.putExtra("score", score);
                    intent.putExtra("desc", content);
                    // The emoticon URL is looked up again from the numeric score rather than
                    // passed along; the score must parse as an integer here.
                    intent.putExtra("emoticonUrl", FaceScoreHelper.getFaceLevel(Integer.parseInt(score)).emotionUrl);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    // Finishing keeps back navigation from the share screen from returning to this
                    // editor.
                    finish();
                }

                @Override
                public void onError(String tag) {
                    super.onError(tag);
                    ToastUtils.show("发表失败，请重试");
                    ToastUtils.showDebug(tag);
                    progressDialog.dismiss();
                }
            });
        } else {
            ToastUtils.show("内容超出长度了");
        }
    }

    private String extractId(JSONObject jsonObject, String str) {
        return "" + jsonObject.optInt("data");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // Back toggles the exit dialog, closing it if shown and opening it otherwise, and always
        // consumes the key, so back never finishes the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            } else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
