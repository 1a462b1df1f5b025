/*
 * Supplies spacing values for list items: a default gap of 5 dp converted to pixels, zero for the
 * top, bottom, left and right offsets, and two hooks, bindExtra and onAttached, that do nothing
 * unless a subclass overrides them.
 */
package com.drarelor.newpack.simplelist;

import com.drarelor.android.kit.util.UiUtils;

import org.json.JSONObject;

public abstract class ListItemSpacing {

    /**
     * 间距
     */
    public int getSpacing() {
        return UiUtils.dp2px(5);
    }

    public int getTopOffset() {
        return 0;
    }

    public int getBottomOffset() {
        return 0;
    }

    public int getLeftOffset() {
        return 0;
    }

    public int getRightOffset() {
        return 0;
    }

    public void bindExtra(JSONObject response, String name){}
    public void onAttached(){}

}
