package com.drarelor.android.part.msg;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.MessageManager;
import com.drarelor.android.kit.domain.msg.MsgNewFans;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.view.FollowUnFollowButtonView;
import com.drarelor.android.kit.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新粉丝
 */
public class MsgOfFansActivity extends BaseActivity {
    RefreshListView listView;
    LoadingPageManager loadingPage;
    List<MsgNewFans> fans;
    FansAdapter adapter;
    private int currentPage;
    private Handler handler;

    @Override
    protected void onResume() {
        super.onResume();
        UnreadCounter.getInstance().resetCount(11);

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_msg_fans);
        listView = (RefreshListView) findViewById(R.id.lv_fans);
    }

    @Override
    protected void initData() {
        initHandler();
        currentPage = 1;
        fans = new ArrayList<>();
        adapter = new FansAdapter();
        listView.setAdapter(adapter);
        initLoadingPage();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        String response = (String) msg.obj;
                        if (!TextUtils.isEmpty(response)) {
                            MsgDatabase.getInstance().saveFans(response);
                        }
                        List<MsgNewFans> list = MsgDatabase.getInstance().loadFans(currentPage);
                        if(list!=null && list.size()>0){
                            loadingPage.showContent();
                            fans.addAll(list);
                            adapter.notifyDataSetChanged();
                        }else{
                            loadingPage.showEmpty();
                        }

                        break;
                    default:
                        break;
                }
            }

        };

    }

    private void initLoadingPage(){
        loadingPage = LoadingPageManager.create(listView, new LoadingPageListener() {
            @Override
            public void initNetworkFailedView(View networkfailedView) {
                networkfailedView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                            NetworkUtils.promptNetworkSettings(MsgOfFansActivity.this);
                        } else{
                            MessageManager.getInstance().loadUnreadFans(handler,1,1,loadingPage);
                            loadingPage.showLoading();
                        }
                    }
                });
            }
        });
        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            loadingPage.showNetworkError();
        } else {
            MessageManager.getInstance().loadUnreadFans(handler,1,1,loadingPage);
            loadingPage.showLoading();
        }
    }

    @Override
    protected void initListeners() {
        listView.setOnRefreshDataListener(new RefreshListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                listView.finishRefresh();
            }

            @Override
            public void onLoadMore() {
                List<MsgNewFans> cacheData = MsgDatabase.getInstance().loadFans(++currentPage);
                if (cacheData == null) {
                    ToastUtils.show("数据已全部加载");
                } else {
                    fans.addAll(cacheData);
                    adapter.notifyDataSetChanged();
                }
                listView.finishRefresh();
            }
        });
    }

    private class FansAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fans != null ? fans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Logger.debug("fans getView:  " + position, new Object[0]);
            FanViewHolder holder;
            if (convertView == null) {
                holder = new FanViewHolder();
                holder.itemView.setTag(holder);
            } else {
                holder = (FanViewHolder) convertView.getTag();
            }
            holder.bind(fans, position);

            return holder.itemView;
        }
    }

    private class FanViewHolder {
        public RelativeLayout itemView;
        public SimpleDraweeView avatarView;
        public TextView actionText;
        private TextView timeText;
        public FollowUnFollowButtonView followButton;

        public FanViewHolder() {
            itemView = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.item_msg_fans, null);
            bindViews();
        }

        private void bindViews() {
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            actionText = (TextView) itemView.findViewById(R.id.tv_action);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            followButton = (FollowUnFollowButtonView) itemView.findViewById(R.id.followview);
        }

        public void bind(final List<MsgNewFans> items, final int position) {
            final MsgNewFans fan = items.get(position);
            if(fan.hasRead ==0){
                actionText.setTextColor(getResources().getColor(R.color.text_black));
            }else if(fan.hasRead ==1){
                actionText.setTextColor(getResources().getColor(R.color.light_gray));
            }
            UiUtils.getApplication();
            avatarView.setImageURI(WebUtils.getImageUri(fan.avatar, BaseApplication.ImageSize.small));
            actionText.setText(fan.content);
            timeText.setText(fan.create_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(MsgOfFansActivity.this, fan.show_role + "", fan.uid);
                    actionText.setTextColor(getResources().getColor(R.color.light_gray));
                    fan.hasRead=1;// 本地内存处理过程，方便返回重新刷新数据有颜色变化
                    for (int i=0;i<items.size();i++){
                        MsgNewFans entry=items.get(i);
                        if(entry.uid.equals(fan.uid)){
                            entry.hasRead=1;
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // 数据库处理过程
                    MsgDatabase.getInstance().markFanRead(fan.uid);
                }
            });
            followButton.setup(fan.uid, fan.isFollow,MsgOfFansActivity.this);
            followButton.setOnStateChangListener(new FollowUnFollowButtonView.StateChangeListener() {
                @Override
                public void onStateChanged(boolean followed, String text) {
                    if (followed)
                        MsgDatabase.getInstance().updateFollowStatus(fan.uid, 1);
                    else
                        MsgDatabase.getInstance().updateFollowStatus(fan.uid, 0);
                    List<MsgNewFans> firstPage = MsgDatabase.getInstance().loadFans(1);
                    items.clear();
                    items.addAll(firstPage);
                    currentPage = 1;
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
