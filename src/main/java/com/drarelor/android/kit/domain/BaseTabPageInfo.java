/*
 * A plain carrier whose public fields the creator fills and a tab page reads. Nothing is checked
 * or defaulted, so unset fields stay null or 0.
 */
package com.drarelor.android.kit.domain;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;

import java.util.Map;

/** What one tab page of a list needs: its host, endpoint, query and the tab's category. */
public class BaseTabPageInfo {
    public Activity activity;
    public String url;
    public Map map;
    public String tag;
    public String category;
    public String topCategoryId;
    public String labelId;
    public String uid;
    public int isReceived;
    public String followsNumber;
    public String fansNumber;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
}
