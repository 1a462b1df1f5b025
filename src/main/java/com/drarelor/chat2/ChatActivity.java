/*
 * Shows one private conversation with the peer whose uid, name and avatar come from the intent,
 * backed by a local message store and a pull-to-refresh list. New messages reach
 * onMessagesReceived by two routes: a five-second server poll that runs while no socket is flagged
 * as connecting, and ChatMessageEvent posts on the event bus. Both routes append only the peer's
 * messages to the shared messages list that the adapter renders. Outgoing text gets an id above
 * any stored or shown id and is appended at once. It is then sent, and its send state and store
 * row are set when the request reports back. b(), the lifecycle callbacks and the send paths all
 * read peerUid, which a() takes from the intent, so they rely on it being non-null.
 */
package com.drarelor.chat2;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.j.prettylogger.Logger;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.cache2.PrivateMsgStore;
import com.drarelor.android.kit.domain.chat.Emojicon;
import com.drarelor.android.kit.domain.chat.Faceicon;
import com.drarelor.android.kit.domain.chat.NetPrivateMsgInfo;
import com.drarelor.android.kit.event.chat.ChatMessageEvent;
import com.drarelor.android.kit.event.chat.ConnectionEvent;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.receiver.NetworkStateChangeReceiver;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.chat.adapter.MessageAdapter;
import com.drarelor.chat.emoji.EditTextHelper;
import com.drarelor.chat.keyboard.InputMethodHelper;
import com.drarelor.chat.listview.WaterDropListView;
import com.drarelor.chat.widget.CustomRootLayout;
import com.drarelor.chat.widget.KJChatKeyboard;
import com.drarelor.chat.widget.PanelLayout;
import com.drarelor.chat.ChatMsg;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.KJActivity;
import org.kymjs.kjframe.ui.ViewInject;

public class ChatActivity extends KJActivity {

    /**
     * Request code for the image chooser, matched again in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Peer uid of the customer-service chat, compared as a string with peerUid to pick the
     * endpoint and the title bar action.
     */
    public static final int CUSTOM_SERVICE_UID = 3992;
    private static final String TAG = "ChatActivity";
    /**
     * Id of the top shown message, passed to queryPage as the boundary for the next older page; 0
     * until history loads.
     */
    long lastMessageId = 0;
    /**
     * Count of store pages already shown; loadOlderMessages asks for pageIndex + 1.
     */
    int pageIndex = 0;
    WaterDropListView.OnRefreshListener refreshListener;
    // 表情控制面板
    private PanelLayout panelLayout;  //控制表情显示控件
    // 消息列表所需
    private KJChatKeyboard chatKeyboard;
    private WaterDropListView chatListView; //列表
    private MessageAdapter messageAdapter; //聊天消息适配器
    private RightTextTitlebarView titlebar;  //标题
    private CustomRootLayout rootLayout;   //消息体view
    private String peerUid;
    private String peerName;
    private String peerAvatar;
    private ImageView avatarImage;
    private TextView statusText;
    /**
     * Display list shared with the adapter; every add or remove is followed by
     * notifyDataSetChanged so the view matches it.
     */
    List<ChatMsg> messages = new ArrayList<ChatMsg>();
    /**
     * Loop flag read by pollTask; onStart and b() set it, onStop clears it.
     */
    private boolean polling = !BaseApplication.socketConnecting;
    NetworkStateChangeReceiver networkReceiver;
    /**
     * Built on first use by showServiceDialog and shown again on later taps.
     */
    private AlertDialog serviceDialog;

    @Override
    protected void onResume() {
        super.onResume();

        // Publishes through static application fields that a chat is in front and which peer it
        // shows.
        BaseApplication.resumed = true;
        BaseApplication.currentChatUid = peerUid;

        if (!BaseApplication.isTestMode()) {
            MobclickAgent.onResume(this);
        }

        // Reconnects only when no socket is flagged, the user is logged in and the server
        // environment equals 3; otherwise it shows only a debug toast.
        if (!BaseApplication.socketConnecting && UserAccountManager.isLoggedIn() && BaseApplication.serverConfig.environment == 3) {
            ToastUtils.showDebug("socket已断，正重连。。。");
            UserAccountManager.getInstance().connectSocket();
        } else {
            if (BaseApplication.socketConnecting) {
                ToastUtils.showDebug("socketing");
            }
        }
        UnreadCounter.init();
        // parseInt throws NumberFormatException if peerUid is not a decimal number.
        UnreadCounter.onCountCleared(Integer.parseInt(peerUid));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!BaseApplication.isTestMode()) {
            MobclickAgent.onPause(this);
        }
        BaseApplication.resumed = false;
    }

    @Override
    public void a() {
        setContentView(R.layout.activity_chat);

        // From API 19 the status bar is made translucent and tinted with the base color.
        if (Build.VERSION.SDK_INT >= 19) {
            setStatusBarTranslucent(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(org.kymjs.chat.R.color.base);
        }
        Intent intent = getIntent();
        // With no intent, or a missing extra, the peer fields stay null.
        if (intent != null) {
            peerUid = intent.getStringExtra("uid");
            peerName = intent.getStringExtra("name");
            peerAvatar = intent.getStringExtra("avatar");
        }

        // Enables the onEventMainThread handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @TargetApi(19)
    private void setStatusBarTranslucent(boolean on) {
        // 切换透明状态栏标志位
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves other window flags as they
        // were; nothing changes until setAttributes writes the params back.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void b() {
        super.b();
        chatKeyboard = (KJChatKeyboard) findViewById(R.id.chat_msg_input_box);
        chatListView = (WaterDropListView) findViewById(R.id.chat_listview);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar);
        panelLayout = (PanelLayout) findViewById(R.id.panel_root);

        //设置标题
        titlebar.setTitle(peerName);
        chatListView.setSelector(android.R.color.transparent);

        rootLayout = (CustomRootLayout) findViewById(R.id.rootview);
        // Both use the views found above; loadHistory also creates messageAdapter, which the send,
        // receive and resend paths need.
        setupKeyboard();
        loadHistory();

        /*显示软键盘*/
        rootLayout
                .setOnKeyboardShowingListener(new CustomRootLayout.OnKeyboardShowingListener() {

                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        // When the soft keyboard appears the panel is shown and the list scrolls
                        // so the newest row stays visible.
                        if (isShowing) {
                            showPanel();
                            scrollToBottom();
                        }
                    }
                });

        // Only the customer-service chat keeps the right title bar button, which opens the call
        // dialog.
        if (peerUid.equals(CUSTOM_SERVICE_UID + "")) {  //联系客服
            titlebar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDialog();
                }
            });
        } else {
            titlebar.hideRightViews();
        }

        polling = true;
    }

    private void showServiceDialog() {
        if (serviceDialog == null) {
            serviceDialog = DialogHelper.showCallDialog(ChatActivity.this, "欢迎致电星语客服热线", "0755-55501234\n(服务时间：09：00-18：00)", "立即拨打",
                    "0755-55501234");
        } else {
            serviceDialog.show();
        }
    }

    /**
     * Reposts itself every 5000 ms while polling is true and no socket is connecting. Setting
     * polling to false, as onStop does, ends the loop after the next fetch; onStart starts it
     * again, replacing a fetch still pending so that only one loop runs.
     */
    private void startPolling() {
        BaseApplication.getMainHandler().removeCallbacks(pollTask);
        UiUtils.postDelayed(pollTask, 5000);
    }

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            fetchNewMessages();
            Logger.log("正在轮询:" + peerName);
            if (polling && !BaseApplication.socketConnecting) {
                startPolling();
            } else {
                Logger.log("轮询停止");
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        polling = true;
        // No loop starts while a socket is flagged; onMessagesReceived is then reached only
        // through ChatMessageEvent.
        if (!BaseApplication.socketConnecting) {
            startPolling();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // pollTask sees the cleared flag on its next run; the event bus registration stays until
        // onDestroy.
        polling = false;
    }

    private void fetchNewMessages() {
        // Posts an empty parameter map; the reply body goes to onMessagesReceived flagged as
        // polled, so it is also saved to the store.
        NetFacade.request("/api/chat/getdMsgList/v1.json", TAG, new HashMap<>(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String result) {
                onMessagesReceived(result, false);
            }
        });
    }

    private void onMessagesReceived(String result, boolean socketReceived) {
        // A null or empty parse result returns before any store or list change.
        List<NetPrivateMsgInfo> messages = JsonUtils.fromJsonList(result, NetPrivateMsgInfo.class);
        if (messages == null || messages.size() == 0)
            return;
        // Only polled messages are saved here, under this peer's uid; socket messages are shown
        // but not saved by this method.
        if (!socketReceived) {
            PrivateMsgStore.getInstance().saveNetMessages(messages, true, peerUid);
        }
        if (this.messages != null) {
            for (NetPrivateMsgInfo info : messages) {
                // Messages from other senders may be saved but are not shown; fromUser.id is
                // compared as a string, so 42 matches peerUid "42".
                if (peerUid.equals(info.fromUser.id + "")) {  //仅显示当前会话对方发来的消息
                    // Incoming rows get id 0 and the server createTime as their time string.
                    ChatMsg privateMsg = createMessageAt(info.content, info.createTime + "");
                    this.messages.add(privateMsg);
                }
            }
            messageAdapter.notifyDataSetChanged();
            scrollToBottom();
        }

    }

    public void onEventMainThread(ConnectionEvent event) {

    }

    /**
     * Socket messages arrive on the main thread; passing true skips the store save.
     */
    public void onEventMainThread(ChatMessageEvent event) {
        onMessagesReceived(event.json, true);
    }

    public void togglePanel() {
        if (panelLayout.getVisibility() == View.VISIBLE) {//如果显示表情，点击之后切换到键盘
            InputMethodHelper.showKeyboard(chatKeyboard);
        } else {//否则，显示表情
            InputMethodHelper.hideKeyboard(chatKeyboard); //隐藏输入法
            showPanel();  //展示表情
        }
    }

    public void hidePanel() {
        panelLayout.setVisibility(View.GONE);
    }

    public void showPanel() {
        panelLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_UP is consumed, and only while panelLayout is visible; every
        // other event, including the back key-down, goes to the default dispatch and so to
        // onKeyDown.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && panelLayout.getVisibility() == View.VISIBLE) {
            hidePanel();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void setupKeyboard() {
        // 设置底部输入框监听
        chatKeyboard
                .setOnOperationListener(new KeyboardOperationListener() {
                    @Override
                    public void onTextSend(String text) {
                        // Null or empty text shows a toast and sends nothing.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show("输入为空");
                            return;
                        }
                        // Shown before the request so it appears while pending; sendMessage later
                        // changes this same object's state in place.
                        ChatMsg message = buildOutgoingMessage(text, 1);
                        messages.add(message);
                        messageAdapter.notifyDataSetChanged();
                        scrollToBottom();
                        // A socket connection is started if none is flagged and the user is logged
                        // in, but the message itself is always sent by the HTTP request below.
                        if (!BaseApplication.socketConnecting && UserAccountManager.isLoggedIn()) {
                            ToastUtils.showDebug("连接socket。。。");
                            UserAccountManager.getInstance().connectSocket();
                        } else {
                            ToastUtils.showDebug("socketing");
                        }
                        sendMessage(message);
                    }

                    @Override
                    public void onFaceiconSelected(Faceicon data) {

                    }

                    @Override
                    public void onEmojiconSelected(Emojicon emojicon) {
                        // Appends the emoji value to the end of the text, not at the cursor.
                        chatKeyboard.getEditTextBox().append(emojicon.getValue());
                    }

                    @Override
                    public void onEmojiconDelete(Emojicon emojicon) {
                        EditTextHelper.deleteBeforeCursor(chatKeyboard.getEditTextBox());
                    }

                    @Override
                    public void onMenuItemSelected(int position) {
                        // Positions come from ChatMenuFragment: 0 for its images item, 1 for its
                        // photo item.
                        switch (position) {
                            case 0:

                                pickImage();
                                break;
                            case 1:
                                // 跳转相机
                                ViewInject.a("跳转相机");
                                break;
                        }

                    }
                });
        // 设置表情数据
        List<String> faceNames = new ArrayList<String>();
        File file = new File("");
        // Face names are the absolute paths of non-hidden entries; when the path is not a
        // directory, setFaceData gets an empty list.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (!f.isHidden()) {
                    faceNames.add(f.getAbsolutePath());
                }
            }
        }
        chatKeyboard.setFaceData(faceNames);
        chatListView.setOnTouchListener(createTouchListener());
    }

    /**
     * The customer-service uid goes to its own endpoint with no toUid. Every other peer gets
     * toUid. An empty response counts as success. In both outcomes the message is saved, with its
     * session row as fetched messages are, only after the request finishes: state 1 on success, 2
     * on error.
     */
    private void sendMessage(final ChatMsg message) {
        Map<String, String> params = new HashMap<String, String>();
        String url = messageUrl(params);

        // Added after messageUrl, so the map holds toUid, type and content for a normal peer, or
        // just type and content for customer service.
        params.put("type", "1");
        params.put("content", message.content);
        NetFacade.request(url, TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String result) {
                // The object is already in messages, so notifying the adapter is enough to redraw
                // its new state.
                message.setSendState(ChatMsg.SEND_STATE_SENT);
                messageAdapter.notifyDataSetChanged();
                scrollToBottom();
                PrivateMsgStore.getInstance().saveAndUpdateConversations(Collections.singletonList(message));
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                onSuccess(null, "");
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                Logger.log(error.toString());
                message.setSendState(ChatMsg.STATE_FAILED);
                messageAdapter.notifyDataSetChanged();
                scrollToBottom();
                PrivateMsgStore.getInstance().saveAndUpdateConversations(Collections.singletonList(message));
            }
        });
    }

    private void resendMessage(final ChatMsg message) {
        // Removing and re-adding moves the message to the end of the list; its old store row is
        // deleted by id before the retry.
        messages.remove(message);
        PrivateMsgStore.getInstance().delete(message.id);
        // Marked sending now; the date, id and final state are set only when the request reports
        // back.
        message.sendState = ChatMsg.SEND_STATE_SENDING;
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        scrollToBottom();
        Map<String, String> params = new HashMap<String, String>();
        String url = messageUrl(params);
        params.put("type", "1");
        params.put("content", message.content);
        NetFacade.request(url, TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String result) {
                message.setSendState(ChatMsg.SEND_STATE_SENT);
                messageAdapter.notifyDataSetChanged();
                // On success the date becomes now and the id becomes the store maximum plus one,
                // so maxId 57 gives 58; unlike sendMessage this calls save, not
                // saveAndUpdateConversations.
                message.date = System.currentTimeMillis() + "";
                long lastId = PrivateMsgStore.getInstance().maxId();
                message.id = lastId + 1;
                PrivateMsgStore.getInstance().save(message);
                scrollToBottom();

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A failure is stored the same way with the failed state, so onSendFailedClick can
                // offer the retry again.
                message.setSendState(ChatMsg.STATE_FAILED);
                messageAdapter.notifyDataSetChanged();
                message.date = System.currentTimeMillis() + "";
                long lastId = PrivateMsgStore.getInstance().maxId();
                message.id = lastId + 1;
                PrivateMsgStore.getInstance().save(message);
                scrollToBottom();
            }


        });
    }

    private void scrollToBottom() {
        // messages.size() is read when the Runnable runs 100 ms later, so rows added in between
        // count; with 5 messages it selects index 4.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatListView.setSelection(messages.size() - 1);  //从0开始计数
            }
        }, 100);
    }

    /** The customer-service uid has its own endpoint with no toUid; every other peer gets toUid. */
    private String messageUrl(Map<String, String> params) {
        if (peerUid.equals(CUSTOM_SERVICE_UID + "")) {
            return "/api/chat/customService/v1.json";
        }
        params.put("toUid", peerUid + "");
        return "/api/chat/addMsg/v1.json";
    }

    private ChatMsg buildOutgoingMessage(String text, int type) {
        // The id is one above the highest id in the store or the shown list. The timestamp is
        // epoch milliseconds as a string. sendState 3 means pending until sendMessage reports back.
        return new ChatMsg(nextMessageId(), UiUtils.getSessionKey(), true, true, peerUid, "1", peerAvatar, peerName, text, System.currentTimeMillis() + "", 3, type, 0, 0);
    }

    private long nextMessageId() {
        // Takes the larger of the store maximum and every shown id, plus one: a store max of 10
        // and an unsaved shown message with id 11 give 12, so pending unsaved messages never share
        // an id.
        long maxId = PrivateMsgStore.getInstance().maxId();
        for (ChatMsg msg : messages) {
            if (msg.id > maxId) {
                maxId = msg.id;
            }
        }
        return maxId + 1;
    }

    private ChatMsg buildTimedMessage(String text, int type, String time) {
        // Incoming rows get id 0 and the caller's time string, not the current time.
        return new ChatMsg(0L, UiUtils.getSessionKey(), false, true, peerUid, "1", peerAvatar, peerName, text, time, 1, type, 0, 0);
    }

    private ChatMsg createTextMessage(String text) {
        return buildOutgoingMessage(text, 1);
    }

    private ChatMsg createMessageAt(String text, String time) {
        return buildTimedMessage(text, 1, time);
    }

    private void loadHistory() {
        // Page 1 with boundary -1; the page is reversed before appending, after which element 0 is
        // the top row and its id becomes the boundary for older pages.
        List<ChatMsg> messages = PrivateMsgStore.getInstance().queryPage(1, peerUid, -1L);
        if (messages != null && messages.size() > 0) {
            Collections.reverse(messages);  //升序逆序（1,2,3,4）-》（4,3,2,1）
            this.messages.addAll(messages);
            lastMessageId = messages.get(0).id;
            Logger.log("lastId:" + lastMessageId);
        }
        // Set to 1 even when the store returned nothing.
        pageIndex = 1;
        // The adapter exists only from here on; it gets the resend listener so failed rows can be
        // retried.
        messageAdapter = new MessageAdapter(this, this.messages, createResendDialogListener());
        chatListView.setAdapter(messageAdapter);
        // Pull-up loading is off; only pull-down refresh loads history.
        chatListView.setPullLoadEnable(false);

        refreshListener = new WaterDropListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The older page loads 800 ms after the pull, and then the refresh indicator
                // stops.
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOlderMessages();
                        chatListView.stopRefresh();

                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {
                //刷新历史记录不需要
                chatListView.stopLoadMore();
            }
        };
        // 加载下拉历史记录监听
        chatListView.setWaterDropListViewListener(refreshListener);
        /*滑动到底部*/
        scrollToBottom();
    }

    private void loadOlderMessages() {
        // Asks for the next page before lastMessageId; an empty page changes nothing, otherwise
        // both the boundary and pageIndex advance, so the next pull asks for page 3 with the new
        // top id.
        List<ChatMsg> moreMessages = PrivateMsgStore.getInstance().queryPage(pageIndex + 1, peerUid, lastMessageId);
        if (moreMessages != null && moreMessages.size() > 0) {
            Collections.reverse(moreMessages);
            messages.addAll(0, moreMessages);
            messageAdapter.notifyDataSetChanged();
            lastMessageId = moreMessages.get(0).id;
            Logger.log("lastId:" + lastMessageId);
            pageIndex = pageIndex + 1;
            // Keeps the former top row in view: with 20 older rows inserted it moves from index 0
            // to index 20, and 20 is selected.
            chatListView.setSelection(moreMessages.size()); //保持当前列表位置
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 回退键
        if (keyCode == KeyEvent.KEYCODE_BACK && chatKeyboard.isPanelShowing()) {
            chatKeyboard.hidePanel();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void pickImage() {
        // Below API 19 a GET_CONTENT chooser is used, and from 19 an ACTION_PICK on external
        // images; both return through onActivityResult with REQUEST_PICK_IMAGE.
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and a null Uri is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    Uri uri = data.getData();
                    if (uri != null) {
                        org.kymjs.kjframe.d.c_2.a(h, uri);
                    }
                    break;
            }
        }
    }

    private android.view.View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                chatKeyboard.hidePanel();
                chatKeyboard.hideSoftInput(h);
                // Returning false leaves the touch to the list, so scrolling and item clicks still
                // work after the panel and soft input close.
                return false;
            }

        };
    }

    private MessageActionListener createResendDialogListener() {
        return new MessageActionListener() {

            @Override
            public void onItemClick(int postion) {

            }

            @Override
            public void onAvatarClick(int postion) {

            }

            @Override
            public void onContentClick(int postion) {

            }

            @Override
            public void onSendFailedClick(final int postion) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
                builder.setTitle("提示").setMessage("是否重新发送此信息?")
                        .setPositiveButton("重发", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                /*重发此消息*/
                                final ChatMsg message = messages.get(postion);
                                if (message.sendState.intValue() == ChatMsg.STATE_FAILED) {
                                    resendMessage(message);
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                // A touch outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }

        };

    }


    /**
     * Row tap callbacks, each given the row's position in messages; only onSendFailedClick acts in
     * this activity.
     */
    public interface MessageActionListener {
        void onItemClick(int position);

        void onAvatarClick(int position);

        void onContentClick(int position);

        void onSendFailedClick(int position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // onResume sets it again for whichever chat next comes to the front.
        BaseApplication.currentChatUid = "";
        //将当前聊天ID置空
    }


}
