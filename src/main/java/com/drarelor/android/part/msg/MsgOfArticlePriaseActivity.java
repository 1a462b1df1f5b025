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
 * 文章点赞
 */
public class MsgOfArticlePriaseActivity extends BaseActivity {
    List<MsgCommonInfo> items;
    PriaseAdapter adapter;
    @Bind(R.id.lv_comments)
    RefreshListView lvComments;
    LoadingPageManager loadingPage;
    private Handler handler;
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        String response = (String) msg.obj;
                        if (!TextUtils.isEmpty(response)) {
                            MsgDatabase.getInstance().savePraiseMsgs(response);
                        }
                        List<MsgCommonInfo> replyMsgs = MsgDatabase.getInstance().loadPraiseMsgs(page);
                        if(replyMsgs!=null && replyMsgs.size()>0){
                            items.clear();
                            loadingPage.showContent();
                            items.addAll(replyMsgs);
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
    private int page;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_msg_priase);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        initHandler();
        page=1;
        items=	new ArrayList<MsgCommonInfo>();
        adapter=	new PriaseAdapter();
        lvComments.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        initLoadingPage();
        UnreadCounter.getInstance().resetCount(13);
    }

    @Override
    protected void initListeners() {
        lvComments.setOnRefreshDataListener(new RefreshListView.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                lvComments.finishRefresh();
            }

            @Override
            public void onLoadMore() {
                List<MsgCommonInfo> replyMsgs = MsgDatabase.getInstance().loadPraiseMsgs(++page);
                if (replyMsgs == null) {
                    ToastUtils.show("数据已全部加载");
                } else {
                    items.addAll(replyMsgs);
                    adapter.notifyDataSetChanged();
                }
                lvComments.finishRefresh();
            }
        });
    }
    private void initLoadingPage(){
        if(loadingPage==null) {
            loadingPage = LoadingPageManager.create(lvComments, new LoadingPageListener() {
                @Override
                public void initNetworkFailedView(View networkfailedView) {
                    networkfailedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                                NetworkUtils.promptNetworkSettings(MsgOfArticlePriaseActivity.this);
                            } else{
                                MessageManager.getInstance().loadUnreadPraises(handler,1,1,loadingPage);
                                loadingPage.showLoading();
                            }
                        }
                    });
                }
            });
        }
        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            loadingPage.showNetworkError();
        } else {
            MessageManager.getInstance().loadUnreadPraises(handler,1,1,loadingPage);
            loadingPage.showLoading();
        }
    }
    private class PriaseAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return	items!=null?items.size():0;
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
            MsgCommentsHolder holder;
            if(convertView==null){
                holder=new MsgCommentsHolder(MsgOfArticlePriaseActivity.this, 2);
                convertView=holder.rootView;
                convertView.setTag(holder);
            }else{
                holder=(MsgCommentsHolder) convertView.getTag();
            }
            holder.bind(items.get(position));
            return convertView;
        }

    }
}
