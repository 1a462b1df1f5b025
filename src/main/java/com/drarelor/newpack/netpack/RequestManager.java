/*
 * Sends the app's HTTP requests through one Volley RequestQueue owned by a lazily created
 * singleton, turning each reply into ResultCallback calls. Every send method resolves the URL,
 * sets the caller's tag and the shared FixedRetryPolicy, and queues the request. sendRequest,
 * sendRequestWithMinDelay and sendGet also add the session token to params. Replies are judged in
 * one of two ways: a boolean "success" field (sendRequest, and requestGeneral when rawUrl is
 * false) or an integer "code" handled in handleResponse. When the server says login is required,
 * AccountHelper.autoLogin runs and, if it succeeds, the same request is sent again with the same
 * callback. The static queue is set only by the constructor, so getInstance must have run before
 * anything is queued.
 */
package com.drarelor.newpack.netpack;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.j.prettylogger.Logger;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.account.ApiJsonRequest;
import com.drarelor.android.kit.account.Utf8StringRequest;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestManager {
    /**
     * Static, but assigned in the constructor, so it is null until the first getInstance call.
     */
    static RequestQueue queue;

    private static RequestManager instance;

    /**
     * A single instance is shared by every request. It keeps no state, so sharing it has no effect
     * between requests.
     */
    private static FixedRetryPolicy retryPolicy=new FixedRetryPolicy();
    /**
     * Lower bound, in milliseconds, on how soon sendRequestWithMinDelay delivers a result after
     * the request starts.
     */
    private static final long MIN_DELAY_MS = 1500;


    private RequestManager(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    /**
     * Double-checked creation under the class lock. context is used only on the first call, and
     * later calls ignore it.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops every queued or running request whose tag equals tag. This only works because each
     * send method calls setTag.
     */
    public void cancelAll(String tag) {
        queue.cancelAll(tag);

    }


    /**
     * POSTs params to apiUrl + apiPrefix + url and judges the reply by its "success" flag. params
     * must be a non-null, writable map because session_id is put into it.
     */
    private void sendRequest(final String url, final String tag, final Map params,
                             final ResultCallback callback) {
        String fullUrl = ApiEndpoints.apiUrl+ ApiEndpoints.apiPrefix + url;

        // put replaces any earlier session_id. A resend after autoLogin reuses this same map, so
        // it carries whatever UiUtils.getToken returns at that moment.
        params.put("session_id", UiUtils.getToken());
        ApiJsonRequest request = new ApiJsonRequest(fullUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                deliver((JSONObject) response);

            }

            public void deliver(JSONObject jsonObject) {
                JSONObject jsonObject1 = jsonObject;
                // optBoolean gives false when "success" is missing, so a reply without the field
                // is treated as a failure.
                boolean success = jsonObject1.optBoolean("success");
                if (success) {
                    callback.onSuccess(jsonObject1,jsonObject1.toString());
                } else {
                    final String message = jsonObject1.optString("message");
                    // After auto-login the request is sent again through sendRequest, so the
                    // retried response is handled by the "success" flag as well.
                    if (!TextUtils.isEmpty(message) && message.contains("需要登录")) {
                        if (TextUtils.isEmpty(AppPrefs.LoginPrefs.getLoginType())) {
                            // No saved login (a guest): autoLogin would not answer.
                            callback.onError(message);
                            return;
                        }
                        // 登录后重新发送请求
                        AccountHelper.autoLogin(new ResultCallback() {
                            @Override
                            public void onSuccess(Object result, String response) {
                                // The resend builds a fresh request with the same callback. If the
                                // server keeps asking for login, each round starts another
                                // autoLogin.
                                sendRequest(url, tag, params, callback);
                                ToastUtils.showTip("重新登陆后，重新发送请求中。。。");

                            }

                            @Override
                            public void onError(String loginMessage) {
                                super.onError(loginMessage);
                                // The caller gets the server's original message, not the login
                                // error.
                                callback.onError(message);
                            }
                        });
                    } else {
                        // The user sees the server message as a toast before the callback hears
                        // about the error.
                        ToastUtils.showMessage(message);
                        // Only reached when no re-login retry was started.
                        callback.onError(message);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError(volleyError.toString());
            }
        }, params);
        Logger.debug("url:" + fullUrl, new Object[0]);
        StringUtils.logParams(params);
        request.setTag(tag);
        request.setRetryPolicy(retryPolicy);
        queue.add(request);
    }

    /**
     * 回调至少在请求发出1500毫秒后才执行
     */
    private void sendRequestWithMinDelay(final String url, final String tag, final Map params, final ResultCallback callback) {
        // The check looks for the scheme anywhere in the string. Anything else is taken as
        // relative, so "user/info" becomes webHost + "user/info".
        String fullUrl = "";
        if (url.contains("http://") || url.contains("https://")) {
            fullUrl = url;
        } else {
            fullUrl = ApiEndpoints2.webHost + url;
        }

        params.put("session_id", UiUtils.getToken());
        StringUtils.logParams(params);
        // Taken before the request is queued, so the network time counts toward the minimum delay.
        final long startTime = System.currentTimeMillis();
        ApiJsonRequest request = new ApiJsonRequest(fullUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                deliver((JSONObject) response);
            }

            public void deliver(final JSONObject jsonObject) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                // For example, a reply after 400 ms is handled 1100 ms later, so 1500 ms after the
                // start. A reply after 2000 ms is handled at once.
                if (cost < MIN_DELAY_MS) {
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleResponse(jsonObject, url, tag, params, callback);
                        }
                    }, (int) (MIN_DELAY_MS - cost));
                } else {
                    handleResponse(jsonObject, url, tag, params, callback);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                // Errors get the same minimum delay, so a fast failure is not shown sooner than a
                // fast success.
                if (cost < MIN_DELAY_MS) {
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(volleyError.toString());
                        }
                    }, (int) (MIN_DELAY_MS - cost));
                } else {
                    callback.onError(volleyError.toString());

                }
            }
        }, params);

        Logger.debug("url:" + fullUrl, new Object[0]);
        StringUtils.logParams(params);
        request.setTag(tag);
        request.setRetryPolicy(retryPolicy);
        queue.add(request);

    }

    /**
     * Judges a reply by its integer "code". optInt gives 0 when "code" is missing, so such a reply
     * goes to the data check under case 0. Codes 1, 2 and 9 report the code as text through
     * different callback methods. Under ResultCallback's defaults all three end in onError, and
     * each is followed by onJsonResponse with the raw reply.
     */
    private void handleResponse(JSONObject response, final String url, final String tag, final Map params, final ResultCallback callback) {
        int code = response.optInt("code");
        String message = response.optString("message");
        Logger.info("code----------" + code);
        Logger.debug(response.toString(), new Object[0]);
        switch (code) {
            case 1:
                // The message is the code itself, so code 1 gives onError("1").
                callback.onError(code+"");
                callback.onJsonResponse(response);
                break;
            case 2:
                callback.onErrorMessage(code+"");
                callback.onJsonResponse(response);
                break;
            case 6:
                callback.onContentDeleted();
                callback.onJsonResponse(response);
                break;
            case 9:
                callback.onFailure(code+"");
                callback.onJsonResponse(response);
                break;
            case 5:                        // 需要重新登录
                // Every caller of handleResponse is resent through sendRequestWithMinDelay after a
                // successful login. This includes sendGet and requestGeneral.
                AccountHelper.autoLogin(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result, String response) {
                        sendRequestWithMinDelay(url, tag, params, callback);
                        ToastUtils.showTip("重新登陆后，重新发送请求中。。。");

                    }

                    @Override
                    public void onLoginRequired() {
                        super.onLoginRequired();
                        callback.onLoginRequired();
                    }

                    @Override
                    public void onError(String message) {

                        super.onError(message);
                        // A failed login is reported as onLoginRequired. The default version of
                        // that turns it into onError.
                        callback.onLoginRequired();
                    }
                });
                break;
            case 0:
                // optString gives "" when "data" is missing. An empty string, "[]", "{}" or "null"
                // leads to onEmpty. Otherwise onSuccess gets the whole reply plus the data text:
                // data {"id":3} gives onSuccess(response, "{\"id\":3}").
                String data = response.optString("data");
                if (!TextUtils.isEmpty(data) && !"[]".equals(data) && !"{}".equals(data) && !"null".equals(data)) {
                    callback.onSuccess(response, data);
                } else {
                    callback.onEmpty();
                }
                break;

            default:
                // A code with no branch of its own is reported by its message, or by the code text
                // when the message is empty. Code 7 without a message gives onError("7").
                if(TextUtils.isEmpty(message)){
                    callback.onError(code+"");
                }else {
                    callback.onError(message);
                }
                callback.onJsonResponse(response);
                break;
        }
    }

    public void request(final String url, final String tag, final Map params, boolean hasDelay, final ResultCallback callback) {
        if (hasDelay) {
            sendRequestWithMinDelay(url, tag, params, callback);
        } else {
            sendRequest(url, tag, params, callback);
        }
    }

    /**
     * Sends params in the query string. The join depends on fullUrl: "a?x=1" gets "&" before them,
     * "a?x=1&" gets nothing, and "a" gets "?". A null or empty url is used as given. params must
     * be writable, since session_id is added.
     */
    public void sendGet(final String url, final String tag, final Map params, final ResultCallback callback) {

        String fullUrl = "";
        if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://")) {
            fullUrl = ApiEndpoints2.webHost + url;
        } else {
            fullUrl = url;
        }

        params.put("session_id", UiUtils.getToken());
        String paramUrl = "";
        if (fullUrl.contains("?")) {
            if (fullUrl.endsWith("&")) {
                paramUrl = fullUrl + StringUtils.mapToQueryString(params);
            } else {
                paramUrl = fullUrl + "&" + StringUtils.mapToQueryString(params);
            }
        } else {
            paramUrl = fullUrl + "?" + StringUtils.mapToQueryString(params);
        }
        ApiJsonRequest request = new ApiJsonRequest(paramUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                deliver((JSONObject) response);

            }

            public void deliver(final JSONObject jsonObject) {
                // Gets the original url rather than paramUrl, so a resend after code 5 starts
                // again from the relative URL.
                handleResponse(jsonObject, url, tag, params, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError(volleyError.toString());
            }
        }, params, true);

        StringUtils.logParams(params);
        request.setTag(tag);
        request.setRetryPolicy(retryPolicy);
        queue.add(request);
    }
    /**
     * The URL is used as given, with no host prefix and no session token. The body text is passed
     * as both the result and the response.
     */
    public void getString(final String url, final String tag, final ResultCallback callback) {
        Utf8StringRequest request = new Utf8StringRequest(url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                deliver((String) response);

            }

            public void deliver(final String s) {
                callback.onSuccess(s,s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError(volleyError.toString());
            }
        });
        request.setTag(tag);
        request.setRetryPolicy(retryPolicy);
        queue.add(request);
    }


    /**
     * Plain GET of a JSON object with no host prefix, token or code handling. Any JSON reply
     * counts as success.
     */
    public void getJson(final String url, final String tag, final ResultCallback callback) {

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                deliver((JSONObject) response);

            }

            public void deliver(final JSONObject jsonObject) {
                callback.onSuccess(jsonObject,jsonObject.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError(volleyError.toString());
            }
        });
        request.setTag(tag);
        request.setRetryPolicy(retryPolicy);
        queue.add(request);
    }


    /**
     * rawUrl为true时相对地址拼接webHost,并按状态码处理返回结果
     */
    public void requestGeneral(final String url, final String tag, final boolean rawUrl, final Map params, final ResultCallback callback) {
        String fullUrl = buildUrl(url, rawUrl);


        // An empty or absolute url is kept as is. A relative one gets the web host when rawUrl is
        // true, or the API prefix when it is false.
        if (TextUtils.isEmpty(url) || url.contains("http://") || url.contains("https://")) {
            fullUrl = url;
        } else {
            if (rawUrl) {
                fullUrl = ApiEndpoints2.webHost + url;
            } else {
                fullUrl = ApiEndpoints.apiUrl+ ApiEndpoints.apiPrefix + url;

            }

        }


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, fullUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                deliver((JSONObject) response);

            }

            public void deliver(final JSONObject jsonObject) {
                if (rawUrl) {
                    // A new empty map is passed, so a resend after code 5 carries only the
                    // session_id that sendRequestWithMinDelay adds.
                    handleResponse(jsonObject, url, tag, new HashMap(), callback);
                } else {
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        callback.onSuccess(jsonObject, jsonObject.toString());
                    } else {
                        String message = jsonObject.optString("message");
                        callback.onError(message);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError(volleyError.toString());
            }
        });
        request.setTag(tag);
        request.setRetryPolicy(retryPolicy);
        queue.add(request);
    }
    /**
     * Same rule as above. For example, "news/list" gives webHost + "news/list" when useWebHost is
     * true, or apiUrl + apiPrefix + "news/list" when it is false.
     */
    private String buildUrl(final String url, boolean useWebHost ) {
        String fullUrl = "";
        if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://")) {
            if (useWebHost){
                fullUrl = ApiEndpoints2.webHost + url;
            }else {
                fullUrl = ApiEndpoints.apiUrl + ApiEndpoints.apiPrefix + url;
            }
        } else {
            fullUrl = url;
        }
        return fullUrl;
    }

    /**
     * Creates the singleton if needed before add, because the static queue stays null until the
     * constructor has run.
     */
    public static void addRequest(Request request) {
        request.setRetryPolicy(retryPolicy);
        if(instance==null){
            getInstance(UiUtils.getAppContext());
        }
        queue.add(request);
    }


    /**
     * Shared by every request that goes through this class.
     */
    public static class FixedRetryPolicy implements RetryPolicy {
        @Override
        public int getCurrentTimeout() {
            // A constant 12 s timeout. Because retry() always throws, Volley does not retry a
            // timed-out request, and the returned count of 2 is not enforced.
            return 12000;
        }

        @Override
        public int getCurrentRetryCount() {
            return 2;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            // Throwing the error ends the attempt, and Volley hands it to the request's
            // ErrorListener.
            throw error;
        }
    }

}
