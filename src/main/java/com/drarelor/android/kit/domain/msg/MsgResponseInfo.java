/*
 * Pairs a protocol id with a message id and renders both as JSON text.
 */
package com.drarelor.android.kit.domain.msg;

import com.drarelor.newpack.mytoppack.json.JsonUtils;

public class MsgResponseInfo {

    public int protoId;
    public int msgId;

    public MsgResponseInfo(int protoId, int msgId) {
        this.protoId = protoId;
        this.msgId = msgId;
    }

    /**
     * toString returns the JsonUtils output for this object, so its text carries both public
     * fields.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
