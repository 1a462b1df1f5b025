/*
 * Shows the installed version name and lets the user check for an update with one button; the
 * check runs only when the device is online, otherwise a short toast says it is not connected.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.UpdateManager;

public class CheckAppUpdateActivity extends BaseActivity{

	Button checkUpdateButton;
    TextView versionText;
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_checkappupdate);
        // The view with id rl_settings_checkupdate in activity_checkappupdate is cast to Button,
        // so in that layout it must be a Button.
        checkUpdateButton= (Button) findViewById(R.id.rl_settings_checkupdate);
        versionText=(TextView) findViewById(R.id.tv_version);
	}

	@Override
	protected void initData() {
       versionText.setText("版本号 :"+ AppInstallChecker.getVersionName());
	}

	@Override
	protected void initListeners() {
        checkUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(UiUtils.getAppContext())) {
                    UpdateManager.checkUpdate(CheckAppUpdateActivity.this, true);
                } else {
                    ToastUtils.showToast("还没有联网呢");
                }
            }
        });
	}


}
