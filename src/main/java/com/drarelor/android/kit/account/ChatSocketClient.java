/*
 * Keeps a WebSocket connection for message push and routes incoming text frames by protoId. When
 * the connection opens it sends a NewSocketInfo frame and starts a ping every three minutes.
 * 900001 reports the login result, 900002 carries unread counts, and 1000001 carries private chat
 * messages. 1000002 carries queued server messages, which are acknowledged and then stored and
 * notified by type. Shared state lives in static BaseApplication fields: socketLoggedIn,
 * socketRetryCount, inBackground, inChat, pendingMsgCount and chatUid. On close it cancels pings
 * and schedules reconnects through UserAccountManager.
 */
package com.drarelor.android.kit.account;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.cache2.PrivateMsgStore;
import com.drarelor.android.kit.domain.chat.NetPrivateMsgInfo;
import com.drarelor.android.kit.domain.msg.MsgCommonInfo;
import com.drarelor.android.kit.domain.msg.MsgNewFans;
import com.drarelor.android.kit.domain.msg.MsgResponseInfo;
import com.drarelor.android.kit.domain.msg.MsgSocketInfo;
import com.drarelor.android.kit.domain.msg.MsgSysInfo;
import com.drarelor.android.kit.domain.socket.NewSocketInfo;
import com.drarelor.android.kit.event.chat.ChatMessageEvent;
import com.drarelor.android.kit.player.UnreadCounter;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.NotificationHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.msg.MsgDatabase;
import com.drarelor.android.part.msg.NewMsgHomeActivity;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.mytoppack.json.Notifications;

import de.greenrobot.event.EventBus;

import java.net.URI;
import java.nio.channels.NotYetConnectedException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSocketClient extends org.java_websocket.client.WebSocketClient {

    /**
     * Proto id of queued server messages; acknowledgements are sent back under the same id.
     */
    private static final int RESPONSE_PROTO_ID = 1000002;
    /**
     * One Timer per client. Once onClose cancels it, any later schedule on it throws
     * IllegalStateException.
     */
    private final Timer pingTimer = new Timer();
    private TimerTask pingTask;
    /**
     * 180000 ms, used both as the first delay and as the period.
     */
    private final long pingIntervalMillis = 3 * 60 * 1000;

    public ChatSocketClient(URI serverUri) {
        super(serverUri);
    }

    public ChatSocketClient(URI serverUri, org.java_websocket.drafts.Draft draft) {
        super(serverUri, draft);
    }

    public ChatSocketClient(URI serverUri, org.java_websocket.drafts.Draft draft, Map<String, String> httpHeaders,
            int connectTimeout) {
        super(serverUri, draft, httpHeaders, connectTimeout);
    }

    @Override
    public void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {
        com.j.prettylogger.Logger.debug("C:" + handshakedata.getHttpStatusMessage(), new Object[0]);
        NewSocketInfo info = new NewSocketInfo();
        String str = info.toString();
        com.j.prettylogger.Logger.debug("onOpen  str:" + str, new Object[0]);
        // Sent as the first text frame once the handshake completes; its content comes from
        // NewSocketInfo.toString.
        send(str);
        schedulePing();
    }

    /**
     * Each call makes a new task on the shared timer. The first ping goes out after one full
     * interval, then one follows every interval.
     */
    private void schedulePing() {
        pingTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    sendPing();
                } catch (NotYetConnectedException e) {
                    // Caught because an exception escaping a TimerTask would kill the Timer thread
                    // and stop all later pings.
                    e.printStackTrace();
                }
            }
        };
        pingTimer.schedule(pingTask, pingIntervalMillis, pingIntervalMillis);
    }

    @Override
    public void onWebsocketPing(org.java_websocket.WebSocket conn, org.java_websocket.framing.Framedata f) {
        super.onWebsocketPing(conn, f);
        com.j.prettylogger.Logger.debug("onWebsocketPing:" + f.getOpcode(), new Object[0]);
    }

    @Override
    public void onWebsocketPong(org.java_websocket.WebSocket conn, org.java_websocket.framing.Framedata f) {
        super.onWebsocketPong(conn, f);
        com.j.prettylogger.Logger.debug("onWebsocketPong:" + f.getOpcode(), new Object[0]);
    }

    @Override
    public void onMessage(String message) {
        com.j.prettylogger.Logger.debug("onMessage:" + message, new Object[0]);
        // Null or empty frames are ignored.
        if (!TextUtils.isEmpty(message)) {
            // Routing matches raw substrings, so the frame must contain exactly "protoId":
            // followed by the digits, with no space between.
            if (message.contains("\"protoId\":900001")) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    JSONObject dataObject = null;
                    try {
                        // The data field holds a nested JSON string, so it is parsed a second
                        // time.
                        dataObject = new JSONObject(jsonObject.optString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Code 0 marks login success. Resetting the retry count gives later
                    // disconnects the full six reconnect attempts again.
                    if (dataObject.optInt("code") == 0) {
                        BaseApplication.socketLoggedIn = true;
                        ToastUtils.show("socket 登陆成功");
                        BaseApplication.socketRetryCount = 0;
                    }
                }
            } else if (message.contains("\"protoId\":900002")) {
                // 消息数量的
                if (!BaseApplication.socketLoggedIn) {
                    BaseApplication.socketLoggedIn = true;
                }
                try {
                    // The whole frame maps onto MsgSocketInfo; its Data entry is posted non-sticky
                    // to EventBus subscribers.
                    MsgSocketInfo socketInfo = com.alibaba.fastjson.JSON.parseObject(message, MsgSocketInfo.class);
                    if (socketInfo != null && socketInfo.Data != null) {
                        EventBus.getDefault().post(socketInfo.Data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing fails: if the user has logged out meanwhile, the
                    // socket is closed.
                    if (!UserAccountManager.isLoggedIn()) {
                        close();
                    }
                }
            } else if (message.contains("\"protoId\":1000001")) {
                if (!BaseApplication.socketLoggedIn) {
                    BaseApplication.socketLoggedIn = true;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    String chatdata = jsonObject.optString("data");
                    com.j.prettylogger.Logger.debug("chatdata:" + chatdata, new Object[0]);
                    // The data field is a JSON array of private messages.
                    List<NetPrivateMsgInfo> msgList = com.alibaba.fastjson.JSON.parseArray(chatdata, NetPrivateMsgInfo.class);
                    //判断是否在聊天界面！如果是的话，直接提示刷新数据！否则，如果是在后台，就去增加banner提示数量
                    if (msgList == null || msgList.size() == 0) {
                        // An empty or unparsable batch returns before notification and storage.
                        return;
                    }
                    int msgNum = msgList.size();

                    com.j.prettylogger.Logger.debug("是否在后台？：" + BaseApplication.inBackground + "--是否在聊天？" + BaseApplication.inChat, new Object[0]);
                    // Notifies when the app is in the background or the chat screen is not
                    // showing; otherwise the chat screen receives a ChatMessageEvent.
                    if (BaseApplication.inBackground || !BaseApplication.inChat) {
                        //在后台，或者不在聊天界面
                        //用于界面显示数字
                        MsgSocketInfo socketInfo = new MsgSocketInfo();
                        socketInfo.Data = new MsgSocketInfo.DataEntity();
                        BaseApplication.pendingMsgCount = msgNum;
                        socketInfo.Data.MsgNum = msgList.size();
                        // Sticky, so a screen that registers later still receives the latest
                        // count.
                        EventBus.getDefault().postSticky(socketInfo.Data);
                        com.j.prettylogger.Logger.debug("//在后台，或者不在聊天界面", new Object[0]);
                        //带上消息内容
                        Intent notifyIntent = new Intent(UiUtils.getAppContext(), NewMsgHomeActivity.class);
                        // One message shows its sender and content and adds 1 to the counter.
                        // Several show a summary with the count; for example, 3 messages call
                        // increaseCount(1, 3).
                        if (msgNum == 1) {
                            NetPrivateMsgInfo privateMsgInfo = msgList.get(0);
                            // 显示notification
                            UnreadCounter.getInstance().increaseCount(1, 1);
                            NotificationHelper.showMessageNotification(UiUtils.getAppContext(),
                                    notifyIntent, privateMsgInfo.fromUser.nickname + "发来了消息", privateMsgInfo.fromUser.nickname,
                                    privateMsgInfo.content, 3);
                        } else {
                            NotificationHelper.showMessageNotification(UiUtils.getAppContext(),
                                    notifyIntent, "Mindapp有" + msgList.size(), "Mindapp", "有" + msgList.size() +
                                            "未读", 3);
                            UnreadCounter.getInstance().increaseCount(1, msgNum);
                        }
                    } else {
                        //在聊天界面，要告诉界面有新的数据过来
                        //正在聊天！！
                        com.j.prettylogger.Logger.debug("聊天中。。。", new Object[0]);
                        EventBus.getDefault().post(new ChatMessageEvent(chatdata));
                    }
                    // Every non-empty batch is stored, whichever branch ran, together with the
                    // current chat state.
                    PrivateMsgStore.getInstance().saveNetMessages(msgList, BaseApplication.inChat, BaseApplication.chatUid);
                }
            } else if (message.contains("\"protoId\":" + RESPONSE_PROTO_ID)) {
                // 服务器返回的消息队列
                if (!BaseApplication.socketLoggedIn) {
                    BaseApplication.socketLoggedIn = true;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // 返回给服务器收到！！！
                    String data = jsonObject.optString("data");
                    // Assumes the data field holds a JSON object.
                    final com.alibaba.fastjson.JSONObject jsonUtil = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSON.parse(data);
                    // The acknowledgement is queued on another thread before handling starts, so
                    // it is sent even if handleTypedMessage throws.
                    sendResponseSuccess(jsonUtil);
                    handleTypedMessage(jsonUtil, data);
                }
            }
        }
    }

    private void sendResponseSuccess(final com.alibaba.fastjson.JSONObject jsonUtil) {
        ThreadPools.getNetworkPool().execute(new Runnable() {
            @Override
            public void run() {
                // fastjson's getIntValue gives 0 when msgId is absent.
                int msgId = jsonUtil.getIntValue("msgId");
                MsgResponseInfo info = new MsgResponseInfo(RESPONSE_PROTO_ID, msgId);
                com.j.prettylogger.Logger.debug("responseSuccess:" + info.toString(), new Object[0]);
                send(info.toString());
            }
        });
    }

    private void handleTypedMessage(com.alibaba.fastjson.JSONObject jsonUtil, String data) {
        String optedStr = jsonUtil.getString("type");
        com.j.prettylogger.Logger.debug("optedStr:" + data, new Object[0]);
        // type must be a numeric string; otherwise parseInt throws out of onMessage.
        int opedInt = Integer.parseInt(optedStr);
        // The save methods take a JSON array, so one object becomes a one-element array: {"a":1}
        // gives [{"a":1}].
        String dataWrapper = wrapInBrackets(data);

        // 增加一次未读
        UnreadCounter.getInstance().increaseCount(opedInt, 1);

        // The save methods called indicate the codes: 0 system, 11 fans, 12 comments, 13 praise,
        // 14 answers. Any other type is only counted.
        switch (opedInt) {
            case 0:
                MsgDatabase.getInstance().saveSysMsgs(dataWrapper);
                // Stored in every case, but a system notification is shown only while the app is
                // in the background.
                if (BaseApplication.inBackground) {
                    MsgSysInfo sysInfo = JsonUtils.fromJson(data, MsgSysInfo.class);
                    String content = sysInfo.content;
                    showNotification("Mindapp有新的消息了！", "Mindapp系统消息", content);
                }
                break;
            case 12:
                MsgDatabase.getInstance().saveCommentMsgs(dataWrapper);
                if (BaseApplication.inBackground) {
                    MsgCommonInfo commentInfo = JsonUtils.fromJson(data, MsgCommonInfo.class);
                    String content = commentInfo.nickname + ": " + commentInfo.content;
                    showNotification("Mindapp上有人回复了你", "新的评论", content);
                }
                break;
            case 13:
                MsgDatabase.getInstance().savePraiseMsgs(dataWrapper);
                if (BaseApplication.inBackground) {
                    MsgCommonInfo praiseInfo = JsonUtils.fromJson(data, MsgCommonInfo.class);
                    String content = praiseInfo.nickname + praiseInfo.content;
                    showNotification("Mindapp上有人对你点赞哦", "新收到的赞", content);
                }
                break;
            case 11:
                MsgDatabase.getInstance().saveFans(dataWrapper);
                if (BaseApplication.inBackground) {
                    MsgNewFans fansInfo = JsonUtils.fromJson(data, MsgNewFans.class);
                    String content = fansInfo.content;
                    showNotification("Mindapp上有人关注了你", "新的粉丝", content);
                }
                break;
            case 14:
                MsgDatabase.getInstance().saveAnswerMsgs(dataWrapper);
                if (BaseApplication.inBackground) {
                    MsgCommonInfo answerInfo = JsonUtils.fromJson(data, MsgCommonInfo.class);
                    String content = answerInfo.nickname + ": " + answerInfo.content;
                    showNotification("Mindapp上有人回答了你", "新收到的回答", content);
                }
                break;
        }
    }

    private void showNotification(final String tickerText, final String contentTitle,
            final String contentText) {
        // Posted to the UI thread. Login is checked when the task runs, so a logout in between
        // suppresses the notification.
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserAccountManager.isLoggedIn()) {
                    Intent intent = new Intent(UiUtils.getAppContext(), NewMsgHomeActivity.class);
                    // Needed to start an activity from the application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Request code 11 with FLAG_ONE_SHOT yields a PendingIntent that can be sent
                    // only once.
                    Notifications.createTextNotification(
                            PendingIntent.getActivity(UiUtils.getAppContext(), 11,
                                    intent, PendingIntent.FLAG_ONE_SHOT),
                            R.drawable.ic_launcher_small, tickerText, contentTitle, contentText);
                }
            }
        });
    }

    private String wrapInBrackets(String data) {
        return "[" + data + "]";
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        if (pingTimer != null) {
            // The field is final, so the null check always passes; cancelling stops queued pings
            // and the timer thread.
            pingTimer.cancel();
        }
        if (BaseApplication.socketLoggedIn) {
            // Cleared so that the next protoId handled after a reconnect sets it again.
            BaseApplication.socketLoggedIn = false;
        }
        pingTimer.cancel();
        com.j.prettylogger.Logger.debug("onclose  " + s + "--i:" + i + "--s:" + s + "--b:" + (b ? "true" : "false") +
                "--retrycount:" + BaseApplication.socketRetryCount, new Object[0]);
        ToastUtils.show("socket onclose  ");
        // Reconnects only for a logged-in user. Close code -1, which java_websocket uses when a
        // connection was never established, is excluded.
        if (UserAccountManager.isLoggedIn() && i != -1) {
            // Fewer than six attempts since the last successful login; the count rises only when
            // the delayed reconnect actually runs.
            if (BaseApplication.socketRetryCount < 6 && NetworkUtils.isNetworkAvailable(UiUtils
                    .getAppContext())) {
                // Reconnect waits 3000 ms on the main handler.
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseApplication.socketRetryCount += 1;
                        UserAccountManager.getInstance().connectSocket();
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void onError(Exception ex) {
        com.j.prettylogger.Logger.debug("onError:" + ex.toString(), new Object[0]);
        // Errors are only logged here; reconnection is left to onClose.
        ex.printStackTrace();
    }

    private void sendPing() throws NotYetConnectedException {
        org.java_websocket.framing.Framedata.Opcode op = org.java_websocket.framing.Framedata.Opcode.PING;
        org.java_websocket.framing.FramedataImpl1 frame = new org.java_websocket.framing.FramedataImpl1(op);
        // A single complete frame; sendFrame throws NotYetConnectedException while the socket is
        // not open.
        frame.setFin(true);
        getConnection().sendFrame(frame);
    }

}
