/*
 * Holds one Android Intent reference in a public field; null is accepted.
 */
package com.drarelor.android.kit.event;

import android.content.Intent;

public class IntentHolder {

    public Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
