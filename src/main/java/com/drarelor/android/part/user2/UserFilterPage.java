/*
 * A standalone list view plus a PagedListController that fetches audio items for a filter. The
 * filter lives in three fields that getParams reads on every request, so apply must set them
 * before calling loadFirstPage. reset clears the adapter's rows and leaves the filter alone. The
 * whole JSON response goes to the controller as the list data, and rows are bound with
 * AudioHomeHolder.
 */
package com.drarelor.android.part.user2;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.holder.AudioHomeHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The audio list matching the filter chosen on the audio filter screen (audience, price,
 * category; -1 or "" leaves one out), paged from the voice-by-category list.
 */
public class UserFilterPage {
    public MySimpleListview view;
    private PagedListController loader;
    private int people = -1;
    private int price = -1;
    private String category = "";

    public UserFilterPage(Activity activity) {
        view = new MySimpleListview(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loader = new PagedListController(view, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/voice/voiceListByCategory/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // A null or empty category is sent as "0". Example: apply(-1, 2, "") sends
                // categoryId=0 and price=2 only.
                map.put("categoryId", category == null || category.length() == 0 ? "0" : category);
                if (price != -1) {
                    map.put("price", "" + price);
                }
                if (people != -1) {
                    map.put("people", "" + people);
                }
                return map;
            }

            @Override
            public String getCacheKey() {
                // The key does not include the filter, so every filter shares one cache entry.
                return "UserFilterPage";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject response, String json) {
                // The response body is passed on whole, without being parsed.
                return json;
            }

            @Override
            public ItemBinder createHolder() {
                return new AudioHomeHolder();
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }
        }, null);
    }

    /** Clears the shown results before a new filter is applied. */
    public void reset() {
        // Only the rows are cleared; the filter fields keep their values until apply.
        loader.getAdapter().clear();
    }

    /** Loads the first page for the given filter. */
    public void apply(int people, int price, String category) {
        this.people = people;
        this.price = price;
        this.category = category;
        loader.loadFirstPage();
    }
}
