/*
 * Shows one FaceDetailInfoNew record as a row with its score inside a ring, a description, a time,
 * and a praise control. The praise control is bound to a FacePraiseAction, a PlaybackHost that
 * answers from the record. getTitle returns the praise endpoint path and getParams the request
 * fields. getPosition gives the praised flag and getDuration the praise count. setProgress writes
 * both values back into the record, so a later bind shows the updated praise state.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.face.FaceChartInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfoNew;
import com.drarelor.android.kit.hooks.PlaybackHost;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.PraiseView;
import com.drarelor.android.kit.view.RoundProgressBarOfBaseColor;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的脸谱
 */
public class UserFaceHolder extends ItemBinder<FaceDetailInfoNew> {


    /**
     * getUrl in FacePraiseAction returns this tag.
     */
    private static final String TAG = "UserFaceHolder";
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_thing)
    TextView tvThing;
    @Bind(R.id.pb_ring)
    RoundProgressBarOfBaseColor pbRing;
    @Bind(R.id.face_praiseView)
    PraiseView facePraiseView;


    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(
                UiUtils.getAppContext(),
                R.layout.item_userface_view,
                null);
    }

    @Override
    public void onBindPosition(final Activity activity, final FaceDetailInfoNew detail, int i) {
        super.onBindPosition(activity, detail, i);
        // Max and progress are both 100, so the ring is always drawn full whatever the score is.
        pbRing.setMax(100);
        pbRing.setProgress(100);
        tvScore.setText(detail.score + "");

        tvThing.setText(detail.desc);

        // Date reads createTime as milliseconds since the epoch.
        Date date = new Date(detail.createTime);
        SimpleDateFormat format;
        // When showDay is set, the day of the month and a line break are added, for example
        // "05日\n14:30"; otherwise the result is "14:30". The default locale and time zone are
        // used.
        if (detail.showDay) {
            format = new SimpleDateFormat("dd日\nHH:mm");
        } else {

            format = new SimpleDateFormat("HH:mm");
        }
        tvTime.setText(format.format(date));
        // A new action is made for each bind and wraps this detail, so praise updates land on the
        // record the row now shows.
        FacePraiseAction facePraiseAction = new FacePraiseAction(activity, detail);
        facePraiseView.bindData(facePraiseAction);
    }


    class FacePraiseAction extends PlaybackHost {

        private Activity activity;
        private FaceDetailInfoNew faceDetail;
        private FaceChartInfo.FaceBean face;

        /**
         * Only the FaceDetailInfoNew constructor sets faceDetail. getParams, getPosition,
         * getDuration and setProgress all dereference faceDetail, so they need an action built
         * that way.
         */
        public FacePraiseAction(Activity activity, FaceChartInfo.FaceBean face) {
            this.activity = activity;
            this.face = face;
        }


        public FacePraiseAction(Activity activity, FaceDetailInfoNew detail) {
            this.activity = activity;
            this.faceDetail = detail;
        }

        @Override
        public String getTitle() {
            return "/api/faceSwiping/praise/v1.json";
        }

        @Override
        public Map getParams() {
            Map submitParams = new HashMap();
            // Each value is turned into a string by concatenation, and session_id is taken from
            // UiUtils.getToken.
            submitParams.put("toUid", "" + faceDetail.user.id);
            submitParams.put("createTime", "" + faceDetail.createTime);
            submitParams.put("session_id", UiUtils.getToken());
            submitParams.put("faceId", "" + faceDetail.id);
            return submitParams;
        }

        @Override
        public String getUrl() {
            return TAG;
        }

        @Override
        public boolean isPlaying() {
            // isPlaying always returns true.
            return true;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public int getPosition() {
            // isPraise is returned as the position, and getDuration below returns praiseCount.
            return faceDetail.isPraise;
        }

        @Override
        public int getDuration() {
            return faceDetail.praiseCount;
        }

        @Override
        public void setProgress(int progress, int isPraise) {
            faceDetail.isPraise = isPraise;
            faceDetail.praiseCount = progress;

        }
    }

}
