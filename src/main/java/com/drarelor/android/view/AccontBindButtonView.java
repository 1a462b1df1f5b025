/*
 * Button view that shows whether a third-party account is bound and, when it is not, lets the user
 * start binding. updateState chooses between two paths. The unbound path styles the button and
 * installs a CategoryAdapter click listener; setBoundState shows the bound style and turns clicks
 * off. requestBind sends the token, open id, type and session id to the bind-account endpoint and
 * passes the view to BindCallback.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.config.ApiUrls;
import com.drarelor.android.http.HttpRequest;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.util.ShareHelper;
import com.drarelor.newpack.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class AccontBindButtonView extends BaseCustomView {

    private TextView buttonText;
    /**
     * Static, so every instance shares the activity from the most recent bindAccount call.
     */
    static Activity hostActivity;
    private static final String TAG = "AccontBindButtonView";
    private static final int MAX_RETRY = 5;

    static ShareHelper bindCallback;



    boolean bound;


    static  int sequence = 0;

    public AccontBindButtonView(Context context) {
        super(context);
    }

    public AccontBindButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        rootView = (ViewGroup) inflate(AppUtils.getContext(), R.layout.view_bind_accont_button, null);
        buttonText = (TextView) rootView.findViewById(R.id.textview);
    }

    /**
     * Stores the ShareHelper statically before styling, so it can be reached later without this
     * instance.
     */
    private void bindAccount(ShareHelper shareHelper,final String thirdType) {
        bindCallback = shareHelper;
        hostActivity = bindCallback.getActivity();
        bound = false;

        if (!this.bound) {
            buttonText.setBackgroundResource(R.drawable.bg_tofollow);
            buttonText.setText("绑定");
            buttonText.setTextColor(getResources().getColor(R.color.white));

            buttonText.setOnClickListener(new CategoryAdapter(this, thirdType,shareHelper));
        }
    }

    public static void requestBind(String token,String openId,String type,final AccontBindButtonView buttonView){

        // Without a connection nothing is sent and no callback runs, so the button keeps its
        // current state.
        if(NetworkUtils.isConnected(AppUtils.getContext())){

            Map<String, String> paramsMap = new HashMap<String, String>();

            paramsMap.put("token", token);
            paramsMap.put("type",type);
            paramsMap.put("openId", openId);
            paramsMap.put("session_id", AppUtils.getSessionId());


            // The full URL is built from the host, the API path and the bind endpoint.
            String httpMethod = ApiUrls.HOST + ApiUrls.API_PATH + ApiUrls.BIND_ACCOUNT;
            ApiClient.enqueue(new HttpRequest(httpMethod, new BindCallback(buttonView,type), new ErrorCallback(), paramsMap));
        }

    }


    final void setBoundState(){
        bound = true;
        buttonText.setBackgroundResource(R.drawable.bg_followed);
        buttonText.setText("已绑定");
        buttonText.setTextColor(getResources().getColor(R.color.text_gray));
        buttonText.setClickable(false);
    }


    /**
     * A state of 0 means unbound and 1 means bound; any other value is only logged and leaves the
     * button unchanged. shareHelper is used only when state is 0.
     */
    public void updateState(ShareHelper shareHelper, int state,String type) {
        if (state == 0) {

            bindAccount(shareHelper,type);
        } else if (state == 1) {
            setBoundState();
        } else {
            com.j.prettylogger.Logger.debug("state传值错误:" + state, new Object[0]);
        }
    }


}
