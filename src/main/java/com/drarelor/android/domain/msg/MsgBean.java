/*
 * Holds one key and count pair; value is an int though the sample shows it quoted.
 */
package com.drarelor.android.domain.msg;

public class MsgBean {

//    {
//        "key": "xinli",
//            "value": "0"
//    }

    public String key;
    public int value;
}
