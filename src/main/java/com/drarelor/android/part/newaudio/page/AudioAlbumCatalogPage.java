/*
 * Lists the catalog entries of one album on top of BaseLoadMoreListPage. getExtraParams adds the
 * album id to each request. parseItems turns the response body into AudioAlbumCatalogInfo objects.
 * The endpoint and adapter are set after the base initData runs.
 */
package com.drarelor.android.part.newaudio.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioAlbumCatalogInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ScrollableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AudioAlbumCatalogPage extends BaseLoadMoreListPage {
    public AudioAlbumCatalogPage(Activity activity, String url) {
        super(activity, url);
    }

    @Override
    protected List parseItems(JSONObject result, String json) {
        // The whole response text is parsed as a JSON array, so the body must be an array of
        // catalog items.
        return com.alibaba.fastjson.JSON.parseArray(json, AudioAlbumCatalogInfo.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Replaces any container the base initViews built with the shared list layout.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.fragment_article2, null);
        scrollableListView = (ScrollableListView) container.findViewById(R.id.consultant_fg_article);
    }

    @Override
    protected Map<String, String> getExtraParams() {
        Map<String, String> extra = new HashMap<>();
        // sourceId is turned into text by string concatenation.
        extra.put("albumId", sourceId + "");
        return extra;
    }

    @Override
    protected void initData() {
        super.initData();
        // Assigned after super.initData, so this endpoint replaces any value the base set there.
        apiUrl = "/api/lesson/album/item/list/v1.json";
        scrollableListView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }


}
