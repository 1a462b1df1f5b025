/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.drarelor.newpack.dialog;

public class DialogBase {

    public DialogBase() {

    }


}
