/*
 * A screen with no layout that hands straight on to MainActivity.
 */
package com.drarelor.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: opens MainActivity and closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing right after startActivity takes this screen off the back stack.
        finish();
    }
}
