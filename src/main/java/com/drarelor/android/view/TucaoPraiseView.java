/*
 * Displays the praise count for a comment and sends a praise request when tapped. bind fills in
 * the count, marks the text as selected for a comment already praised, and installs one of two
 * click listeners built with this view. praise, reached through access$3500, shows a toast when
 * praised is set. Otherwise it posts commentId and the session id to the comment praise endpoint,
 * with PraiseCallback3 as the callback.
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
import com.drarelor.android.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class TucaoPraiseView extends BaseCustomView {

    private int subjectId;
    TextView praiseView;
    int praiseCount;
    Activity activity;
    boolean praised;

    // Lets the praise click listener trigger the private praise request
    static void access$3500(TucaoPraiseView view, TucaoCommentInfo info) {
        view.praise(info);
    }

    public TucaoPraiseView(Context context) {
        this(context,null);
    }


    public TucaoPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListener(Context context) {

    }

    @Override
    protected void initData(Context context, AttributeSet attrs) {

    }

    @Override
    protected void inflateView() {
     root  = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.view_praise_article, null);
        praiseView = (TextView) root.findViewById(R.id.tv_praise);
    }

    public void bind(TucaoCommentInfo info,Activity activity){
        subjectId = info.subjectId;
        this.activity = activity;
        // Both branches end with praiseCount equal to info.praiseCount and the text showing its
        // decimal form; for example, 12 shows "12" and 0 shows "0".
        if(info.praiseCount != 0) {
            praiseCount = info.praiseCount;
            praiseView.setText("" + praiseCount);
        }else{
            praiseCount = 0;
            praiseView.setText("0");
        }
        // Zero means not yet praised; any other value, such as 1, is treated as praised.
        if(info.praised == 0){
            praised = false;
            root.setClickable(true);
            praiseView.setSelected(false);
            root.setOnClickListener(new PraiseClickListener3(this,info));
        }else{
            praised = true;
            praiseView.setSelected(true);
            root.setOnClickListener(new PraisedClickListener(this,activity));
        }

    }

    /**
     * 赞
     */
    private void praise( final TucaoCommentInfo info){
       // praised holds only the value from the last bind; this method does not change it.
       if(praised){
           ToastUtils.showToast("您已经赞过了");
       }else{
	       Map<String, String> map = new HashMap<String, String>();
	        map.put("commentId", info.id + "");
	        map.put("session_id", AppUtils.getSessionId());
	        String runningActivityName = getRunningActivityName();
	        com.j.prettylogger.Logger.log(runningActivityName);
	        // The activity's simple class name is passed along with the request parameters.
	        ApiClient.request("/api/subject/commentPraise/v1.json", runningActivityName, map, true, new PraiseCallback3(this,info));
       }
    }

    private String getRunningActivityName(){
        // activity is set only in bind, so calling praise before bind throws NullPointerException
        // here.
        String contextString = activity.getClass().getSimpleName();
        return contextString;
    }
}
