/*
 * Shows one face-swiping record as a list row: initView inflates the row layout into rootView, and
 * bindData fills the score, description and a formatted creation time. bindData then gives the
 * praise view a fresh request object. That object reads and writes the record's praise flag and
 * count, and its parameters for the fixed praise endpoint are the record owner's id, creation
 * time, face id and the session id.
 */
package com.drarelor.android.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.domain.face.FaceChartInfo;
import com.drarelor.android.domain.face.FaceDetailInfoNew;
import com.drarelor.android.request.BaseRequest;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.view.PraiseView;
import com.drarelor.newpack.mytoppack.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FaceChatHolder extends BaseHolder<FaceDetailInfoNew> {
    private static final String TAG = "UserFaceHolder";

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
    public void initView() {
        // Inflated with the application context and no parent view, so the row is not attached
        // until a list adds rootView.
        rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_face_chat, null);
    }

    @Override
    public void bindData(Activity activity, FaceDetailInfoNew data, int position) {
        super.bindData(activity, data, position);
        // Appending "" turns the numeric score into text, because setText with an int would be
        // taken as a string resource id.
        tvScore.setText(data.score + "");
        tvThing.setText(data.desc);
        //显示时间
        Date dat = new Date(data.createTime);
        SimpleDateFormat sf;
        // With showDay set, only hour and minute are shown, for example 14:05. Otherwise a second
        // line adds the two-digit month, 月, and the two-digit day.
        if (data.showDay) {
            sf = new SimpleDateFormat("HH:mm");
        } else {
            sf = new SimpleDateFormat("HH:mm\nMM月dd");
        }
        tvTime.setText(sf.format(dat));
        //点赞
        FacePraiseRequest request = new FacePraiseRequest(activity, data);
        facePraiseView.bindData(request);
    }

    /**
     * Gives the praise view its endpoint, its post parameters and read/write access to the praise
     * flag and count of one record.
     */
    class FacePraiseRequest extends BaseRequest {
        private Activity activity;
        private FaceChartInfo.FaceBean faceBean;
        private FaceDetailInfoNew detail;

        public FacePraiseRequest(Activity activity, FaceChartInfo.FaceBean faceBean) {
            this.activity = activity;
            this.faceBean = faceBean;
        }

        /**
         * bindData uses this constructor; it sets detail, the record every override below reads
         * and updates.
         */
        public FacePraiseRequest(Activity activity, FaceDetailInfoNew faceBean) {
            this.activity = activity;
            this.detail = faceBean;
        }

        @Override
        public String getUrl() {
            return "/api/faceSwiping/praise/v1.json";
        }

        @Override
        public Map getParams() {
            // Each value is turned into text with + "", so the map holds only strings.
            Map map = new HashMap<String, String>();
            map.put("toUid", detail.user.id + "");
            map.put("createTime", detail.createTime + "");
            map.put("session_id", AppUtils.getSessionId());
            map.put("faceId", detail.id + "");
            return map;
        }

        @Override
        public String getTag() {
            return "UserFaceHolder";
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
            return detail.isPraise;
        }

        @Override
        public int getPraiseCount() {
            return detail.praiseCount;
        }

        /**
         * Writes the new state back into the record itself, so binding the same record again shows
         * the updated flag and count.
         */
        @Override
        public void updatePraise(int praiseCount, int praiseStatus) {
            detail.isPraise = praiseStatus;
            detail.praiseCount = praiseCount;
        }
    }
}
