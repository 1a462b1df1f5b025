/*
 * Shows a paged list of evaluations for the user whose id arrives in the "uid" intent extra, with
 * a summary header above it. The base list screen calls initConfig and then fetches
 * "/api/user/evaluation/list/v1.json" through the FeedListParams from createDataSource. Each
 * response passes through parseResponse, which refreshes the header from the whole body and hands
 * only the "evaluations" part on, to become EvaluationsBean rows bound by ConsultantAssessHolder.
 * headHolder is the state shared between initConfig and parseResponse.
 */
package com.drarelor.android.part.consultation.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.consultation.ConsultantAssessInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consultation.holder.ConsultantAssessHolder;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 咨询师评价列表
 */
public class ConsultantAssessActivity extends MyBaseListActivity {

    private static final String TAG = "ConsultantAssessActivity";
    private String userId;
    private HeadHolder headHolder;

    @Override
    protected void initConfig() {
        // getParams later sends userId as "uid". If the extra is absent, getStringExtra leaves it
        // null.
        userId=getIntent().getStringExtra("uid");
        titleBar.setTitle("TA的评价");
        headHolder=new HeadHolder();
        // The header is attached before any data arrives, so it shows unfilled until the first
        // parseResponse binds it.
        listView.addHeader(headHolder.rootView);
    }

    @Override
    protected ListItemSpacing createListListener() {
        return new ListItemSpacing(){
            @Override
            public int getSpacing() {
                return 0;
            }
        };
    }

    @Override
    protected FeedListParams createDataSource() {
        return new FeedListParams(){
            @Override
            public String getUrl() {
                return "/api/user/evaluation/list/v1.json";
            }

            @Override
            public Map getParams() {
                Map map=new HashMap();
                map.put("uid",userId);
                return map;
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject json, String jsonData) {
                // The whole body is mapped to ConsultantAssessInfo only to fill the header totals.
                // The rows come from the separate string below.
                ConsultantAssessInfo consultantAssessInfo= JSON.parseObject(jsonData,ConsultantAssessInfo.class);
                headHolder.onBind(ConsultantAssessActivity.this,consultantAssessInfo);
                // If the body is not valid JSON or has no "evaluations" key, the exception is
                // printed and an empty string is returned.
                String evaluations="";
                try {
                    JSONObject data=new JSONObject(jsonData);
                    evaluations=data.getString("evaluations");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return evaluations;
            }

            @Override
            public ItemBinder createHolder() {
                return new ConsultantAssessHolder();
            }

            @Override
            public Class getItemClass() {
                return ConsultantAssessInfo.EvaluationsBean.class;
            }
        };
    }

    public  class HeadHolder extends ItemBinder<ConsultantAssessInfo> {

        @Bind(R.id.consultation_rb_assess)
        RatingBar consultationRbAssess;
        @Bind(R.id.consultation_tv_feedback)
        TextView consultationTvFeedback;
        @Bind(R.id.profile_ll_assess)
        RelativeLayout profileLlAssess;
        @Bind(R.id.consultation_tv_comment_num)
        TextView consultationTvCommentNum;

        @Override
        public void inflateView() {
            this.rootView= (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.head_consultant_assess,null);
        }

        @Override
        public void onBind(Activity ctx, ConsultantAssessInfo data) {
            super.onBind(ctx, data);
            // Example: total 12, avgScore 4.5 and rateGood 98 show "全部评价(12)", four and a half
            // stars and "98好评". setIsIndicator(true) makes the bar display-only, so taps cannot
            // change the score.
            consultationTvCommentNum.setText("全部评价"+"("+ data.total +")");
            consultationRbAssess.setIsIndicator(true);
            consultationRbAssess.setRating((float)(data.avgScore));
            consultationTvFeedback.setText( data.rateGood +"好评");
        }
    }
}
