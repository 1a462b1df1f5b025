/*
 * Holds one weekly report: title, content, picture, time, and max and average values.
 */
package com.drarelor.android.domain.face;

public class SmileWeeklyInfo {

    public int id;
    public String title;
    public String content;
    public String picture;
    public long time;
    public int max;
    public int ave;

}
