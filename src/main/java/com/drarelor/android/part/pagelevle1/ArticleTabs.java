/*
 * Integer identifiers for the latest, hot and category article tabs.
 */
package com.drarelor.android.part.pagelevle1;

public class ArticleTabs {
    public final static int TAB_LATEST = 0;
    public final static int TAB_HOT = 1;

    public final static int TAB_CATEGORY = 2;
}
