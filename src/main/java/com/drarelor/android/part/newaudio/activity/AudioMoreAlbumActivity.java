/*
 * Fills AudioMoreActivity's two tabs with lesson search queries against
 * /api/lesson/search/v1.json: type 1 for the course tab and 2 for the micro tab, for a user id and
 * source type taken from the intent. A filter result rebuilds the current tab's query from the
 * returned extras and reloads it. Returning later to the tab selected before the filter restores
 * its default query through onPageSelected.
 */
package com.drarelor.android.part.newaudio.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.part.newaudio.page.AlbumDetailPage;

import java.util.HashMap;
import java.util.Map;

public class AudioMoreAlbumActivity extends AudioMoreActivity {

    private BaseTabPageInfo courseInfo;
    private BaseTabPageInfo microInfo;
    private int userId;
    private int sourceType;


    @Override
    public void resetData() {

    }

    @Override
    public void initPages() {
        // userId and sourceType must be read before fillTabInfo, which copies both into each
        // default query.
        sourceType = getIntent().getIntExtra("type", 0);
        userId = getIntent().getIntExtra("uid", 0);
        int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        titlebar.setTitle("课程");
        tabs.setLlFilterVisibility(false);
        tabTitles = new String[]{"课单", "微课"};
        courseInfo = new BaseTabPageInfo();
        microInfo = new BaseTabPageInfo();
        fillTabInfo(courseInfo, 1);
        fillTabInfo(microInfo, 2);
        microPage = new AlbumDetailPage(microInfo);
        coursePage = new AlbumDetailPage(courseInfo);
        tabs.setCurrentItem(currentIndex);

        if (sourceType == 0) {//TA的课展示没有筛选按钮
            titlebar.hideRightText();
            titlebar.setTitle("TA的课程");
        }
    }

    /**
     * Overwrites category, url, tag, map and activity, so calling it again resets a tab to its
     * unfiltered query. category holds the same type number that goes into the map.
     */
    private void fillTabInfo(BaseTabPageInfo info, int type) {
        info.category = type + "";
        info.url = "/api/lesson/search/v1.json";
        info.tag = "AudioMoreAlbumActivity";
        Map map = new HashMap();
        map.put("uid", userId + "");
        map.put("type", type + "");
        // Empty categoryIds, with labelId and priceType 0, form the no-filter defaults that
        // applyFilter also falls back to.
        map.put("categoryIds", "");
        map.put("labelId", "0");
        map.put("priceType", "0");
        map.put("sourceType", sourceType + "");
        info.map = map;
        info.activity = this;
    }

    @Override
    protected void applyFilter(Intent data, int adapterPosition) {
        BaseTabPageInfo pageInfo = null;
        AlbumDetailPage listPage = null;
        // The new map carries "uid", like the default query from fillTabInfo.
        Map map = new HashMap();
        map.put("uid", userId + "");
        String category = data.getStringExtra("category");
        map.put("categoryIds", TextUtils.isEmpty(category) ? "" : category);
        String people = data.getStringExtra("people");
        map.put("labelId", TextUtils.isEmpty(people) ? "0" : people);
        String price = data.getStringExtra("price");
        map.put("priceType", TextUtils.isEmpty(price) ? "0" : price);
        int type = 0;
        // Position 0 is the course tab and 1 the micro tab, matching the order AudioMoreActivity
        // lists them in.
        if (adapterPosition == 0) {
            type = 1;
            listPage = coursePage;
            pageInfo = courseInfo;
        } else if (adapterPosition == 1) {
            type = 2;
            listPage = microPage;
            pageInfo = microInfo;
        }
        map.put("sourceType", sourceType + "");
        map.put("type", type + "");
        pageInfo.url = "/api/lesson/search/v1.json";
        pageInfo.map = map;
        listPage.setInfo(pageInfo);
        listPage.reload();
    }

    @Override
    protected void onPageSelected(int position) {
        // Fires when the user returns to the tab that was selected before a filter result arrived.
        // It restores that tab's default query, reloads it and ends the pending state.
        if (resultPending && position == selectedIndex) {
            BaseTabPageInfo pageInfo = null;
            AlbumDetailPage listPage = null;
            if (position == 0) {
                listPage = coursePage;
                fillTabInfo(courseInfo, 1);
                pageInfo = courseInfo;
            } else if (position == 1) {
                listPage = microPage;
                fillTabInfo(microInfo, 2);
                pageInfo = microInfo;
            }
            listPage.setInfo(pageInfo);
            listPage.reload();
            resultPending = false;
        }
    }

}
