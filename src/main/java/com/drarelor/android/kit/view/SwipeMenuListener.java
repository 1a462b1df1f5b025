/*
 * Callback for when an item of a swipe menu is chosen.
 */
package com.drarelor.android.kit.view;

import com.drarelor.android.kit.domain.SwipeMenu;

/**
 * 左滑菜单监听
 */
public interface SwipeMenuListener {

    void onSwipeMenuSelected(SwipeMenu menu);

}
