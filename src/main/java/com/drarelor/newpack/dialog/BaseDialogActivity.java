package com.drarelor.newpack.dialog;

import android.support.v7.app.m;

/**
 * Dialog-style activity base that only inherits m and adds nothing.
 */
public class BaseDialogActivity extends m {
	
}
