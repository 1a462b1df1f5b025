/*
 * Shows the ratings tab of an audio detail screen: a list of evaluations under a header with the
 * score and the total count. It fills in hooks of BaseLoadMoreListPage: the layout in initViews,
 * and the header, adapter and API path in initData. It also supplies the "voiceId" request
 * parameter and parseItems, which maps the JSON data to AudioDetailsAssessInfo, refreshes the
 * header and returns evaluationList as the page's items. initData must create headHolder before
 * any response reaches parseItems.
 */
package com.drarelor.android.part.newaudio.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailsAssessInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ScrollableListView;
import com.drarelor.android.part.newaudio.activity.AudioDetailsActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AudioDetailAssessPage extends BaseLoadMoreListPage {
    private HeadHolder headHolder;

    public AudioDetailAssessPage(AudioDetailsActivity activity, String sourceId) {
        super(activity, sourceId);
    }

    private AudioDetailsAssessInfo assessInfo;
    @Override
    protected List parseItems(JSONObject jsonRoot, String data) {
         // The parsed info is kept in a field because HeadHolder reads it, and the header is
         // refreshed each time a response is parsed, before its items are returned.
         assessInfo = com.alibaba.fastjson.JSON.parseObject(data, AudioDetailsAssessInfo.class);
         headHolder.refreshHeader();
        return assessInfo.evaluationList;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The inherited container and list view are replaced after super.initViews(), with the
        // layout inflated from the application context and no parent.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.fragment_article2, null);
        scrollableListView = (ScrollableListView) container.findViewById(R.id.consultant_fg_article);
    }

    @Override
    protected void onLoadFinished() {

    }

    @Override
    protected Map<String, String> getExtraParams() {
        Map<String,String>params=new HashMap<>();
        // The page's sourceId is sent under the key voiceId.
        params.put("voiceId",""+sourceId);
        return params;
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initData() {
        super.initData();
         // The header is built here, so parseItems relies on initData having run; it is added to
         // the list before the adapter is set.
         headHolder=new HeadHolder();
        scrollableListView.addHeaderView(headHolder.headView);
        adapter=new ItemListAdapter(items,activity) {
            @Override
            protected ItemBinder createHolder() {
                return null;
            }
        };
        scrollableListView.setAdapter(adapter);
        // The request path is set last, after the list and adapter are ready.
        apiUrl = "/api/lesson/evaluation/list/v1.json";
    }



    /**
     * A non-static inner class, so refreshHeader reads the page's assessInfo; it must not be
     * called before parseItems has set it.
     */
    public class HeadHolder {

        public ViewGroup headView;
        @Bind(R.id.consultation_rb_assess)
        RatingBar consultationRbAssess;
        @Bind(R.id.consultation_tv_feedback)
        TextView consultationTvFeedback;
        @Bind(R.id.profile_ll_assess)
        RelativeLayout profileLlAssess;
        @Bind(R.id.consultation_tv_comment_num)
        TextView consultationTvCommentNum;
        @Bind(R.id.consultation_tv_to_comment)
        TextView consultationTvToComment;

        public HeadHolder() {
            // The header layout is inflated with the application context and no parent, then its
            // fields are bound from it.
            headView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.head_new_audio_details_assess, null);
            ButterKnife.bind(this, headView);
        }

        public void refreshHeader(){
            // The count is wrapped in parentheses after the label, so a count of 12 shows as
            // "全部评价(12)".
            consultationTvCommentNum.setText("全部评价"+"("+assessInfo.evaluationCount+")");
            // Indicator mode makes the bar display only; the score is cast to float for the stars
            // and also shown as text with "分" appended.
            consultationRbAssess.setIsIndicator(true);
            consultationRbAssess.setRating((float) assessInfo.evaluation);
            consultationTvFeedback.setText(assessInfo.evaluation+"分");

        }
    }
}
