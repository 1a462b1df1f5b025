/*
 * Shows an audio item's praise count and lets the user praise it once. bind copies the id, count
 * and praised state from an AudioDetailInfo and picks what a click does. On a not-yet-praised
 * item, a click calls praise, which posts to the praise endpoint. On success it updates the label
 * and writes the new count and flag back into the same AudioDetailInfo, so binding that object
 * again shows it as praised.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.domain.BaseResponse;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.http.ApiClient;
import com.drarelor.newpack.http.JsonResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class AudioPraiseView extends BaseCustomView {

	TextView praiseTextView;
	int praiseCount;
	/**
	 * Set by bind and by a successful request; praise checks it, so a second click after success
	 * only shows the already-praised toast.
	 */
	boolean praised;
	int audioId;
	/**
	 * Read only by getRunningActivityName to build the request tag, so bind must run before
	 * praise.
	 */
	Activity activity;

	public AudioPraiseView(Context context) {
		this(context, null);
	}
	
	public AudioPraiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void initContext(Context context) {
		
	}
	
	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		
	}
	@Override
	protected void initView() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(),
				R.layout.view_praise_article, null);
		praiseTextView=(TextView) rootView.findViewById(R.id.tv_praise);
	}
	
	
	public void bind(final AudioDetailInfo audioDetailInfo,Activity activity){
		this.audioId=audioDetailInfo.id;
		this.activity=activity;
		
		if(audioDetailInfo.praiseCount!=0){
			this.praiseCount=audioDetailInfo.praiseCount;
			this.praiseTextView.setText(praiseCount+"");
		}else{
			this.praiseCount=0;
			this.praiseTextView.setText("0");
		}
		
		// isPraise 0 means not yet praised; any other value takes the second branch, whose
		// listener only shows a toast and never sends a request.
		if(audioDetailInfo.isPraise==0){
			this.praised=false;
			rootView.setClickable(true);
			praiseTextView.setSelected(false);
			rootView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					praise(audioId, audioDetailInfo);
				}
			});
		}else{
			this.praised=true;
			praiseTextView.setSelected(true);
			rootView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ToastUtils.show("您已经赞过了");
				}
			});
		}
	}
	
	
	private void praise(int articleId, final AudioDetailInfo audioDetailInfo) {
		if (praised) {
			ToastUtils.show("您已经赞过了");
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", articleId + "");
			map.put("session_id", AppUtils.getSessionId());
			// The short class name of the bound activity is passed to ApiClient.post as the
			// request tag.
			String activityName = getRunningActivityName();
			com.j.prettylogger.Logger.log(activityName, new Object[0]);
			ApiClient.post("/api/voice/praise/v1.json", activityName,
					map, true, new JsonResponseHandler<BaseResponse>() {

						@Override
						public void onSuccess(BaseResponse result) {
							// The praiseCount field keeps the bound value, while the label and the
							// info object get praiseCount+1, e.g. a bound count of 7 shows and
							// stores 8.
							praised = true;
							praiseTextView.setText(""+(praiseCount+1));
							praiseTextView.setSelected(true);
							ToastUtils.show("点赞成功");
							audioDetailInfo.praiseCount=praiseCount+1;
							audioDetailInfo.isPraise=1;
						}
					});

		}
	}

	private String getRunningActivityName(){
		String contextString = activity.toString();
		// Takes the text between the last dot and the first "@" of the activity's toString, e.g.
		// "a.b.PlayActivity@1f2e" gives "PlayActivity".
		return contextString.substring(contextString.lastIndexOf(".")+1, contextString.indexOf("@"));
	}
}
