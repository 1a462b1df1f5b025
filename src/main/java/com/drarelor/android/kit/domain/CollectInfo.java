/*
 * Holds one item's collect count and flag together with a URL, an Activity, a string map and a
 * purchase flag that starts at 0.
 */
package com.drarelor.android.kit.domain;

import android.app.Activity;

import java.util.Map;

public class CollectInfo {

    public int id;

    public int collectCount; // 收藏数量
    public int isCollect;  // 是否已收藏
    public String collectTypeName = "";

    public String url;

    public Activity activity;
    public Map<String, String> map;
    public int isBuy = 0;//是否购买
}
