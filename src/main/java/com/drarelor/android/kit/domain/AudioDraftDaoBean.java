/*
 * Describes one saved audio draft, with every value, the database id included, held as a string.
 */
package com.drarelor.android.kit.domain;

public class AudioDraftDaoBean{

    public String time;
    public String title;
    public String length;//持续时长
    public String coverUrl;
    public String filePath;
    public String url;
    public String DBId;
}
