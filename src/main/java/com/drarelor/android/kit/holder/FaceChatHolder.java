/*
 * Binds one face record into a list row that shows a score, a description, a time and a praise
 * control. inflateView creates the row from its layout, and the generated ViewBinder then fills
 * the @Bind fields. onBindPosition writes the record's values into those views and hands a
 * PraiseRequest to the PraiseView. PraiseRequest exposes the praise endpoint, the request
 * parameters and the record's praise state through the PlaybackHost methods, and it writes updated
 * values back into the same record object.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.face.FaceChartInfo;
import com.drarelor.android.kit.domain.face.FaceDetailInfoNew;
import com.drarelor.android.kit.hooks.PlaybackHost;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.PraiseView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FaceChatHolder extends ItemBinder<FaceDetailInfoNew> {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.ll_score)
    LinearLayout llScore;
    @Bind(R.id.tv_thing)
    TextView tvThing;
    @Bind(R.id.face_praiseView)
    PraiseView facePraiseView;
    @Bind(R.id.rv_background)
    RelativeLayout rvBackground;

    @Override
    public void inflateView() {
        // Inflated with the application context and no parent, so the row gets no layout params
        // from a container here.
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_face_chat, null);
    }

    @Override
    public void onBindPosition(final Activity activity, final FaceDetailInfoNew mData, int position) {
        super.onBindPosition(activity, mData, position);
        tvScore.setText(mData.score + "");
        tvThing.setText(mData.desc);
        Date date = new Date(mData.createTime);
        SimpleDateFormat simpleDateFormat;
        // showDay selects the format: true shows only hours and minutes, e.g. 14:05; false puts
        // the month and day on a second line under the time.
        if (mData.showDay) {
            simpleDateFormat = new SimpleDateFormat("HH:mm");
        } else {
            simpleDateFormat = new SimpleDateFormat("HH:mm\nMM月dd");
        }
        String time = simpleDateFormat.format(date);
        tvTime.setText(time);
        // A new request is made on every bind, so the praise view always acts on the record
        // currently shown in this row.
        PraiseRequest request = new PraiseRequest(activity, mData);
        facePraiseView.bindData(request);
    }

    /**
     * Only the FaceDetailInfoNew constructor sets faceDetail, and getParams, getPosition,
     * getDuration and setProgress all read or write it; the FaceBean constructor leaves it null.
     */
    class PraiseRequest extends PlaybackHost {
        private Activity activity;
        private FaceChartInfo.FaceBean face;
        private FaceDetailInfoNew faceDetail;

        public PraiseRequest(Activity activity, FaceChartInfo.FaceBean face) {
            this.activity = activity;
            this.face = face;
        }

        public PraiseRequest(Activity activity, FaceDetailInfoNew face) {
            this.activity = activity;
            this.faceDetail = face;
        }

        @Override
        public String getTitle() {
            return "/api/faceSwiping/praise/v1.json";
        }

        @Override
        public Map getParams() {
            Map map = new HashMap();
            // Every value is sent as a string; the ids and createTime come from the bound record,
            // and session_id comes from UiUtils.getToken().
            map.put("toUid", faceDetail.user.id + "");
            map.put("createTime", faceDetail.createTime + "");
            map.put("session_id", UiUtils.getToken());
            map.put("faceId", faceDetail.id + "");
            return map;
        }

        @Override
        public String getUrl() {
            return TAG;
        }

        @Override
        public boolean isPlaying() {
            return true;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        /**
         * Praise state travels through the playback-style methods: getPosition reports isPraise
         * and getDuration reports praiseCount.
         */
        @Override
        public int getPosition() {
            return faceDetail.isPraise;
        }

        @Override
        public int getDuration() {
            return faceDetail.praiseCount;
        }

        /**
         * Stores both values directly in the bound record, so later getPosition and getDuration
         * calls read the updated state.
         */
        @Override
        public void setProgress(int praiseId, int praiseCount) {
            faceDetail.isPraise = praiseCount;
            faceDetail.praiseCount = praiseId;
        }
    }

    /**
     * Also returned by PraiseRequest.getUrl.
     */
    private static final String TAG = "UserFaceHolder";
}
