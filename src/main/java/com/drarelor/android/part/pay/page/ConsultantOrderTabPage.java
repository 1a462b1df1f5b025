/*
 * Shows one paged, cached list of orders for a single status tab and refreshes it when payment,
 * order or audio events arrive. initViews creates the list view and works out from the URL whether
 * this is a staff list. initData builds a PagedListController whose params object supplies the
 * URL, the status filter and the row holder. loadData fetches the first page and marks the tab as
 * loaded; the event handlers refresh only a loaded tab. The page is registered on the default
 * EventBus in initListeners and unregistered in onHide.
 */
package com.drarelor.android.part.pay.page;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.j.prettylogger.Logger;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.test.ConsultantOrderInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.android.part.pay.event.OrderRefreshEvent;
import com.drarelor.android.part.pay.event.PayFinishedEvent;
import com.drarelor.android.part.pay.event.PayStatusEvent;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.simplelist.FeedListParams;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单tab项
 */
public class ConsultantOrderTabPage extends BaseListPage {
    private static final String TAG = "ConsultantOrderActivity";
    private MySimpleListview orderListView;
    private PagedListController listLoader;
    private ItemListAdapter adapter;

    public ConsultantOrderTabPage(BaseTabPageInfo baseTabPageInfo) {
        super(baseTabPageInfo);
    }

    private boolean isStaffOrder;

    @Override
    protected void initViews() {
        container = new MySimpleListview(this.activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        orderListView = (MySimpleListview) container;
        // isStaffOrder stays false for an empty or null URL; for example
        // ".../list/staffOrder/v1.json" sets it true and ".../list/order/v1.json" leaves it false.
        // The flag is passed on to ConsultantOrderHolder.
        if (!TextUtils.isEmpty(pageInfo.url)){
            if (pageInfo.url.contains("staffOrder")){
                isStaffOrder=true;
            }
        }
    }

    @Override
    protected void initData() {
        listLoader = new PagedListController(orderListView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return pageInfo.url;
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // Every page request carries this page's category as the status filter,
                // stringified by the + "".
                map.put("status", category + "");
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
            public String parseResponse(JSONObject response, String originalJson) {
                // Returns the raw JSON text unchanged rather than pulling anything out of
                // response.
                return originalJson;
            }

            @Override
            public ItemBinder createHolder() {
                // The holder is chosen by the parent page's category, not by the URL:
                // topCategoryId "1" gives ConsultantOrderHolder with the staff flag, and anything
                // else gives NormalUserOrderHolder. Calling equals here requires topCategoryId to
                // be non-null.
                if (pageInfo.topCategoryId.equals("1")) {
                    return new ConsultantOrderHolder(isStaffOrder);
                } else {
                    return new NormalUserOrderHolder();
                }
            }

            @Override
            public Class getItemClass() {
                return ConsultantOrderInfo.class;
            }
        }, null);

    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        // Fetches only while the controller reports more data; loaded is set first, so the event
        // handlers below start refreshing from this point on.
        if (listLoader.getHasMore()) {
            loaded = true;
            listLoader.loadFirstPage();
        }
    }

    public void onEventMainThread(PayStatusEvent e) {
        Logger.log("TestOrderDeleteEvent--ConsultantOrderTabPage--" + category);
        if (loaded) {
            // Each tab draws its own delay from DateTimeUtil.randomUpTo(1000L), cast to int
            // milliseconds, so tabs that receive the same event refresh at different moments.
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listLoader.refresh();
                }
            }, (int) DateTimeUtil.randomUpTo(1000L));
        }
    }

    public void onEventMainThread(PayFinishedEvent e) {
        Logger.log("PayTestSuccessEvent--ConsultantOrderTabPage--" + category);
        if (loaded) {
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listLoader.refresh();
                }
            }, (int) DateTimeUtil.randomUpTo(1000L));
        }
    }

    public void onEventMainThread(OrderRefreshEvent e) {
        Logger.log("HasAudioAnalysisEvent--ConsultantOrderTabPage--" + category);
        if (loaded) {
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listLoader.refresh();
                }
            }, (int) DateTimeUtil.randomUpTo(1000L));
        }
    }
    /**
     * The same delayed refresh as the handlers above, triggered by AudioStub events.
     */
    public void onEventMainThread(AudioStub playEventChanged) {
        if (loaded) {
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listLoader.refresh();
                }
            }, (int) DateTimeUtil.randomUpTo(1000L));
        }
    }


    @Override
    public void onHide() {
        super.onHide();
        // Pairs with the register call in initListeners; after onHide this tab receives none of
        // the four events.
        EventBus.getDefault().unregister(this);
    }
}
