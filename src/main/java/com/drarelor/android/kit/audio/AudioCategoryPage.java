/*
 * Shows one audio category as a paged list inside a fragment. createView builds a MySimpleListview
 * as the root, initData wraps a FeedListParams in a PagedListController around that view, and
 * loadCategory stores the category fields and asks the controller for the first page. The params
 * object reads the fields each time it is asked, so the request and the cache key follow whichever
 * category was stored last. The calls must run in that order: initData passes listView and
 * loadCategory uses listController, and each is null until its earlier step has run.
 */
package com.drarelor.android.kit.audio;

import android.view.View;
import android.view.ViewGroup;

import com.j.prettylogger.Logger;
import com.drarelor.android.base.BaseFragment2;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.holder.AudioHomeHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioCategoryPage extends BaseFragment2 {

    private ViewGroup rootView;
    private MySimpleListview listView;

    private int categoryId;
    private int categoryIndex;
    private String categoryName;

    private PagedListController listController;

    @Override
    public View createView() {
        Logger.log("initView", new Object[0]);
        // The list view itself is the root; listView is the same object cast back, so no child
        // view is added.
        rootView = new MySimpleListview(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        listView = (MySimpleListview) rootView;
        return rootView;
    }

    /**
     * Precondition: initData must already have run, or listController is still null here.
     */
    public void loadCategory(int categoryId, int categoryIndex, String categoryName) {
        this.categoryId = categoryId;
        this.categoryIndex = categoryIndex;
        this.categoryName = categoryName;
        // The stored id is sent by getParams and selects the cache key; index and name are only
        // logged.
        listController.loadFirstPage();
    }

    @Override
    public void initData() {
        Logger.log("initdata", new Object[0]);
        FeedListParams params = new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/voice/voiceListByCategory/v1.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // categoryId is sent as the category that was loaded.
                map.put("categoryId", String.valueOf(categoryId));
                Logger.log(categoryId + "----" + categoryIndex + "-----" + categoryName, new Object[0]);
                return map;
            }

            @Override
            public String getCacheKey() {
                // Each category gets its own cache entry, e.g. categoryId 7 gives the key
                // AudioCategoryListActivity7.
                return "AudioCategoryListActivity" + categoryId;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject jsonObject, String id) {
                // Returns the id argument unchanged; the JSON object is not read here.
                return id;
            }

            @Override
            public ItemBinder createHolder() {
                return new AudioHomeHolder();
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }
        };

        // Built with the listView from createView, so createView must run first; the fourth
        // argument is passed as null.
        listController = new PagedListController(listView, activity, params, null);

    }
}
