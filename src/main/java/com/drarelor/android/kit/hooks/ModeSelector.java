/*
 * Receives a choice between two options, given as OPTION_ONE (1) or OPTION_TWO (2).
 */
package com.drarelor.android.kit.hooks;

public interface ModeSelector {

    final static int OPTION_ONE = 1;
    final static int OPTION_TWO = 2;

    void select(int which);
}
