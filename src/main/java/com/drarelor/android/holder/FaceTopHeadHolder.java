/*
 * Fills the face-score ranking header. It shows the user's own avatar, name, rank and score, the
 * average score values, and a praise view for the user's own record. A top block shows the
 * first-ranked user's avatar and name, or an empty placeholder when there is no ranking. bindData
 * stores the entity's selfInfo and the activity in fields because the inner TopPraiseRequest reads
 * them later, when the praise view asks for parameters or state. The leader's large avatar comes
 * from a bundled drawable, a locally cached file, or an asynchronous bitmap download handed to
 * AvatarBitmapSubscriber.
 */
package com.drarelor.android.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.domain.FaceNewTopJson;
import com.drarelor.android.domain.UserProfile;
import com.drarelor.android.executor.AsyncExecutor;
import com.drarelor.android.helper.DisplayUtils;
import com.drarelor.android.request.BaseRequest;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.AvatarLoader;
import com.drarelor.android.view.PraiseView;
import com.drarelor.newpack.image.ImageLoader;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.mytoppack.BaseHolder;

import java.util.HashMap;
import java.util.Map;

public class FaceTopHeadHolder extends BaseHolder {
    private static final String TAG = "FaceTopActivity";
    private final static int CONST_ONE = 1;
    @Bind(R.id.iv_biaavatar)
    SimpleDraweeView ivBiaavatar;

    @Bind(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;//头像
    @Bind(R.id.tv_name)
    TextView tvName;//用户名称
    @Bind(R.id.tv_ranking)
    TextView tvRanking;//用户排名
    @Bind(R.id.tv_score)
    TextView tvScore;//用户得分
    @Bind(R.id.iv_number1_avatar)
    SimpleDraweeView ivNumber1Avatar;//排名第一的用户头像
    @Bind(R.id.face_praiseView)
    PraiseView facePraiseView;//点赞
    @Bind(R.id.tv_number1_name)
    TextView tvNumber1Name;//排名第一的用户名称
    @Bind(R.id.tv_score_info)
    TextView tvScoreInfo;
    @Bind(R.id.ll_number1)
    LinearLayout llNumber1;
    @Bind(R.id.tv_average_score)
    TextView tvAverageScore;//平均得分
    @Bind(R.id.ll_face_empty)
    LinearLayout tvFaceEmpty;//排名第一为空显示的控件
    @Bind(R.id.face_userinfo)
    LinearLayout faceUserinfo;
    @Bind(R.id.iv_iv_biaavatar2)
    ImageView ivIvBiaavatar2;

    /**
     * Set from entity.selfInfo on bind and read and written by TopPraiseRequest; the praise view
     * is bound only after this is assigned a non-null value.
     */
    FaceNewTopJson.DataEntity.SelfInfoEntity selfInfo;
    @Bind(R.id.iv_consultant_tag)
    ImageView ivConsultantTag;
    @Bind(R.id.iv_selfconsutlant_tag)
    ImageView ivSelfconsutlantTag;
    /**
     * Kept so TopPraiseRequest.getActivity can return the activity of the latest bind.
     */
    private Activity activity;
    private UserProfile userProfile;


    Handler handler = new TopHeadHandler(this);

    @Override
    public void initView() {
        rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.head_face1, null);
    }

    @Override
    public void bindData(Activity activity, Object data, boolean hasData) {
        super.bindData(activity, data, hasData);
        this.activity = activity;
        // This avatar listener is attached only when hasData is set; a later branch replaces it
        // with TopHeadSelfListener when selfInfo has a user.
        if (hasData) {
            iv_avatar.setOnClickListener(new TopHeadAvatarListener(this, activity));

        }
        FaceNewTopJson.DataEntity entity = (FaceNewTopJson.DataEntity) data;
        // When the entity or its selfInfo is null nothing is updated, and the views keep whatever
        // an earlier bind put in them.
        if (entity != null) {
            if (entity.selfInfo != null) {
                this.selfInfo = entity.selfInfo;
                /**
                 * 判断是否显示用户排行榜
                 */
                if (TextUtils.isEmpty(AppUtils.getSessionId())) {
                    faceUserinfo.setVisibility(View.GONE);
                } else {
                    faceUserinfo.setVisibility(View.VISIBLE);
                    if (selfInfo.user != null) {
                        /***
                         * 判断咨询师的标纸
                         */
                        String isPrivilege = selfInfo.user.showRole + "";
                        if (DisplayUtils.isConsultant(isPrivilege)) {
                            ivSelfconsutlantTag.setVisibility(View.VISIBLE);
                        } else {
                            ivSelfconsutlantTag.setVisibility(View.GONE);
                        }

                        iv_avatar.setImageURI(ImageUrls.toUri(selfInfo.user.avatar));
                        tvName.setText(selfInfo.user.nickname);
                        // For example, selfRanking 5 gives "第5名".
                        tvRanking.setText("第" + entity.selfRanking + "名");
                        tvScore.setText(selfInfo.score + "");

                        iv_avatar.setOnClickListener(new TopHeadSelfListener(this, activity));
                    } else {
                        // Without a user on selfInfo, the profile from BaseApplication.b()
                        // supplies avatar and name, the rank reads "今天还没有刷笑值" and the score 0. If
                        // that profile is also null, the block keeps its previous content.
                        userProfile = BaseApplication.b();
                        if (userProfile != null) {
                            iv_avatar.setImageURI(ImageUrls.toUri(userProfile.avatar256));
                            tvName.setText(userProfile.nickname);
                            tvRanking.setText("今天还没有刷笑值");
                            tvScore.setText("0");
                            String isPrivilege = userProfile.show_role;
                            if (DisplayUtils.isConsultant(isPrivilege)) {
                                ivSelfconsutlantTag.setVisibility(View.VISIBLE);
                            } else {
                                ivSelfconsutlantTag.setVisibility(View.GONE);
                            }

                        }
                    }
                }

                // Both numbers are shown as plain concatenated text, with no rounding or
                // formatting.
                String avgScore=""+entity.avgScore;
                tvAverageScore.setText(avgScore);
                String overAvgNumString=""+entity.overAvgNum;
                tvScoreInfo.setText(overAvgNumString);
                //点赞
                TopPraiseRequest praiseRequest = new TopPraiseRequest();
                facePraiseView.bindData(praiseRequest);
                // 30 dp is converted to pixels and passed as all four inset values of the praise
                // view.
                int dp = AppUtils.dip2px(30);
                AppUtils.applyInsets(facePraiseView, dp, dp, dp, dp);

                // A null or empty ranking list shows the empty placeholder instead of the leader
                // block.
                if (entity.ranking != null&&entity.ranking.size()!=0) {
                    tvFaceEmpty.setVisibility(View.GONE);
                    llNumber1.setVisibility(View.VISIBLE);
                    // Index 0 is taken as the leader. Its user and user.avatar are read without
                    // null checks, so both must be present.
                    FaceNewTopJson.DataEntity.RankingEntity number1 = entity.ranking.get(0);//排名第1的用户对象
                    tvNumber1Name.setText(number1.user.nickname + "占领了笑值榜首");
                    ivNumber1Avatar.setImageURI(ImageUrls.toUri(number1.user.avatar));
                    /***
                     * 判断咨询师的标纸
                     */
                    String isPrivilege = number1.user.showRole + "";
                    if (DisplayUtils.isConsultant(isPrivilege)) {
                        ivConsultantTag.setVisibility(View.VISIBLE);
                    } else {
                        ivConsultantTag.setVisibility(View.GONE);
                    }

                    //榜首为默认头像时显示本地图片
                    if (
                            number1.user.avatar.contains("Uploads/Picture/2015-11-27/56583b0d4093f.png")
                            ) {
                        ivBiaavatar.setVisibility(View.VISIBLE);
                        ivIvBiaavatar2.setVisibility(View.GONE);
                        // A URI with the local-resource scheme and the drawable id as path lets
                        // the Drawee view load the bundled image.
                        Uri uri1 = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                .path(String.valueOf(R.drawable.icon_face_topdef))
                                .build();
                        ivBiaavatar.setImageURI(uri1);
                    } else {
                        // An empty result means no cached copy exists for that URL; otherwise the
                        // cached path is shown directly in ivBiaavatar.
                        String showIvbiaavatar = ImageUrls.getCachedPath(number1.user.avatar);
                        //本地没有时下载头像
                        if (TextUtils.isEmpty(showIvbiaavatar)) {
                            // A query suffix is appended to the avatar URL before the bitmap is
                            // requested. In this branch the visibility of the two large-avatar
                            // views is not changed.
                            ImageLoader.loadBitmap(number1.user.avatar + "?xx=jj", activity, new AvatarBitmapSubscriber());
                        } else {
                            ivBiaavatar.setVisibility(View.VISIBLE);
                            ivIvBiaavatar2.setVisibility(View.GONE);
                            ivBiaavatar.setImageURI(Uri.parse(showIvbiaavatar));

                        }

                    }

                    ivNumber1Avatar.setOnClickListener(new Number1AvatarListener(this, activity, number1));
                } else {
                    llNumber1.setVisibility(View.GONE);
                    tvFaceEmpty.setVisibility(View.VISIBLE);
                }

                // A click anywhere on the header goes to TopHeadItemListener with the whole
                // entity.
                rootView.setOnClickListener(new TopHeadItemListener(this, activity, entity));
            }
        }
    }

    /**
     * Praise request for the user's own entry. toUid comes from AppUtils.getUid() rather than from
     * selfInfo, while createTime, faceId, and the praise flag and count all come from selfInfo.
     */
    class TopPraiseRequest extends BaseRequest {

        @Override
        public String getUrl() {
            return "/api/faceSwiping/praise/v1.json";
        }

        @Override
        public Map getParams() {
            Map map = new HashMap<String, String>();
            map.put("toUid", AppUtils.getUid());
            // Values are turned into text with + "", so the map holds only strings.
            map.put("createTime", selfInfo.createTime + "");
            map.put("session_id", AppUtils.getSessionId());
            map.put("faceId", selfInfo.id + "");
            return map;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean needsLogin() {
            return true;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public int getPraiseStatus() {
            return selfInfo.isPraise;
        }

        @Override
        public int getPraiseCount() {
            return selfInfo.praiseCount;
        }

        @Override
        public void updatePraise(int praiseCount, int praiseStatus) {
            selfInfo.isPraise = praiseStatus;
            selfInfo.praiseCount = praiseCount;
        }

        /**
         * Reports true when selfInfo has no user, the same case in which bindData falls back to
         * the profile.
         */
        @Override
        public boolean isUserMissing() {
            return selfInfo.user == null;
        }
    }

    /**
     * Converts rank and score to text and passes the arguments on in a different order: ranking,
     * address, name, avatars, then score and content.
     */
    final void shareTop(Activity activity, int mineRanking, String address, String name, int mineScore, String avatars, String content) {
        AvatarLoader.share(activity, mineRanking + "", address, name, avatars, mineScore + "", content);
    }

    /**
     * Receives the leader's bitmap requested through ImageLoader.loadBitmap.
     */
    class AvatarBitmapSubscriber extends BaseBitmapDataSubscriber {
        @Override
        protected void onNewResultImpl(Bitmap bitmap) {
            com.j.prettylogger.Logger.log(bitmap.toString());

            // The pipeline's bitmap is only guaranteed valid during this callback, so an immutable
            // ARGB_8888 copy is handed to the background task. If copy returns null, no task is
            // started.
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            if (copy != null) {
                AsyncExecutor.getInstance().execute(new AvatarBitmapTask(this, copy));
            }

        }

        /**
         * Failures are ignored, and the leader's large avatar keeps what it showed before.
         */
        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        }
    }

}
