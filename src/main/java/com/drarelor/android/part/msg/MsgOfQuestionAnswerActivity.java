/*
 * Lists answers to questions in a pull-to-load list. On each onResume, page returns to 1 and
 * loadData either shows the retry page when offline or requests unread answers from MessageManager
 * with this handler, reply code 1 and page 1. The handler writes any non-empty JSON reply to
 * MsgDatabase's answer store, reads page `page` back, and then replaces the list or shows the
 * empty page. Load-more pulls later answer pages from MsgDatabase alone. initData must run before
 * onResume, because loadData uses the handler and list that it sets up.
 */
package com.drarelor.android.part.msg;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.MessageManager;
import com.drarelor.android.kit.domain.msg.MsgCommonInfo;
import com.drarelor.android.kit.holder.MsgCommentsHolder;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放回答答疑
 */
public class MsgOfQuestionAnswerActivity extends BaseActivity {

    @Bind(R.id.lv_comments)
    RefreshListView lvComments;
    private Handler handler;
    QuestionAnswerAdapter adapter;
    LoadingPageManager loadingPageManager;
    List<MsgCommonInfo> messages;
    /**
     * Counts answer pages loaded from the database; it restarts at 1 on resume, and onLoadMore
     * raises it before reading, so page 2 is the first extra page.
     */
    private int page;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_msg_answer);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initHandler();

        page = 1;
        messages = new ArrayList<>();
        adapter = new QuestionAnswerAdapter();
        lvComments.setAdapter(adapter);

    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://查看新回答
                        String jsonString = (String) msg.obj;
                        if (!TextUtils.isEmpty(jsonString)) {
                            MsgDatabase.getInstance().saveAnswerMsgs(jsonString);
                        }
                        // The list is filled from the database rather than from the reply, so when
                        // the reply is empty the answers already stored are still shown.
                        List<MsgCommonInfo> commentMsgs = MsgDatabase.getInstance().loadAnswerMsgs(page);
                        if (commentMsgs != null && commentMsgs.size() > 0) {
                            // Clearing first keeps a repeated resume from doubling the rows; five
                            // stored answers loaded twice still show five rows.
                            messages.clear();
                            loadingPageManager.showContent();
                            messages.addAll(commentMsgs);
                            adapter.notifyDataSetChanged();
                        } else {
                            loadingPageManager.showEmpty();
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadData();
        //restore unreadCount
        UnreadCounter.getInstance();
        // Only resetCount(14) acts here, and the getInstance result is unused; the comment screen
        // passes 12 and the system screen passes 0.
        UnreadCounter.resetCount(14);
    }


    @Override
    protected void initListeners() {
        //RefreshListView的事件监听部分
        lvComments.setOnRefreshDataListener(new RefreshListView.OnRefreshDataListener() {
            // Pull-down just closes the refresh state; answers are reloaded only by onResume or by
            // a tap on the retry page.
            @Override
            public void onRefresh() {
                //下拉刷新
                lvComments.finishRefresh();
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多数据
                List<MsgCommonInfo> commentMsgs = MsgDatabase.getInstance().loadAnswerMsgs(++page);
                // Null stops paging with the all-loaded toast; an empty list takes the else branch
                // and adds nothing, and page remains advanced either way.
                if (commentMsgs == null) {
                    ToastUtils.show("数据已全部加载");
                } else {
                    messages.addAll(commentMsgs);
                    adapter.notifyDataSetChanged();
                }

                lvComments.finishRefresh();
            }
        });
    }

    /**
     * 解决初始加载的显示
     */
    private void loadData() {
        // loadData runs on every resume, so the manager and its retry listener are created once
        // and then reused.
        if (loadingPageManager == null) {
            loadingPageManager = LoadingPageManager.create(lvComments, new LoadingPageListener() {
                @Override
                public void bindRetryView(View resultView) {
                    resultView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                                NetworkUtils.promptNoNetwork(MsgOfQuestionAnswerActivity.this);
                            } else {
                                // Answers use loadUnreadAnswers; the reply comes back as what=1.
                                MessageManager.getInstance().loadUnreadAnswers(handler, 1, 1, loadingPageManager);
                                loadingPageManager.showLoading();
                            }
                        }
                    });
                }
            });

        }

        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            loadingPageManager.showRetry();
        } else {
            MessageManager.getInstance().loadUnreadAnswers(handler, 1, 1, loadingPageManager);
            loadingPageManager.showLoading();
        }
    }

    private class QuestionAnswerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages != null ? messages.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId give no data (null and 0); getView takes rows from messages by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MsgCommentsHolder holder;
            // A holder, built with argument 3, is created only when there is no recycled row; a
            // recycled row carries its holder in its tag.
            if (convertView == null) {
                holder = new MsgCommentsHolder(MsgOfQuestionAnswerActivity.this, 3);
                convertView = holder.rootView;
                convertView.setTag(holder);
            } else {
                holder = (MsgCommentsHolder) convertView.getTag();
            }

            holder.bind(messages.get(position));
            return convertView;
        }
    }
}
