/*
 * The constructor splits the raw text on semicolons and routes each part to value() by its leading
 * key. value() cuts out what lies between "key={" and the last "}". A key that never appears
 * leaves its field null.
 */
package com.drarelor.android.kit.domain.test;

import android.text.TextUtils;

/**
 * The result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}", split
 * into its parts.
 */
public class AliPayResultInfo {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResultInfo(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first, because a part starting with "resultStatus" also
            // starts with "result".
            if (part.startsWith("resultStatus")) resultStatus = value(part, "resultStatus");
            else if (part.startsWith("result")) result = value(part, "result");
            else if (part.startsWith("memo")) memo = value(part, "memo");
        }
    }

    /**
     * Example: for "resultStatus={42}" the prefix is 14 characters long and the last "}" is at
     * index 16, so the result is "42". A part with no closing brace gives "". A part without "={"
     * right after the key, such as "results=x", gives null.
     */
    static String value(String part, String key) {
        String prefix = key + "={";
        if (!part.startsWith(prefix)) return null;
        int end = part.lastIndexOf("}");
        return end < prefix.length() ? "" : part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
