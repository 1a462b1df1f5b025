/*
 * Builds, on first show, a full-screen popup with a translucent backdrop and three rows pinned to
 * its bottom: camera, album and cancel. Tapping the backdrop or any row dismisses the popup first.
 * The camera and album rows then call PhotoCropResultHandler with the activity and the stored
 * type. The popup is built once and reused, so later calls only show it again.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;

/**
 * Bottom popup offering camera or album for a picture. The choice goes to PhotoCropResultHandler
 * with the type given here (which crop follows); the activity passes its results back to
 * PhotoCropResultHandler.handleResult.
 */
public class PhotoPickDialog {
    private final Activity activity;
    private final int type;
    /**
     * Stored and exposed as given; the calls made from this class pass only the activity and the
     * type.
     */
    public final int requestCode;
    public final int width;
    public final int height;
    private PopupWindow popupWindow;

    public PhotoPickDialog(Activity activity, int type) {
        this(activity, type, 0, 0, 0);
    }

    public PhotoPickDialog(Activity activity, int type, int requestCode, int width, int height) {
        this.activity = activity;
        this.type = type;
        this.requestCode = requestCode;
        this.width = width;
        this.height = height;
    }

    public PopupWindow show() {
        // The first call builds the popup; later calls reuse the same window and rows.
        if (popupWindow == null) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            // Bottom gravity pushes the rows down; the rest of the screen is the translucent root,
            // which dismisses the popup on a tap.
            root.setGravity(Gravity.BOTTOM);
            root.setBackgroundColor(0x66000000);
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            root.addView(item("拍照", new Runnable() {
                @Override
                public void run() {
                    PhotoCropResultHandler.takePhoto(activity, type);
                }
            }));
            root.addView(item("从相册选择", new Runnable() {
                @Override
                public void run() {
                    PhotoCropResultHandler.pickPhoto(activity, type);
                }
            }));
            root.addView(item("取消", null));
            // The focusable flag (last argument) lets the popup take key events such as back. The
            // transparent background drawable is what allows outside touches and back to dismiss
            // it.
            popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
        }
        // The isShowing check keeps a second call from showing the same window twice.
        if (!popupWindow.isShowing())
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    public void showPicker() {
        show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    private TextView item(String text, final Runnable action) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Text size is in sp by default; the row height is 50dp, converted to pixels using the
        // display density.
        tv.setTextSize(16);
        tv.setTextColor(0xFF333333);
        tv.setBackgroundColor(Color.WHITE);
        int h = (int) (50 * activity.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        // The one-pixel top margin leaves a gap through which the backdrop shows as a divider
        // between rows.
        lp.topMargin = 1;
        tv.setLayoutParams(lp);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup is already closed when the camera or album flow
                // starts. The cancel row passes a null action, so it only dismisses.
                dismiss();
                if (action != null) action.run();
            }
        });
        return tv;
    }
}
