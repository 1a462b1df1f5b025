package com.drarelor.android.kit.account;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarelor.android.kit.domain.msg.MsgSocketInfo;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.event.HeightHolder;
import com.drarelor.android.kit.event.WidthHolder;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {
    private static MessageManager instance;
    private final static String DEFAULT_MSG_JSON = "{\"Code\": 1,\"Data\": {\"MsgNum\": 0},\"ToUid\": 106}";
    private static MsgSocketInfo socketInfo;
    public static final int TYPE_DEFAULT = 1;

    private MessageManager() {

    }

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                    socketInfo = com.alibaba.fastjson.JSON.parseObject(DEFAULT_MSG_JSON, MsgSocketInfo.class);
                }
            }
        }
        return instance;
    }

    public void loadUnreadFans(Handler handler, int what, int is, LoadingPageManager loadingPageManager) {
        fetchList(handler, what, ApiEndpoints2.webHost + ApiEndpoints2.unreadFansList, false, is, loadingPageManager);
    }

    public void loadUnreadSysMessages(Handler handler, int what, int is, LoadingPageManager loadingPageManager) {
        fetchList(handler, what, ApiEndpoints2.webHost + ApiEndpoints2.unreadSysMessageList, false, is, loadingPageManager);
    }

    public void loadUnreadComments(Handler handler, int what, int is, LoadingPageManager loadingPageManager) {
        fetchList(handler, what, ApiEndpoints2.webHost + ApiEndpoints2.unreadCommentList, false, is, loadingPageManager);
    }

    public void loadUnreadPraises(Handler handler, int what, int is, LoadingPageManager loadingPageManager) {
        fetchList(handler, what, ApiEndpoints2.webHost + ApiEndpoints2.unreadPraiseList, false, is, loadingPageManager);
    }

    public void loadUnreadAnswers(Handler handler, int what, int is, LoadingPageManager loadingPageManager) {
        fetchList(handler, what, ApiEndpoints2.webHost + ApiEndpoints2.unreadAnswerList, false, is, loadingPageManager);
    }

    public void fetchList(final Handler handler, final int what, String url, boolean refresh, int is, final LoadingPageManager loadingPageManager) {
        Map<String, String> params = new HashMap<String, String>();
        if (!refresh) {
            params.put("page", "1");
            params.put("count", "200");
        }
        params.put("uid", UiUtils.getSessionKey());
        params.put("session_id", UiUtils.getToken());
        com.j.prettylogger.Logger.debug("url:" + url + "--uid:" + UiUtils.getSessionKey(), new Object[0]);
        NetFacade.addRequest(new ApiJsonRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                com.j.prettylogger.Logger.info(response.toString());
                if (response.optBoolean("success")) {
                    handler.obtainMessage(what, response.optString("list")).sendToTarget();
                } else {
                    ToastUtils.show(response.optString("message"));
                    loadingPageManager.showErrorPage();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show("请检查网络...");
                loadingPageManager.showErrorPage();
            }
        }, params));
    }

    public void refreshUnreadCount() {
        if (UserAccountManager.isLoggedIn()) {
            HashMap<String, String> params = new HashMap<String, String>();
            final String token = UiUtils.getToken();
            NetFacade.requestPost("/api/msg/unreadMsg/count/v1.json", "msgcount", params, new ResultCallback<JSONObject>() {

                @Override
                public void onSuccess(JSONObject data, String msg) {
                    if (!UserAccountManager.isLoggedIn() || !token.equals(UiUtils.getToken())) {
                        return;
                    }
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = data.getJSONObject("data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObj != null) {
                        int total = jsonObj.optInt("total");
                        int friendDynamics = jsonObj.optInt("friendDynamics");
                        EventBus.getDefault().postSticky(new WidthHolder(friendDynamics));
                        EventBus.getDefault().postSticky(new HeightHolder(total + friendDynamics));
                        socketInfo.Data.MsgNum = total;
                        EventBus.getDefault().postSticky(socketInfo.Data);
                    }
                }
            });

        }
    }
}
