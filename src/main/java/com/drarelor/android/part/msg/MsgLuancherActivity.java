package com.drarelor.android.part.msg;

import android.view.WindowManager;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.event.LauncherFinishEvent;

import de.greenrobot.event.EventBus;

/**
 * 消息启动页
 */
public class MsgLuancherActivity extends BaseActivity {

    private boolean showLauncher;

    @Override
    protected void initViews() {
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_msg_luancher);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        showLauncher = getIntent().getBooleanExtra("isshow", true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {

    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        showLauncher =false;
    }
    public void onEventMainThread(LauncherFinishEvent event){
        if(!showLauncher){
            finish();
        }
    }
}
