package com.drarelor.newpack.dialog;

import android.support.v7.app.AppCompatActivity;

/**
 * Dialog-style activity base that only inherits AppCompatActivity and adds nothing.
 */
public class BaseDialogActivity extends AppCompatActivity {
	
}
