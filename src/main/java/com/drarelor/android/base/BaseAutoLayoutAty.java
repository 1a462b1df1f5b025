/*
 * Base activity on AutoLayoutActivity that fixes the setup order for subclasses: onCreate calls
 * initView, then initListener, then applies the translucent status bar while statusBarEnabled is
 * true, then calls initData. onResume passes the first resume to onFirstResume and later ones to
 * onResumeAgain. Outside debug mode it reports resume and pause to analytics, and it asks
 * UserAccountManager to connect the socket when the user is logged in, netConnected is false and
 * the release environment is active.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.os.Bundle;

import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.UserToastBroadcasts;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseAutoLayoutAty extends AutoLayoutActivity {

    protected boolean statusBarEnabled;
    public Activity activity;
    protected boolean firstResume;

    protected abstract void initView();
    protected abstract void initListener();
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are reset before initView, so a subclass turns off the status bar styling by
        // clearing statusBarEnabled in initView or initListener.
        firstResume = true;
        statusBarEnabled = true;
        activity = this;
        initView();
        initListener();
        if(statusBarEnabled){
            UiUtils.setTranslucentStatusBar(this);
        }
        initData();
    }
    @Override
    protected void onResume() {
        if(firstResume){
            onFirstResume();
            firstResume = false;
        }else {
            onResumeAgain();
        }
        super.onResume();

        if(!BaseApplication.isDebugMode()){
            MobclickAgent.onResume(this);
        }


        if(!BaseApplication.netConnected && UserAccountManager.isLoggedIn() && BaseApplication.ServerConfig.environment == BaseApplication.ServerConfig.ENV_RELEASE){
            UserAccountManager.getInstance().connectSocket();
        }else if(BaseApplication.netConnected){

        }

    }

    protected void onResumeAgain() {
    }

    protected void onFirstResume() {
    }
    @Override
    protected void onPause() {
        super.onPause();

        if(!BaseApplication.isDebugMode()){
            MobclickAgent.onPause(this);
        }

    }

    /**
     * Fires when the user leaves through Home or a similar action, not when this app starts
     * another of its own activities.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        UserToastBroadcasts.broadcastCurrentUserLogout();
    }
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        UserToastBroadcasts.broadcastCurrentUserRefresh();
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();
    }


}
