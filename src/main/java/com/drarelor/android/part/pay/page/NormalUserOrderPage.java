/*
 * Shows a paged list of a normal user's test orders, filtered by the status category passed to the
 * constructor. initViews creates a full-size MySimpleListview that serves as both the base page's
 * container and the list. initData wires a PagedListController to that list with the request,
 * holder and cache settings, and loadData fetches the first page. Once initListeners registers the
 * page with EventBus, payment, order-refresh and audio events schedule a delayed refresh, but only
 * after the page has loaded.
 */
package com.drarelor.android.part.pay.page;

import android.app.Activity;
import android.view.ViewGroup;

import com.j.prettylogger.Logger;
import com.drarelor.android.base.BaseListPage;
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
 *     普通用户的各类型测试订单列表页
 */
public class NormalUserOrderPage extends BaseListPage {

    private static final String TAG = "NormalUserOrderActivity";

    // 普通用户的订单列表控件
    private MySimpleListview orderListView;
    private ItemListAdapter adapter;
    /**
     * Created in initData and used by loadData and every event handler, so initData must run
     * before either of them.
     */
    private PagedListController pageLoader;

    /**
     *    普通用户的各类型测试订单列表页
     *    @param category 作为订单列表请求的status参数
     */
    public NormalUserOrderPage(Activity activity, String category) {
        super(activity, category);
    }

    /**
     *    初始化Page下的Listview基础容器
     */
    @Override
    protected void initViews() {
        container = new MySimpleListview(activity);
        // Both -1 values equal ViewGroup.LayoutParams.MATCH_PARENT, so the list fills its parent
        // in width and height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        container.setLayoutParams(params);
        // Keeps a typed reference to the same view held in container, so the controller receives a
        // MySimpleListview.
        orderListView = (MySimpleListview) container;
    }

    @Override
    protected void initData() {
        pageLoader = new PagedListController(orderListView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/order/list/order/v1.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // String concatenation turns the category into text; a null category would be sent
                // as the literal "null".
                map.put("status", ""+category);
                return map;
            }

            @Override
            public ItemBinder createHolder() {
                return new NormalUserOrderHolder();
            }

            @Override
            public Class getItemClass() {
                return ConsultantOrderInfo.class;
            }

            @Override
            public String parseResponse(JSONObject result, String expect) {
                // Hands back the expected value unchanged, so this page adds no parsing of its own
                // to the JSON result.
                return expect;
            }

            @Override
            public String getCacheKey() {
                // Cache entries are stored under the constant TAG.
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }
        }, null);
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
    }

    /**
     * pageLoader 返回是否Hasmore.
     * 如果为true就标记已加载并调用loadFirstPage加载第一页,
     * 不为true则什么都不做
     */
    @Override
    public void loadData() {
        // When the controller reports nothing more to load, loaded stays unchanged and no request
        // is made.
        if (pageLoader.getHasMore()) {
            // Set before loading so that later events know the page has data worth refreshing.
            loaded = true;
            pageLoader.loadFirstPage();
        }
    }

    public void onEventMainThread(PayStatusEvent event) {
        Logger.log("TestOrderDeleteEvent--"  + "NormalUserTabPage" + "--" + category);
        // A page that was never loaded ignores the event and skips an unneeded request.
        if (loaded) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    pageLoader.refresh();
                }
            };
            // The refresh is posted with a delay from DateTimeUtil.randomUpTo(1000L), cast to int,
            // instead of running inside the event callback.
            UiUtils.postDelayed(runnable, (int) DateTimeUtil.randomUpTo(1000L));
        }
    }
    public void onEventMainThread(PayFinishedEvent event) {
        Logger.log("PayTestSuccessEvent--"  + "NormalUserTabPage" + "--" + category);
        if (loaded) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    pageLoader.refresh();
                }
            };
            UiUtils.postDelayed(runnable, (int) DateTimeUtil.randomUpTo(1000L));
        }
    }
     public void onEventMainThread(OrderRefreshEvent event) {
        Logger.log("HasAudioAnalysisEvent--" + "NormalUserTabPage" + "--" + category);
        if (loaded) {
             Runnable runnable = new Runnable() {
                 @Override
                 public void run() {
                     pageLoader.refresh();
                 }
             };
             // Same delayed refresh as the payment handlers, with the same loaded check.
             UiUtils.postDelayed(runnable, (int) DateTimeUtil.randomUpTo(1000L));
        }
    }
    /**
     * 收到音频事件后延迟刷新列表
     */
    public void onEventMainThread(AudioStub stub) {
        // Audio events follow the same rule: no refresh until loadData has set loaded.
        if (loaded) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    pageLoader.refresh();
                }
            };
            UiUtils.postDelayed(runnable, (int) DateTimeUtil.randomUpTo(1000L));
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Stops event delivery once the page is hidden, so no refreshes are scheduled while it is
        // off screen until it registers again.
        EventBus.getDefault().unregister(this);
    }
}
