/*
 * Lets the user pick one consultant for the product given by the "productId" extra and then order
 * a consultation with that consultant. initData builds a PagedListController that first loads
 * recommended consultants. The filter screen opened from tv_select returns sex, city and skills
 * through onActivityResult, which switches to query mode and refreshes the list. Each row's
 * ConsultantChoseHolder keeps at most one item flagged isSelect and records its uid and name in
 * the activity, and btn_sure combines them with productId to create the order.
 */
package com.drarelor.android.part.consultation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.dialog.c_2;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.cache.SkillCache;
import com.drarelor.android.kit.domain.consultation.ConsultantChoseInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.PaymentHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择咨询师
 */
public class ConsultantChoseActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.tv_select)
    TextView tvSelect;
    @Bind(R.id.lv_content)
    MySimpleListview lvContent;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ll_container)
    RelativeLayout llContainer;

    /**
     * The three filters start at -1 and "-1". onActivityResult compares new values against them,
     * and getParams sends them as they are in query mode.
     */
    int selectedSex=-1;
    int selectedCityId=-1;
    String selectedSkills="-1";
    Activity activity;
    private PagedListController listLoader;
    /**
     * Set to true in initData and to false only in onActivityResult; nothing in this class sets it
     * back to true.
     */
    private boolean recommendMode;
    private int productId;
    /**
     * 0 means no consultant is chosen; btn_sure creates an order only when this is above 0.
     */
    private int selectedConsultantId;
    private String selectedConsultantName;

    /**
     * onActivityResult acts only on REQUEST_SELECT answered with RESULT_SELECTED, the code that
     * setResultAndFinish sets.
     */
    public static final int REQUEST_SELECT = 1;
    public static final int RESULT_SELECTED = 2;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultant_chose);
        ButterKnife.bind(this);
        activity=this;
        titlebar.setTitle("选择咨询师");
    }

    @Override
    protected void initData() {
        recommendMode = true;
        // A missing extra gives productId 0, which is still sent as "0".
        productId = getIntent().getIntExtra("productId", 0);
        lvContent.setEmptyText("抱歉,没有找到你想要的结果");
        listLoader = new PagedListController(lvContent, this, new FeedListParams() {

            @Override
            public String getUrl() {
                // The URL and params are read from recommendMode on every request, so flipping it
                // and calling refresh changes the endpoint without building a new controller.
                return recommendMode?"/api/product/counselor/rcmd/v1.json":"/api/product/counselor/query/v1.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // Recommend mode sends only productId. Query mode adds sex, province (taken from
                // selectedCityId) and skill. Example: a filter returning sex 1 and city 5 with
                // skills still "-1" sends sex "1", province "5" and skill "-1".
                if (recommendMode) {
                    map.put("productId",""+productId);
                } else {
                    map.put("productId",""+productId);
                    map.put("sex",""+ selectedSex);
                    map.put("province",""+ selectedCityId);
                    map.put("skill",""+ selectedSkills);
                }
                return map;
            }

            @Override
            public String getCacheKey() {
                // Both modes share this one cache key.
                return "ConsultationPage";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject json, String jsonData) {
                // The body is returned unchanged and handed on whole to be read as
                // ConsultantChoseInfo items.
                return jsonData;
            }

            @Override
            public ItemBinder createHolder() {
                return new ConsultantChoseHolder();
            }

            @Override
            public Class getItemClass() {
                return ConsultantChoseInfo.class;
            }
        }, null);
        // Runs once, in recommend mode; later reloads go through refresh in onActivityResult.
        listLoader.loadFirstPage();
    }

    @Override
    protected void initListeners() {

        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCustomerService(activity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_SELECTED reply to REQUEST_SELECT is used, so a filter screen closed
        // without a result leaves the list and selection alone.
        if (requestCode == REQUEST_SELECT && resultCode == RESULT_SELECTED) {
            if (data != null) {
                int sexId = data.getIntExtra("sexId", -1);
                int cityId = data.getIntExtra("cityId", -1);
                String skilledAreas = data.getStringExtra("skilledAreas");
                // The list is reloaded only when at least one filter differs; returning the same
                // sex, city and skills keeps the current page and selection. On a change,
                // selectedConsultantId is reset to 0, so btn_sure cannot order a consultant from
                // the old list.
                if (sexId != selectedSex || cityId != selectedCityId || !skilledAreas.equals(selectedSkills)) {
                    selectedSex = sexId;
                    selectedCityId = cityId;
                    selectedSkills = skilledAreas;
                    recommendMode = false;
                    selectedConsultantId=0;
                    lvContent.showRetry();
                    listLoader.refresh();
                }
            }
        }
    }

    /**
     * Stores the chosen filters under the extra keys onActivityResult reads, with result
     * RESULT_SELECTED so its check passes, then finishes the given activity.
     */
    public static void setResultAndFinish(Activity activity, int selectedSex, int selectedCiyId, String selectedSkills) {
        Logger.debug("sex" + selectedSex + "---------cityId" + selectedCiyId + "---------skilledAreas" + selectedSkills + "---------");
        Intent intent = new Intent(activity, ConsultantChoseActivity.class);
        intent.putExtra("sexId", selectedSex);
        intent.putExtra("cityId", selectedCiyId);
        intent.putExtra("skilledAreas", selectedSkills);
        activity.setResult(RESULT_SELECTED, intent);
        activity.finish();
    }


    @OnClick({R.id.tv_select, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                Navigator.openConsultantFilter(activity, selectedSex, selectedCityId, selectedSkills);
                break;
            case R.id.btn_sure:
                // With a selection, a Dialog built with the text "正在生成订单" is passed to
                // createConsultOrder together with the consultant id, productId and name.
                // Otherwise a toast asks the user to pick a consultant first.
                if (selectedConsultantId>0){
                    Dialog progress=c_2.a(activity, "正在生成订单", false, false).a();
                    PaymentHelper.createConsultOrder(this,selectedConsultantId,productId,selectedConsultantName,progress);
                }else{
                    ToastUtils.show("你还没有选择咨询师呢");
                }
                break;
        }
    }

    /**
     * Binds one consultant row and keeps the selection single across the list. It writes the
     * enclosing activity's selectedConsultantId and selectedConsultantName and reads listLoader,
     * so it must stay an inner class.
     */
    class ConsultantChoseHolder extends ItemBinder<ConsultantChoseInfo> {

        @Bind(R.id.rb_chose)
        View rbChose;
        @Bind(R.id.avatar)
        SimpleDraweeView avatar;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_level)
        TextView tvLevel;
        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.tv_answercount)
        TextView tvAnswercount;
        @Bind(R.id.tv_agreecount)
        TextView tvAgreecount;
        @Bind(R.id.tv_goodat)
        TextView tvGoodat;
        @Bind(R.id.bg)
        View bg;




        @Override
        public void inflateView() {
            this.rootView = (ViewGroup) View.inflate(activity, R.layout.holder_consultant_select, null);
        }

        @Override
        public void onBind(Activity ctx, final ConsultantChoseInfo data) {
            super.onBind(ctx, data);

            avatar.setImageURI(ImageLoader2.buildImageUri(data.avatar));
            // rootView goes to Navigator.bindChatClick with the consultant's role and uid.
            // Selection is handled only by rbChose's own listener below.
            Navigator.bindChatClick(ctx, "" + data.role, "" + data.uid, rootView);
            // Prefixing "" turns each value into a String before it reaches setText.
            tvNickname.setText("" + data.name);
            tvAgreecount.setText("" +  data.praiseCount);
            tvAnswercount.setText("" + data.answerCount);
            tvGoodat.setText("擅长领域: " + SkillCache.getInstance().formatSpecialties(data.skill));
            tvLevel.setText(UiUtils.getCounselorTitle(data.role+""));
            // Rows are reused, so the check state and background are set on every bind from
            // data.isSelect instead of being left over from the previous item.
            rbChose.setSelected(data.isSelect);
            if (data.isSelect){
                bg.setBackgroundColor(UiUtils.getColor(R.color.base_light));
            }else{
                bg.setBackgroundColor(UiUtils.getColor(R.color.background));
            }
            rbChose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a selected row clears it and resets the activity's id to 0 and name
                    // to "". Tapping an unselected row first clears every item, then flags this
                    // one and stores its uid and name; flagging after the clear keeps this item
                    // selected. Example: with A selected, tapping B leaves A.isSelect false,
                    // B.isSelect true and selectedConsultantId set to B's uid.
                    if (data.isSelect){
                        rbChose.setSelected(false);
                        bg.setBackgroundColor(UiUtils.getColor(R.color.background));
                        selectedConsultantId=0;
                        selectedConsultantName="";
                        data.isSelect=false;
                    }else{
                        clearOtherSelections();
                        data.isSelect=true;
                        selectedConsultantId=data.uid;
                        selectedConsultantName=data.name;
                        bg.setBackgroundColor(UiUtils.getColor(R.color.base_light));
                    }

                }
            });
        }

        /**
         * Clears the flag on every adapter item that is a ConsultantChoseInfo, skipping anything
         * else. notifyDataSetChanged makes visible rows rebind, so the previous choice loses its
         * highlight. rbChose is marked here because the clear does not touch this row's views
         * directly.
         */
        public void clearOtherSelections(){
            List list=listLoader.getAdapter().getItems();
            for (Object data:list){
                if (data instanceof ConsultantChoseInfo){
                    ((ConsultantChoseInfo)data).isSelect=false;
                }
            }
            listLoader.getAdapter().notifyDataSetChanged();
            rbChose.setSelected(true);
        }
    }
}
