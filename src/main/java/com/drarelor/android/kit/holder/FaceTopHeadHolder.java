/*
 * Binds the header of the ranking list: the signed-in user's own rank, score and avatar, the
 * list-wide average score, and the user in first place with a large avatar. onBindFlag reads a
 * FaceNewTopJson.DataEntity, fills the views that FaceTopHeadHolder$$ViewBinder attached, and sets
 * click handlers that open profiles, the face-all screen or the face capture flow. When the
 * first-place avatar has no cached file, AvatarBitmapSubscriber blurs a downloaded copy on a pool
 * thread and posts it to handler, which swaps it into the second image view. HeadPraiseCallback
 * and the click listeners read the selfInfo and hostActivity fields that binding sets.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.FaceNewTopJson;
import com.drarelor.android.kit.domain.UserProfile;
import com.drarelor.android.kit.hooks.PlaybackHost;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.PraiseView;
import com.drarelor.newpack.image.BitmapLoader;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.HashMap;
import java.util.Map;

public class FaceTopHeadHolder extends ItemBinder {


    /**
     * Set from BaseApplication.getUserProfile() only when the self entry carries no user of its
     * own.
     */
    private UserProfile currentUser;
    /**
     * Message what value meaning a blurred first-place avatar is ready for handler to show.
     */
    private static final int MSG_AVATAR_READY = 1;
    private static final String LOG_TAG = "FaceTopActivity";

    /**
     * Last bound self entry; HeadPraiseCallback and the root click listener read this field when
     * they run, not when they are created, so they see whichever entry was bound most recently.
     */
    private FaceNewTopJson.DataEntity.SelfInfoEntity selfInfo;
    private Activity hostActivity;


    @Bind(R.id.iv_biaavatar)
    SimpleDraweeView ivBiaavatar;
    @Bind(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_ranking)
    TextView tvRanking;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.iv_number1_avatar)
    SimpleDraweeView ivNumber1Avatar;
    @Bind(R.id.face_praiseView)
    PraiseView facePraiseView;
    @Bind(R.id.tv_number1_name)
    TextView tvNumber1Name;
    @Bind(R.id.tv_score_info)
    TextView tvScoreInfo;
    @Bind(R.id.ll_number1)
    LinearLayout llNumber1;
    @Bind(R.id.tv_average_score)
    TextView tvAverageScore;
    @Bind(R.id.ll_face_empty)
    LinearLayout tvFaceEmpty;
    @Bind(R.id.face_userinfo)
    LinearLayout faceUserinfo;
    @Bind(R.id.iv_iv_biaavatar2)
    ImageView ivIvBiaavatar2;
    @Bind(R.id.iv_consultant_tag)
    ImageView ivConsultantTag;
    @Bind(R.id.iv_selfconsutlant_tag)
    ImageView ivSelfconsutlantTag;


    @Override
    public void inflateView() {
        // Inflates head_face1 with the application context and no parent, so the root is created
        // detached and is sized by whatever container adds it.
        rootView= (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.head_face1,null);

    }

    @Override
    public void onBindFlag(Activity activity, Object data, boolean enableAvatarClick) {
        super.onBindFlag(activity,data,enableAvatarClick);
        hostActivity = activity;
        // This capture listener is only a default: when a token exists and selfInfo has a user,
        // the listener set further down replaces it, because a view keeps a single click listener.
        if(enableAvatarClick){
            //点击自己头像事件
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FaceScoreHelper.extractFaceFeatures(activity, false);
                }
            });
        }


        // A null entry, or one without selfInfo, leaves every view as an earlier bind left it and
        // installs nothing further.
        final FaceNewTopJson.DataEntity item = (FaceNewTopJson.DataEntity) data;
        if(item!=null&&item.selfInfo!=null){
            selfInfo = item.selfInfo;
            String token = UiUtils.getToken();

            // Without a session token the personal row is hidden; the average, praise and
            // first-place parts below are still bound.
            if (TextUtils.isEmpty(token)) {
                faceUserinfo.setVisibility(View.GONE);

            } else {
                faceUserinfo.setVisibility(View.VISIBLE);
                if (item.selfInfo.user != null) {
                    // The numeric role is turned into a string for AccountHelper.isStaffLevel; a
                    // staff role shows the tag beside the user's own avatar.
                    if (AccountHelper.isStaffLevel(""+item.selfInfo.user.showRole)) {
                        ivSelfconsutlantTag.setVisibility(View.VISIBLE);
                    }else{
                        ivSelfconsutlantTag.setVisibility(View.GONE);
                    }
                    iv_avatar.setImageURI(ImageLoader2.getAvatarUri(item.selfInfo.user.avatar));
                    tvName.setText(item.selfInfo.user.nickname);
                    // Wraps selfRanking in the rank label, e.g. a ranking of 3 becomes 第3名.
                    tvRanking.setText("第" + item.selfRanking + "名");
                    tvScore.setText("" + item.selfInfo.score);
                    iv_avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigator.openUserProfile(activity, "" + selfInfo.user.showRole, "" + selfInfo.user.id);

                        }
                    });
                } else {
                    // With no user on the entry, the local profile fills the row with a fixed
                    // not-yet-scored message and a score of 0; if that profile is also null the
                    // row keeps its old content.
                    currentUser = BaseApplication.getUserProfile();
                    if (currentUser != null) {
                        iv_avatar.setImageURI(ImageLoader2.getAvatarUri(currentUser.avatar));
                        tvName.setText(currentUser.nickName);
                        tvRanking.setText("今天还没有刷笑值");
                        tvScore.setText("" + 0);
                        if (AccountHelper.isStaffLevel(""+currentUser.showRole)) {
                            ivSelfconsutlantTag.setVisibility(View.VISIBLE);
                        }else{
                            ivSelfconsutlantTag.setVisibility(View.GONE);
                        }
                    }

                }


            }
            tvAverageScore.setText(item.avgScore + "");


            tvScoreInfo.setText(item.overAvgNum + "");
            // A new HeadPraiseCallback is handed over on each bind, then the touch area is
            // enlarged by 30dp on every side so the praise control is easier to hit.
            facePraiseView.bindData(new HeadPraiseCallback());
            UiUtils.expandTouchArea(facePraiseView, UiUtils.dp2px(30), UiUtils.dp2px(30), UiUtils.dp2px(30), UiUtils.dp2px(30));

            // A null or empty ranking list shows the empty layout in place of the first-place
            // block.
            if (item.ranking != null && item.ranking.size() != 0) {
                tvFaceEmpty.setVisibility(View.GONE);
                llNumber1.setVisibility(View.VISIBLE);
                // Entry 0 is taken as first place; its user and avatar are dereferenced without
                // checks, so that entry must carry both.
                final FaceNewTopJson.DataEntity.RankingEntity rankingEntity = item.ranking.get(0);
                tvNumber1Name.setText(rankingEntity.user.nickname + "占领了笑值榜首");

                ivNumber1Avatar.setImageURI(ImageLoader2.getAvatarUri(rankingEntity.user.avatar));
                if (AccountHelper.isStaffLevel(""+rankingEntity.user.showRole)) {
                    ivConsultantTag.setVisibility(View.VISIBLE);
                }else{
                    ivConsultantTag.setVisibility(View.GONE);
                }
                // Avatars whose URL contains this fixed path are shown with the bundled
                // icon_face_topdef drawable instead of being downloaded and blurred.
                if (rankingEntity.user.avatar.contains("Uploads/Picture/2015-11-27/56583b0d4093f.png")) {
                    ivBiaavatar.setVisibility(View.VISIBLE);
                    ivIvBiaavatar2.setVisibility(View.GONE);
                    // SimpleDraweeView accepts res: URIs whose path is the numeric resource id,
                    // which is how the drawable is addressed here.
                    Uri uri = new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(R.drawable.icon_face_topdef))
                            .build();
                    ivBiaavatar.setImageURI(uri);
                } else {

                    // A cached file path is shown directly in the first image view; only when
                    // ImageLoader2 has none is the bitmap fetched, with a fixed query suffix added
                    // to the URL, and delivered to AvatarBitmapSubscriber.
                    String path = ImageLoader2.getCachedPath(rankingEntity.user.avatar);
                    if (TextUtils.isEmpty(path)) {
                        BitmapLoader.loadBitmap(rankingEntity.user.avatar + "?xx=jj", activity, new AvatarBitmapSubscriber());
                    } else {
                        ivBiaavatar.setVisibility(View.VISIBLE);
                        ivIvBiaavatar2.setVisibility(View.GONE);
                        ivBiaavatar.setImageURI(Uri.parse(path));
                    }
                }

                ivNumber1Avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Navigator.openUserProfile(activity, "" + rankingEntity.user.showRole, "" + rankingEntity.user.id);
                    }
                });
            } else {
                llNumber1.setVisibility(View.GONE);
                tvFaceEmpty.setVisibility(View.VISIBLE);

            }

            // At click time a missing self user starts the capture flow with true; otherwise the
            // self entry's id, name, avatar, ranking, over-rate and role go to shareTopUser.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selfInfo.user == null) {
                        FaceScoreHelper.extractFaceFeatures(activity, true);
                    } else {
                        shareTopUser(activity,selfInfo.user.id, selfInfo.user.nickname,selfInfo.user.avatar,item.selfRanking, item.overRate, ""+ selfInfo.user.showRole);
                    }
                }
            });
        }

    }


    /**
     * 设置显示头像画像
     */
    Handler handler = new Handler() {

        // Runs on the looper of the thread that created the holder, not on the pool thread; a
        // ready message hides the first image view and shows the blurred bitmap in ivIvBiaavatar2.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AVATAR_READY:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    ivBiaavatar.setVisibility(View.GONE);
                    ivIvBiaavatar2.setVisibility(View.VISIBLE);

                    ivIvBiaavatar2.setImageBitmap(bitmap);
                    break;

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Receives the downloaded first-place avatar; failures are ignored, so the image views keep
     * what they showed before.
     */
    class AvatarBitmapSubscriber extends BaseBitmapDataSubscriber {

        @Override
        protected void onNewResultImpl(final Bitmap source) {

            Logger.log(source.toString(), new Object[0]);
            // Fresco only guarantees the delivered bitmap for the length of this callback, so an
            // immutable copy is made before work moves to another thread; a null config falls back
            // to ARGB_8888, and a failed copy ends the load.
            final Bitmap sourceCopy = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, false);
            if (sourceCopy == null) {
                return;
            }
            ThreadPools.getNetworkPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Blurs with radius 30 off the delivering thread, then posts the result as
                    // MSG_AVATAR_READY for handler to display.
                    Bitmap blurredBitmap = ImageLoader2.blur(sourceCopy, 30);
                    handler.obtainMessage(MSG_AVATAR_READY, blurredBitmap).sendToTarget();
                }
            });

        }

        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // ignore
        }
    }





    /**
     * Supplies the praise request for the user's own entry through PlaybackHost: getTitle gives
     * the API path, getParams the request fields, getPosition and getDuration carry the praised
     * flag and the count, and setProgress writes the new count and flag back into selfInfo.
     */
    class HeadPraiseCallback extends PlaybackHost {

        @Override
        public String getTitle() {
            return "/api/faceSwiping/praise/v1.json";
        }

        @Override
        public Map getParams() {

            Map payload = new HashMap();
            payload.put("toUid", UiUtils.getSessionKey());
            payload.put("createTime", selfInfo.createTime + "");
            payload.put("session_id", UiUtils.getToken());
            payload.put("faceId", selfInfo.id + "");

            return payload;
        }

        @Override
        public String getUrl() {
            return LOG_TAG;
        }

        @Override
        public boolean isPlaying() {
            return true;
        }

        @Override
        public Activity getActivity() {
            return hostActivity;
        }

        @Override
        public int getPosition() {
            return selfInfo.isPraise;
        }

        @Override
        public int getDuration() {
            return selfInfo.praiseCount;
        }

        @Override
        public boolean isEnabled() {
            // Enabled only when the self entry has no user, the same condition under which the
            // root click starts the capture flow.
            if (selfInfo.user == null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void setProgress(int praiseCount, int isPraise) {

            selfInfo.isPraise = isPraise;
            selfInfo.praiseCount = praiseCount;
        }
    }

    /**
     * Converts the numeric uid and ranking to strings for Navigator.openFaceAll, e.g. uid 42 and
     * rank 3 become "42" and "3".
     */
    private void shareTopUser(Activity activity, int uid, String name, String avatar, int selfRanking, String overRate, String showRole) {
        Navigator.openFaceAll(activity, uid + "", name,avatar, overRate, selfRanking + "", showRole);


    }
}
