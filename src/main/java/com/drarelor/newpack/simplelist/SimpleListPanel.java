/*
 * Builds a question list view and wires it to a PagedListController that requests the question
 * list with the panel's current category and type. The constructor creates the list, adds a spacer
 * header, sets a 9 dp divider, registers with the default EventBus and only then creates the
 * loader, so reload, canLoadMore and the event handler all rely on the constructor having run.
 * Changing the category reloads from the first page, and a PriorityHolder event with priority 2
 * triggers a refresh.
 */
package com.drarelor.newpack.simplelist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.NewQuestionListItemInfo;
import com.drarelor.android.kit.event.PriorityHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.holder.QuestionListHolder;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SimpleListPanel {
    /**
     * Same object as listView, kept as a plain View for getRootView.
     */
    View rootView;
    MySimpleListview listView;
    PagedListController loader;
	private int type=0;
	/**
	 * Read each time the loader asks for parameters, so a new value applies to the next request.
	 */
	int categoryId=0;
	private Activity activity;

	private int sourceId;
    public SimpleListPanel(int sourceId,int type,Activity activity){
		this.activity=activity;
        this.sourceId=sourceId;
		this.type=type;
        // The list itself is the root view; listView below is the same instance cast back.
        rootView = new MySimpleListview(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        listView = (MySimpleListview) rootView;
		listView.addHeader(View.inflate(UiUtils.getAppContext(),R.layout.view_space,null));
        listView.setDividerHeight(UiUtils.dp2px(9));
		// Registering lets onEventMainThread receive PriorityHolder events posted to the default
		// bus.
		EventBus.getDefault().register(this);
        // Runs last because the controller is handed listView, which must already exist.
        createLoader();
    }

	/**
	 * 设置分类
     */
	public void setCategoryId(int categoryId){
		// Only a real change reloads: calling again with the current id 3 does nothing, while
		// moving from 3 to 5 loads page one for 5 and clears the no-more-data flag.
		if(this.categoryId!=categoryId){
			this.categoryId=categoryId;
			reload();
			listView.setNoMoreData(false);
		}
	}

    private void createLoader() {
        loader = new PagedListController(listView,activity,new FeedListParams() {

            @Override
            public String getUrl() {
                return "/api/question/questionList/v2.json";
            }

            @Override
            public Map getParams() {
                // A new map is built on every call, so it carries the categoryId and type values
                // current at request time, both sent as strings.
                Map param = new HashMap<String, String>();
				param.put("categoryId", ""+categoryId);
				param.put("type",""+type);
                return param;
            }

            @Override
            public String getCacheKey() {
                return "newarticlepage";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject response, String name) {
                // Returns the name argument unchanged.
                return name;
            }

            @Override
            public ItemBinder createHolder() {
                return new QuestionListHolder();
            }

            @Override
            public Class getItemClass() {
                return NewQuestionListItemInfo.class;
            }

        },null);

    }

    public View getRootView() {
        return rootView;
    }

    public boolean canLoadMore() {
        return loader.getHasMore();
    }

    public void reload() {
        loader.loadFirstPage();
    }

	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name; only
	 * priority 2 causes a refresh, and every other priority is ignored.
	 */
	public void onEventMainThread(PriorityHolder priorityHolder) {
		switch(priorityHolder.priority){
			case 2:
				loader.refresh();
				break;
		}
	}
}
