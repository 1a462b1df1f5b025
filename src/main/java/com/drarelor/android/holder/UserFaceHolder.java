/*
 * Shows one face record in a user's list: the score inside a full progress ring, a description,
 * the capture time and a praise control. bindData formats createTime with or without a day part,
 * depending on showDay. It then gives the praise view a request object tied to the same record.
 * That request supplies the praise endpoint and parameters and writes any changed praise state
 * back into the record.
 */
package com.drarelor.android.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.domain.face.FaceChartInfo;
import com.drarelor.android.domain.face.FaceDetailInfoNew;
import com.drarelor.android.request.BaseRequest;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.view.PraiseView;
import com.drarelor.android.kit.view.RoundProgressBarOfBaseColor;
import com.drarelor.newpack.mytoppack.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 脸部圈列表item
 */
public class UserFaceHolder extends BaseHolder<FaceDetailInfoNew> {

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

    private static final String TAG = "UserFaceHolder";

    @Override
    public void initView() {
        rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_userface_view, null);
    }

    @Override
    public void bindData(final Activity activity, FaceDetailInfoNew detail, int position) {
        super.bindData(activity, detail, position);
        // Max and progress are both 100, so the ring is always drawn full and the score appears
        // only as text.
        pbRing.setMax(100);
        pbRing.setProgress(100);
        tvScore.setText(detail.score + "");
        tvThing.setText(detail.desc);

        // Date treats createTime as milliseconds since the epoch.
        Date curDate = new Date(detail.createTime);
        SimpleDateFormat formatter;
        if (detail.showDay) {// 当有日期切换时，获取日期
            // With showDay true the time shows on two lines, for example "05日\n14:30"; otherwise
            // it is just "14:30". Both formats use the device's default time zone.
            formatter = new SimpleDateFormat("dd日\nHH:mm");
        } else {
            formatter = new SimpleDateFormat("HH:mm");
        }
        tvTime.setText(formatter.format(curDate));


        // 列表点赞
        UserFacePraiseRequest praiseRequest = new UserFacePraiseRequest(activity, detail);
        facePraiseView.bindData(praiseRequest);
    }

    /**
     * Keeps its own references to the activity and record passed in, so each request stays with
     * the record it was created for.
     */
    class UserFacePraiseRequest extends BaseRequest {

        private Activity activity;
        private FaceChartInfo.FaceBean faceBean;
        private FaceDetailInfoNew detail;

        public UserFacePraiseRequest(Activity activity, FaceChartInfo.FaceBean faceBean) {
            this.activity = activity;
            this.faceBean = faceBean;
        }

        public UserFacePraiseRequest(Activity activity, FaceDetailInfoNew detail) {
            this.activity = activity;
            this.detail = detail;
        }

        @Override
        public String getUrl() {
            return "/api/faceSwiping/praise/v1.json";
        }

        @Override
        public Map getParams() {

            Map<String, String> map = new HashMap<String, String>();
            // The parameters are the receiver's uid, the record's createTime and id as strings,
            // and the current session id.
            map.put("toUid", "" + detail.user.id);
            map.put("createTime", "" + detail.createTime);
            map.put("session_id", AppUtils.getSessionId());
            map.put("faceId", "" + detail.id);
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
            return activity;
        }

        @Override
        public int getIsPraise() {
            return detail.isPraise;
        }

        @Override
        public int getPraiseCount() {
            return detail.praiseCount;
        }

        @Override
        public void onPraiseChanged(int count, int isPraise) {
            // Updating detail means a rebind of this row shows the new count and state.
            detail.isPraise = isPraise;
            detail.praiseCount = count;
        }
    }

}
