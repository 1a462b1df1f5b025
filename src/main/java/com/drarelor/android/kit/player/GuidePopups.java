package com.drarelor.android.kit.player;

import android.app.Activity;
import android.app.AlertDialog;

import com.drarelor.android.kit.account.AppPrefs;

/** First-run guides: each one is shown once. */
public class GuidePopups {

    /** True when the home guide was already shown; marks it shown. */
    public static boolean canShowGuide(Activity activity) {
        boolean shown = AppPrefs.GuidePrefs.isHomePageGuideShown();
        AppPrefs.GuidePrefs.setHomePageGuideShown();
        return shown;
    }

    public static void showFaceDetectGuideIfNeeded(Activity activity) {
        if (AppPrefs.GuidePrefs.isFaceGuideShown()) return;
        AppPrefs.GuidePrefs.setFaceGuideShown();
        new AlertDialog.Builder(activity).setMessage("正对屏幕，把脸放进框内，即可刷脸打分").setPositiveButton("知道了", null).show();
    }
}
