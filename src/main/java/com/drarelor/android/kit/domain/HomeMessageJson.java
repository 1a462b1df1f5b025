/*
 * Holds a success flag, error code and message with a list of message types and counts; msgNum is
 * a String, not a number.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class HomeMessageJson {

    public boolean success;
    public int error_code;
    public String message;

    public List<ListEntity> list;

    public class ListEntity {
        public String type;
        public String msgNum;
    }
}
