/*
 * Shows a user's avatar, nickname, level and score, a progress bar toward the next level, and
 * tables of level and score rules. initViews sets the layout and binds the views; initData reads
 * the user id and starts a loading page that either shows an error view or fires the profile
 * request. The success callback builds the rule tables, fills the header and switches to content;
 * a failure shows the error view with a toast. Tapping the error view retries.
 */
package com.drarelor.android.part.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.LevelScoreRule;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.lib.libLoadingPageManager.ErrorViewCallback;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.newpack.image.ImageUrlHelper;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.netpack.NetFacade;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserScoreLevelActivity extends BaseActivity {

    private static final String TAG = "UserScoreLevelActivity";
    /**
     * 0 means no id was passed; requestUserProfile then replaces it with the session key parsed as
     * an int.
     */
    private int userId;

    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_user_nickname)
    TextView tvUsername;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_score)
    TextView tvScore;

    @Bind(R.id.tv_level_left)
    TextView tvLevelLeft;
    @Bind(R.id.tv_level_right)
    TextView tvLevleRight;
    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;

    @Bind(R.id.lv_levels_rule)
    LinearLayout llLevelRule;
    @Bind(R.id.lv_score_rule)
    LinearLayout llScoreRule;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    LoadingPageManager loadingPageManager;
    /**
     * level and score hold the last values bound by bindUserProfile; levelScoreRule is set in the
     * success callback before any rule view or the progress bar reads it.
     */
    String level;
    int score;
    LevelScoreRule levelScoreRule;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_score_level);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        userId = getIntent().getIntExtra("uid", 0);
        setupLoadingPage();
    }

    private void setupLoadingPage() {
        //首先显示LoadingPage
        loadingPageManager = LoadingPageManager.create(this, new ErrorViewCallback() {
            @Override
            public void onErrorViewCreated(View loadErrorView) {
                // Connectivity is checked again on every tap: with no network it opens the network
                // settings and stays on the error view, otherwise it repeats the first-load path.
                loadErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 重新请求联网
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNetworkSettings(UserScoreLevelActivity.this);
                        } else {
                            requestUserProfile();
                            loadingPageManager.showLoading();//显示loading页
                        }

                    }
                });
            }

        });

        // With no network no request is sent at all, so the user must tap the error view to retry.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPageManager.showError();//显示error页 点击再次尝试加载网络数据
        } else {
            requestUserProfile();
            loadingPageManager.showLoading();
        }

    }

    private void addScoreRuleViews() {

        Logger.debug("levelScoreRule.getScoreRules().size():" + levelScoreRule.getScoreRules().size(), new Object[0]);
        // Runs one more time than the rule count because index 0 adds the title row, and rule i -
        // 1 fills row i: two rules give three rows. Rows are only appended, so a second successful
        // request adds another full table.
        for (int i = 0; i < levelScoreRule.getScoreRules().size() + 1; i++) {

            final View scoreView;
            if (i == 0) {
                scoreView = View.inflate(UiUtils.getAppContext(), R.layout.item_score_title, null);
                llScoreRule.addView(scoreView);
            } else {
                scoreView = View.inflate(UiUtils.getAppContext(), R.layout.item_score, null);
                TextView tv_action_lv = (TextView) scoreView.findViewById(R.id.tv_action_lv);
                TextView tv_score_lv = (TextView) scoreView.findViewById(R.id.tv_score_lv);
                TextView tv_limit_lv = (TextView) scoreView.findViewById(R.id.tv_limit_lv);
                tv_action_lv.setText(levelScoreRule.getScoreRules().get(i - 1).action);
                // Numbers are concatenated onto "" so setText receives a String; an int would be
                // treated by TextView as a resource id.
                tv_score_lv.setText("" + levelScoreRule.getScoreRules().get(i - 1).scoreChange);
                tv_limit_lv.setText("" + levelScoreRule.getScoreRules().get(i - 1).daylyLimit);
                llScoreRule.addView(scoreView);
            }


        }

    }

    private void addLevelRuleViews() {
        // Same layout as the score table: a title row at index 0, then one row per level rule with
        // its level text and score.
        for (int i = 0; i < levelScoreRule.getLevelRules().size() + 1; i++) {

            final View levelView;
            if (i == 0) {
                levelView = View.inflate(UiUtils.getAppContext(), R.layout.item_level_title, null);
                llLevelRule.addView(levelView);
            } else {
                levelView = View.inflate(UiUtils.getAppContext(), R.layout.item_level, null);
                TextView tv_level_lv = (TextView) levelView.findViewById(R.id.tv_levle_lv);
                TextView tv_score_lv = (TextView) levelView.findViewById(R.id.tv_score_lv);
                tv_level_lv.setText(levelScoreRule.getLevelRules().get(i - 1).level);
                tv_score_lv.setText("" + levelScoreRule.getLevelRules().get(i - 1).score);
                llLevelRule.addView(levelView);
            }

        }
    }

    @Override
    protected void initListeners() {

    }

    public void requestUserProfile() {

        Map<String, String> map = new HashMap<>();

        // parseInt throws NumberFormatException if the session key is not a decimal integer.
        if (userId == 0) {
            userId = Integer.parseInt(UiUtils.getSessionKey());
        }

        map.put("uid", userId + "");

        NetFacade.request("/api/user/getUserProfile/v1.json", TAG, map, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, String json) {
                // The profile is parsed from json, not from result.
                UserProfile userProfile = com.alibaba.fastjson.JSON.parseObject(json, UserProfile.class);
                // The rule views and bindUserProfile both read this newly constructed
                // LevelScoreRule, so it must be assigned before the two add calls and the bind.
                levelScoreRule = new LevelScoreRule();
                addLevelRuleViews();
                addScoreRuleViews();
                bindUserProfile(userProfile);
                loadingPageManager.showContent();
            }

            @Override
            public void onError(String errorMessage) {
                loadingPageManager.showError();
                ToastUtils.show(errorMessage);

            }
        });


    }

    private void bindUserProfile(UserProfile userProfile) {
        ivAvatar.setImageURI(ImageUrlHelper.buildUri(userProfile.avatar));
        tvUsername.setText(userProfile.nickName);

        level = userProfile.level;
        score = userProfile.score;
        tvLevel.setText("等级:  " + level);//获取后赌赢的级别
        tvScore.setText("积分:   " + score);//获取后赌赢的积分

        // For a level of "LV 3", removing "LV" and trimming leaves "3", so currentLevel is 3. A
        // level in any other form, such as lowercase "Lv 3", makes parseInt throw.
        String levelNumber = level.replace("LV", "").trim();
        String s = level.substring(3).trim();
        int currentLevel = Integer.parseInt(levelNumber);


        // The level number is used directly as a list index, so "LV 3" reads
        // getLevelRules().get(3); a level at or beyond the list size uses the last rule, and
        // with no rules the bar's maximum is the score itself.
        int levelRuleCount = levelScoreRule.getLevelRules().size();
        int maxScoreOfThisLevel = levelRuleCount == 0 ? score
                : levelScoreRule.getLevelRules().get(Math.min(currentLevel, levelRuleCount - 1)).score;
        Logger.debug("maxScoreOfThisLevel---" + maxScoreOfThisLevel, new Object[0]);

        // ProgressBar clamps progress to max: a score of 250 against a maximum of 200 shows a full
        // bar, while 150 shows three quarters.
        pbProgress.setMax(maxScoreOfThisLevel);
        pbProgress.setProgress(score);

        //显示下一等级
        int nextLevel_int = currentLevel + 1;
        String nextLevel = "Lv " + nextLevel_int;
        tvLevleRight.setText(nextLevel);
        tvLevelLeft.setText(level);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests issued under TAG, the tag requestUserProfile passes.
        NetFacade.cancelRequests(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
