/*
 * The stand-in server's chat WebSocket (Java-WebSocket's server), speaking what kit.account.ChatSocketClient
 * speaks: the client logs in with {"protoId":900001,"data":{uid,password,loginType,...}} and is answered under
 * 900001 with data {"code":0} (or code 1, and closed); private messages go out under 1000001 as a list of
 * kit.domain.chat.NetPrivateMsgInfo; notices (table "notices": type 0 system, 11 fans, 12 comments, 13 praise,
 * 14 answers) go out one by one under 1000002 with a msgId, which the client sends back to acknowledge; 900002
 * carries the count of what is waiting. Chat rows (table "chats", written by the chat paths) reach their receiver
 * at once when connected, else at the receiver's next login, and once only.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.drarelor.stubs.server.StubServer.obj;

class ChatSocket extends WebSocketServer implements Store.Listener {

    static final int LOGIN = 900001, COUNT = 900002, CHAT = 1000001, NOTICE = 1000002;

    private final Store db;
    /** Logged-in connections by uid. */
    private final Map<String, WebSocket> online = new ConcurrentHashMap<String, WebSocket>();

    ChatSocket(Store db) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.db = db;
        db.listen(this);
    }

    /** Starts listening and waits until the port is known. */
    int startAndWait() throws InterruptedException {
        start();
        for (int i = 0; i < 500 && getPort() <= 0; i++) {
            Thread.sleep(10);
        }
        return getPort();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        online.values().remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null) {
            online.values().remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame;
        try {
            frame = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        int proto = frame.has("protoId") ? frame.get("protoId").getAsInt() : 0;
        synchronized (db) {
            if (proto == LOGIN) {
                login(conn, frame.getAsJsonObject("data"));
            } else if (proto == NOTICE) {
                JsonObject notice = db.find("notices", "id", frame.has("msgId") ? frame.get("msgId").getAsString() : "");
                if (notice != null && online.get(notice.get("toUid").getAsString()) == conn) {
                    notice.addProperty("acked", true);
                }
            }
        }
    }

    private void login(WebSocket conn, JsonObject data) {
        JsonObject user = data == null || !data.has("uid") ? null : db.find("users", "uid", data.get("uid").getAsString());
        boolean visitor = data != null && data.has("loginType") && data.get("loginType").getAsInt() == 1;
        if (user == null || !(visitor || user.get("password").getAsString().equals(
                data.has("password") ? data.get("password").getAsString() : ""))) {
            conn.send(obj("protoId", LOGIN, "data", obj("code", 1, "message", "登录失败")).toString());
            conn.close(org.java_websocket.framing.CloseFrame.POLICY_VALIDATION, "登录失败");
            return;
        }
        String uid = user.get("uid").getAsString();
        online.put(uid, conn);
        conn.send(obj("protoId", LOGIN, "data", obj("code", 0)).toString());
        JsonArray waiting = new JsonArray();
        for (JsonObject msg : db.where("chats", "toUid", uid)) {
            if (!msg.get("delivered").getAsBoolean()) {
                waiting.add(chatMessage(msg));
                msg.addProperty("delivered", true);
            }
        }
        int notices = 0;
        for (JsonObject notice : db.where("notices", "toUid", uid)) {
            if (!notice.has("acked") || !notice.get("acked").getAsBoolean()) {
                notices++;
                conn.send(noticeFrame(notice));
            }
        }
        conn.send(obj("protoId", COUNT, "Code", 0, "ToUid", Integer.parseInt(uid),
                "Data", obj("MsgNum", waiting.size() + notices)).toString());
        if (waiting.size() > 0) {
            conn.send(obj("protoId", CHAT, "data", waiting).toString());
        }
    }

    /** A new chat row or notice reaches its receiver now if connected. Called with the store locked. */
    @Override
    public void inserted(String table, JsonObject row) {
        if (!row.has("toUid")) {
            return;
        }
        WebSocket conn = online.get(row.get("toUid").getAsString());
        if (conn == null || !conn.isOpen()) {
            return;
        }
        if ("chats".equals(table) && row.has("delivered") && !row.get("delivered").getAsBoolean()) {
            JsonArray list = new JsonArray();
            list.add(chatMessage(row));
            conn.send(obj("protoId", CHAT, "data", list).toString());
            row.addProperty("delivered", true);
        } else if ("notices".equals(table)) {
            conn.send(noticeFrame(row));
        }
    }

    /** A chat row as kit.domain.chat.NetPrivateMsgInfo, its sender nested. */
    private JsonObject chatMessage(JsonObject msg) {
        JsonObject from = db.find("users", "uid", msg.get("fromUid").getAsString());
        return obj("content", msg.get("content"), "createTime", msg.get("createTime"),
                "toUid", msg.get("toUid").getAsInt(), "type", msg.get("type"),
                "fromUser", obj("id", msg.get("fromUid").getAsInt(),
                        "nickname", from == null ? "" : OrderApi.str(from, "nickName"),
                        "name", from == null ? "" : OrderApi.str(from, "nickName"),
                        "avatar", from == null ? "" : OrderApi.str(from, "avatar"),
                        "sex", from == null || !from.has("sex") ? 0 : from.get("sex").getAsInt(),
                        "showRole", from == null ? 0 : from.get("showRole").getAsInt()));
    }

    private static String noticeFrame(JsonObject notice) {
        JsonObject data = notice.deepCopy();
        data.add("msgId", notice.get("id"));
        data.remove("acked");
        return obj("protoId", NOTICE, "data", data).toString();
    }
}
