package com.drarelor.android.part.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.event.MappingHolder;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ItemClickView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 消息中心
 */
public class MsgHomeActivity extends BaseActivity {
    public static final String TAG = "MsgHomeActivity";


    LoadingPageManager loadingPage;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_message_all);
        ButterKnife.bind(this);
        setupLoadingPage();
    }

    private void setupLoadingPage() {
        if(loadingPage==null) {
            loadingPage = LoadingPageManager.create(this, new LoadingPageListener() {
                @Override
                public void initNetworkFailedView(View networkfailedView) {
                    networkfailedView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                                NetworkUtils.promptNetworkSettings(MsgHomeActivity.this);
                            } else{
                                UnreadCounter.getInstance().fetchUnreadCounts();
                                loadingPage.showContent();
                            }
                        }
                    });
                }
            });
        }
        if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
            loadingPage.showNetworkError();
        } else {
            loadingPage.showContent();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnreadCounter.getInstance().fetchUnreadCounts();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    class HeadHoder extends ItemBinder {
        @Bind(R.id.smile_weekly)             ItemClickView smileWeekly;
        @Bind(R.id.itemview_priase)         ItemClickView itemviewPriase;
        @Bind(R.id.itemview_comments)       ItemClickView itemviewComments;
        @Bind(R.id.itemview_answer)         ItemClickView itemviewAnswer;
        @Bind(R.id.itemview_fans)           ItemClickView itemviewFans;
        @Bind(R.id.itemview_sys_msg)        ItemClickView itemviewSysMsg;


        int commentsCount=0;
        int fansCount=0;
        int sysMsgCount=0;
        int answerCount=0;
        int priaseCount=0;

        public HeadHoder(){
            EventBus.getDefault().register(this);
        }


        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.head_msghome, null);
        }

        /**
         * Do any options or care for binding
         */
        @Override
        public void onBind(Activity activity, Object bean) {
            super.onBind(activity, bean);
        }

        @OnClick({R.id.smile_weekly,
                R.id.itemview_priase,
                R.id.itemview_comments,
                R.id.itemview_answer,
                R.id.itemview_fans,
                R.id.itemview_sys_msg})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.itemview_priase:// 点赞
                    Intent priaseIntent = new Intent(MsgHomeActivity.this, MsgOfArticlePriaseActivity.class);
                    startActivity(priaseIntent);
                    break;

                case R.id.itemview_comments:// 评论
                    Intent commentsIntent = new Intent(MsgHomeActivity.this, MsgOfNewCommentsActivity.class);
                    startActivity(commentsIntent);
                    break;

                case R.id.itemview_answer:// 回复
                    Intent ansIntent = new Intent(MsgHomeActivity.this, MsgOfQuestionAnswerActivity.class);
                    startActivity(ansIntent);
                    break;

                case R.id.itemview_fans:// 新粉丝
                    Intent fansIntent = new Intent(MsgHomeActivity.this, MsgOfFansActivity.class);
                    startActivity(fansIntent);
                    break;

                case R.id.itemview_sys_msg:// 系统通知
                    Intent sysMsgIntent = new Intent(MsgHomeActivity.this, MsgSysActivity.class);
                    startActivity(sysMsgIntent);
                    break;
            }
        }
        private void resetCounts(){
            sysMsgCount=0;
            fansCount=	0;
            commentsCount=0;
            priaseCount=0;
            answerCount=0;
        }
        private void  refreshCounts(){
            itemviewFans.setRightText(fansCount + "");
            itemviewSysMsg.setRightText(sysMsgCount+"");
            itemviewComments.setRightText(commentsCount+"");
            itemviewPriase.setRightText(priaseCount+"");
            itemviewAnswer.setRightText(answerCount+"");
            smileWeekly.setRightText(0+"");
        }

        public void onEventMainThread(MappingHolder holder){
            Map<Integer,Integer> map=holder.mapping;
            resetCounts();

            sysMsgCount	=	map.get(0);
            fansCount	=	map.get(11);
            commentsCount	=	map.get(12);
            priaseCount	=	map.get(13);
            answerCount	=	map.get(14);

            refreshCounts();

        }

    }
}
