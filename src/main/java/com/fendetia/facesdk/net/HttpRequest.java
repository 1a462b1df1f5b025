/*
 * Builds one request and queues it on a SimpleNet queue: POST becomes a multipart form with string
 * parts and optional files, GET becomes a query string, and any other method queues nothing.
 * Params are alternating keys and values. handleResponse turns the outcome into the caller's
 * callbacks, caching app_action and the token expiry from the JSON reply along the way.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.core.RequestQueue;
import com.fendetia.facesdk.net.framework.core.SimpleNet;
import com.fendetia.facesdk.net.framework.entity.MultipartEntity;
import com.fendetia.facesdk.net.framework.requests.MultipartRequest;
import com.fendetia.facesdk.net.framework.requests.StringRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
	RequestQueue requestQueue;
	//实例化一个请求队列
	public HttpRequest(
			Context ctx,
			Request.HttpMethod method,
			String url, 
			String fileKey, 
			File file, 
			SuccessCallback sccessCb, 
			FailCallback failCb,
			String... params){
		
		// The single file, when present, is wrapped in a map under fileKey; the request itself is
		// built and queued by the new instance made through the second constructor, which creates
		// its own queue.
		requestQueue = SimpleNet.newRequestQueue();
		Map<String, File> mFiles = null;
		if ( file!=null ){
			mFiles = new HashMap<String, File>();
			mFiles.put(fileKey, file);
		}
		
		new HttpRequest(ctx, method, url, mFiles, sccessCb, failCb, params);
	}

	public HttpRequest(
			final Context ctx,
			Request.HttpMethod method,
			String url, 
			Map<String, File> fileMap, 
			final SuccessCallback sccessCb, 
			final FailCallback failCb,
			String... params){
		
		requestQueue = SimpleNet.newRequestQueue();
		if ( method == Request.HttpMethod.POST ){
			Request request = null;
			request = new MultipartRequest(url, new HttpRequestResultListener(this, ctx, sccessCb, failCb));
			request.addHeader("header-name", "value");
			MultipartEntity multiPartEntity = ((MultipartRequest)request).getMultiPartEntity();
			//Add String request params
			for(int i=0;i<params.length;i+=2){
				if( params[i+1] != null && !params[i+1].isEmpty()) {
					multiPartEntity.addStringPart(params[i], params[i+1]);
				}
			}
			//Add File request params
			if (fileMap != null && fileMap.size() > 0 ) {
				multiPartEntity.addFilePart(fileMap);
			}
			requestQueue.addRequest(request);  
		} else if ( method == Request.HttpMethod.GET ){
			Request request = null;
			StringBuffer paramsString = new StringBuffer();
			// Example: params app_token, "a b", open_id, null give url?app_token=a+b&.
			for ( int i=0; i<params.length; i+=2 ){
				// Values are URL encoded. A trailing "&" is left in the query,
				// and empty values are still sent.
				if (params[i+1] != null) {
					paramsString.append(params[i]).append("=").append(encodeValue(params[i+1])).append("&");
				}
			}
			request = new StringRequest(method, url + "?" + paramsString.toString(), new HttpRequestResultListenerAlt(this, ctx, sccessCb, failCb));
			requestQueue.addRequest(request); 
		}
	}
	
	/**
	 * 向用户层反馈服务器端的返回数据
	 * 如果失败, failCallback.onFail()
	 * 如果成功, successCallback.onSuccess()
	 * @param ctx
	 * @param errcode -1表示失败，其他表示成功
	 * @param response
	 * @param successCallback 成功回调
	 * @param failCallback 失败回调 
	 */
	final void handleResponse(Context ctx, int errcode, String response, 
	                          final SuccessCallback successCallback, 
	                          final FailCallback failCallback){
		// -1 goes only to failCallback; every other code is treated as carrying a reply body.
		if ( errcode == -1 ){
			if ( failCallback != null ){
				failCallback.onFail();
			}
			return;
		}
		
				
		// With no success callback the body is neither parsed nor cached.
		if ( successCallback != null ){
			DebugMode.info("FaceAuth Response:" + response);
			try{
			    JSONObject json = new JSONObject(response);
			    String app_action = json.optString("app_action");
			    int	expired = json.optInt("app_token_expired");
			    
			    if ( !app_action.isEmpty() ){
			        Cache.saveCached(ctx, "app_action", app_action);
			    }
			    
			    // A zero or missing expiry leaves the cached value as it was.
			    if ( expired != 0 ){
			    	Cache.saveIntCached(ctx, "expired", expired);
			    }
				
				if ( json.optInt("error_code") != 0){
					DebugMode.error("netErrorCode:" + json.optInt("error_code") + " message:" + json.optString("message"));
				} 			
			
				// Error 1018 also clears the cached access_token and phone values.
				if ( json.optInt("error_code") == 1018 ){
					Cache.deleCached(ctx, "access_token", "phone");
				}
			} catch(JSONException e){
				// A body that is not JSON is replaced with a fixed reply carrying error_code 1000,
				// so onSuccess still gets a body with an error code.
				response = "{error_code: 1000,message:\"502 Bad Gateway\"}";
			}
			        
			successCallback.onSuccess(response);
		}
	}
	
	/**
	 * UTF-8 is always supported by Java, so the RuntimeException path is not expected to run;
	 * spaces are encoded as +.
	 */
	private static String encodeValue(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static interface SuccessCallback{
		void onSuccess(String response);
	}
	
	public static interface FailCallback{
		void onFail();
	}
}
