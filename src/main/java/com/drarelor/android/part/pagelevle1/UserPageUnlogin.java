/*
 * Shows the logged-out profile tab: a tap on the page that no child handles opens the login
 * screen, the settings icon opens settings, and the update row starts an update check. The badge
 * beside that row is hidden when the row is tapped and is otherwise shown or hidden by VisibleFlag
 * events, which reach the page once initData has registered it with EventBus.
 */
package com.drarelor.android.part.pagelevle1;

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
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.kit.event.VisibleFlag;
import com.drarelor.android.kit.util.UpdateManager;

import de.greenrobot.event.EventBus;

public class UserPageUnlogin extends LazyLoadPage {

    public UserPageUnlogin(MainActivity activity) {
        super(activity);
    }

    @Override
    protected void initView() {
        container = (ViewGroup) View.inflate(activity, R.layout.page_user_unlogin, null);
        ButterKnife.bind(this, container);
        LoginClickListener clickListener = new LoginClickListener();
        // Set on the root only, so taps on children with their own listeners, such as settings and
        // the update row, do not open login.
        container.setOnClickListener(clickListener);
        View settings = container.findViewById(R.id.iv_userunlogin_settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AppSettingsActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onShow() {
    }

    @Override
    protected void loadOnce() {

    }

    @Override
    public void onHide() {

    }

    @Bind(R.id.tv_userpage_update)
    View tvUpdate;

    @OnClick(R.id.rl_userpage_update)
    void update() {
        // The badge is hidden right after the check starts; a later VisibleFlag event can show it
        // again.
        UpdateManager.checkUpdate(activity, true);
        tvUpdate.setVisibility(View.GONE);
    }

    /**
     * flag.visible alone decides the badge: true shows it, false removes it from the layout.
     */
    public void onEventMainThread(VisibleFlag flag) {
        if (flag.visible) {
            tvUpdate.setVisibility(View.VISIBLE);
        } else {
            tvUpdate.setVisibility(View.GONE);
        }
    }

    private class LoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
