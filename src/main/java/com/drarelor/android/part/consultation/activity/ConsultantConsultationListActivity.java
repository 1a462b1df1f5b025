/*
 * Shows consultations in two tabs, received and bought, inside a styled top tab strip. initViews
 * binds the strip. initData styles it and gives it one ConsultationTabPage per title through a
 * TabPageInfo. initListeners opens ScanActivity when the strip's right image is tapped.
 */
package com.drarelor.android.part.consultation.activity;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.activity.ScanActivity;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyPagerSlidingTopTabStripExtends;
import com.drarelor.android.part.consultation.page.ConsultationTabPage;

import java.util.ArrayList;

public class ConsultantConsultationListActivity extends BaseActivity {
    @Bind(R.id.tab_consultant_order)
    MyPagerSlidingTopTabStripExtends tabConsultantConsultation;
    private ArrayList<BaseListPage> pages;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultant_consultation_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        tabConsultantConsultation.setTabBackgroundResource(R.color.base);
        tabConsultantConsultation.setSelectedTabTextColorResource(R.color.base);
        // Only the right image's visibility is set here; its click handler is set in
        // initListeners.
        tabConsultantConsultation.setRightImageVisibility(true);
        tabConsultantConsultation.setSelectedTabBackgroundColorResource(R.drawable.shape_white_ring5);
        tabConsultantConsultation.setTextColor(R.color.white);
        tabConsultantConsultation.setNormalTabBackgroundColorResource(R.drawable.shape_tabtop_gray);
        tabConsultantConsultation.setTabLayoutSize(UiUtils.dp2px(160), UiUtils.dp2px(30));//注意,这个里面不要设置tabLayout的padding值
        tabConsultantConsultation.setTabPaddingLeftRight(UiUtils.dp2px(8));//我们给tab本身设置一个padding值
        tabConsultantConsultation.setLeftImageVisibility(true);
        tabConsultantConsultation.setBackgroundVisibility(true);
        tabConsultantConsultation.setRootBackgroundResource(R.color.trans);

        String[] tabTitles = new String[]{"我接收的", "我购买的"};
        pages = new ArrayList<BaseListPage>();
        // Each page receives its 1-based position as a string: "我接收的" gets "1" and "我购买的" gets
        // "2". Reordering the titles therefore changes which value each tab's page receives.
        for (int i = 0; i < tabTitles.length; i++) {
            ConsultationTabPage page = new ConsultationTabPage(this, "" + (i + 1));
            pages.add(page);
        }
        // pageList and tabTitle are matched by position, one page per title.
        TabPageInfo info = new TabPageInfo();
        info.pageList = pages;
        info.tabTitle = tabTitles;
        tabConsultantConsultation.setPageAdapterData(info);
        // With the indicator height at 0, the selected tab is marked only by the selected
        // background and text colour set above.
        tabConsultantConsultation.setIndicatorHeight(0);//不显示底部指示线
        tabConsultantConsultation.setCurrentItem(0);
    }

    @Override
    protected void initListeners() {
        tabConsultantConsultation.setOnRighClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConsultantConsultationListActivity.this, ScanActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
