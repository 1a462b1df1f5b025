/*
 * Shows comment messages in a pull-to-load list. Each onResume resets page to 1 and, when online,
 * asks MessageManager for unread comments with this activity's handler, reply code 1 and page 1;
 * offline it shows the retry page instead. The handler saves any non-empty JSON reply into
 * MsgDatabase, reads page `page` back from the database, and then either replaces the list
 * contents or shows the empty page. Load-more reads later pages straight from MsgDatabase without
 * the network. Because loadData uses the handler, list and adapter created in initData, initData
 * must have run before onResume.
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

import com.j.prettylogger.Logger;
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
 * 评论！
 */
public class MsgOfNewCommentsActivity extends BaseActivity {

    @Bind(R.id.lv_comments)
    RefreshListView lvComments;
    private Handler handler;
    CommentsAdapter adapter;
    LoadingPageManager loadingPageManager;
    List<MsgCommonInfo> messages;
    /**
     * Page of MsgDatabase results in use; onResume sets it back to 1 and onLoadMore pre-increments
     * it, so the first load-more asks for page 2.
     */
    private int page;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_msg_comments);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initHandler();

        page = 1;
        messages = new ArrayList<>();
        adapter = new CommentsAdapter();
        lvComments.setAdapter(adapter);
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://查看新评论
                        String jsonString = (String) msg.obj;
                        Logger.info(jsonString);
                        if (!TextUtils.isEmpty(jsonString)) {
                            MsgDatabase.getInstance().saveCommentMsgs(jsonString);
                        }
                        // Reads from the local database rather than from the JSON itself, so an
                        // empty or missing reply still shows whatever comments were stored
                        // earlier.
                        List<MsgCommonInfo> commentMsgs = MsgDatabase.getInstance().loadCommentMsgs(page);
                        if (commentMsgs != null && commentMsgs.size() > 0) {
                            // Clearing before adding makes a second resume replace the rows rather
                            // than double them: ten stored comments loaded twice still give ten
                            // rows, not twenty.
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
        // The value returned by getInstance is discarded; resetCount is called statically with 12,
        // where the answer screen uses 14 and the system screen uses 0.
        UnreadCounter.resetCount(12);
    }

    /**
     * 解决初始加载的显示
     */
    private void loadData() {
        // onResume calls loadData every time, so the manager is built only on the first call and
        // reused afterwards, keeping a single retry listener.
        if (loadingPageManager == null) {
            loadingPageManager = LoadingPageManager.create(lvComments, new LoadingPageListener() {
                @Override
                public void bindRetryView(View resultView) {
                    resultView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                                NetworkUtils.promptNoNetwork(MsgOfNewCommentsActivity.this);
                            } else {
                                MessageManager.getInstance().loadUnreadComments(handler, 1, 1, loadingPageManager);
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
            MessageManager.getInstance().loadUnreadComments(handler, 1, 1, loadingPageManager);
            loadingPageManager.showLoading();
        }
    }

    @Override
    protected void initListeners() {
        //RefreshListView的事件监听部分
        lvComments.setOnRefreshDataListener(new RefreshListView.OnRefreshDataListener() {
            // Pull-down only ends the refresh state; new comments are fetched only through
            // onResume or the retry page.
            @Override
            public void onRefresh() {
                //下拉刷新
                lvComments.finishRefresh();
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多数据
                List<MsgCommonInfo> commentMsgs = MsgDatabase.getInstance().loadCommentMsgs(++page);
                // A null page marks the end and shows a toast saying all data has been loaded; an
                // empty non-null list falls to the else branch and adds nothing. In both cases
                // page stays advanced.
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

    private class CommentsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages != null ? messages.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null, and getItemId returns 0, so callers cannot look rows up through the
            // adapter; getView reads messages by position directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MsgCommentsHolder holder;
            // A new MsgCommentsHolder, built with argument 1, is made only when no recycled row is
            // offered; otherwise the holder stored in the row's tag is reused.
            if (convertView == null) {
                holder = new MsgCommentsHolder(MsgOfNewCommentsActivity.this, 1);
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
