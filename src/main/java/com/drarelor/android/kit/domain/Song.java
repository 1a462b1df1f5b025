/*
 * A mutable record of one audio file. The tag fields have setters, while fileUrl and createTime
 * have none and are assigned directly through their public fields.
 */
package com.drarelor.android.kit.domain;

/** A local audio file offered for upload: from the media store or the app's cache folder. */
public class Song {
    public String fileName;
    public String title;
    public int duration;
    public String singer;
    public String album;
    public String year;
    public String type;
    /**
     * The size is kept as text, so no arithmetic on it happens here.
     */
    public String size;
    public String fileUrl;
    public long createTime;

    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setTitle(String title) { this.title = title; }
    public void setDuration(int duration) { this.duration = duration; }
    public void setSinger(String singer) { this.singer = singer; }
    public void setAlbum(String album) { this.album = album; }
    public void setYear(String year) { this.year = year; }
    public void setType(String type) { this.type = type; }
    public void setSize(String size) { this.size = size; }

    @Override
    public String toString() {
        // String concatenation turns a null title or fileUrl into the text "null" rather than
        // throwing.
        return title + " " + fileUrl;
    }
}
