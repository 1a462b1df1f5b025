/*
 * Shows the user's favorited articles in a swipe-to-delete list, whose paging, caching and adapter
 * are handled by SlideDeleteListLoader using the endpoint, cache key, holder and item class from
 * its config. initViews inflates and binds the views. initData builds the loader, starts the first
 * load and keeps the inner SlideDeleteListView. initListeners hooks swipe-menu and item clicks
 * onto that inner view, so it needs initData to have run first. Choosing the first swipe-menu
 * entry removes the favorite on the server and then from the list.
 */
package com.drarelor.newpack.simplelist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.ArticleEnshrineJson;
import com.drarelor.android.kit.domain.SwipeMenu;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SlideDeleteListView;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.holder.ArticleEnshrineHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 文章收藏列表
 */
public class ArticleEnshrineActivity extends BaseActivity {
    /**
     * Owns the loaded items and the adapter that deleteFavorite and the item click both read.
     */
    private SlideDeleteListLoader listHelper;
    private static final int PAGE_SIZE = 30;
    /**
     * Serves as the list's cache key and as the tag of the delete request.
     */
    private static final String REQUEST_TAG = "AudioMyListActivity";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.lv_content)
    MySlideDeleteListView lvContent;
    private SlideDeleteListView listView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_articleenshrine);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        listHelper = new SlideDeleteListLoader(lvContent, this, new FeedListConfigBase() {

            @Override
            public String getUrl() {
                return "/api/article/favorite/list/v1.json";
            }

            @Override
            public Map getParams() {
                // No extra parameters are sent with the list request.
                Map<String, String> params = new HashMap<>();
                return params;
            }

            @Override
            public String getCacheKey() {
                return REQUEST_TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject response, String dataKey) {
                // Returns the data key it is given unchanged.
                return dataKey;
            }

            @Override
            public ItemBinder createHolder() {
                return new ArticleEnshrineHolder();
            }

            @Override
            public Class getItemClass() {
                return ArticleEnshrineJson.class;
            }

        }, null);
        listHelper.refresh();
        // The listeners in initListeners attach to this inner view, not to lvContent itself.
        listView = listHelper.getListView().getSlideDeleteListView();
    }

    @Override
    protected void initListeners() {
        listView.setOnMenuItemClickListener(new SlideDeleteListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only the first swipe-menu entry (index 0) acts; other indices are ignored.
                switch (index) {
                    case 0:
                        deleteFavorite(position);
                        break;
                }
                return false;//关闭，true，不关闭
            }
        });//监听滑动监听
        listView.setOnSwipeListener(new SlideDeleteListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//listview的点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listHelper.items directly.
                ArticleEnshrineJson data = (ArticleEnshrineJson) listHelper.items.get(position);
                if (data.swipeClick != 0) {  //不为0才能点击
                    Intent intent = new Intent(ArticleEnshrineActivity.this, ArticleDetailActivity.class);
                    // The article id travels as a String extra named "id".
                    intent.putExtra("id", "" + data.id);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * 取消收藏
     */
    private void deleteFavorite(final int position) {
        LoadingDialogHelper.showLoading(this, "\u5220\u9664\u4e2d");
        Map<String, String> params = new HashMap<>();
        final List items = listHelper.getItems();
        Object item = null;
        ArticleEnshrineJson deleteBean = null;
        // An empty or missing list, or an item of another type, leaves deleteBean null, and then
        // no request is sent.
        if (items != null && items.size() != 0) {
            item = items.get(position);
            if (item instanceof ArticleEnshrineJson) {
                deleteBean = (ArticleEnshrineJson) item;
            }
        }
        if (deleteBean != null) {
            params.put("newsId", "" + deleteBean.id);
            // Removal happens in onEmpty while onSuccess does nothing, so the row leaves the list
            // only when the response takes the onEmpty path.
            NetFacade.request("/api/article/delFavorite/v1.json", REQUEST_TAG, params, true, new ResultCallback() {
                @Override
                public void onSuccess(Object result, String responseCode) {

                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.show("\u5220\u9664\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                    LoadingDialogHelper.showToast("\u5220\u9664\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    // The row is removed at the swiped position before the dialog closes and the
                    // success toast shows.
                    listHelper.adapter.removeAt(position);
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showSuccess("\u5220\u9664\u6210\u529f");
                    // items is the list captured before the request; when it reads size 0, the
                    // page manager shows the empty state.
                    if (items.size() == 0) {
                        listHelper.getPageManager().showEmpty();
                    }
                }
            });
        }
    }


}
