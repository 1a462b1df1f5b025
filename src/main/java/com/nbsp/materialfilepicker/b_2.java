/*
 * Collects the picker settings through chained setters, each returning the same builder. a() then
 * starts a get-content request for openable text/plain documents from the stored activity, using
 * the stored request code.
 */
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.regex.Pattern;

/**
 * The file picker's builder (short name b_2): opens the system file chooser for a result with
 * the given request code; the filter and hidden-file settings are kept for the caller.
 */
public class b_2 {
    private Activity activity;
    private int requestCode;
    public Pattern filter;
    public boolean filterDirectories, showHidden;

    public b_2 a(Activity activity) {
        this.activity = activity;
        return this;
    }

    public b_2 a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public b_2 a(Pattern pattern) {
        filter = pattern;
        return this;
    }

    public b_2 a(boolean directoriesFilter) {
        filterDirectories = directoriesFilter;
        return this;
    }

    public b_2 b(boolean hidden) {
        showHidden = hidden;
        return this;
    }

    /**
     * a(Activity) must be called first, since the activity is dereferenced here; the result comes
     * back to that activity's onActivityResult with requestCode, which is 0 if it was never set.
     */
    public void a() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("text/plain").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
