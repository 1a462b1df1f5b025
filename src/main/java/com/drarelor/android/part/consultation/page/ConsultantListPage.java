/*
 * Shows one paged, cached consultation list inside a tab, configured by a BaseTabPageInfo.
 * pageInfo.url is the endpoint, the inherited category is sent as the status parameter, and
 * pageInfo.isReceived picks the row holder and item spacing. initViews creates the
 * MySimpleListview, initData hands it to a PagedListController, and loadData asks the controller
 * for the first page. Once registered on EventBus, a MessageHolder carrying a consultation id
 * marks matching rows as written in received lists.
 */
package com.drarelor.android.part.consultation.page;

import android.view.ViewGroup;

import com.j.prettylogger.Logger;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.ConsultationListInfo;
import com.drarelor.android.kit.event.MessageHolder;
import com.drarelor.android.part.consultation.holder.ConsultationListHolder;
import com.drarelor.android.part.consultation.holder.ConsultationReceivedHolder;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 咨询列表页面
 */
public class ConsultantListPage extends BaseListPage {

    /**
     * TAG doubles as the cache key returned by getCacheKey.
     */
    private static final String TAG = "ConsultantConsultationListActivity";
    private PagedListController listController;
    private boolean loaded2;
    private ItemListAdapter adapter;
    private MySimpleListview consultListView;

    public ConsultantListPage(BaseTabPageInfo pageInfo) {
        super(pageInfo);
    }

    @Override
    protected void initViews() {
        container = new MySimpleListview(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        // Refers to the same object as container, kept under its concrete type for the controller.
        consultListView = (MySimpleListview) container;

    }

    @Override
    protected void initData() {
        listController = new PagedListController(consultListView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return pageInfo.url;
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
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
            public String parseResponse(JSONObject jsonObj, String key) {
                return key;
            }

            @Override
            public ItemBinder createHolder() {
                // isReceived 1 gets ConsultationReceivedHolder and any other value gets
                // ConsultationListHolder; both receive the flag.
                return pageInfo.isReceived == 1 ? new ConsultationReceivedHolder(pageInfo.isReceived) : new ConsultationListHolder(pageInfo.isReceived);
            }

            @Override
            public Class getItemClass() {
                return ConsultationListInfo.class;
            }
        }, new ListItemSpacing() {
            @Override
            public int getSpacing() {
                // Received lists draw rows with no gap, and other lists keep the inherited
                // spacing.
                return pageInfo.isReceived == 1 ? 0 : super.getSpacing();
            }
        });
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
    }

    /**
     * Called by EventBus on the main thread, and acts only when isReceived is 1. The message must
     * hold a decimal integer, because Integer.parseInt throws NumberFormatException otherwise; it
     * is parsed once per row. Every row whose consultId matches gets isWrite set to 1, and setAll
     * then hands the edited list back to the adapter.
     */
    public void onEventMainThread(MessageHolder messageEvent) {
        Logger.debug("lail duosaochaodas", new Object[0]);
        if (pageInfo.isReceived == 1) {
            List<ConsultationListInfo> list = listController.getAdapter().getItems();
            if (list != null && list.size() != 0) {
                for (ConsultationListInfo info : list) {
                    if (info.consultId == Integer.parseInt(messageEvent.message)) {
                        info.isWrite = 1;
                    }
                }
            }
            listController.getAdapter().setAll(list);
        }


    }

    @Override
    public void loadData() {
        // The load is skipped whenever getHasMore returns false.
        if (listController.getHasMore()) {
            listController.loadFirstPage();
        }
    }

}
