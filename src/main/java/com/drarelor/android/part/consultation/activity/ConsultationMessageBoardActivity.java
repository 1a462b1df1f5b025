/*
 * Shows a paged message board for one consultation and lets the user post voice or text messages
 * to it. initData reads the consultation id, phone, receive flag and target uid from the intent,
 * builds the adapter and requests the first page. Each loadMessages call sends one paged request
 * whose callbacks update the shared messages list, pageIndex and ready flag, the list footer and
 * the title bar action. Pull to refresh and load more call loadMessages again. Messages posted
 * elsewhere arrive as EventBus events and are added to the top of the list locally.
 */
package com.drarelor.android.part.consultation.activity;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.consultation.ConsultationMessageBoardInfo;
import com.drarelor.android.kit.event.MessageBoardItemHolder;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.consultation.holder.ConsultationMessageBoardHolder;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ConsultationMessageBoardActivity extends BaseActivity {
    @Bind(R.id.lv_content)
    MySimpleListview lvContent;

    private ItemListAdapter adapter;
    private int consultationId;//咨询id
    private int isReceive;
    private int toUid; //被留言对象的uid
    /**
     * Set true before the first request and false when any request finishes; the shown code never
     * reads it.
     */
    private boolean loading;// 是否正在加载留言数据
    /**
     * Gates onClick. A loaded page sets it true; an empty or failed first load sets it false.
     */
    private boolean ready; //本地数据是否准备好
    /**
     * Number of the last page counted as loaded; onLoadMore asks for pageIndex + 1.
     */
    private int pageIndex;

    private LoadingPageManager pageManager;
    /**
     * Load types tell the request callbacks whether to append or replace the list, and which
     * footer, refresh and page counter updates to make.
     */
    private static final int LOAD_MORE = 5;
    private static final int REFRESH = 6;
    private static final int INITIAL_LOAD = 7;

    private AlertDialog callDialog;
    /**
     * Values written into ListBean.type by the classification loop in onSuccess; text-only
     * messages get the literal 3 there.
     */
    private static final int TYPE_VOICE = 1;
    private static final int TYPE_IMAGE = 2;
    private static final int TYPE_EMPTY = 4;


    private static final String TAG = "ConsultationMessageBoardActivity";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_board);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so posted-message events only reach a
        // live screen.
        EventBus.getDefault().register(this);
        loading = true;
        ready = false;
        messages = new ArrayList<ConsultationMessageBoardInfo.ListBean>();
        localMessages = new ArrayList();
        // The key is read as spelled. A missing consultation id or uid defaults to 0, and
        // loadMessages then returns without sending any request.
        consultationId = getIntent().getIntExtra("consutationId", 0);
        phone = getIntent().getStringExtra("phone");
        isReceive = getIntent().getIntExtra("isReceive", 0);
        toUid = getIntent().getIntExtra("uid", 0);
        pageManager = lvContent.getPageManager();
        // The adapter starts on this list. Later loads replace the messages field with a new list,
        // so each load hands the new list over with setAll.
        adapter = new ItemListAdapter(messages, this) {
            @Override
            protected ItemBinder createHolder() {
                return new ConsultationMessageBoardHolder();
            }
        };
        lvContent.setDividerHeight(0);
        lvContent.setAdapter(adapter);
        loadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadFirstPage() {
        //第一次加载
        loadMessages(1, INITIAL_LOAD);
        pageManager.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private List<ConsultationMessageBoardInfo.ListBean> messages;
    private ArrayList localMessages;
    private ConsultationMessageBoardInfo info;
    private String phone;

    //本地添加刚发送的留言
    public void onEventMainThread(MessageBoardItemHolder event) {
        event.listBean.avatar = BaseApplication.getUserProfile().avatar;
        event.listBean.userName = BaseApplication.getUserProfile().nickName;
        if (messages.size() == 0) {
            event.listBean.id = new Random().nextInt(100000);
            localMessages.add(event.listBean);
            messages.add(event.listBean);
        } else {
            localMessages.clear();
            event.listBean.id = messages.get(0).id + 1;
            messages.add(0, event.listBean);
            localMessages.addAll(messages);
        }
        adapter.setAll(localMessages);
    }

    //请求留言
    private void loadMessages(final int pageIndex, final int loadType) {
        if (consultationId == 0 || toUid == 0) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("refId", consultationId + "");
        map.put("refType", "1");
        map.put("toUid", toUid + "");
        map.put("pageSize", "30");
        map.put("pageIndex", pageIndex + "");
        NetFacade.request("/api/messageBoard/list/v1.json", TAG, map, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String json) {
                // Kept in a field because the phone action's click reads info.mobile later.
                info = JSONObject.parseObject(json, ConsultationMessageBoardInfo.class);
                // A missing list counts as an empty page. Load more appends the page to the
                // messages already shown; refresh and the first load replace them with it.
                List<ConsultationMessageBoardInfo.ListBean> page = info.list != null ? info.list : new ArrayList<ConsultationMessageBoardInfo.ListBean>();
                if (loadType == LOAD_MORE) {
                    List<ConsultationMessageBoardInfo.ListBean> all = new ArrayList<ConsultationMessageBoardInfo.ListBean>(messages);
                    all.addAll(page);
                    messages = all;
                } else {
                    messages = page;
                }
                // An empty page runs onEmpty, and the code below still runs.
                if (page.size() == 0) {
                    onEmpty();
                }
                // Example: with pageIndex 2, load more requests page 3 and success moves the field
                // to 3. An empty load-more page still advances it, because onEmpty does not end
                // onSuccess. Refresh and the first load reset it to 1.
                ready = true;
                switch (loadType) {
                    case LOAD_MORE:
                        ConsultationMessageBoardActivity.this.pageIndex++;
                        break;
                    case REFRESH:
                        lvContent.stopRefresh();
                        ConsultationMessageBoardActivity.this.pageIndex = 1;
                        break;
                    case INITIAL_LOAD:
                        ConsultationMessageBoardActivity.this.pageIndex = 1;
                        break;
                }
                // Only the new page is classified. Voice needs a length, a URL, and no text or
                // images. Images with no voice give 2 whether or not there is text. Text alone
                // gives 3, and nothing at all gives 4. Other mixes, such as voice with text, keep
                // the type the parser gave them.
                for (ConsultationMessageBoardInfo.ListBean listBean : page) {
                    if (listBean.voiceLength != 0 && !TextUtils.isEmpty(listBean.voiceUrl) && TextUtils.isEmpty(listBean.content) && TextUtils.isEmpty(listBean.imgs)) {
                        listBean.type = TYPE_VOICE;
                    } else if (listBean.voiceLength == 0 && TextUtils.isEmpty(listBean.voiceUrl) && !TextUtils.isEmpty(listBean.imgs)) {
                        listBean.type = TYPE_IMAGE;
                    } else if (listBean.voiceLength == 0 && TextUtils.isEmpty(listBean.voiceUrl) && !TextUtils.isEmpty(listBean.content) && TextUtils.isEmpty(listBean.imgs)) {
                        listBean.type = 3;
                    } else if (listBean.voiceLength == 0 && TextUtils.isEmpty(listBean.voiceUrl) && TextUtils.isEmpty(listBean.content) && TextUtils.isEmpty(listBean.imgs)) {
                        listBean.type = TYPE_EMPTY;
                    }
                }
                adapter.setAll(messages);
                loading = false;
                // Gets the size of this page only, so an empty page passes 0.
                lvContent.showFootEnd(page.size());
                //判断标题栏右侧是显示电话还是客服
                if (info.isClient == 0) {
                    showPhoneAction();
                } else {
                    showServiceAction();
                }
                pageManager.showContent();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                loading = false;
                switch (loadType) {
                    case LOAD_MORE://加载更多
                        ready = true;
                        lvContent.showFootLoading();
                        break;
                    case REFRESH://刷新
                        ready = true;
                        lvContent.stopRefresh();
                        ConsultationMessageBoardActivity.this.pageIndex = 1;
                        break;
                    case INITIAL_LOAD://第一次加载
                        // Blocks the post buttons after an empty first load that comes straight
                        // from the network callback.
                        ready = false;
                        ConsultationMessageBoardActivity.this.pageIndex = 1;
                        pageManager.showContent();
                        lvContent.showFootEnd(0);
                        ToastUtils.showToast("您没有留言过,可以点击留言哦");
                        break;
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                loading = false;
                ready = true;
                switch (loadType) {
                    case LOAD_MORE://加载更多
                        // A failed load more keeps the last page that loaded, so the next load
                        // more asks for the same page again.
                        ready = true;
                        // Uses the parameter. A failed request for page 3 leaves the field at 2,
                        // so the next onLoadMore asks for 3 again.
                        ConsultationMessageBoardActivity.this.pageIndex = pageIndex - 1;
                        lvContent.showFootError();
                        break;
                    case REFRESH://刷新
                        ready = true;
                        lvContent.stopRefresh();
                        ConsultationMessageBoardActivity.this.pageIndex = 1;

                        break;
                    case INITIAL_LOAD://第一次加载
                        ready = false;
                        pageManager.showRetry();
                        break;
                }
            }
        });
    }


    //所有点击事件  音频、文字
    @OnClick({R.id.iv_voice_message, R.id.tv_text_message})
    public void onClick(View view) {

        // Taps before a page has loaded are ignored. Both buttons open their posting screen with
        // the same send endpoint, consultation id and toUid.
        if (ready) {
            switch (view.getId()) {
                case R.id.iv_voice_message:
                    Navigator.openRecordingReportWithUrl(this, consultationId, "/api/messageBoard/send/v1.json", toUid);
                    break;
                case R.id.tv_text_message:
                    Navigator.openWriteMessageBoard(this, consultationId, "/api/messageBoard/send/v1.json", toUid);
                    break;
            }
        }

    }

    @Bind(R.id.rl_rootView)
    RelativeLayout rlRootView;
    @Bind(R.id.title_bar)
    RightTextTitlebarView titleBar;


    /**
     * Swaps the text action for a phone icon. The click does nothing while info.mobile is 0. The
     * dialog is built once with the number current at that moment and then only shown again.
     */
    private void showPhoneAction() {
        titleBar.showRightImage();
        titleBar.hideRightText();
        titleBar.setRightImage(R.drawable.icon_consultation_message_phone);
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info.mobile != 0) {
                    if (callDialog == null) {
                        callDialog = DialogHelper.showCallDialog(ConsultationMessageBoardActivity.this, "提示", "确定要拨打用户电话做咨询？", "确定", info.mobile + "");
                    } else {
                        callDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Replaces the phone icon with a text action that opens customer service.
     */
    private void showServiceAction() {
        titleBar.setTvRigthIsClick(true);
        titleBar.hideRightImage();
        titleBar.showRightText();
        titleBar.setRightText("客服");
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openCustomerService(ConsultationMessageBoardActivity.this);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Refresh always asks for page 1, and load more asks for the page after pageIndex. Fling,
        // idle and retry do nothing here.
        lvContent.setMyListener(new MySimpleListview.ListActionListener() {
            @Override
            public void onFling(ListView list) {
            }

            @Override
            public void onIdle(ListView list) {
            }

            @Override
            public void onRefresh(ListView list) {
                loadMessages(1, REFRESH);
            }

            @Override
            public void onLoadMore(ListView list) {
                loadMessages(pageIndex + 1, LOAD_MORE);
            }

            @Override
            public void onRetry() {
            }
        });
    }
}
