/*
 * Lets the user pick up to five voice lessons or test tables to send as a task, choosing the list
 * endpoint, item holder, item class, spacing and title from the "type" intent extra. The
 * recipients, catalog id, task name and description arrive as extras and are passed unchanged to
 * the next screen. The "next" button works only after the list listener has marked data as loaded.
 * It then collects the selected items from the adapter and hands their ids and titles to
 * Navigator.openAudioOrTestTaskAdd. The activity is registered with EventBus from initViews until
 * onDestroy and finishes when a DetailPlaceholder event arrives.
 */
package com.drarelor.android.part.consulttask.add;

import android.content.Intent;
import android.view.View;

import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.test.TestItemInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.part.consultation.holder.AudioDetailSelectHolder;
import com.drarelor.android.part.consulttask.detail.DetailPlaceholder;
import com.drarelor.android.part.consulttask.holder.TestItemHolder;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CTaskSelectActivity extends MyBaseListActivity {

	public static final int TYPE_VOICE = 1;
	public static final int TYPE_TEST = 2;


	private static final String TAG = "CTaskSelectActivity";

	/**
	 * uids, nicknames and chosenStates are parallel arrays read from the intent and forwarded
	 * unchanged to the next screen.
	 */
	protected int uids[]; // 可发送的用户uid数组
	protected String nicknames[]; // 可发送的用户name数组
	protected boolean[] chosenStates;
	protected int catalogId; // 咨询分类id
	protected String taskName; // 自定义的任务名称
	protected String desc;


	/**
	 * Filled by validateSelection; index i of selectedNames belongs to selectedIds[i].
	 */
	ArrayList<String> selectedNames;
	int[] selectedIds;


	private int type;
	/**
	 * Stays false until the first list response is bound, which blocks the "next" button from
	 * validating an empty list.
	 */
	boolean dataLoaded;

	@Override
	protected void initViews() {
		super.initViews();
		EventBus.getDefault().register(this);
		currentActivity = this;
		dataLoaded = false;

		Intent intent = getIntent();
		uids = intent.getIntArrayExtra("uids");
		nicknames = intent.getStringArrayExtra("nicknames");
		chosenStates = intent.getBooleanArrayExtra("chosenStates");
		// The extra key must match the sender's spelling exactly; a missing extra gives 0.
		catalogId = intent.getIntExtra("consultCagalogId", 0);
		taskName = intent.getStringExtra("taskName");
		desc = getIntent().getStringExtra("desc");
		// A missing type gives 0, which falls through to the voice URL, holder and item class but
		// leaves the title empty.
		type = intent.getIntExtra("type", 0);

	}


	/**
	 * Runs on the main thread, so finishing the activity here is allowed.
	 */
	public void onEventMainThread(DetailPlaceholder placeholder) {
		finish();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected boolean isReloadOnResume() {
		return false;
	}

	@Override
	protected FeedListParams createDataSource() {
		// The source is kept in the dataSource field as well as returned.
		dataSource = new FeedListParams() {
			@Override
			public String getUrl() {
				if(type == TYPE_VOICE){
					return "/api/voice/list/v1.json";
				}else if(type == TYPE_TEST){
					return "/api/testing/table/list/v1.json";
				}else{
					return "/api/voice/list/v1.json";
				}
			}

			@Override
			public Map getParams() {
				Map<String, String> map = new HashMap<>();
				if(type == TYPE_VOICE){
					// Only the voice list sends a "type" parameter ("1"); the test list is
					// requested with no parameters.
					map.put("type", "1");
				}
				return map;
			}


			@Override
			public String getCacheKey() {
				// Both list types share this cache key.
				return TAG;
			}

			@Override
			public boolean isCacheEnabled() {
				return true;
			}

			@Override
			public String parseResponse(JSONObject rootJson, String data) {
				// The data string is passed on unparsed.
				return data;
			}

			@Override
			public ItemBinder createHolder() {

				if (type == TYPE_VOICE) {
					return new AudioDetailSelectHolder(false);
				} else if (type == TYPE_TEST) {
					return new TestItemHolder();
				}
				return new AudioDetailSelectHolder(false);
			}

			@Override
			public Class getItemClass() {

				if (type == TYPE_VOICE) {
					return AudioDetailInfo.class;
				} else if (type == TYPE_TEST) {
					return TestItemInfo.class;
				}
				return AudioDetailInfo.class;
			}
		};
		return dataSource;
	}

	@Override
	protected ListItemSpacing createListListener() {
		return new ListItemSpacing() {
			@Override
			public void bindExtra(JSONObject rootJson, String data) {
				super.bindExtra(rootJson, data);

				// Set after the base listener has bound the response, so the click check only
				// passes once a response has arrived.
				dataLoaded = true;
			}


			@Override
			public int getSpacing() {
				if (type == TYPE_VOICE) {
					return super.getSpacing();
				} else if (type == TYPE_TEST) {
					// Test rows are laid out with no spacing; voice and unknown types keep the
					// default.
					return 0;
				}
				return super.getSpacing();
			}
		};
	}

	@Override
	protected void initConfig() {
		String typeStr = "";
		if (type == TYPE_VOICE) {
			typeStr = "发送微课";
		} else if (type == TYPE_TEST) {
			typeStr = "发送测试";
		}

		titleBar.setTitle(typeStr);
		titleBar.setRightText("下一步");

		titleBar.setRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking before any data has arrived shows a notice instead of validating.
				if (!dataLoaded) {
					ToastUtils.show("还没有获取到数据");
					return;
				}


				boolean isValid = validateSelection();
				if (isValid) {
					Navigator.openAudioOrTestTaskAdd(currentActivity, catalogId, taskName, uids, nicknames,
							chosenStates, desc, selectedIds, selectedNames, type);
				}
			}
		});
	}

	private boolean validateSelection() {
		// The selection is read back from the items the adapter currently holds, by their
		// isSelected flags.
		List list = presenter.getAdapter().getItems();
		List<Object> choicesList = new ArrayList<>();
		for (Object task : list) {
			if (task instanceof AudioDetailInfo) {
				if (((AudioDetailInfo) task).isSelected) {
					choicesList.add(task);
				}
			} else if (task instanceof TestItemInfo) {
				if (((TestItemInfo) task).isSelected) {
					choicesList.add(task);
				}
			}

		}
		int length = choicesList.size();
		// The count must be between 1 and 5: 0 selected shows "你还没选择呢", 6 shows "最多选择5个", and both
		// return false.
		if (length > 0) {
		} else {
			ToastUtils.show("你还没选择呢");
			return false;
		}
		if (length > 5) {
			ToastUtils.show("最多选择5个");
			return false;
		}

		// The arrays are rebuilt on each valid click, so selections made earlier are not carried
		// over.
		selectedIds = new int[length];
		selectedNames = new ArrayList<>();
		for (int i = 0; i < length; i++) {
			Object o = choicesList.get(i);
			if (o instanceof AudioDetailInfo) {
				// Voice lessons contribute their title as the name; test tables contribute their
				// name field.
				selectedIds[i] = ((AudioDetailInfo) o).id;
				selectedNames.add(((AudioDetailInfo) o).title);
			} else if (o instanceof TestItemInfo) {
				selectedIds[i] = ((TestItemInfo) o).id;
				selectedNames.add(((TestItemInfo) o).name);
			}

		}
		return true;
	}


}
