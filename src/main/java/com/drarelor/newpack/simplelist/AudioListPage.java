/*
 * Shows a full-screen paged list of audio entries filtered by a type code, with an extra clickable
 * banner header only for type 1. The constructor creates the list view, adds the header, builds a
 * PagedListController over the voice list endpoint and registers with the default EventBus. After
 * that, any AudioStub event reloads the list on the main thread. Callers embed getView and use
 * refresh and hasMore to drive paging.
 */
package com.drarelor.newpack.simplelist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.holder.AudioDetailHolder;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioListPage {
    private static final String TAG = "AudioListPage";
    PagedListController listLoader;
    View view;
    private Activity activity;
    MySimpleListview listView;
    private int type;

    public int getType() {
        return type;
    }

    public AudioListPage(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
        view = new MySimpleListview(this.activity);
        ViewGroup.LayoutParams clv = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(clv);
        listView = (MySimpleListview) view;
        // The header is added before setupLoader runs, so it is attached to the list before the
        // controller exists.
        addHeader(type);
        setupLoader();
        // Registered only after listLoader is assigned, so an AudioStub event cannot reach a null
        // loader.
        EventBus.getDefault().register(this);
    }

    /**
     * Every AudioStub event reloads the list, whatever the event carries.
     */
    public void onEventMainThread(AudioStub audioStub) {
        listLoader.refresh();
    }

    /**
     * Public, and calling it again replaces listLoader with a new controller built over the same
     * list view.
     */
    public void setupLoader() {
        listLoader = new PagedListController(listView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/voice/list/v1.json";
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // The type code is sent as a string parameter, e.g. 2 becomes "2".
                map.put("type", "" + type);
                return map;
            }

            @Override
            public String getCacheKey() {
                return "AudioListPage";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject object, String json) {
                return json;
            }

            @Override
            public ItemBinder createHolder() {
                return new AudioDetailHolder(true);
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }
        }, null);
    }

    public View getView() {
        return view;
    }

    public boolean hasMore() {
        return listLoader.getHasMore();
    }

    public void refresh() {
        listLoader.loadFirstPage();
    }

    private void addHeader(int type) {
        // Only type 1 gets the banner; other types add no header here.
        if (type == 1) {
            View headerView = View.inflate(UiUtils.getAppContext(), R.layout.head_audio_list, null);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the banner opens a fixed web page through Navigator in the hosting
                    // activity.
                    Navigator.openWebPage(activity, "http://dev.app.example/wap/classroom/course/list.html");
                }
            });
            listView.addHeader(headerView);
        }
    }

}
