/*
 * Shows an album-detail list in a vertical recycler view and hands paging and caching to a
 * PagedListLoader. The loader is set up with an anonymous FeedListParams that reads its URL,
 * request params and cache key from pageInfo each time it is called. A category of "1" selects
 * album rows (AlbumItemInfo with AlbumItemHolder). Any other category selects recommended-audio
 * rows (AudioBaseInfo with AlbumDetailsRecommendAudioHolder). initData passes recyclerView to the
 * loader, so it depends on initViews having created the view first.
 */
package com.drarelor.android.part.newaudio.page;

import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.AlbumItemInfo;
import com.drarelor.android.kit.domain.AudioBaseInfo;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.android.kit.view.MyRecyclerView;
import com.drarelor.android.part.newaudio.holder.AlbumDetailsRecommendAudioHolder;
import com.drarelor.android.part.newaudio.holder.AlbumItemHolder;
import com.drarelor.newpack.mytoppack.PagedListLoader;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.Map;

import org.json.JSONObject;

public class AlbumDetailPage extends BaseListPage {

    private PagedListLoader listController;

    public AlbumDetailPage(BaseTabPageInfo info) {
        super(info);
    }

    private MyRecyclerView recyclerView;

    @Override
    protected void initViews() {
        container = new MyRecyclerView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        // container and recyclerView point to the same view; the typed field saves casting later.
        recyclerView = (MyRecyclerView) container;
        // 1 = vertical orientation
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
    }

    @Override
    protected void initData() {
        // The loader is built only once, so later changes to pageInfo reach it only through the
        // getter callbacks below.
        listController = new PagedListLoader(recyclerView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return pageInfo.url;
            }

            @Override
            public Map getParams() {
                return pageInfo.map;
            }

            @Override
            public String getCacheKey() {
                return pageInfo.tag;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject jsonObject, String json) {
                // Returns the raw JSON text unchanged; nothing is extracted here.
                return json;
            }

            @Override
            public ItemBinder createHolder() {
                // No binder is supplied here, so the row holder for this page comes only from
                // getFooterHolder.
                return null;
            }

            @Override
            public ItemViewHolder getFooterHolder() {
                // pageInfo.category must be non-null or equals throws. The album branch inflates
                // with the activity, and the recommend branch inflates with the application
                // context.
                return pageInfo.category.equals("1") ? new AlbumItemHolder(View.inflate(activity, R.layout.view_new_audio_item_album, null), 8) : new AlbumDetailsRecommendAudioHolder(View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_album_recommend_audio, null), 10);
            }

            @Override
            public Class getItemClass() {
                return pageInfo.category.equals("1") ? AlbumItemInfo.class : AudioBaseInfo.class;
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

        // The loader's line visibility is switched on only for the album category and is never
        // switched back off.
        if (pageInfo.category.equals("1")) {
            listController.setLineVisibility(true);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        // Fetches only while the loader is still in its first-load state, so returning to an
        // already loaded page does not refetch.
        if (listController.isFirstLoad()) {
            reload();
        }
    }

    public void reload() {
        listController.loadFirstPage();
    }

    public boolean canLoadMore() {
        return listController.isFirstLoad();
    }

    /**
     * The params callbacks read pageInfo when they are called, so the next reload uses the new
     * url, map and tag. The line visibility chosen in initData is not recomputed.
     */
    public void setInfo(BaseTabPageInfo info) {
        this.pageInfo = info;
    }
}
