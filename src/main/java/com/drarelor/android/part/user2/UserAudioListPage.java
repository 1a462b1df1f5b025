/*
 * Builds a paged, cached list of audio items for UserAudioActivity. The constructor hides the
 * right-hand image of the given title bar, and initViews creates a full-size MySimpleListview as
 * the container. initData wires that list to a PagedListController whose FeedListParams name the
 * endpoint, an empty parameter map, the cache key, an AudioDetailHolder and the item class, with
 * no item spacing. loadData requests the next page only while the controller reports more.
 */
package com.drarelor.android.part.user2;

import android.view.ViewGroup;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.holder.AudioDetailHolder;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.user.UserAudioActivity;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserAudioListPage extends BaseListPage {
    private PagedListController loader;
    private MySimpleListview audioListView;
    private static final String TAG = "UserAudioActivity";

    public UserAudioListPage(UserAudioActivity activity, RightTextTitlebarView titlebarView) {
        // Only the activity goes to the base class; the title bar is used here and not stored.
        super(activity);
        titlebarView.hideRightImage();
    }

    @Override
    protected void initViews() {
        container = new MySimpleListview(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);

        audioListView = (MySimpleListview) container;
    }

    @Override
    protected void initData() {
        loader = new PagedListController(audioListView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/voice/myVoice/v1.json";
            }

            @Override
            public Map getParams() {
                // No query parameters are sent, so the request carries no user id of its own.
                return new HashMap();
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
            public String parseResponse(JSONObject json, String data) {
                return data;
            }

            @Override
            public ItemBinder createHolder() {
                return new AudioDetailHolder(1);
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }

        }, null);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        // Calls past the last page do nothing.
        if (loader.getHasMore()) {
            loader.loadNextPage();
        }
    }


}
