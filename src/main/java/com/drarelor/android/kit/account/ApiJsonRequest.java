/*
 * Builds a Volley request whose response body is parsed into a JSONObject and handed to a
 * listener. Volley calls parseNetworkResponse on a worker thread, and its success value comes back
 * through deliverResponse to deliverJsonResponse. Form parameters are sent only for non-GET
 * methods. Each request carries a User-Agent built from the app version and a session Cookie.
 * Requests use a retry policy that is created once per request.
 */
package com.drarelor.android.kit.account;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.kit.util.UiUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends Request {

    /**
     * Initial timeout for DefaultRetryPolicy. With a backoff multiplier of 1.0, each retry doubles
     * it: 20000, then 40000, then 80000 ms.
     */
    private final static int TIMEOUT_MS = 20000;
    /**
     * Stays null when the request is built through either ErrorListener-only constructor, and then
     * parsed results are dropped.
     */
    private Response.Listener<JSONObject> listener;
    private Map params;
    private RetryPolicy retryPolicy;

    @Override
    protected void deliverResponse(Object object) {
        // The only success value parseNetworkResponse produces is a JSONObject, so this cast
        // holds.
        deliverJsonResponse((JSONObject) object);
    }

    public ApiJsonRequest(int method, String url,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener, Map params) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    public ApiJsonRequest(String url,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener, Map params) {
        this(Method.POST, url, listener, errorListener, params);
    }

    /**
     * Makes a GET request; params are stored, but getParams hides them for GET, so they must
     * already be in the URL.
     */
    public ApiJsonRequest(String url,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener, Map params, boolean temp) {
        this(Method.GET, url, listener, errorListener, params);
    }

    public ApiJsonRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    public ApiJsonRequest(String url, Response.ErrorListener listener) {
        super(url, listener);
    }


    @Override
    protected Map getParams() throws AuthFailureError {
        // Returning null for GET means Volley builds no body from the stored params.
        return getMethod() == Method.GET ? null : params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response res = null;
        try {
            // The charset comes from the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when the header names none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            com.j.prettylogger.Logger.debug(jsonString, new Object[0]);
            // Cache metadata is taken from the response headers so Volley's cache can honour them.
            res = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both decoding and JSON failures become a ParseError, which reaches the ErrorListener
            // instead of the listener.
            res = Response.error(new ParseError(e));
        } catch (JSONException je) {
            res = Response.error(new ParseError(je));
        }
        return res;
    }

    protected void deliverJsonResponse(JSONObject response) {
        // A request cancelled after parsing delivers nothing.
        if (!isCanceled() && listener != null)
            listener.onResponse(response);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Created once and kept, because Volley asks for the policy on each attempt and a new
        // instance would reset its retry count.
        if (retryPolicy == null) {
            // Two retries give at most three attempts.
            retryPolicy = new DefaultRetryPolicy(TIMEOUT_MS, 2, 1.0F);
        }
        return retryPolicy;
    }

    /*
     * add User-Agent and Cookie headers
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // The base class returns an immutable empty map, and put on it would throw, so a mutable
        // map replaces it.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        // Format is prefix/appVersion/value of the http.agent system property.
        headers.put("User-Agent", "MindappAndroid/" + AppVersionUtil.getAppVersion(UiUtils.getAppContext()) + "/" + System.getProperty("http.agent"));
        // Replaces any Cookie header with the session id taken from UiUtils.getToken.
        headers.put("Cookie", "JSESSIONID=" + UiUtils.getToken());
        return headers;
    }

}
