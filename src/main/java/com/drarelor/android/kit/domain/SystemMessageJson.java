/*
 * System message list response; each non-static ListEntity holds content, create_time and msgId as
 * Strings.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class SystemMessageJson {

    public boolean success;
    public String message;
    public int error_code;

    public List<ListEntity> list;

    public class ListEntity {
        public String content;
        public String create_time;
        public String msgId;

    }
}
