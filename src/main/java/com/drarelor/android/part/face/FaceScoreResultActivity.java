/*
 * Shows a smile score computed from face-analysis JSON, plus a level picture and a words image
 * looked up from that score. A positive score turns the button into a step to the submit screen,
 * which receives the score, the raw JSON and the level ids. A zero score turns the button into a
 * retry: it checks login and network, asks for camera permission and starts the face SDK again.
 * The SDK's JSON comes back through onActivityResult and is parsed the same way. parseFaceInfo and
 * showResult write the fields that onClick later reads, and showResult writes to bound views, so
 * ButterKnife.bind in initViews must already have run.
 */
package com.drarelor.android.part.face;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fendetia.facesdk.SuperID;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.FaceInfo;
import com.drarelor.android.kit.domain.face.LocalFaceLevel;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.kit.util.PermissionHelper;
import com.drarelor.android.kit.util.TypefaceHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.WebUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FaceScoreResultActivity extends BaseActivity {
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.iv_face)
    SimpleDraweeView ivFace;
    /**
     * Despite its name, this is an image view; showResult loads the level's words image into it by
     * URI.
     */
    @Bind(R.id.tv_desc)
    SimpleDraweeView tvDesc;
    @Bind(R.id.btn_action)
    TextView btnAction;

    /**
     * True only after a score above zero. It decides whether the button submits or retries.
     */
    boolean canProceed;
    int score;
    /**
     * Copied from the level only when the score is positive, then forwarded as int extras to the
     * submit screen.
     */
    int wordsId, emotionId;
    /**
     * Raw JSON text from the "data" extra, replaced by the SDK's "facedata" on a successful retry,
     * and forwarded unchanged to the submit screen.
     */
    String faceData;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_face_result);
        ButterKnife.bind(this);
        TypefaceHelper.applyArialBlack(tvScore);
    }

    @Override
    protected void initData() {
        faceData = getIntent().getStringExtra("data");
        parseFaceInfo();
    }

    private void parseFaceInfo() {
        FaceInfo faceInfo = com.alibaba.fastjson.JSON.parseObject(faceData, FaceInfo.class);
        // If the JSON does not parse to an object, or has no smiling section, the score is 0.
        if (faceInfo != null && faceInfo.smiling != null) {
            // Smile scores up to 0.1 give 0. Above that, the range 0.1 to 1.0 is stretched to 0 to
            // 10000 and truncated. For example, 1.0 gives (0.9 / 0.9) * 10000 = 10000, and 0.55
            // gives about 5000.
            if (faceInfo.smiling.score <= 0.1) {
                score = 0;
            } else {
                score = (int) ((faceInfo.smiling.score - 0.1) / 0.9 * 10000);
            }
        } else {
            score = 0;
        }
        showResult();
    }

    private void showResult() {
        // The level is looked up for every score, including 0, so both images are set even when
        // the user must retry.
        LocalFaceLevel faceLevel = FaceScoreHelper.getFaceLevel(score);
        tvScore.setText(score + "");
        if (score > 0) {
            canProceed = true;
            wordsId = faceLevel.wordsId;
            emotionId = faceLevel.emotionId;
            btnAction.setText("下一步");
            // A static flag limits tag registration to once while it stays false. The flag is set
            // right after the asynchronous call, without waiting for gotResult.
            if (!BaseApplication.hasNewMessage) {
                Set<String> tags = new HashSet<String>();
                tags.add("smile");
                tags.add("android");
                tags.add("drarelor");
                JPushInterface.setTags(this, tags, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        // The callback only logs the result code and alias. Nothing else depends
                        // on it.
                        Logger.debug("Tag:  i: " + i + "--s:" + s, new Object[0]);
                    }
                });
                BaseApplication.hasNewMessage = true;
                AppPrefs.SmileyPrefs.setSmiled();
            }
        } else {
            canProceed = false;
            // With no positive score the button becomes a retry. wordsId and emotionId keep their
            // previous values.
            btnAction.setText("再笑一次");
        }
        tvDesc.setImageURI(WebUtils.parseUri(faceLevel.wordsImg));
        ivFace.setImageURI(WebUtils.parseUri(faceLevel.emotionUrl));
    }


    @Override
    protected void initListeners() {

    }


    @OnClick(R.id.btn_action)
    public void onClick() {
        if (canProceed) {
            Intent intent = new Intent(FaceScoreResultActivity.this, FaceSubmitActivity.class);
            // The score goes as a string and the ids as ints, which matches the getStringExtra and
            // getIntExtra calls on the submit screen.
            intent.putExtra("score", score + "");
            intent.putExtra("data", faceData);
            intent.putExtra("wordsId", wordsId);
            intent.putExtra("emotionId", emotionId);
            startActivity(intent);
            // Finishing means that pressing back on the submit screen does not return to this
            // result.
            finish();
        } else {
            // A retry starts only when the login and network check passes. A denied camera
            // permission does nothing.
            if (Navigator.checkLoginAndNetwork(this)) {
                PermissionHelper.requestCameraPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        SuperID.getFaceFeatures(FaceScoreResultActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch reads resultCode, not requestCode, so any result returning to this activity
        // is judged by these codes.
        switch (resultCode) {
            case 112:
                //成功取得人脸信息
                //解析facedata
                faceData = data.getStringExtra("facedata");
                // Parsing again recomputes the score and redraws the screen in place, which can
                // turn a retry into a submit button.
                parseFaceInfo();
                break;
            case 113:
                ToastUtils.show("获取人脸信息失败,请重试");
                break;
            case 110:
                ToastUtils.showDebug("取消授权");
                break;
            case 106:
                //无法连接网络
                ToastUtils.show("网络连接失败，请确保网络畅通");
                break;
            case 117:
                //SDK版本过低
                ToastUtils.showDebug("一登SDK版本过低");
                break;
            default:
                ToastUtils.show("获取人脸信息失败,请重试");
                break;
        }
    }

}
