/*
 * Lists albums for one category and label through the search endpoint. Rows appear in a
 * pull-to-refresh recycler view with 15dp side margins. A RefreshListController fetches pages
 * using fixed query fields plus pageInfo.category and pageInfo.labelId. initListeners links the
 * app bar's collapse offset to two things: whether pull-to-refresh is allowed, and whether
 * pageInfo.toolbar is shown. The app bar and toolbar must therefore be set on pageInfo before
 * listeners are attached.
 */
package com.drarelor.android.part.newaudio.page;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.AlbumItemInfo;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.android.kit.view.MyRefreshRecyclerView;
import com.drarelor.android.part.newaudio.holder.AlbumItemHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.mytoppack.json.RefreshListController;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioCategoryListPage extends BaseListPage {
    private MyRefreshRecyclerView recyclerView;
    private RefreshListController listController;

    public AudioCategoryListPage(BaseTabPageInfo info) {
        super(info);
    }

    @Override
    protected void initViews() {
        container = new MyRefreshRecyclerView(activity);
        // FrameLayout.LayoutParams is used because the plain base class has no margin fields to
        // set.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout.LayoutParams) params).leftMargin = UiUtils.dp2px(15);
        ((FrameLayout.LayoutParams) params).rightMargin = UiUtils.dp2px(15);
        container.setLayoutParams(params);
        recyclerView = (MyRefreshRecyclerView) container;
        // 1 = vertical orientation
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
    }

    @Override
    protected void initData() {
        listController = new RefreshListController(recyclerView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/lesson/search/v1.json";
            }

            @Override
            public Map getParams() {
                // A new map is built on every call, so category and label changes in pageInfo show
                // up in the next request. labelId is turned into text by concatenation.
                Map kv = new HashMap();
                kv.put("uid", "0");
                kv.put("type", "1");
                kv.put("categoryIds", pageInfo.category);
                kv.put("labelId", "" + pageInfo.labelId);
                kv.put("priceType", "0");
                kv.put("sourceType", "0");

                return kv;
            }

            @Override
            public String getCacheKey() {
                // Every instance uses this same constant cache key, whatever its category or
                // label.
                return "AudioHomeAgeCategoryActivity";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject jsonObject, String json) {
                return json;
            }

            @Override
            public ItemBinder createHolder() {
                return null;
            }

            @Override
            public ItemViewHolder getFooterHolder() {
                // Album rows are inflated with the application context.
                return new AlbumItemHolder(View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_item_album, null), 12);
            }

            @Override
            public Class getItemClass() {
                return AlbumItemInfo.class;
            }
        }, new ListItemSpacing() {
            @Override
            public int getLeftOffset() {
                return UiUtils.dp2px(15);
            }

            @Override
            public int getRightOffset() {
                return UiUtils.dp2px(15);
            }
        });
    }

    @Override
    protected void initListeners() {
        // pageInfo.appBarLayout must be non-null, or this line throws.
        pageInfo.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An AppBarLayout reports offset 0 when fully expanded and negative values as it
                // collapses. Refresh is therefore allowed only at full expansion, so the pull
                // gesture does not compete with collapsing.
                if (verticalOffset >= 0) {
                    setRefreshEnabled(true);
                } else {
                    setRefreshEnabled(false);
                }
                // The toolbar stays hidden while the bar is within 100 pixels of fully expanded.
                // For example, -50 hides it and -150 shows it. The visibility check skips
                // redundant calls once it is already visible.
                if ( verticalOffset >= -100) {
                    pageInfo.toolbar.setVisibility(View.GONE);
                } else if ( pageInfo.toolbar.getVisibility() != View.VISIBLE) {
                    pageInfo.toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setRefreshEnabled(boolean enabled) {
        // Acts on the refresh layout held by MyRefreshRecyclerView, not on the list itself.
        recyclerView.refreshLayout.setEnabled(enabled);
    }

    @Override
    public void loadData() {
        // Loads the first page only while the controller reports more data.
        if (listController.hasMore()) {
            listController.loadFirstPage();
        }
    }
}
