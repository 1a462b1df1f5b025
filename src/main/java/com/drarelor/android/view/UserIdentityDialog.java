/*
 * Shows a dialog with a grid of six fixed user identities and asks for confirmation of the pick
 * before it is submitted. The constructor builds the list, adapter and confirm dialog in initData
 * before registerEvents runs, because registerEvents needs confirmDialog. An IdentitySelectEvent
 * marks one entry's clickImage flag and records selectedIdentity. The submit click opens the
 * confirm dialog only when exactly one entry is marked. submitIdentity sends the chosen id and a
 * uid through ApiClient, and dismiss unregisters from EventBus.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.domain.UserIdentityInfo;
import com.drarelor.android.event.IdentitySelectEvent;
import com.drarelor.android.helper.db.CacheStore;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.mytoppack.CommentAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户身份对话框
 *
 */
public class UserIdentityDialog extends Dialog {

	private static final String TAG = "UserIdentityDialog";

	@Bind(R.id.iv_cancle)
	ImageView ivCancle;
	@Bind(R.id.gv_identity)
	BanSlidingGridView gvIdentity;

	/**
	 * Built in initData. Event positions index into this list, and each entry's clickImage flag
	 * marks the selection.
	 */
	private List<UserIdentityInfo> identities;
	private CommentAdapter adapter;
	/**
	 * Assigned only when a selected event arrives and never reset to null in this class.
	 */
	UserIdentityInfo selectedIdentity;
	ProgressDialog progressDialog;
	ConfirmDialog confirmDialog;

	public UserIdentityDialog(Context context) {
		this(context, R.style.AudioDialogStyle);
	}

	public UserIdentityDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_useridentity);
		ButterKnife.bind(this);
		initData(context);
		registerEvents(context);
	}

	@OnClick({ R.id.btn_submit, R.id.iv_cancle })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			if(selectedIdentity==null){
				ToastUtils.show("您还没有选择哦");
			}else{
				// Counts the flagged entries. Zero shows the not-selected toast, more than one
				// shows the error toast, and exactly one opens the confirm dialog unless it is
				// already showing.
				int index=0;
				for (int i = 0; i < identities.size(); i++) {
					if(identities.get(i).clickImage){
						index++;
					}
				}
				if(index==0){
					ToastUtils.show("您还没有选择哦");
				}else{
					if(index>1){
						ToastUtils.show("提交有误,请重新选择哦");
					}else{
						if(!confirmDialog.isShowing()){
							confirmDialog.show();
						}
					}
				}
			}
			break;
		case R.id.iv_cancle:
			dismiss();
			break;
		}
	}

	/**
	 * EventBus finds this method by its name and runs it on the main thread. A selected event
	 * flags only event.position, records that entry and refreshes the grid; an unselected event
	 * changes nothing. A position outside 0..5 throws from identities.get.
	 */
	public void onEventMainThread(IdentitySelectEvent event) {
		Logger.log(event.selected + "--" + event.position);
		if(event.selected){
			for (int i = 0; i < identities.size(); i++) {
				if(i==event.position){
					identities.get(i).clickImage=true;
				}else{
					identities.get(i).clickImage=false;
				}
			}
		}
		if (event.selected) {
			selectedIdentity = identities.get(event.position);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Must run after initData, since confirmDialog is created there.
	 */
	private void registerEvents(final Context context) {
		// 注册Event
		EventBus.getDefault().register(this);
		confirmDialog.setLoadCallback(new IdentityConfirmListener(this, context));

	}

	/**
	 * Ids run 1 to 5, then 99 for the last entry. Event positions index this list in insertion
	 * order, so position 5 is the entry with id 99.
	 */
	private void initData(final Context context) {
		UserIdentityInfo info1 = new UserIdentityInfo();
		info1.id = 1;
		info1.name = "学生";
		info1.srcId = R.drawable.icon_identity_student;

		UserIdentityInfo info2 = new UserIdentityInfo();
		info2.id = 2;
		info2.name = "家长";
		info2.srcId = R.drawable.icon_identity_patriarch;

		UserIdentityInfo info3 = new UserIdentityInfo();
		info3.id = 3;
		info3.name = "心理咨询师";
		info3.srcId = R.drawable.icon_identity_consutant;

		UserIdentityInfo info4 = new UserIdentityInfo();
		info4.id = 4;
		info4.name = "教师";
		info4.srcId = R.drawable.icon_identity_teacher;

		UserIdentityInfo info5 = new UserIdentityInfo();
		info5.id = 5;
		info5.name = "社工";
		info5.srcId = R.drawable.icon_identity_social;

		UserIdentityInfo info6 = new UserIdentityInfo();
		info6.id = 99;
		info6.name = "其他";
		info6.srcId = R.drawable.icon_identity_other;

		identities = new ArrayList<UserIdentityInfo>();
		identities.add(info1);
		identities.add(info2);
		identities.add(info3);
		identities.add(info4);
		identities.add(info5);
		identities.add(info6);

		// The cast requires the context to be an Activity; any other context throws
		// ClassCastException here.
		adapter = new IdentityAdapter(this, identities, ((Activity) context));

		gvIdentity.setAdapter(adapter);
		
		confirmDialog=new ConfirmDialog(context);
		confirmDialog.setTitle("提示");
		confirmDialog.setMessage("用户身份确定后就不能修改，你选择好了吗？", "取消", "确定");
	}

	public void submitIdentity(String url,String userIdentityId, String targetId, String tag) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("identityId", userIdentityId);
		params.put("uid", targetId);
		// The callback receives this dialog and the chosen identity id.
		ApiClient.request(url, tag, params, true, new IdentitySubmitCallback(this,userIdentityId));
	}

	@Override
	public void dismiss() {
		// Registration happens only in the constructor, so a dialog shown again after dismiss
		// receives no selection events.
		EventBus.getDefault().unregister(this);
		super.dismiss();
	}

}
