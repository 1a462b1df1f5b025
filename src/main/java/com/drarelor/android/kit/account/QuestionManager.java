/*
 * Sends question-and-answer actions to the server: voting on an answer, posting a new question and
 * marking a best answer. supportAnswer and setBestAnswer go through NetFacade.request and update
 * the caller's view and toasts from the ResultCallback, and they treat an empty response the same
 * as success. addQuestion instead queues an ApiJsonRequest through NetFacade.addRequest and
 * reports back only through the caller's Handler. The single instance is created lazily.
 */
package com.drarelor.android.kit.account;

import android.app.Activity;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.hooks.ActionCallback;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.QuestionOpposeButton;
import com.drarelor.android.kit.view.QuestionSupportButton;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuestionManager {
    private static QuestionManager instance = null;
    String supportUrl = ApiEndpoints.apiUrl+ApiEndpoints.apiPrefix+ApiEndpoints.questionDetailPath;
    String answerUrl = ApiEndpoints.apiUrl+ApiEndpoints.apiPrefix+ApiEndpoints.getAnswerPath;
    String bestAnswerUrl = ApiEndpoints.apiUrl+ApiEndpoints.apiPrefix+ApiEndpoints.sendQuestionAnswerPath;
    String addQuestionUrl = ApiEndpoints.apiUrl+ApiEndpoints.apiPrefix+ApiEndpoints.setBestPath;
    String questionUrl = ApiEndpoints.apiUrl+ApiEndpoints.apiPrefix+ApiEndpoints.sendQuestionPath;

    private QuestionManager() {
    }
    public static QuestionManager getInstance(){
        // Double-checked creation is locked on UserAccountManager.class, like the other singletons
        // in this package.
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new QuestionManager();
                }
            }
        }
        return  instance;
    }
    /**
     * A type of "0" is an oppose vote and "1" a support vote, and layout must then be a
     * QuestionOpposeButton or a QuestionSupportButton to match, or the cast on return fails. Any
     * other type still sends the request but changes nothing when it returns.
     */
    public void supportAnswer(int quId, int userId, String aqId, final String type, final FrameLayout layout, final ActionCallback callback) {
        // Both sides are turned into strings before comparing, so the int author id matches the
        // session key when their text is equal. A vote on one's own answer shows a toast and sends
        // no request.
        if((userId+"").equals(UiUtils.getSessionKey()+"")){
            ToastUtils.show("不能为自己的回答点赞或者反对!");
        }else {
        Map<String, String> params = new HashMap<>();
        // toUid is the author being voted on, and type is the vote direction.
        params.put("toUid", userId + "");
        params.put("questionId",quId + "");
        params.put("answerId",aqId);
        params.put("type",type);
        NetFacade.request("/api/question/questionAnswerSupport/v1.json", "SUPPORT", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object object, String data) {
                if("0".equals(type)){
                    ((QuestionOpposeButton) layout).setHaveOppose(true);
                    ToastUtils.show("反对成功");
                    // A successful oppose calls onFinish while a successful support calls onStart,
                    // so callers tell the two apart by which callback fires.
                    callback.onFinish();
                }else if("1".equals(type)){
                    ((QuestionSupportButton) layout).setHaveSupport(true);
                    ToastUtils.show("点赞成功");
                    callback.onStart();
                }
            }
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // The server's error arrives as a numeric string. For example "104" parses to 104
                // and shows the already-opposed message, 103 means already liked and 105 means the
                // user's own answer. Any other number shows a generic retry message, and
                // non-numeric text shows a system-error message.
                if (StringUtils.isDigits(errorMsg)) {
                    int errorCode = Integer.parseInt(errorMsg);
                    if (errorCode == 103) {
                        ToastUtils.showError("回答已经点过赞");
                    } else if (errorCode == 104) {
                        ToastUtils.showError("回答已经反对过");
                    } else if (errorCode == 105) {
                        ToastUtils.showError("不能对自己的回答赞或者反对");
                    } else {
                        ToastUtils.showError("操作有误,请重试");
                    }
                } else {
                    ToastUtils.showError("系统错误,请重试");
                }
            }
            @Override
            public void onEmpty() {
                super.onEmpty();
                // An empty response counts as a successful vote and repeats the success branch.
                if("0".equals(type)){
                    ((QuestionOpposeButton) layout).setHaveOppose(true);
                    ToastUtils.show("反对成功");
                    callback.onFinish();
                }else if("1".equals(type)){
                    ((QuestionSupportButton) layout).setHaveSupport(true);
                    ToastUtils.show("点赞成功");
                    callback.onStart();
                }
            }
        });
        }
    }

    /**
     * Unlike the other calls, this one builds its URL from ApiEndpoints2.serverHost and puts the
     * session token into the parameters itself. path is sent unchanged as imgList.
     */
    public void addQuestion(String type, String title, String content,final Handler handler,String path) {
        final Map<String, String> params = new HashMap<String, String>();
        String url = ApiEndpoints2.serverHost + "/api/question/add/v1.json";
        params.put("content", content);
        params.put("category", type);
        params.put("title", title);
        params.put("session_id", UiUtils.getToken());
        params.put("imgList", path);

        NetFacade.addRequest(new ApiJsonRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
               // The body is not inspected, so any parsed JSON the server returns reaches the
               // handler as message 1 with the JSON as obj.
               deliver(jsonObject);
            }
            public void deliver(JSONObject jsonObject){
                handler.obtainMessage(1, jsonObject).sendToTarget();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A Volley error reaches the handler as message 3 with no obj, and a toast
                // follows.
                handler.obtainMessage(3).sendToTarget();
                ToastUtils.show("遇到网络问题,请您重新点击发布");
            }
        }, params));
    }

    public void setBestAnswer(String queId,String id,final TextView view,final Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("answerId", id);
        params.put("questionId", queId);
        // The activity's local class name serves as the request tag.
        NetFacade.request("/api/question/setQuestionBestAnswer/v1.json", activity.getLocalClassName(), params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object object, String data) {
                // Marks the view as the accepted answer by setting its selected state and the text
                // "已采纳".
                view.setSelected(true);
                view.setText("已采纳");
                ToastUtils.show("设置最佳答案成功!");
            }
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                if (StringUtils.isDigits(errorMsg)) {
                    int errorCode = Integer.parseInt(errorMsg);
                    // Error code 102 means a best answer is already set, and every other error
                    // shows a generic failure.
                    if (errorCode == 102) {
                        ToastUtils.show("已经设置过最佳答案");
                    } else {
                        ToastUtils.show("设置最佳答案失败,请重试");
                    }
                } else {
                    ToastUtils.show("设置最佳答案失败,请重试");
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // An empty response is handled as a success.
                view.setSelected(true);
                view.setText("已采纳");
                ToastUtils.show("设置最佳答案成功!");
            }

        });
    }

}
