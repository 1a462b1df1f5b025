/*
 * Hosts two swipeable pages under a tab strip: a purchased audio list and a listening history
 * page, titled in that order. initData builds both pages, sharing the title bar with both and the
 * delete controls with the history page, then passes them to the tab strip inside a TabPageInfo.
 * initListeners registers with EventBus and resets the title bar and touch mode whenever a page is
 * selected. HiddenFlag events switch pager sliding on or off, and onDestroy undoes the EventBus
 * registration.
 */
package com.drarelor.android.part.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.TabPageInfo;
import com.drarelor.android.kit.event.HiddenFlag;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.user2.UserAudioHistoryPage;
import com.drarelor.android.part.user2.UserAudioListPage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/** 我听过的-我购买的。*/
public class UserAudioActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.tab)
    MyPagerSlidingTabStripExtends tab;
    @Bind(R.id.bt_history_all)
    Button btHistoryAll;
    @Bind(R.id.bt_history_cancle)
    Button btHistoryCancle;
    @Bind(R.id.bt_history_delete)
    Button btHistoryDelete;
    @Bind(R.id.ll_history_delete)
    LinearLayout llHistoryDelete;

    /**
     * Horizontal offset in pixels from the last onPageScrolled call, replaced on each call.
     */
    private int scrollPosition;

    /**
     * Order matters: index 0 is the purchase list and the last index is the history page, which is
     * what onPageSelected relies on.
     */
    private List<BaseListPage> pageList;
    /**
     * Last value received from a HiddenFlag event.
     */
    private boolean slideEnabled;
    private int currentPage;
    private int lastTab;
    /**
     * Kept apart from pageList so onPageSelected can reset its delete state.
     */
    private UserAudioHistoryPage historyPage;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_audio);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        pageList = new ArrayList<>();
        TabPageInfo tabPageInfo = new TabPageInfo();
        // Matches the title bar state that onPageSelected sets for page 0.
        titlebar.hideRightImage();
        UserAudioListPage listPage = new UserAudioListPage(this,titlebar);
        pageList.add(listPage );
        historyPage = new UserAudioHistoryPage(this,titlebar,btHistoryAll,btHistoryCancle,btHistoryDelete,llHistoryDelete);
        pageList.add(historyPage);
        tab.setViewTouchSource(pageList);
        tabPageInfo.pageList = pageList;
        // Titles pair with pageList by index: "我购买的" for the list page and "我听过的" for history.
        tabPageInfo.tabTitle = new String[]{"我购买的","我听过的"};
        tab.setPageAdapterData(tabPageInfo);

    }

    @Override
    protected void initListeners() {
        // EventBus keeps this activity registered until the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollPosition <= positionOffsetPixels){
                }else if (scrollPosition > positionOffsetPixels){
                }
                scrollPosition = positionOffsetPixels;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // On page 0, touch mode is reset and every right-side title bar control plus the
                // delete bar is hidden, so nothing from the history page stays visible.
                if (currentPage==0){
                    tab.setViewTouchMode(false);
                    if (titlebar.isRightImageVisible()){
                        titlebar.hideRightImage();
                    }
                    if (titlebar.isRightTextVisible()){
                        titlebar.setRightTextShow(false);
                    }

                    if (llHistoryDelete.getVisibility()==View.VISIBLE){
                        llHistoryDelete.setVisibility(View.GONE);
                    }
                }else if (position== pageList.size()-1){
                    tab.setPageTouchMode(true,position);
                    titlebar.showRightImage();
                    titlebar.setRightTextShow(false);
                    // The delete-all icon appears each time history is selected, and the page's
                    // delete state is reset to 0 at the same time.
                    titlebar.setRightImage(R.drawable.audio_paly_delete_all);
                    if (historyPage !=null){
                        historyPage.setImageDeleteState(0);
                    }
                }

            }
        });
    }

    /**
     * EventBus calls this on the main thread for each posted HiddenFlag, because the method is
     * named onEventMainThread; event.hidden decides whether the pager may slide.
     */
    public void onEventMainThread(HiddenFlag event){
        slideEnabled = event.hidden;
        tab.setViewPageTouchIsSlide(slideEnabled);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
