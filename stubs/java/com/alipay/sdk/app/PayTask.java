// Stand-in for the Alipay SDK's PayTask, which is not served. No Alipay wallet is reachable
// here, so every payment answers unpaid: resultStatus 6001 (cancelled by the user). Only a test
// may set another answer through nextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    /** The answer of the next pay call; reset to UNPAID after each call. */
    public static String nextResult = UNPAID;
    public static String lastOrder;

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, where Alipay's pay blocks until the wallet answers.
     */
    public String pay(String orderInfo, boolean showLoading) {
        lastOrder = orderInfo;
        String result = nextResult;
        nextResult = UNPAID;
        return result;
    }
}
