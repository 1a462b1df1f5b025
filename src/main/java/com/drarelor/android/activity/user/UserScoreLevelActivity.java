/*
 * Shows the avatar, nickname, level title, score and progress toward the next level for the user
 * whose uid AppUtils returns, plus tables of level and score rules. initView sets the layout and
 * binds the views; initData then checks the network and either shows a network-error page or sends
 * the score request and shows the loading page. The response goes to a ScoreResponseCallback built
 * with this activity. showUserProfile, showScoreRules and showLevelRules fill the screen, and all
 * three read levelScoreRule. The request is tagged with TAG, and onDestroy cancels by that same
 * tag.
 */
package com.drarelor.android.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.config.ApiUrls;
import com.drarelor.android.domain.LevelScoreRule;
import com.drarelor.android.domain.UserProfile;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.image.ImageUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示用户等级和积分
 */
public class UserScoreLevelActivity extends BaseActivity {
    /**
     * Serves both as the request tag in requestUserScore and as the key ApiClient.cancel uses in
     * onDestroy, so the two must stay equal.
     */
    private static final String TAG="UserScoreLevelActivity";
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

    LoadingPageManager loadingPage;
    String levelTitle;//用户等级名字

    /**
     * Must be set before showScoreRules, showLevelRules or showUserProfile runs, since each reads
     * its rule lists with no null check.
     */
    LevelScoreRule levelScoreRule;


    int score;
    @Override
    protected void initView() {
        // The layout must be in place before ButterKnife.bind, or the required views would not be
        // found.
        setContentView(R.layout.activity_user_score_level);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        loadPage();
    }
    private void loadPage() {
         loadingPage=LoadingPageManager.create(this,new ScoreLoadingListener(this));
        if (!NetworkUtils.isNetworkAvailable(AppUtils.getContext())){
            loadingPage.showNetworkError();
        }else{
            // The request is started before the loading state is shown; on the offline branch no
            // request is made at all.
            requestUserScore();
            loadingPage.showLoading();
        }


    }

    /**
     * Runs size+1 times: pass 0 adds the header row and pass n adds rule n-1, so three rules give
     * four rows. Rows are appended to whatever llScoreRule already holds.
     */
    final void showScoreRules(){

            Logger.debug("levelScoreRule.getScoreRules().size():"+levelScoreRule.getScoreRules().size(),new Object[0]);

            for(int count=0;count<levelScoreRule.getScoreRules().size()+1;count++){
                 if(count==0){
                     View  item= View.inflate(AppUtils.getContext(), R.layout.item_score_title,null);
                     llScoreRule.addView(item);

                 }else{
                     View  item= View.inflate(AppUtils.getContext(),R.layout.item_score,null);
                     TextView tvAction= (TextView) item.findViewById(R.id.tv_action_lv);
                     TextView tvScore= (TextView) item.findViewById(R.id.tv_score_lv);
                     TextView tvLimit= (TextView) item.findViewById(R.id.tv_limit_lv);
                     tvAction.setText(levelScoreRule.getScoreRules().get(count-1).action);
                     // Numbers are joined with an empty string so setText gets text; passing an
                     // int would be read as a resource id.
                     tvScore.setText(levelScoreRule.getScoreRules().get(count-1).scoreChange+"");
                     tvLimit.setText(levelScoreRule.getScoreRules().get(count-1).daylyLimit+"");
                     llScoreRule.addView(item);
                 }

            }

    }

    /**
     * Same header-plus-rows loop as showScoreRules: pass 0 inflates the level title row, and later
     * passes show each level name with its required score.
     */
    final void showLevelRules(){
        for (int count=0;count<levelScoreRule.getLevelRules().size()+1;count++){
            if(count==0){
                View  item= View.inflate(AppUtils.getContext(), R.layout.item_level_title,null);
                llLevelRule.addView(item);
            }else {
                View item = View.inflate(AppUtils.getContext(),R.layout.item_level,null);
                TextView tvLevel = (TextView) item.findViewById(R.id.tv_levle_lv);
                TextView tvScore = (TextView) item.findViewById(R.id.tv_score_lv);
                tvLevel.setText(levelScoreRule.getLevelRules().get(count-1).level);
                tvScore.setText(levelScoreRule.getLevelRules().get(count-1).score+"");
                llLevelRule.addView(item);
            }
        }
    }
    @Override
    protected void initListener() {

    }

    public void requestUserScore(){
        Map params = new HashMap<>();
        params.put("uid", AppUtils.getUid());
        String url= ApiUrls.baseUrl+ApiUrls.apiPrefix+ApiUrls.userScoreUrl;
        ApiClient.request(ApiUrls.userScoreUrl, TAG, params, false, new ScoreResponseCallback(this));
    }
    private void showUserProfile(UserProfile userProfile){
        ivAvatar.setImageURI(ImageUrls.getUrl(userProfile.avatar256));
        tvUsername.setText(userProfile.nickname);

        levelTitle=userProfile.title;
         // Integer.parseInt throws NumberFormatException when the score string is not a plain
         // integer, so a malformed profile stops the rest of this method.
         score=Integer.parseInt(userProfile.score);
        tvLevel.setText("等级:  "+levelTitle);
        tvScore.setText("积分"+":   "+score);
        tvLevelLeft.setText(levelTitle);
        // With a title such as "Lv 3", substring(3) leaves "3", which is trimmed and parsed to 3;
        // a title shorter than three characters throws.
        int levelInt=Integer.parseInt(levelTitle.substring(3).trim());//当前等级的数值
        // The level list is indexed by the level number itself: level 3 uses element 3 as the bar
        // maximum, and a level at or beyond the list size uses the last rule.
        int maxScoreOfThisLevel=levelScoreRule.getLevelRules().get(Math.min(levelInt,levelScoreRule.getLevelRules().size()-1)).score;
        Logger.debug("maxScoreOfThisLevel---"+maxScoreOfThisLevel,new Object[0]);
        pbProgress.setMax(maxScoreOfThisLevel);//进度条属于自己的最大值
        pbProgress.setProgress(score);
        // The right label shows the level after the current one: level 3 gives "Lv 4".
        String nextLevel="Lv "+(levelInt+1);
        tvLevleRight.setText(nextLevel);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.cancel(TAG);
    }
}
