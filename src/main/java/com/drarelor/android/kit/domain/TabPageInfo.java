/*
 * Collects what is needed to build a tabbed page: the tab titles, one or several icon resource
 * ids, and the pages as a BaseListPage list or a support-library Fragment list.
 */
package com.drarelor.android.kit.domain;

import android.support.v4.app.Fragment;

import com.drarelor.android.base.BaseListPage;

import java.util.List;

/**
 * 未读消息主页碎片的实体
 */
public class TabPageInfo {
    public String[] tabTitle;// tabIndicator的标题
    public int titleIconRes; // 如果是tabIcon，则此属性指向资源id
    public List<Integer> titleIconResList; // 如果是tabIcon，且有多个资源，则将结果指向此数组
    public List<BaseListPage> pageList;
    public List<Fragment> fragmentList;
}
