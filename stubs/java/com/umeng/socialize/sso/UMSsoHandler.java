// Stand-in for Umeng share's single-sign-on handler, which is not served. With no sign-in app
// on this device there is no authorization to finish; it keeps the last result it was given.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    public int requestCode, resultCode;
    public Intent data;

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
