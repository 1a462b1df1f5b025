/*
 * Binds one row of the ranking list from a RankingEntity: name, one-based rank, score, avatar with
 * role tag, and a praise control. onBindPosition fills the views that FaceTopHolder$$ViewBinder
 * attached and sets click listeners for the profile and the face-all screen. Each bind gives the
 * praise view a PraiseCallback tied to that row's entry, while its getActivity reads the holder's
 * hostActivity field, which holds the activity from the latest bind.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.FaceNewTopJson;
import com.drarelor.android.kit.hooks.PlaybackHost;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.PraiseView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.util.HashMap;
import java.util.Map;

public class FaceTopHolder extends ItemBinder<FaceNewTopJson.DataEntity.RankingEntity> {

    private FaceNewTopJson.DataEntity.RankingEntity ranking;
    private static final String LOG_TAG = "FaceTopActivity";
    private Activity hostActivity;

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_ranking)
    TextView tvRanking;
    @Bind(R.id.face_praiseView)
    PraiseView facePraiseView;

    @Bind(R.id.identity_view)
    UserIdentityAvatarView identityAvatarView;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_face_top, null);
    }

    @Override
    public void onBindPosition(final Activity activity, final FaceNewTopJson.DataEntity.RankingEntity item, int position) {
        // Only the two-argument base onBind is called, without the position; a null item, or one
        // without a user, then leaves the row showing whatever an earlier bind put there.
        super.onBind(activity, item);


        if (item != null && item.user != null) {
            hostActivity = activity;
            ranking = item;

            tvName.setText(item.user.nickname);
            // position is zero-based and is added to 1 as an int before the string concatenation,
            // so row 0 shows 1.
            tvRanking.setText(position + 1 + "");
            tvScore.setText(item.score + "");

            identityAvatarView.setAvatarUrlAndTag(item.user.avatar,""+item.user.showRole);
            identityAvatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, "" + item.user.showRole, "" + item.user.id);
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click passes empty strings where the header passes the over-rate and
                    // the ranking.
                    Navigator.openFaceAll(activity, item.user.id + "",item.user.nickname,item.user.avatar, "", "", "" + item.user.showRole);


                }
            });

            facePraiseView.bindData(new PraiseCallback(item));
        }

    }



    /**
     * Praise callback bound to its own ranking entry, so a recycled row's late answer updates the
     * entry that was praised.
     */
    class PraiseCallback extends PlaybackHost {

        private final FaceNewTopJson.DataEntity.RankingEntity ranking;

        PraiseCallback(FaceNewTopJson.DataEntity.RankingEntity ranking) {
            this.ranking = ranking;
        }

        @Override
        public String getTitle() {
            return "/api/faceSwiping/praise/v1.json";
        }

        @Override
        public Map getParams() {

            Map payload = new HashMap();
            // Here toUid is the ranked user's own id, while createTime and faceId identify the
            // praised entry.
            payload.put("toUid", ranking.user.id + "");
            payload.put("createTime", ranking.createTime + "");
            payload.put("session_id", UiUtils.getToken());
            payload.put("faceId", ranking.id + "");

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
            return ranking.isPraise;
        }

        @Override
        public int getDuration() {
            return ranking.praiseCount;
        }

        /**
         * Stores the new count and flag in this callback's own entry, so getPosition and
         * getDuration report them on the next read.
         */
        @Override
        public void setProgress(int praiseCount, int isPraise) {
            ranking.isPraise = isPraise;
            ranking.praiseCount = praiseCount;
        }
    }


}
