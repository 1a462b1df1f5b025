/*
 * Shows one consultation task to the client user, with the layout shaped by the task type passed
 * in the Intent (phone, picture, test, file or audio). initViews reads the extras, binds views,
 * and sets the title and which sections are visible. It also builds the list adapter with a row
 * holder chosen by type. initData attaches a loading page and calls loadDetail, which requests a
 * type-specific endpoint. bindDetail then parses the response into detailInfo, fills the
 * description and list, and sets the footer buttons from detailInfo.status. The footer actions
 * post either a time confirmation or a status update, then post an EventBus event and finish the
 * activity. onResumeAgain reloads the detail.
 */
package com.drarelor.android.part.consulttask.detail;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hss01248.dialog.c_2;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.consultation.ExpertTaskDetailInfo;
import com.drarelor.android.kit.domain.consultation.TaskItemInfo;
import com.drarelor.android.kit.holder.AudioDetailHolder;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.ScrollDisabledListView;
import com.drarelor.android.part.consulttask.holder.ExpertFileHolder;
import com.drarelor.android.part.consulttask.holder.TaskExpertDetailPicHolder;
import com.drarelor.android.part.consulttask.holder.TaskExpertDetailTestHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** c端用户 任务详情 */
public class CUserTaskDetailActivity extends BaseActivity
{
	
	private static final String TAG = "CUserTaskDetailActivity";
	@Bind(R.id.titlebar) RightTextTitlebarView titlebar;
	@Bind(R.id.tv_phonetime_up) TextView tvPhonetimeUp;
	@Bind(R.id.tv_phone_time) TextView tvPhoneTime;
	@Bind(R.id.line_phone_time_down) View linePhoneTimeDown;
	@Bind(R.id.tv_desc_up) TextView tvDescUp;
	@Bind(R.id.line_desc_up) View lineDescDown;
	@Bind(R.id.tv_desc) TextView tvDesc;
	@Bind(R.id.tv_tag) TextView tvTag;
	@Bind(R.id.lv_1) ScrollDisabledListView lv1;
	@Bind(R.id.tv_tag_file) TextView tvTagFile;
	@Bind(R.id.lv_file_bottom) ScrollDisabledListView lvFileBottom;
	@Bind(R.id.ll_bottom_file) LinearLayout llBottomFile;
	@Bind(R.id.ll_content) LinearLayout llContent;
	@Bind(R.id.btn_foot_1) Button btnFoot1;
	@Bind(R.id.btn_foot_2) Button btnFoot2;
	@Bind(R.id.ll_foot) LinearLayout llFoot;
	int taskType;// 协商任务类型 1 电话 2 图文 3 测试 4 文件下载 5 微课
	int expertUid;
	int taskId;// 任务的id
	int consultCatalogId;// 咨询的方向
	int consultId;// 关联的咨询id
	/**
	 * Passed as is to the message board opened from the phone footer button.
	 */
	private int isReceive;
	@Bind(R.id.ll_desc_up) LinearLayout llDescUp;
	/**
	 * Taken from the Intent and forwarded only to the message board.
	 */
	private String phone;
	/**
	 * Backing list given to listAdapter at creation. It stays null for phone tasks, since no
	 * adapter is built then.
	 */
	List listData;
	ItemListAdapter listAdapter;
	ItemListAdapter fileAdapter;
	List fileList;
	ExpertTaskDetailInfo detailInfo;
	@Bind(R.id.rl_container) RelativeLayout rlContainer;
	int loadState;
	/**
	 * Set in initData. The network callbacks switch it between content, empty and error.
	 */
	LoadingPageManager loadingPage;
	@Bind(R.id.view_bottom_btns_line_phone) View viewBottomBtnsLinePhone;
	@Override protected void initViews()
	{
		// currentActivity is later used as the context for dialogs and navigation and as the
		// activity to finish.
		currentActivity = this;
		setContentView(R.layout.activity_consultation_task_userdetail);
		// Must follow setContentView, because the bound views are found in the layout inflated
		// there.
		ButterKnife.bind(this);
		Intent intent = getIntent();
		// A missing extra reads as 0. Any type that matches no case gets an empty title, the
		// default endpoint and no list items.
		taskType = intent.getIntExtra("type", 0);
		expertUid = intent.getIntExtra("expertUid", 0);
		taskId = intent.getIntExtra("taskId", 0);
		// The extra key is spelled "consultCagalogId", so callers must use exactly that key or the
		// value stays 0.
		consultCatalogId = intent.getIntExtra("consultCagalogId", 0);
		consultId = intent.getIntExtra("consultId", 0);
		String title = intent.getStringExtra("title");
		phone = intent.getStringExtra("phone");
		isReceive = intent.getIntExtra("isReceive", 0);

		titlebar.setTitle(getTitleForType());

		setupPhoneTime();
		setupDescription();
		setupTagText();
		setupListView();
		setupFileList();
		updateFootButtons();

	}

	/**
	 * Falls through the switch untouched for an unmatched type and returns "".
	 */
	private String getTitleForType()
	{
		String title = "";
		switch (taskType)
		{
		case TaskItemInfo.TYPE_PHONE:
			title = "电话咨询任务";
			break;
		case TaskItemInfo.TYPE_PIC:
			title = "图文任务";
			break;
		case TaskItemInfo.TYPE_TEST:
			title = "测试任务";
			break;
		case TaskItemInfo.TYPE_FILE:
			title = "文件任务";
			break;
		case TaskItemInfo.TYPE_AUDIO:
			title = "微课任务";
			break;
		}
		return title;
	}

	/**
	 * Phone tasks leave llFoot as the layout defines it, because bindDetail configures both
	 * buttons for them once the status is known.
	 */
	private void updateFootButtons()
	{
		switch (taskType)
		{
		case TaskItemInfo.TYPE_PHONE:
			break;
		case TaskItemInfo.TYPE_PIC:
			llFoot.setVisibility(View.VISIBLE);
			btnFoot2.setVisibility(View.GONE);
			break;
		case TaskItemInfo.TYPE_TEST:
			llFoot.setVisibility(View.GONE);
			break;
		case TaskItemInfo.TYPE_FILE:
			llFoot.setVisibility(View.GONE);
			break;
		case TaskItemInfo.TYPE_AUDIO:
			llFoot.setVisibility(View.VISIBLE);
			btnFoot2.setVisibility(View.GONE);
			break;
		}

	}
	/**
	 * For file tasks this shows the bottom file area and builds fileAdapter over an empty fileList
	 * with ExpertFileHolder rows. Every other type hides that area.
	 */
	private void setupFileList()
	{
		if (taskType != TaskItemInfo.TYPE_FILE)
		{
			llBottomFile.setVisibility(View.GONE);
		} else
		{
			llBottomFile.setVisibility(View.VISIBLE);
			fileList = new ArrayList();
			fileAdapter = new ItemListAdapter(fileList, this)
			{
				@Override protected ItemBinder createHolder()
				{
					return new ExpertFileHolder();
				}
			};
		}
	}

	/**
	 * Phone tasks hide lv1 and leave listAdapter null, which refreshList checks before setting
	 * items.
	 */
	private void setupListView()
	{
		if (taskType == TaskItemInfo.TYPE_PHONE)
		{
			lv1.setVisibility(View.GONE);
		} else
		{
			lv1.setVisibility(View.VISIBLE);
			listData = new ArrayList();
			listAdapter = new ItemListAdapter(listData, this)
			{

				@Override protected com.drarelor.newpack.mytoppack.adapter.ItemBinder createHolder()
				{
					// Picks the row holder by task type. Test rows are marked finished, and audio
					// rows get AudioDetailHolder(true). Phone tasks never get here, so the default
					// mainly covers unmatched types.
					switch (taskType)
					{
					case TaskItemInfo.TYPE_TEST:
						return new TaskExpertDetailTestHolder().setFinished();
					case TaskItemInfo.TYPE_FILE:
						return new ExpertFileHolder();
					case TaskItemInfo.TYPE_PIC:
						return new TaskExpertDetailPicHolder();
					case TaskItemInfo.TYPE_AUDIO:
						return new AudioDetailHolder(true);
					default:
						return new TaskExpertDetailPicHolder();
					}
				};

			};
			lv1.setAdapter(listAdapter);

		}
	}

	/**
	 * The tag is first shown, then hidden for phone and picture tasks. An unmatched type keeps it
	 * visible with empty text.
	 */
	private void setupTagText()
	{
		String tag = "";
		tvTag.setVisibility(View.VISIBLE);
		switch (taskType)
		{
		case TaskItemInfo.TYPE_PHONE:
		case TaskItemInfo.TYPE_PIC:
			tvTag.setVisibility(View.GONE);
			tag = "";
			break;
		case TaskItemInfo.TYPE_TEST:
			tag = "测试";
			break;
		case TaskItemInfo.TYPE_FILE:
			tag = "文件";
			break;
		case TaskItemInfo.TYPE_AUDIO:
			tag = "微课";
			break;
		}

		tvTag.setText(tag);
	}

	private void setupDescription()
	{
		// Picture tasks drop the header and line above the description. They give the description
		// 25dp margins above and below and 16 text size. The layout params object is changed in
		// place.
		if(taskType == TaskItemInfo.TYPE_PIC)
		{
			tvDescUp.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
			params.bottomMargin = UiUtils.dp2px(25);
			params.topMargin = UiUtils.dp2px(25);
			tvDesc.setTextSize(16);
			lineDescDown.setVisibility(View.GONE);
		}
		else
		{
			// Other types keep the header. The line under it is hidden only for phone tasks.
			if (taskType == TaskItemInfo.TYPE_PHONE)
			{
				lineDescDown.setVisibility(View.GONE);
			} else
			{
				lineDescDown.setVisibility(View.VISIBLE);
			}
			tvDescUp.setVisibility(View.VISIBLE);
		}
	}

	private void setupPhoneTime()
	{
		// The phone time row and its header and divider appear only for phone tasks, and are
		// filled later in bindDetail.
		if (taskType == TaskItemInfo.TYPE_PHONE)
		{
			linePhoneTimeDown.setVisibility(View.VISIBLE);
			tvPhoneTime.setVisibility(View.VISIBLE);
			tvPhonetimeUp.setVisibility(View.VISIBLE);
		} else
		{
			linePhoneTimeDown.setVisibility(View.GONE);
			tvPhoneTime.setVisibility(View.GONE);
			tvPhonetimeUp.setVisibility(View.GONE);
		}
	}

	@Override protected void initData()
	{
		// The Runnable given to the loading page calls loadDetail again. It is the page's way to
		// rerun the request.
		loadingPage = UiUtils.attachLoadingPage(rlContainer, new Runnable()
		{
			@Override public void run()
			{
				loadDetail();
			}
		});
		loadingPage.showLoading();
		// The first request is sent right after the loading state is shown, so the spinner covers
		// it.
		loadDetail();
	}

	private void loadDetail()
	{
		Map params = new HashMap();
		// taskId is sent as a string, for example 42 becomes "42". Test tasks also send isClient=1
		// to the testing endpoint.
		params.put("taskId", taskId + "");
		if (taskType == TaskItemInfo.TYPE_TEST)
		{
			params.put("isClient", "1");
		}
		NetFacade.request(getDetailPath(), TAG, params, true, new ResultCallback<JSONObject>()
		{
			@Override public void onSuccess(JSONObject responseBean, String jsonString)
			{
				// The content is shown before binding, so views updated in bindDetail are already
				// visible.
				loadingPage.showContent();
				CUserTaskDetailActivity.this.bindDetail(responseBean, jsonString);
			}

			@Override public void onEmpty()
			{
				super.onEmpty();
				// isFirstResume comes from the base class. The empty page is shown only when it is
				// true, so a later reload that comes back empty keeps the current content on
				// screen.
				if (isFirstResume)
				{
					loadingPage.showEmpty();
				}
			}

			@Override public void onError(String stateCodeMessage)
			{
				super.onError(stateCodeMessage);
				loadingPage.showError();
			}

		});
	}

	/**
	 * Starts from the file endpoint, so file tasks and any unmatched type both request it.
	 */
	private String getDetailPath()
	{
		String path = "/api/consult/task/file/detail/normal/v1.json";
		switch (taskType)
		{
		case TaskItemInfo.TYPE_PHONE:
			path = "/api/consult/task/phone/detail/normal/v1.json";
			break;
		case TaskItemInfo.TYPE_PIC:
			path = "/api/consult/task/img/detail/normal/v1.json";
			break;
		case TaskItemInfo.TYPE_TEST:
			path = "/api/consult/task/testing/detail/v1.json";

			break;
		case TaskItemInfo.TYPE_FILE:
			path = "/api/consult/task/file/detail/normal/v1.json";
			break;
		case TaskItemInfo.TYPE_AUDIO:
			path = "/api/consult/task/voice/detail/normal/v1.json";
			break;
		}
		return path;
	}

	private void bindDetail(JSONObject bean, String jsonString)
	{

		// Parses jsonString rather than the JSONObject, so the fields below come from the
		// ExpertTaskDetailInfo mapping.
		detailInfo = JsonUtils.fromJson(jsonString, ExpertTaskDetailInfo.class);
		if (taskType == TaskItemInfo.TYPE_PHONE)
		{
			tvPhoneTime.setText(DateTimeUtil.formatMinuteTimestamp(detailInfo.time));
		}
		// An empty or null description hides the whole llDescUp block, not just the text.
		if (TextUtils.isEmpty(detailInfo.description))
		{
			llDescUp.setVisibility(View.GONE);
		} else
		{
			tvDesc.setText(detailInfo.description);
		}
		refreshList();

		// The footer follows status. 1 shows a gray, inert "completed" button. 0 lets phone tasks
		// renegotiate or confirm the time, while other types can confirm completion. 2 lets phone
		// tasks confirm the consultation is complete.
		if (detailInfo.status == 1)
		{
			btnFoot2.setVisibility(View.GONE);
			btnFoot1.setBackgroundResource(R.drawable.bg_rect_round_bg);
			btnFoot1.setTextColor(UiUtils.getColor(R.color.text_gray));
			btnFoot1.setText("已完成");

		} else if (detailInfo.status == 0)
		{
			if (taskType == TaskItemInfo.TYPE_PHONE)
			{
				viewBottomBtnsLinePhone.setVisibility(View.VISIBLE);
				btnFoot1.setTextSize(13);
				btnFoot2.setTextSize(13);
				btnFoot1.setTextColor(UiUtils.getColor(R.color.base));
				// The height is written straight into the existing layout params, setting both
				// buttons to 27dp.
				btnFoot1.getLayoutParams().height = UiUtils.dp2px(27);
				btnFoot2.getLayoutParams().height = UiUtils.dp2px(27);
				btnFoot1.setBackgroundResource(R.drawable.bg_rect_round_base_stoke);
				btnFoot1.setText("协商更改时间");
				btnFoot2.setText("确认时间");
				btnFoot1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Opens the message board with the ids, phone and isReceive read from the
						// Intent.
						Navigator.openMessageBoard(currentActivity, expertUid, consultId, phone, isReceive);
					}
				});
				btnFoot2.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						confirmCallTime();
					}
				});

			} else
			{
				btnFoot2.setVisibility(View.GONE);
				btnFoot1.setText("确认完成");
				btnFoot1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Passes false, so the request sends status "1".
						updateTaskStatus(false);
					}
				});
			}

		}
		else if (detailInfo.status == 2)
		{
			// For status 2 only phone tasks get an action. Other types keep the footer as
			// initViews left it.
			if (taskType == TaskItemInfo.TYPE_PHONE)
			{
				btnFoot2.setVisibility(View.GONE);
				btnFoot1.setText("确认完成咨询");
				btnFoot1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						updateTaskStatus(false);
					}
				});
			}

		}
	}

	/** 确认时间 **/
	private void confirmCallTime()
	{
		final Map params = new HashMap();
		Dialog dialog = c_2.a(currentActivity, "正在确认时间...", false, false).a();
		params.put("taskId", taskId + "");
		NetFacade.request("/api/consult/task/status/phone/confirmTime/v1.json", TAG, params, true, new ResultCallback()
		{
			// Success sends control to onEmpty, so both a body and no body end the same way:
			// dismiss, toast, post a DetailPlaceholder event, finish.
			@Override public void onSuccess(Object responseBean, String jsonString)
			{
				onEmpty();
			}

			// On error only the dialog is closed. The activity stays open, so the user can try
			// again.
			@Override public void onError(String stateCodeMessage)
			{
				super.onError(stateCodeMessage);
				dialog.dismiss();
			}

			@Override public void onEmpty()
			{
				super.onEmpty();
				dialog.dismiss();
				ToastUtils.showShort("已经通知咨询师");
				EventBus.getDefault().post(new DetailPlaceholder());
				currentActivity.finish();
			}
		});
	}

	/**
	 * toCancel maps to status "2" when true and "1" when false. The task type is sent too. Success
	 * follows the same dismiss, toast, event and finish path as confirmCallTime.
	 */
	private void updateTaskStatus(boolean toCancel)
	{
		final Map params = new HashMap();
		Dialog dialog = c_2.a(currentActivity, "正在更改状态...", false, false).a();
		params.put("taskId", taskId + "");
		params.put("status", toCancel ? "2" : "1");
		params.put("type", taskType + "");
		NetFacade.request("/api/consult/task/status/update/v1.json", TAG, params, true, new ResultCallback()
		{
			@Override public void onSuccess(Object responseBean, String jsonString)
			{
				onEmpty();
			}

			@Override public void onError(String stateCodeMessage)
			{
				super.onError(stateCodeMessage);
				dialog.dismiss();
			}

			@Override public void onEmpty()
			{
				super.onEmpty();
				dialog.dismiss();
				ToastUtils.showShort("更改状态成功");
				EventBus.getDefault().post(new DetailPlaceholder());
				currentActivity.finish();
			}
		});

	}

	/**
	 * For phone tasks listAdapter is null and nothing is set. Otherwise the items replace the
	 * adapter's data, and setAbsListViewHeight is then called on lv1.
	 */
	private void refreshList()
	{
		List all = getListItems();
		if (listAdapter != null)
		{
			listAdapter.setAll(all);
			UiUtils.setAbsListViewHeight(lv1);

		}
	}

	/**
	 * Returns null for phone tasks and any unmatched type. For the others it returns the list
	 * field of detailInfo that matches the type.
	 */
	private List getListItems()
	{
		List all = null;
		switch (taskType)
		{
		case TaskItemInfo.TYPE_PIC:
			all = detailInfo.imgList;
			break;
		case TaskItemInfo.TYPE_TEST:
			all = detailInfo.testings;
			break;
		case TaskItemInfo.TYPE_FILE:
			all = detailInfo.fileList;
			break;
		case TaskItemInfo.TYPE_AUDIO:
			all = detailInfo.voiceList;
			break;
		}
		return all;
	}
	@Override protected void initListeners()
	{
		// The titlebar's right action opens customer service and does not depend on the task.
		titlebar.setRightOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Navigator.openCustomerService(currentActivity);
			}
		});

	}
	/**
	 * Fetches the detail again when the activity resumes after the first time, for example on
	 * return from the message board, so the status and footer are current.
	 */
	@Override protected void onResumeAgain()
	{
		super.onResumeAgain();
		loadDetail();
	}
}
