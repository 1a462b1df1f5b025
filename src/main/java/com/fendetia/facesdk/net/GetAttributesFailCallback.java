/*
 * Maps a transport-level failure of the attribute query to the query's fail callback with the
 * integer code 1000, the same code the success path uses for unrecognised server errors.
 */
package com.fendetia.facesdk.net;

/**
 * 用户属性回流及状态查询接口请求失败回调
 */
class GetAttributesFailCallback implements HttpRequest.FailCallback {
    /**
     * 用户属性回流及状态查询接口
     */
    final MsdkGetAttributes attributes;

    /**
     * 用户属性回流及状态查询接口请求失败回调
     */
    final MsdkGetAttributes.FailCallback failCallback;

    GetAttributesFailCallback(MsdkGetAttributes attributes, MsdkGetAttributes.FailCallback failCallback) {
        this.attributes = attributes;
        this.failCallback = failCallback;
    }

    @Override
    public void onFail() {
        if (failCallback != null) {
            failCallback.onFail(1000);
        }
    }
}
