/*
 * Drives one account-binding button for the platform named by type ("qq", "weixin" or "sina"). A
 * caller first passes updateState a ShareHelper and a state. State 0 installs a click handler that
 * sends the stored token to the bind endpoint, or asks the helper to authorize again when the
 * stored expiry has passed. State 1 shows the bound look. bindAccount posts the token, open id and
 * a numeric platform index, switches the button to bound on success, and on response code 9 offers
 * to clear the stored credentials and authorize another account. The helper and Activity are kept
 * in static fields so that the static bindAccount and its dialogs can reach them.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ShareHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 绑定账号按钮
 *
 */
public class AccontBindButtonView extends BaseCustomView {

    private static final String TAG = "AccontBindButtonView";

    private boolean bound;     //是否已绑定

    private TextView button;

    /**
     * These are static so the static bindAccount and its dialog handlers can use them.
     * setupBindButton sets them from its helper and onDetachedFromWindow clears them. With several
     * instances alive, the one set up last wins.
     */
    private static ShareHelper bindHelper;
    private static Activity activity;

    /**
     * Static, so the count is shared by every instance; it counts confirmations in the code 9
     * switch-account dialogs.
     */
    private static  int  switchCount = 0;   //已换账号 次数
    private static final  int  MAX_SWITCH_COUNT = 5;  //尝试切换账号,最大次数.超过就阻止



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
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_bind_accont_button, null);
        button = (TextView) container.findViewById(R.id.textview);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the static references only when the Activity is finishing or being recreated, so
        // they do not keep that Activity reachable. A detach for any other reason keeps them.
        if (activity != null && (activity.isFinishing() || activity.isChangingConfigurations())) {
            activity = null;
            bindHelper = null;
        }
    }


    /**
     * 设置按钮绑定账号
     * @param helper
     * @param type
     */
    private void setupBindButton(final ShareHelper helper, final String type) {
        bindHelper = helper;
        // Takes the Activity from the helper, so the loading dialog and switch-account dialogs in
        // bindAccount appear over the helper's Activity.
        activity = helper.getActivity();
        bound = false;

        if (!bound) {
            // 绑定按钮
            button.setBackgroundResource(R.drawable.bg_tofollow);
            button.setText("绑定");
            button.setTextColor(getResources().getColor(R.color.white));
            // In Android, setting a listener makes the view clickable again. Together with bound
            // being reset above, this means updateState with 0 after 1 turns a bound button back
            // into a working bind button.
            button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Ignores taps after binding; setBoundState also makes the view unclickable.
                    if(bound == false) {
                        String accessToken = "";
                        String openId = "";
                        Long expires_in = 0L;
                        // Each branch first checks that the platform's app is installed and stops
                        // with a toast if it is not. It then reads the token, open id and expiry
                        // stored for that platform in AppPrefs.
                        if ("qq".equals(type)) {
                            //先判断是否安装了qq
                            if(!AppInstallChecker.isQqInstalled()) {
                                ToastUtils.show("你还没有安装QQ");
                                return;
                            }
                            accessToken = AppPrefs.ThirdPartyPrefs.getAccessTokenQq();
                            openId = AppPrefs.ThirdPartyPrefs.getOpenIdQq();
                            expires_in = AppPrefs.ThirdPartyPrefs.getExpiresQq();
                        } else if("weixin".equals(type)) {
                            //先判断是否安装了微信
                            if(!AppInstallChecker.isWeixinInstalled()) {
                                ToastUtils.show("你还没有安装微信");
                                return;
                            }
                            accessToken = AppPrefs.ThirdPartyPrefs.getAccessTokenWeixin();
                            openId = AppPrefs.ThirdPartyPrefs.getOpenIdWeixin();
                            expires_in = AppPrefs.ThirdPartyPrefs.getExpiresWeixin();

                        } else if("sina".equals(type)) {

                            //先判断是否安装了新浪微博
                            if(!AppInstallChecker.isSinaInstalled()) {
                                ToastUtils.show("你还没有安装新浪微博");
                                return;
                            }
                            accessToken = AppPrefs.ThirdPartyPrefs.getAccessTokenSina();
                            openId = AppPrefs.ThirdPartyPrefs.getOpenIdSina();
                            expires_in = AppPrefs.ThirdPartyPrefs.getExpiresSina();

                        } else {
                            // For an unknown type the toast shows but the flow continues with
                            // expiry 0, which is not later than now. It therefore reaches the
                            // re-authorize branch, where no platform matches and only a log line
                            // is written.
                            ToastUtils.show("type的值不对:"+type);
                        }
                        com.j.prettylogger.Logger.debug("expire_in:  "+expires_in);
                        com.j.prettylogger.Logger.debug("systiem:  "+System.currentTimeMillis());
                        //当InToken过期时,去重新获取
                        if(expires_in > System.currentTimeMillis()) {
                            bindAccount(accessToken, openId,type, AccontBindButtonView.this);
                        } else {
                            //判断平台
                            if("qq".equals(type)) {
                                // The helper receives this view along with the argument 2, which
                                // is passed through unchanged.
                                helper.bindQqAccount(2, AccontBindButtonView.this);
                            } else if("weixin".equals(type)) {
                                helper.bindWeixinAccount(2, AccontBindButtonView.this);

                            } else if("sina".equals(type)) {
                                helper.bindSinaAccount(2, AccontBindButtonView.this);

                            } else {
                                com.j.prettylogger.Logger.debug("type的值不对:"+type);
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * 绑定指定第三方平台账号
     * @param token
     * @param openId
     * @param type
     * @param view
     */
    public static void bindAccount(String token, String openId, final String type,final AccontBindButtonView view) {
        // Without a network the method returns silently, before any loading dialog or request.
        if(!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())){
            return;
        }
        // This uses the static activity, so setupBindButton must have run for the dialog to have a
        // host.
        LoadingDialogHelper.showLoading(activity,"绑定账号中,请稍后");
        Map<String,String> params = new HashMap<String, String>();
        // Maps the platform to the server's type value: weixin 1, qq 2, sina 3, and an unknown
        // type keeps the default 2. For example, "sina" sends type=3. A null type throws
        // NullPointerException at the String switch.
        int  tpyeIndex = 2;  //默认是qq
        switch (type) {

            case "qq":
                tpyeIndex = 2;
                break;
            case "weixin":
                tpyeIndex = 1;
                break;
            case "sina":
                tpyeIndex = 3;
                break;
        }

        params.put("wxName", "");
        params.put("token", token);
        params.put("type", tpyeIndex + "");
        params.put("openId",openId);
        NetFacade.request("/api/user/bindAccount/v1.json", type, params
                , true, new ResultCallback() {
                    // onSuccess and onEmpty both count as a bound account: each dismisses the
                    // loading dialog, shows a success toast and switches the button with
                    // setBoundState.
                    @Override
                    public void onSuccess(Object result, String tip) {

                        ToastUtils.showSuccess("绑定成功");
                        //更新UI
                        LoadingDialogHelper.dismissLoading();
                        view.setBoundState();

                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        view.setBoundState();

                        ToastUtils.showSuccess("绑定成功");
                        LoadingDialogHelper.dismissLoading();
                    }

                    @Override
                    public void onJsonResponse(JSONObject jsonObject) {
                        super.onJsonResponse(jsonObject);
                        // The loading dialog is dismissed for every JSON response. Only code 9 is
                        // acted on, which the dialogs treat as the platform account being bound
                        // already; other codes do nothing here.
                        LoadingDialogHelper.dismissLoading();

                        if (jsonObject != null) {
                            try {
                                int code = jsonObject.optInt("code");
                                if (code == 9) {
                                    if("sina".equals(type)) {
                                        //弹出dialog提示用户更换账号
                                        if(activity != null) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setTitle("切换账户?")
                                                    .setMessage("对不起,该微博账户已绑定有账号,是否绑定另一个微博?")
                                                    .setPositiveButton("去切换账户", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //去切换新浪账号
                                                            switchCount ++;
                                                            // switchCount rises before the check, so with
                                                            // MAX_SWITCH_COUNT at 5 the reset runs on the first
                                                            // four confirmations and every later one does
                                                            // nothing. The QQ and weixin dialogs share the same
                                                            // counter.
                                                            if(switchCount < MAX_SWITCH_COUNT){
                                                                // Clears the stored credentials and sets the expiry
                                                                // to -1 so a later tap cannot reuse them. It then
                                                                // authorizes again through the static helper,
                                                                // passing the same view.
                                                                AppPrefs.ThirdPartyPrefs.setAccessTokenSina("");
                                                                AppPrefs.ThirdPartyPrefs.setOpenIdSina("");
                                                                AppPrefs.ThirdPartyPrefs.setExpiresSina(-1L);
                                                                bindHelper.bindSinaAccount(2, view);
                                                            }

                                                        }
                                                    })
                                                    .setNegativeButton("取消", null).show();
                                        } else {
                                            ToastUtils.show("对不起,该微博账户已绑定有账号,您可以切换另一个账户");
                                        }



                                    } else if("qq".equals(type)) {
                                        //弹出dialog提示用户更换账号
                                        if(activity != null) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setTitle("切换账户?")
                                                    .setMessage("对不起,该QQ账户已绑定有账号,是否绑定另一个QQ?")
                                                    .setPositiveButton("去切换账户", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //去切换QQ账号
                                                            switchCount ++;
                                                            if(switchCount < MAX_SWITCH_COUNT){
                                                                AppPrefs.ThirdPartyPrefs.setAccessTokenQq("");
                                                                AppPrefs.ThirdPartyPrefs.setOpenIdQq("");
                                                                AppPrefs.ThirdPartyPrefs.setExpiresQq(-1L);
                                                                bindHelper.bindQqAccount(2, view);
                                                                // Only the QQ branch adds this toast after starting
                                                                // authorization.
                                                                ToastUtils.show("请点击右上角[切换账号]");
                                                            }

                                                        }
                                                    })
                                                    .setNegativeButton("取消", null).show();
                                        } else {
                                            ToastUtils.show("对不起,该QQ已绑定有账号，您可以切换另一个账户");
                                        }




                                    } else if("weixin".equals(type)) {
                                        //弹出dialog提示用户更换账号
                                        if(activity != null) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setTitle("切换账户?")
                                                    .setMessage("对不起,该微信账户已绑定有账号,是否绑定另一个微信?")
                                                    .setPositiveButton("去切换账户", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            //去切换微信账号
                                                            switchCount ++;
                                                            if(switchCount < MAX_SWITCH_COUNT){
                                                                AppPrefs.ThirdPartyPrefs.setAccessTokenWeixin("");
                                                                AppPrefs.ThirdPartyPrefs.setOpenIdWeixin("");
                                                                AppPrefs.ThirdPartyPrefs.setExpiresWeixin(-1L);
                                                                bindHelper.bindWeixinAccount(2, view);
                                                            }

                                                        }
                                                    })
                                                    .setNegativeButton("取消", null).show();
                                        } else {
                                            ToastUtils.show("对不起,该微信已绑定有账号，您可以切换另一个账户");
                                        }
                                    }
                                }
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );

    }

    /**
     * 设置为已绑定状态,以后点击则没有效果
     */
    private void setBoundState() {
        // bound and setClickable(false) both block the handler from setupBindButton. bound only
        // holds until setupBindButton resets it.
        bound = true;
        // 显示 已绑定按钮
        button.setBackgroundResource(R.drawable.bg_followed);
        button.setText("已绑定");
        button.setTextColor(getResources().getColor(R.color.text_gray));
        button.setClickable(false);
    }

    /**
     * @param state  状态值
     *               0:设置为未绑定状态
     *               1:设置为已绑定状态
     */
    public void updateState(ShareHelper helper, int state, String type) {
        // Any state other than 0 or 1 is only logged, and the button stays as it was.
        if (state == 0) {
            // 没有绑定
            setupBindButton(helper, type);
        } else if (state == 1) {
            // 绑定
            setBoundState();
        } else {
            com.j.prettylogger.Logger.debug("state传值错误:" + state);
        }
    }

}
