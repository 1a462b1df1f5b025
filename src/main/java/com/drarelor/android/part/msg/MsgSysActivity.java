/*
 * Shows system messages, and each row can open a different screen when tapped. initData creates
 * the handler, list and adapter, then makes the single network request: online it asks
 * MessageManager for unread system messages with MSG_WHAT_LOAD and page 1, and offline it shows
 * the retry page. The handler stores any non-empty JSON reply in MsgDatabase and appends page
 * `page` of the stored messages to the list. Load-more reads later pages from MsgDatabase only.
 * Tapping a row marks it read in memory and in the database before navigating by its subtype.
 * onResume here only resets the unread counter and does not reload.
 */
package com.drarelor.android.part.msg;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.MessageManager;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.domain.msg.MsgSysInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RefreshListView;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 存在系统消息
 */
public class MsgSysActivity extends BaseActivity {

    /**
     * Passed as the reply code to loadUnreadSysMessages and matched in handleMessage; both places
     * must use the same value.
     */
    private static final int MSG_WHAT_LOAD = 0x01;
    private RightTextTitlebarView titleBar;
    private RefreshListView listView;
    List<MsgSysInfo> messages;
    SysMessageAdapter adapter;
    LoadingPageManager loadingPageManager;
    private Handler handler;
    private int page;//当前数据的页码，因为上拉加载使用的非网络

    @Override
    protected void onResume() {
        super.onResume();
        UnreadCounter.getInstance();
        // The result of getInstance is discarded; for this screen the value passed to resetCount
        // is 0.
        UnreadCounter.resetCount(0);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_msg_sys);
        listView = (RefreshListView) findViewById(R.id.systemmessgae_listview);
        titleBar = (RightTextTitlebarView) findViewById(R.id.titlebar);
        View emptyView = View.inflate(getApplicationContext(), R.layout.pager_empty, null);
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        initHandler();
        //刷新ListView
        page = 1;//初始页码从1开始
        messages = new ArrayList<>();
        adapter = new SysMessageAdapter();
        listView.setAdapter(adapter);
        loadData();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_WHAT_LOAD:
                        String jsonString = (String) msg.obj;
                        if (!TextUtils.isEmpty(jsonString)) {
                            MsgDatabase.getInstance().saveSysMsgs(jsonString);
                        }
                        // Reads from the database, not from the reply, so stored messages still
                        // appear when the reply is empty.
                        List<MsgSysInfo> sysMsgs = MsgDatabase.getInstance().loadSysMsgs(page);
                        if (sysMsgs != null && sysMsgs.size()>0) {
                            loadingPageManager.showContent();
                            // Rows are appended without clearing first, unlike the comment and
                            // answer screens; each handled reply adds page `page` again to what is
                            // already listed.
                            messages.addAll(sysMsgs);
                            adapter.notifyDataSetChanged();
                        } else {
                            loadingPageManager.showEmpty();
                        }
                        break;
                }
            }
        };
    }

    /**
     * 初始加载
     */
    private void loadData() {
        // Built on every call, but loadData runs only from initData, so one manager is created per
        // activity instance.
        loadingPageManager = LoadingPageManager.create(listView, new LoadingPageListener() {
            @Override
            public void bindRetryView(View resultView) {
                resultView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                            NetworkUtils.promptNoNetwork(MsgSysActivity.this);
                        } else {
                            MessageManager.getInstance().loadUnreadSysMessages(handler, MSG_WHAT_LOAD,1,loadingPageManager);
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });

        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            loadingPageManager.showRetry();
        } else {
            MessageManager.getInstance().loadUnreadSysMessages(handler, MSG_WHAT_LOAD,1,loadingPageManager);
            loadingPageManager.showLoading();
        }
    }

    @Override
    protected void initListeners() {
        //RefreshListView的事件监听部分
        listView.setOnRefreshDataListener(new RefreshListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                //下拉刷新

                listView.finishRefresh();
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多数据
                List<MsgSysInfo> sysMsgs = MsgDatabase.getInstance().loadSysMsgs(++page);
                if(sysMsgs==null){
                    ToastUtils.show("数据已全部加载");
                }else {
                    messages.addAll(sysMsgs);
                    adapter.notifyDataSetChanged();
                }

                listView.finishRefresh();
            }
        });
    }

    private class SysMessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages != null ? messages.size() : 0;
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
            SysMessageHolder holder;
            if (convertView == null) {
                // A new holder, with its inflated row, is made only when no recycled view is
                // offered; otherwise the holder stored in the tag is reused.
                holder = new SysMessageHolder();
                convertView = holder.itemView;
                convertView.setTag(holder);
            } else {
                holder = (SysMessageHolder) convertView.getTag();
            }

            holder.bindData(messages.get(position));
            return convertView;
        }
    }

    private class SysMessageHolder {
        public ViewGroup itemView;
        public TextView contentText, timeText;

        public SysMessageHolder() {
            // Inflates with the application context and no parent, so the layout's root view is
            // returned directly and used as itemView.
            this.itemView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_msg_sys, null);
            initViews();
        }

        private void initViews() {
            this.contentText = (TextView) this.itemView.findViewById(R.id.tv_msg_content);
            this.timeText = (TextView) this.itemView.findViewById(R.id.tv_msg_sys_time);
        }

        public void bindData(final MsgSysInfo info) {
            // Only the values 0 and 1 set the color, so a recycled row keeps its previous color if
            // hasRead is anything else.
            if (info.hasRead == 0) {
                contentText.setTextColor(getResources().getColor(R.color.text_black));
            } else if (info.hasRead == 1) {
                contentText.setTextColor(getResources().getColor(R.color.text_gray_light));
            }

            contentText.setText(info.content);
            timeText.setText(info.create_time);
            // The listener is set again on every bind because a recycled row receives a different
            // info, which the listener captures.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updating the in-memory flag as well as the database keeps the gray color
                    // when this row is later rebound from the same list.
                    info.hasRead = 1;
                    MsgDatabase.getInstance().markSysRead(info.dbId);
                    contentText.setTextColor(getResources().getColor(R.color.text_gray_light));

                    // Subtypes 7 to 11 open their own screens; a message of any other subtype is
                    // only marked read.
                    if (info.subtype == 7) {
                        //动态审核跳转
                        boolean isSelf = UiUtils.getSessionKey().equals(info.uid);
                        if (StringUtils.isDigits(info.artId)) {
                            Navigator.openTucaoDetail(MsgSysActivity.this, Integer.parseInt(info.artId), isSelf);
                        }
                    } else if (info.subtype == 8) {
                        //他人关注
                        Navigator.openUserProfile(MsgSysActivity.this, "0", "" + info.args.uid);

                    } else if (info.subtype == 9) {
                        //约见推荐
                        ConsultationIntentInfo intentInfo = new ConsultationIntentInfo();
                        // Every recommendation opens the desk with isReceived -2 and isInvited 0.
                        // The id comes from info.args, which subtypes 8 to 10 all rely on being
                        // present.
                        intentInfo.consultationId = info.args.id;
                        intentInfo.isReceived = -2;
                        intentInfo.isInvited = 0;
                        Navigator.openConsultationDesk(MsgSysActivity.this, intentInfo);
                    } else if (info.subtype == 10) {
                        //加解约批复
                        if (info.args.isClient == 0) {
                            //来自心理师端
                            Navigator.openExpertTaskDetail(MsgSysActivity.this, info.args.taskId, info.args.taskType, "");
                        } else {
                            //来自用户端
                            Navigator.openUserTaskDetail(MsgSysActivity.this, info.args.taskId, info.args.taskType,
                                    "", info.args.counselorId, info.args.consultCagalogId, info.args.consultId, "", 1);
                        }
                    } else if (info.subtype == 11) {
                        //关注回答
                        Navigator.openQuestionDetail(MsgSysActivity.this, info.artId, false);
                    }
                }
            });
        }
    }
}
