/*
 * Static shortcuts that forward each network call to the RequestManager singleton, creating it
 * from the application context on first use. The tag given to each call is what cancelRequests
 * later matches to drop queued requests.
 */
package com.drarelor.newpack.netpack;

import com.android.volley.Request;
import com.drarelor.android.kit.util.UiUtils;

import java.util.Map;

public class NetFacade {
    public static final String DOWNLOAD_TAG = "download";

    /**
     * When useDelay is true, the request uses the web host, the result-code scheme and a callback
     * delay of at least 1.5 s. When it is false, it uses the API prefix and the "success" flag.
     */
    public static void request(String url, String tag, Map postParams,boolean useDelay,
                               ResultCallback resultCallBack) {
        RequestManager.getInstance(UiUtils.getAppContext()).request(url,tag, postParams,useDelay,
                resultCallBack);
    }



    public static void cancelRequests(String tag) {
        RequestManager.getInstance(UiUtils.getAppContext()).cancelAll(tag);
    }


    /**
     * The request gets the shared fixed retry policy before it is queued.
     */
    public static  void addRequest(Request request ){
        RequestManager.addRequest(request);
    }

    public static void requestPost(String url, String tag, Map params, ResultCallback callBack) {
        RequestManager.getInstance(UiUtils.getAppContext()).sendGet(url,tag,params,callBack);
    }

    public static void requestGet(String url, String tag,ResultCallback callBack) {
        RequestManager.getInstance(UiUtils.getAppContext()).getString(url,tag,callBack);
    }

    /**
     * Only the URL is requested with GET. hasDelay picks the web host and the result-code handling
     * rather than the API prefix and the "success" flag.
     */
    public static void requestWithSession(String url,String tag,boolean hasDelay,Map params,ResultCallback callback){
        RequestManager.getInstance(UiUtils.getAppContext()).requestGeneral(url, tag, hasDelay, params, callback);
    }

    /**
     * This overload, with params before useDelay, goes through request() rather than
     * requestGeneral.
     */
    public static void requestWithSession(String url, String tag, Map params, boolean useDelay, ResultCallback callback) {
        request(url, tag, params, useDelay, callback);
    }

    public static void requestRaw(String url,String tag,ResultCallback resultCallback) {
        RequestManager.getInstance(UiUtils.getAppContext()).getJson(url,tag,resultCallback);
    }
}
