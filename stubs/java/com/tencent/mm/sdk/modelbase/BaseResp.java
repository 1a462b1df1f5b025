// Stand-in for the old WeChat SDK (com.tencent.mm.sdk), which is not served: a response.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public int type;

    public int getType() {
        return type;
    }
}
