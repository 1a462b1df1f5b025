/*
 * Turns a face-detection JSON result into a smile score from 0 to 10000, shows the score with the
 * level text and emotion images for it, and lets the user either go on to FaceSubmitActivity or
 * retry. The JSON arrives as the 'data' extra in initData and may later be replaced by a
 * 'facedata' extra in onActivityResult; both paths run parseFaceInfo, which sets score and then
 * calls showResult. showResult sets canProceed, wordsId and emotionId, which onClick later reads
 * to choose between moving on and retrying.
 */
package com.drarelor.android.activity.face;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.domain.FaceInfo;
import com.drarelor.android.domain.face.LocalFaceLevel;
import com.drarelor.android.storage.CacheStore;
import com.drarelor.android.utils.AvatarLoader;
import com.drarelor.android.utils.ImageUrlUtils;
import com.drarelor.android.utils.LevelUtil;
import com.drarelor.android.utils.LoginUtil;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.utils.ViewUtil;

import java.util.HashSet;
import java.util.Set;

public class FaceScoreResultActivity extends BaseActivity {

    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.iv_face)
    SimpleDraweeView ivFace;
    /**
     * Holds an image view despite its name: showResult loads the level's wordsImg into it.
     */
    @Bind(R.id.tv_desc)
    SimpleDraweeView tvDesc;
    @Bind(R.id.btn_action)
    TextView btnAction;

    int score;
    String faceData;
    boolean canProceed;
    int wordsId;
    int emotionId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_face_result);
        ButterKnife.bind(this);

        ViewUtil.styleTextView(tvScore);

    }

    @Override
    protected void initData() {
        faceData = getIntent().getStringExtra("data");
        parseFaceInfo();

    }

    //解析数据
    private void parseFaceInfo() {
        FaceInfo info = com.alibaba.fastjson.JSON.parseObject(faceData, FaceInfo.class);
        if (null != info && null != info.smiling) {
            // 笑容评分: 0.1~1 区间换算为 0~10000, 不超过 0.1 记为 0
            if (info.smiling.score <= 0.1) {
                score = 0;
            } else {
                // Maps smiling scores above 0.1 linearly onto 0..10000, truncating toward zero;
                // for example 0.55 gives (0.45 / 0.9) * 10000 = 5000, and 1.0 gives 10000.
                score = (int) ((((double) info.smiling.score) - 0.1) / 0.9 * 10000);
            }
        } else {
            // A null parse result or a missing smiling part counts as no smile, so showResult
            // takes its retry branch.
            score = 0;
        }
        showResult();
    }

    //显示一登笑容识别结果
    private void showResult() {
        LocalFaceLevel level = LevelUtil.getLevel(score);
        tvScore.setText(score + "");
        if (score > 0) {
            canProceed = true;
            wordsId = level.wordsId;
            emotionId = level.emotionId;
            btnAction.setText("下一步");
            // The static flag lets tags be sent at most once per process; it is set right after
            // the call, without waiting for PushTagCallback.
            if (!BaseApplication.pushTagsSet) {
                Set<String> set = new HashSet<String>();
                set.add("smile");
                set.add("android");
                set.add("drarelor");
                JPushInterface.setTags(FaceScoreResultActivity.this, set, new PushTagCallback(this));  //调用JPush API设置Tag
                BaseApplication.pushTagsSet = true;
            }
        } else {
            canProceed = false;
            btnAction.setText("再笑一次");
        }
        // Runs for a zero score too, so the level for score 0 still supplies both images.
        tvDesc.setImageURI(ImageUrlUtils.toUri(level.wordsImg));
        ivFace.setImageURI(ImageUrlUtils.toUri(level.emotionUrl));
    }

    @Override
    protected void initListener() {
    }

    @OnClick(R.id.btn_action)
    public void onClick() {
        if (canProceed) { //当前存在笑容 直接跳转到发表页面
            Intent intent = new Intent(this, FaceSubmitActivity.class);
            // The score travels as a String, matching getStringExtra in FaceSubmitActivity;
            // finish() then removes this screen from the back stack.
            intent.putExtra("score", score + "");
            intent.putExtra("data", faceData);
            intent.putExtra("wordsId", wordsId);
            intent.putExtra("emotionId", emotionId);
            startActivity(intent);
            finish();
        } else if (AvatarLoader.isAvailable(this)) {
            LoginUtil.login(new SmileAgainCallback(this));
        }
    }

    //处理一登返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode; only 112 reads data, and re-parsing it
        // refreshes the whole screen, while every other code only shows a toast.
        switch (resultCode) {
            case 112:
                faceData = data.getStringExtra("facedata");
                parseFaceInfo();
                break;
            case 113:
                ToastUtils.show("获取人脸信息失败,请重试");
                break;
            case 117:
                ToastUtils.showLong("一登SDK版本过低");
                break;
            case 106:
                ToastUtils.show("网络连接失败，请确保网络畅通");
                break;
            case 110:
                ToastUtils.showLong("取消授权");
                break;
            default:
                ToastUtils.show("获取人脸信息失败,请重试");
                break;
        }
    }
}
