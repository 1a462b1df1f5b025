/*
 * Lets a user pick one identity from a fixed grid of six and submit it. initData reads the id,
 * name and isRegister extras, builds the identity list shown by IdentityAdapter and creates the
 * confirm dialog. bindListeners then registers with EventBus and attaches listeners, one of which
 * goes on that dialog, so initData must run first. Grid choices arrive as IdentitySelectEvents
 * that update the shared clickImage flags and selectedIdentity; checkSelection validates those,
 * and submitIdentity sends a request. An isRegister of "1" means the registration flow, where the
 * submit button is shown and back is blocked.
 */
package com.drarelor.android.activity.user;

import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.adapter.IdentityAdapter;
import com.drarelor.android.domain.UserIdentityInfo;
import com.drarelor.android.event.IdentitySelectEvent;
import com.drarelor.android.utils.ToastUtils;
import com.drarelor.android.view.BanSlidingGridView;
import com.drarelor.android.view.ConfirmDialog;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.net.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserIdentityActivity extends BaseActivity {
	private static final String TAG="UserIdentityActivity";
	@Bind(R.id.gv_identity)
	BanSlidingGridView gvIdentity;
	@Bind(R.id.titlebar_write_article)
	RightTextTitlebarView titlebarWriteArticle;
	@Bind(R.id.tv_identity)
	TextView tvIdentity;
	@Bind(R.id.btn_submit)
	TextView tvSubmit;

	private IdentityAdapter identityAdapter;
	List<String> identityNames;
	private List<UserIdentityInfo> identityInfos;
	UserIdentityInfo selectedIdentity;
	String isRegister;
	private String userId;
	ConfirmDialog confirmDialog;
	ProgressDialog progressDialog;
	
	@Override
	protected void setupView() {
		setContentView(R.layout.activity_profile_identity);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		userId =getIntent().getStringExtra("id");
		String nickName=getIntent().getStringExtra("name");
		isRegister=getIntent().getStringExtra("isRegister");
		// isRegister is required: a missing extra fails right here, which also means onKeyDown
		// never meets a null value.
		if(isRegister==null){
			throw new NullPointerException("identityActivity IsRegister is null");
		}else if(isRegister.equals("1")){//注册时首次进入身份选择界面
			titlebarWriteArticle.setVisibility(View.GONE);
			tvIdentity.setVisibility(View.VISIBLE);
			tvSubmit.setVisibility(View.VISIBLE);
		}else{//个人主页身份修改界面
			titlebarWriteArticle.setVisibility(View.VISIBLE);
			tvIdentity.setVisibility(View.GONE);
			tvSubmit.setVisibility(View.GONE);
		}
		// The title bar's right text is shown only for a known user id, meaning one that is
		// non-null and not "0".
		if(userId!=null&&!userId.equals("0")){
			titlebarWriteArticle.showRightText();
		}
		// Each entry pairs an id with a label and an icon, and list order fixes the grid position;
		// for example, position 2 is the consultant with id 3.
		UserIdentityInfo student=new UserIdentityInfo();
		student.id=1;
		student.name="学生";
		student.srcId=R.drawable.icon_identity_student;
		UserIdentityInfo patriarch=new UserIdentityInfo();
		patriarch.id=2;
		patriarch.name="家长";
		patriarch.srcId=R.drawable.icon_identity_patriarch;
		UserIdentityInfo userConsultant=new UserIdentityInfo();
		userConsultant.id=3;
		userConsultant.name="心理咨询师";
		userConsultant.srcId=R.drawable.icon_identity_consutant;
		UserIdentityInfo teacher=new UserIdentityInfo();
		teacher.id=4;
		teacher.name="教师";
		teacher.srcId=R.drawable.icon_identity_teacher;
		UserIdentityInfo social=new UserIdentityInfo();
		social.id=5;
		social.name="社工";
		social.srcId=R.drawable.icon_identity_social;
		UserIdentityInfo other=new UserIdentityInfo();
		other.id=99;
		other.name="其他";
		other.srcId=R.drawable.icon_identity_other;
		identityInfos=new ArrayList<UserIdentityInfo>();
		identityInfos=new ArrayList<UserIdentityInfo>();
		identityInfos.add(student);
		identityInfos.add(patriarch);
		identityInfos.add(userConsultant);
		identityInfos.add(teacher);
		identityInfos.add(social);
		identityInfos.add(other);
		// The adapter gets the same list objects, so flag changes made by the event handler appear
		// after notifyDataSetChanged.
		identityAdapter=new IdentityAdapter(identityInfos, this, userId);
		gvIdentity.setAdapter(identityAdapter);
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitle("提示");
		confirmDialog.setMessage("用户身份确定后就不能修改，你选择好了吗？", "取消", "确定");
	}
	
	/**
	 * On a selection, only the entry at the event's position gets clickImage true and all others
	 * false, so at most one flag is set; position 4, for example, selects social with id 5. A
	 * deselection clears selectedIdentity but leaves the flags and the grid as they were.
	 */
	public void onEventMainThread(IdentitySelectEvent identitySelectEvent){
		Logger.print(identitySelectEvent.selected+"--"+identitySelectEvent.position, new Object[0]);
		if(identitySelectEvent.selected){
			for (int i=0;i<identityInfos.size();i++) {
				if(i==identitySelectEvent.position){
					identityInfos.get(i).clickImage=true;
				}else{
					identityInfos.get(i).clickImage=false;
				}				
			}
		}
		if(identitySelectEvent.selected){
			selectedIdentity=identityInfos.get(identitySelectEvent.position);
			identityAdapter.notifyDataSetChanged();
		}else{
			selectedIdentity=null;
		}
	}
	
	@Override
	protected void bindListeners() {
		EventBus.getDefault().register(this);
		tvSubmit.setOnClickListener(new SubmitClickListener(this));
		titlebarWriteArticle.setRightOnClickListener(new RightClickListener(this));
		confirmDialog.setOnConfirmListener(new ConfirmDialogListener(this));
	}
	
	final boolean checkSelection(){
		//没有满足要求的选项
		boolean flag=false;
		// The result is true only when selectedIdentity is set and exactly one entry has
		// clickImage; zero flags and more than one flag give different toasts, and flag stays
		// false in both.
		if(selectedIdentity==null){
			ToastUtils.show("您还没有选择哦");
		}else{
			int count=0;
			for (int i = 0; i < identityInfos.size(); i++) {
				if(identityInfos.get(i).clickImage)count++;
			}
			if(count==0){
				ToastUtils.show("您还没有选择哦");
			}else if(count>1){
				ToastUtils.show("提交有误,请重新选择哦");
			}else {
				flag=true;
			}
		}
		return flag;
		
	}
	

	public void submitIdentity(String URL,String identityId,String uid,String TAG){
		String url=URL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("identityId", identityId);
		params.put("uid", uid);
		// The callback gets this activity and identityId, and the request is tagged with the
		// caller's TAG.
		ApiClient.request(url, TAG, params, true, new IdentitySubmitCallback(this,identityId));
	
	}
	
	/**
	 * 屏蔽返回键  用户选择身份返回键返回其他页面
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// In the registration flow, only a first back press (repeat count 0) is consumed, with a
    	// toast; every other key, and back outside registration, goes to the normal handling.
    	if (isRegister.equals("1")&&(keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
            //禁止物理键 对应的系统行为
        	ToastUtils.show("请选择身份哦");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in bindListeners.
		EventBus.getDefault().unregister(this);
	}
	
}
