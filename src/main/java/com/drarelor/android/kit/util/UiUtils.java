/*
 * Static helpers that reach the app through BaseApplication. They use its context and main handler
 * for thread hops, display metrics for dp and sp conversion, and its stored uid, session id and
 * profile. The rest read package info and assets, map role codes to titles, and adjust views:
 * touch area, list height, loading pages and status bar. Nearly every helper calls getAppContext,
 * so BaseApplication must have set its context first. Many names are plain aliases of one
 * implementation.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.InfoUtils;
import com.drarelor.android.kit.lib.http.HttpManager;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** App-wide helpers: context, main thread, sizes, session values and small view tweaks. */
public class UiUtils {

    public static Context getAppContext() {
        return BaseApplication.getAppContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Application getApplication() {
        // The cast holds only while BaseApplication's context is the Application itself; any other
        // Context would throw ClassCastException.
        return (Application) getAppContext();
    }

    public static int dp2px(float dp) {
        // Adds 0.5 before truncating, to round to the nearest pixel. For example, 10dp at density
        // 1.5 gives 15.0 + 0.5 = 15.5, truncated to 15. At density 2.75 it gives 27.5 + 0.5 = 28.
        return (int) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp2pxDouble(double dp) {
        // Same rounding as dp2px, in double precision.
        return (int) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font-size setting, so sp sizes grow with it while dp
        // sizes do not.
        return (int) (sp * getAppContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getColor(int colorRes) {
        // Resolves a colour resource id to an ARGB int. An unknown id throws
        // Resources.NotFoundException.
        return getAppContext().getResources().getColor(colorRes);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getBannerHeight() {
        // Cached in BaseApplication.Dimens after first use. 0 means not yet computed; once
        // computed, the value is 80dp in pixels.
        if (BaseApplication.Dimens.bannerHeight == 0) {
            BaseApplication.Dimens.bannerHeight = dp2px(80);
        }
        return BaseApplication.Dimens.bannerHeight;
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        BaseApplication.getMainHandler().postDelayed(r, delayMillis);
    }

    public static void runOnUiThread(Runnable r) {
        // Runs inline when already on the main thread, so the work has finished when this returns.
        // From any other thread it is queued on the main handler and runs later.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            r.run();
        } else {
            BaseApplication.getMainHandler().post(r);
        }
    }

    /** The logged-in user's uid ("" when logged out). */
    public static String getSessionKey() {
        String uid = BaseApplication.getUid();
        // A null uid becomes an empty string, so callers can compare or concatenate without null
        // checks.
        return uid == null ? "" : uid;
    }

    public static String getUid() {
        return getSessionKey();
    }

    public static void setNickname(String uid) {
        BaseApplication.setUid(uid);
    }

    /** The server session id sent as session_id. */
    public static String getToken() {
        String token = BaseApplication.getSessionId();
        return token == null ? "" : token;
    }

    public static void setUserId(String sessionId) {
        BaseApplication.setSessionId(sessionId);
    }

    public static boolean isTokenValid() {
        return BaseApplication.isDebugMode();
    }

    public static String getUserRole() {
        // With no profile the role is "0". Otherwise showRole is turned into a string.
        return BaseApplication.getUserProfile() == null ? "0" : BaseApplication.getUserProfile().showRole + "";
    }

    public static boolean isCounselorLevel(String role) {
        try {
            // Roles above 1 count, and a non-numeric or null role gives false. For example, "2"
            // gives true, "1" false and "x" false.
            return Integer.parseInt(role) > 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only codes 2 to 5 have a title. Any other role, including null, gives an empty string.
     */
    public static String getCounselorTitle(String role) {
        if ("2".equals(role)) return "国家三级咨询师";
        if ("3".equals(role)) return "国家二级咨询师";
        if ("4".equals(role)) return "国家一级咨询师";
        if ("5".equals(role)) return "心理专家";
        return "";
    }

    public static String getRoleName(String role) {
        return getCounselorTitle(role);
    }

    /** The sex as InfoUtils.getSexText reads it: the position saved by the sex screen (0 男, 1 女, 2 保密). */
    public static String getTitleByType(int sex) {
        // The int is turned into its decimal string before the lookup, so both overloads read the
        // same values.
        return InfoUtils.getSexText(sex + "");
    }

    public static String getTitleByType(String sex) {
        return InfoUtils.getSexText(sex);
    }

    public static Uri parseUri(String url) {
        // An empty or null URL gives Uri.EMPTY rather than null, so callers need no null check.
        return TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
    }

    public static HttpManager getHttpManager() {
        return BaseApplication.getDiskCache();
    }

    public static String getVersionName() {
        // packageInfo returns null when the lookup throws, and the version is then empty or 0.
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        try {
            // Flags 0 fetch only the basic package data, which already includes versionName and
            // versionCode.
            return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String readAssetFile(String name) {
        try {
            InputStream in = getAppContext().getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads the whole asset into memory in 4 KB chunks and decodes it as UTF-8. A missing
            // asset or a read error gives an empty string.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean useScanItemLayout() {
        return false;
    }

    /** Marks read items grey, unread ones in the normal text colour. */
    public static void setStatusText(TextView view, String text, boolean hasRead) {
        view.setText(text);
        view.setTextColor(getColor(hasRead ? R.color.gray : R.color.text_black));
    }

    public static void setStatusText(TextView view, String text, int hasRead) {
        // Only the value 1 means read; 0 and every other number show as unread.
        setStatusText(view, text, hasRead == 1);
    }

    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        // A view that is not yet attached has no parent and is left unchanged.
        final View parent = (View) view.getParent();
        if (parent == null) return;
        // Posted so the hit rect is read after the parent has laid out the view. Each call
        // replaces the parent's single touch delegate, so only one child per parent can be
        // enlarged this way. For example, a 40x40 view at (100,100) with 10 on every side gets a
        // hit rect from (90,90) to (150,150).
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= left;
                rect.top -= top;
                rect.right += right;
                rect.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /** Makes a list inside a scroll view as tall as all its rows. */
    public static void setAbsListViewHeight(AbsListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports the height
            // it wants with no width limit.
            item.measure(0, 0);
            total += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (listView instanceof android.widget.ListView) {
            // Only ListView has dividers, and n rows have n-1 gaps. For example, 5 rows of 48 px
            // with a 2 px divider give 240 + 8 = 248.
            total += ((android.widget.ListView) listView).getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        }
        // The list must already have layout params, or this throws on a null params object.
        params.height = total;
        listView.setLayoutParams(params);
    }

    public static void fitListViewHeight(AbsListView listView) {
        setAbsListViewHeight(listView);
    }

    public static void setExpandableListViewHeight(ExpandableListView listView, Object adapter) {
        setAbsListViewHeight(listView);
    }

    public static LoadingPageManager attachLoadingPage(View view, final Runnable retry) {
        // The listener wires the loading page's retry view so each click runs the given Runnable.
        return LoadingPageManager.generate(view, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry.run();
                    }
                });
            }
        });
    }

    public static LoadingPageManager attachLoadingPageWithMessage(View view, String emptyText, Runnable retry) {
        LoadingPageManager manager = attachLoadingPage(view, retry);
        manager.setEmptyText(emptyText);
        return manager;
    }

    public static Dialog createLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Touching outside does not dismiss the dialog, but the back key still can, because
        // setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS lets content draw under the status bar from KitKat on. Older
            // versions are left unchanged.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        setTranslucentStatusBar(activity);
    }

    public static void setupSystemBar(Activity activity) {
        setTranslucentStatusBar(activity);
        // The tint manager paints a view with the title_bg colour behind the translucent bar. It
        // relies on the translucent flag set on the line before.
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.title_bg);
    }

    /** Lets other screens know that the audio focus moved (an empty broadcast). */
    public static void sendBlankBroadcast() {
        getAppContext().sendBroadcast(new Intent("com.drarelor.android.BLANK"));
    }

    /**
     * Cancels every notification this app has posted, including all ids used by
     * NotificationHelper, not just one.
     */
    public static void cancelNotification() {
        ((NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
