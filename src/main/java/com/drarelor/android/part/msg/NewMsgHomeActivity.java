package com.drarelor.android.part.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseDaoListActivity;
import com.drarelor.android.kit.cache2.PrivateMsgStore;
import com.drarelor.android.kit.domain.chat.NetPrivateMsgInfo;
import com.drarelor.android.kit.event.MappingHolder;
import com.drarelor.android.kit.holder.privatemsg.PrivateMsgHolder;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ItemClickView;
import com.drarelor.chat.ChatSession;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.SmileWeeklyListActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMsgHomeActivity extends BaseDaoListActivity {


    @Override
    protected void setupViews() {
        titlebar.setTitle("消息");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected ItemBinder createAdapterHeaderPage() {
        return new PrivateMsgHolder();
    }

    @Override
    protected void initConfig() {
        emptyEnabled = true;
        activity = this;
        requestUrl = "/api/chat/getdMsgList/v1.json";
        requestParams = new HashMap<>();
        itemClass = NetPrivateMsgInfo.class;
        activity = this;
        baseUrl = activity.getClass().getSimpleName();
        pageSize = 30;
        BaseApplication.chatPaused = false;
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(MappingHolder holder) {
        Map<Integer, Integer> mapping = holder.mapping;
        if (this.headerPage == null)
            return;
        if (this.headerPage instanceof HeadHoder)
            ((HeadHoder) this.headerPage).updateCounts(mapping);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnreadCounter.getInstance().resetCount(1);
        UnreadCounter.getInstance().fetchUnreadCounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    class HeadHoder extends ItemBinder {

        int commentCount = 0;
        int fansCount = 0;
        int sysMsgCount = 0;
        int answerCount = 0;
        int praiseCount = 0;


        @Bind(R.id.smile_weekly)
        ItemClickView smileWeekly;
        @Bind(R.id.itemview_priase)
        ItemClickView itemviewPriase;
        @Bind(R.id.itemview_comments)
        ItemClickView itemviewComments;
        @Bind(R.id.itemview_answer)
        ItemClickView itemviewAnswer;
        @Bind(R.id.itemview_fans)
        ItemClickView itemviewFans;
        @Bind(R.id.itemview_sys_msg)
        ItemClickView itemviewSysMsg;

        public HeadHoder(){
            super();
            resetCounts();
            refreshLabels();
        }

        @Override
        public void inflateView() {
            this.rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.head_msghome, null);
        }

        @Override
        public void onBind(Activity activity, Object data) {
            super.onBind(activity, data);
        }

        @OnClick({R.id.smile_weekly, R.id.itemview_priase, R.id.itemview_comments, R.id.itemview_answer, R.id.itemview_fans, R.id.itemview_sys_msg})
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.smile_weekly:
                    intent = new Intent(NewMsgHomeActivity.this.activity, SmileWeeklyListActivity.class);
                    NewMsgHomeActivity.this.activity.startActivity(intent);
                    break;
                case R.id.itemview_priase:
                    intent = new Intent(NewMsgHomeActivity.this.activity, MsgOfArticlePriaseActivity.class);
                    startActivity(intent);
                    break;
                case R.id.itemview_comments:
                    intent = new Intent(NewMsgHomeActivity.this.activity, MsgOfNewCommentsActivity.class);
                    startActivity(intent);
                    break;
                case R.id.itemview_answer:
                    intent = new Intent(NewMsgHomeActivity.this.activity, MsgOfQuestionAnswerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.itemview_fans:
                    intent = new Intent(NewMsgHomeActivity.this.activity, MsgOfFansActivity.class);
                    startActivity(intent);
                    break;
                case R.id.itemview_sys_msg:
                    intent = new Intent(NewMsgHomeActivity.this.activity, MsgSysActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

        private void resetCounts(){
            sysMsgCount = 0;
            fansCount = 0;
            commentCount = 0;
            praiseCount = 0;
            answerCount = 0;
        }

        private void refreshLabels(){
            itemviewFans.setRightText(fansCount + "");
            itemviewSysMsg.setRightText(sysMsgCount + "");
            itemviewComments.setRightText(commentCount + "");
            itemviewPriase.setRightText(praiseCount + "");
            itemviewAnswer.setRightText(answerCount + "");
            smileWeekly.setRightText("0");
        }

        /**
         * Update counts to itemviews
         * @param mapping unread counts keyed by message type
         */
        public void updateCounts(Map<Integer, Integer> mapping){
            resetCounts();
            sysMsgCount = mapping.get(0);
            fansCount = mapping.get(11);
            commentCount = mapping.get(12);
            praiseCount = mapping.get(13);
            answerCount = mapping.get(14);
            refreshLabels();
        }
    }

    @Override
    protected ItemBinder createHeaderPage() {
        return new HeadHoder();
    }

    @Override
    protected void deleteItem(List beans, int position) {
        ChatSession conv = (ChatSession) beans.get(position);
        PrivateMsgStore.getInstance().markConversationRead(conv.chatId,conv.title);
        adapter.removeAt(position);
    }

    @Override
    protected List queryPage(int startIndex, int limit) {
        return PrivateMsgStore.getInstance().loadConversations();
    }

    @Override
    protected void setItems(List beans) {
        PrivateMsgStore.getInstance().saveNetMessages(beans,false,"");
    }

    @Override
    protected void onStop(){
        super.onStop();
    }
}
