/*
 * Shows one entry of a face ranking list: name, rank counted from 1, score, an avatar with role,
 * and a praise control. initView inflates the row. bindData fills the row from a RankingEntity and
 * attaches the avatar and row click listeners. The inner request object gives the praise view its
 * endpoint, parameters and current praise state, reading and writing the holder's ranking field.
 */
package com.drarelor.android.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.domain.FaceNewTopJson;
import com.drarelor.android.request.BaseRequest;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.view.PraiseView;
import com.drarelor.android.view.UserIdentityAvatarView;
import com.drarelor.newpack.mytoppack.BaseHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 脸部圈上榜
 */
public class FaceTopHolder extends BaseHolder<FaceNewTopJson.DataEntity.RankingEntity> {

    /**
     * Returned by getTag of every praise request this holder builds.
     */
    private static final String TAG = "FaceTopActivity";

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.face_praiseView)
    PraiseView facePraiseView;
    @Bind(R.id.tv_ranking)
    TextView tvRanking;
    @Bind(R.id.identity_view)
    UserIdentityAvatarView identityAvatarView;

    /**
     * ranking and activity are set only in bindData, after the null check, and are read later by
     * FaceTopPraiseRequest.
     */
    private FaceNewTopJson.DataEntity.RankingEntity ranking;
    private Activity activity;

    @Override
    public void initView() {
        rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_face_top, null);
    }

    @Override
    public void bindData(final Activity activity, final FaceNewTopJson.DataEntity.RankingEntity ranking, int position) {
        super.setData(activity, ranking);
        // A null entity or user returns before any view is touched, but the base class has already
        // received the data.
        if (ranking == null || ranking.user == null) {
            return;
        }
        this.activity = activity;
        this.ranking = ranking;
        tvName.setText(ranking.user.nickname);
        // The rank is position plus one, so position 0 shows "1".
        tvRanking.setText("" + (position + 1));
        tvScore.setText(ranking.score + "");
        identityAvatarView.setAvatar(ranking.user.avatar, ranking.user.showRole + "");
        identityAvatarView.setOnClickListener(new FaceTopAvatarClickListener(this, activity, ranking));
        rootView.setOnClickListener(new FaceTopItemClickListener(this, activity, ranking));
        facePraiseView.bindData(new FaceTopPraiseRequest());
    }

    /**
     * Every call reads the outer holder's current ranking, not a copy, so after a rebind the
     * request speaks for the newer entity.
     */
    class FaceTopPraiseRequest extends BaseRequest {
        @Override
        public String getUrl() {
            return "/api/faceSwiping/praise/v1.json";
        }

        @Override
        public Map getParams() {
            Map<String, String> map = new HashMap<String, String>();
            map.put("toUid", "" + ranking.user.id);
            map.put("createTime", "" + ranking.createTime);
            map.put("session_id", AppUtils.getSessionId());
            map.put("faceId", "" + ranking.id);
            return map;
        }

        @Override
        public String getTag() {
            return TAG;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public Activity getActivity() {
            return FaceTopHolder.this.activity;
        }

        @Override
        public int getIsPraise() {
            return ranking.isPraise;
        }

        @Override
        public int getPraiseCount() {
            return ranking.praiseCount;
        }

        @Override
        public void onPraiseChanged(int count, int isPraise) {
            // Writes the new praise state back into the entity, so a later rebind of this row
            // shows the updated count and state.
            ranking.isPraise = isPraise;
            ranking.praiseCount = count;
        }
    }
}
