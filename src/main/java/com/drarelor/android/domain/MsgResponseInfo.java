/*
 * Pairs a protocol id with a message id, both set by the constructor.
 */
package com.drarelor.android.domain;

import com.drarelor.newpack.mytoppack.json.JsonUtils;

/**
 * 文件名：MsgResponseInfo.java
 */

public class MsgResponseInfo {
    public int protoId;
    public int msgId;
    public MsgResponseInfo(int protoId,int msgId) {
        this.protoId = protoId;
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        // Delegates to JsonUtils.toJson, so logging or concatenating this object yields the
        // serialised form of protoId and msgId.
        return JsonUtils.toJson(this);
    }
}
