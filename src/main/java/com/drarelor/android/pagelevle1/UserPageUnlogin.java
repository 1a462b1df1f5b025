/*
 * Shows the profile tab for a signed-out user. createView inflates the signed-out layout, binds
 * the update badge and its handler, and points every profile entry at one shared listener that
 * opens the login screen; the settings icon opens settings instead. initData registers with
 * EventBus so that UpdateVersionEvent can toggle the badge, and onDestroy unregisters.
 * bindListeners, onResume and onVisible do nothing, so this page never loads any data itself.
 */
package com.drarelor.android.pagelevle1;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.BasePage;
import com.drarelor.android.event.UpdateVersionEvent;
import com.drarelor.android.utils.UpdateManager;

import de.greenrobot.event.EventBus;

public class UserPageUnlogin extends BasePage {

    @Bind(R.id.tv_userpage_update)
    View tvUpdate;

    public UserPageUnlogin(MainActivity activity) {
        super(activity);
    }

    @Override
    protected void createView() {
        //加载布局
        rootView = (ViewGroup) View.inflate(activity, R.layout.page_user_unlogin, null);
        ButterKnife.bind(this, rootView);
        // A single LoginClickListener instance serves all eleven entries below, because a tap on
        // any of them leads to the same login screen.
        LoginClickListener listener=new LoginClickListener();
        rootView.findViewById(R.id.iv_userunlogin_avatar_login).setOnClickListener(listener);
        rootView.findViewById(R.id.tv_userunlogin_nickname).setOnClickListener(listener);
        rootView.findViewById(R.id.ll_userunlogin_line).setOnClickListener(listener);
        rootView.findViewById(R.id.rl_userfragment_msg).setOnClickListener(listener);
        rootView.findViewById(R.id.rl_userfragment_article).setOnClickListener(listener);
        rootView.findViewById(R.id.rl_userfragment_question).setOnClickListener(listener);
        rootView.findViewById(R.id.rl_userfragment_answer).setOnClickListener(listener);
        rootView.findViewById(R.id.rl_userpage_playhistory).setOnClickListener(listener);
        rootView.findViewById(R.id.rl_userpage_enshrine).setOnClickListener(listener);
        rootView.findViewById(R.id.rl_userpage_friends).setOnClickListener(listener);
        rootView.findViewById(R.id.rl_userpage_verify).setOnClickListener(listener);
        // Settings stays reachable without logging in, so it gets its own listener.
        rootView.findViewById(R.id.iv_userunlogin_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AppSettingsActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Needed so the update badge below receives UpdateVersionEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onResume() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts an update check and hides the badge immediately; a later UpdateVersionEvent with
     * hasUpdate set shows it again.
     */
    @OnClick(R.id.rl_userpage_update)
    void update() {
        UpdateManager.checkUpdate(activity, true);
        tvUpdate.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread by EventBus, and only while the page is registered, between
     * initData and onDestroy.
     */
    public void onEventMainThread(UpdateVersionEvent event) {
        if (event.hasUpdate) {
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            tvUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * A non-static inner class, so that it can read the page's activity field when it builds the
     * intent.
     */
    private class LoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
