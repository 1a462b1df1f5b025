/*
 * Receives a choice among three options, OPTION_ONE through OPTION_THREE (1 to 3).
 */
package com.drarelor.android.kit.hooks;

public interface ValueSelector {

    final static int OPTION_ONE = 1;
    final static int OPTION_TWO = 2;
    final static int OPTION_THREE = 3;

    void select(int which);
}
