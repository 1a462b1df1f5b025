/*
 * Shows a user's followed accounts and fans as two tabs of a TabIndicatorView whose titles include
 * the counts. initData reads uid and both counts from the intent and builds the two tab entries.
 * It hands them to the indicator along with FriendsListConfig, which supplies the holder, entity
 * class and request params. EventBus events update the tab titles or reload the friend list, and
 * registration in initEvent is paired with unregistration in onDestroy. initEvent relies on
 * initView having found the title bar.
 */
package com.drarelor.android.activity.user;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.config.ApiUrls;
import com.drarelor.android.domain.FriendsFollowsJson;
import com.drarelor.android.domain.TabIndicatorInfo;
import com.drarelor.android.event.FriendsCountEvent;
import com.drarelor.android.event.FriendsRefreshEvent;
import com.drarelor.android.listener.TabConfigListener;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.view.TabIndicatorView;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.simplelist.holder.FriendsHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFriendsActivity extends BaseActivity {

    private static final String TAG = "UserFriendsActivity";
    public static final String EXTRA_FANS_NUMBER = "fansnumber";
    public static final String EXTRA_FOLLOW_NUMBER = "follownumber";
    /**
     * These ids are also positions in tabs: follows sits at index 0 and fans at index 1, and the
     * count handler relies on that order.
     */
    public static final int TAB_FOLLOWS = 0;
    public static final int TAB_FANS = 1;

    @Bind(R.id.friends_tab_indicator)
    TabIndicatorView tabIndicator;

    ViewPager viewPager;
    List<TabIndicatorInfo> tabs = new ArrayList<>();

    private int currentTab;
    private RightTextTitlebarView titlebar;
    private String followNumber;
    private String fansNumber;
    String userId;

    /**
     * Tab config shared by both tabs: it gives no URL, type 4, and no caching, and builds a
     * FriendsHolder for each row.
     */
    private class FriendsListConfig extends TabConfigListener {

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public int getType() {
            return 4;
        }

        @Override
        public boolean isCacheable() {
            return false;
        }

        @Override
        public BaseHolder createHolder() {
            return new FriendsHolder(0,UserFriendsActivity.this);
        }

        @Override
        public Class getEntityClass() {
            return FriendsFollowsJson.ListEntity.class;
        }

        @Override
        public Map<String, String> getParams() {
            // Built on each call, so the params carry whatever userId and counts hold at that
            // moment.
            Map<String, String> params = new HashMap<>();
            params.put("uid", userId);
            params.put("userFansnumber", fansNumber);
            params.put("userfollownumber", followNumber);
            return params;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_frends);
        ButterKnife.bind(this);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar);
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        userId=intent.getStringExtra("uid");
        fansNumber = intent.getStringExtra(EXTRA_FANS_NUMBER);
        followNumber = intent.getStringExtra(EXTRA_FOLLOW_NUMBER);

        TabIndicatorInfo follow = new TabIndicatorInfo();
        // A count of "15" gives the title "关注(15)"; the fans tab below follows the same pattern.
        follow.title = "关注(" + followNumber + ")";
        follow.id = TAB_FOLLOWS;

        TabIndicatorInfo fans = new TabIndicatorInfo();
        fans.title = "粉丝(" + fansNumber + ")";
        fans.id = TAB_FANS;

        tabs.add(follow);
        tabs.add(fans);

        // The "index" extra picks the starting tab, and 0 (follows) is the default.
        currentTab = intent.getIntExtra("index", 0);
        tabIndicator.setIndicatorPadding(AppUtils.dp2px(60), 0, AppUtils.dp2px(60), 0);
        tabIndicator.setCurrentItem(currentTab);
        tabIndicator.setTabData(tabs, new FriendsListConfig());
        // The scroll bar is set up only after the current item and the tab data are in place.
        tabIndicator.setupScrollBar();

    }

    @Override
    protected void initEvent() {
        // Registration here is undone in onDestroy, which stops events from reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
        titlebar.setRightOnClickListener(new FriendsRightClickListener(this));

        tabIndicator.setOnIndicatorPageChangeListener(new FriendsPageChangeListener(this));
    }

    /**
     * Each non-empty count rebuilds its tab entry at the same position and refreshes the
     * indicator; an empty or null count leaves that tab as it is.
     */
    public void onEventMainThread(FriendsCountEvent event) {

        if (!TextUtils.isEmpty(event.fansNumber)) {
            // TAB_FANS is an int, so remove(int) removes by position; adding at the same index
            // keeps follows before fans.
            tabs.remove(TAB_FANS);
            TabIndicatorInfo fans = new TabIndicatorInfo();
            // For example, fansNumber "8" gives the new title "粉丝(8)".
            fans.title = "粉丝(" + event.fansNumber + ")";
            fans.id = TAB_FANS;
            tabs.add(TAB_FANS, fans);
            tabIndicator.notifyDataChanged();
        }

        if (!TextUtils.isEmpty(event.followNumber)) {
            tabs.remove(TAB_FOLLOWS);
            TabIndicatorInfo fans = new TabIndicatorInfo();
            fans.title = "关注(" + event.followNumber + ")";
            fans.id = TAB_FOLLOWS;
            tabs.add(TAB_FOLLOWS, fans);
            tabIndicator.notifyDataChanged();
        }
    }

    public void onEventMainThread(FriendsRefreshEvent event) {
        // Every refresh event reloads from ApiUrls.FRIENDS_LIST for this user.
        loadFriends(ApiUrls.FRIENDS_LIST, event.tabIndex);
    }

    /**
     * Requests the first page of 30 entries, tagged with TAG, and passes the reply to
     * FriendsLoadCallback.
     */
    public void loadFriends(final String url, final int index) {
        Map<String, String> param = new HashMap<>();
        param.put("page", "1");
        param.put("count", "30");
        // uid is added only when it is non-empty, so a missing extra sends the request without a
        // user id.
        if (!TextUtils.isEmpty(userId))
            param.put("uid", userId);
        ApiClient.getWithParams(url, TAG, param, false, new FriendsLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
