/*
 * Describes one picture entry with its type, URL and target; PicPathEntity is a non-static inner
 * class, so each one is tied to an outer instance.
 */
package com.drarelor.android.kit.domain;

public class ConsultantsPicture {

    public String artid;
    public int type;
    public String url;
    public String target;
    public PicPathEntity picPath;

    public class PicPathEntity {
        public String id;
        public String path;
    }
}
