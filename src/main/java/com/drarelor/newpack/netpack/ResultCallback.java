/*
 * Receives the results of network requests and downloads. Only onSuccess is abstract, and the
 * other hooks do nothing unless overridden. The exceptions are onLoginRequired, onContentDeleted,
 * onErrorMessage and onFailure, which by default pass a message to onError. A subclass that
 * overrides only onError therefore still hears about those outcomes.
 */
package com.drarelor.newpack.netpack;

import org.json.JSONObject;

/**
 * 网络请求返回结果的回调,支持泛型
 * 
 * @param <T>
 */
public abstract class ResultCallback<T> {

	/**
	 * 接口请求成功后返回的结果
	 * 
	 * @param result
	 *            结果对象
	 * @param response
	 *            返回的字符串
	 */
	public abstract void onSuccess(T result, String response);

	/**
	 * 需要登录时调用,默认按错误处理
	 */
	public void onLoginRequired() {
		onError("需要登录!");
	}
	public void onContentDeleted() {
		onError("内容已经删除");
	}

	/**
	 * 当接口成功请求,但是返回的结果集是空的时,所调用的方法
	 */
	public void onEmpty() {
	}

	public void onStart() {
	}

	public void onFinish() {
	}

	/**
	 * 接口请求失败后所调用的方法
	 * 
	 * @param message
	 *            错误信息
	 */
	public void onError(String message) {
	}

	public void onPaused() {
	}

	public void onRetry() {
	}

	public void onCancel() {
	}

	public void onComplete() {
	}

	/**
	 * DownloadHelper passes the total size first, then the bytes so far.
	 */
	public void onProgress(long total, long current) {
	}
	public void onErrorMessage(String message) {
		onError(message);
	}
	public void onFailure(String message) {
		onError(message);
	}

	/**
	 * 返回非成功状态码时,传入原始返回的JSONObject
	 * 这个方法不需要重写就可以
	 * @param jsonObject
     */
	public void onJsonResponse(JSONObject jsonObject) {

	}

}
