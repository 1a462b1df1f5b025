package com.drarelor.newpack.netpack;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request that parses the response body as a JSONObject and posts the given form params.
 * The listener and params fields are only set by the four-argument constructors.
 */
public class NetJsonRequest extends Request {

    /** Timeout used by this request's retry policy */
    private static final int TIMEOUT_MS = 20000;

    private Response.Listener<JSONObject> listener;
    private Map params;
    private RetryPolicy retryPolicy;

    /**
     * Deliver parsed network result to listener.
     *
     * @param response Parsed response from the network
     */
    @Override
    protected void deliverResponse(Object response) {
        // The cast holds because parseNetworkResponse only ever produces JSONObject results.
        notifyListener((JSONObject) response);
    }

    /**
     * Constructor for a request with form params.
     *
     * @param method      Request method
     * @param url         URL of the request to make
     * @param listener    Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors.
     * @param params      Param of the request
     */
    public NetJsonRequest(int method, String url,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
            Map params) {
        // Params are kept as given; getParams returns this same map, so later changes by the
        // caller show up in the body Volley builds.
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    /**
     * Convenience method for creating a POST request.
     *
     * @param url         URL of the request to make
     * @param listener    Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors.
     * @param params      Param of the request
     */
    public NetJsonRequest(String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener,
            Map params) {
        this(Method.POST, url, listener, errorListener, params);
    }

    /**
     * Leaves listener and params null: a successful response then throws in notifyListener unless
     * a subclass overrides it.
     */
    public NetJsonRequest(int method, String url,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }


    /**
     * Volley's two-argument Request constructor uses its default method.
     */
    public NetJsonRequest(String url, Response.ErrorListener errorListener) {
        super(url, errorListener);
    }

    /**
     * Returns a list of extra HTTP parameters to be used in a POST request.
     * <p>
     * 该方法用来设置POST时用来POST的表单参数的.
     */
    @Override
    protected Map getParams() throws AuthFailureError {
        // May return null, in which case Volley sends no form body.
        return params;
    }


    /**
     * Parses the string received from the network into a JSONObject.
     *
     * @param response response string from the network with response headers.
     * @return returns a json response from the network.
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> parsed;
        try {
            // The charset comes from the Content-Type header; HttpHeaderParser falls back to its
            // default when the header names none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // Cache headers are passed on so Volley's cache honours the server's expiry rules for
            // this response.
            parsed = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // A body in an unknown charset or one that is not a JSON object both reach the error
            // listener as a ParseError, never the success listener.
            parsed = Response.error(new ParseError(e));
        } catch (JSONException je) {
            parsed = Response.error(new ParseError(je));
        }
        return parsed;
    }

    protected void notifyListener(JSONObject response) {
        listener.onResponse(response);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // 20 s initial timeout with up to 2 retries. Any policy set with setRetryPolicy is
        // ignored, because this override never reads it.
        if (retryPolicy == null) {
            retryPolicy = new DefaultRetryPolicy(TIMEOUT_MS, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        }
        return retryPolicy;
    }

}
