// Stand-in for the date picker popup of com.bruce.pickerview (not served): year, month and day
// pickers between minYear and maxYear, starting at dateChose ("y-m-d"), with confirm and cancel
// buttons; confirm hands the date and its "y-m-d" text to the listener.
package com.bruce.pickerview.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;

public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Activity activity;
        private final OnDatePickedListener listener;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int btnTextSize = 16;
        private int viewTextSize = 25;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLUE;
        private int minYear = 1900;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private String dateChose;

        public Builder(Activity activity, OnDatePickedListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder textConfirm(String text) { textConfirm = text; return this; }

        public Builder textCancel(String text) { textCancel = text; return this; }

        public Builder btnTextSize(int size) { btnTextSize = size; return this; }

        public Builder viewTextSize(int size) { viewTextSize = size; return this; }

        public Builder colorCancel(int color) { colorCancel = color; return this; }

        public Builder colorConfirm(int color) { colorConfirm = color; return this; }

        public Builder minYear(int year) { minYear = year; return this; }

        public Builder maxYear(int year) { maxYear = year; return this; }

        public Builder dateChose(String date) { dateChose = date; return this; }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePickerPopWin(final Builder b) {
        super(b.activity);
        LinearLayout root = new LinearLayout(b.activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(b.activity);
        Button cancel = new Button(b.activity);
        cancel.setText(b.textCancel);
        cancel.setTextSize(b.btnTextSize);
        cancel.setTextColor(b.colorCancel);
        Button confirm = new Button(b.activity);
        confirm.setText(b.textConfirm);
        confirm.setTextSize(b.btnTextSize);
        confirm.setTextColor(b.colorConfirm);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
        if (b.dateChose != null) {
            String[] parts = b.dateChose.split("-");
            if (parts.length == 3) {
                try {
                    year = Integer.parseInt(parts[0].trim());
                    month = Integer.parseInt(parts[1].trim());
                    day = Integer.parseInt(parts[2].trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        LinearLayout pickers = new LinearLayout(b.activity);
        yearPicker = picker(b, pickers, b.minYear, Math.max(b.minYear, b.maxYear), year);
        monthPicker = picker(b, pickers, 1, 12, month);
        // Days always run 1 to 31 here, whatever the month, so a date such as 2-31 can be
        // confirmed; the library's picker limits the days to the length of the chosen month.
        dayPicker = picker(b, pickers, 1, 31, day);
        root.addView(pickers);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int y = yearPicker.getValue(), m = monthPicker.getValue(), d = dayPicker.getValue();
                dismiss();
                if (b.listener != null) {
                    b.listener.onDatePickCompleted(y, m, d, y + "-" + m + "-" + d);
                }
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private static NumberPicker picker(Builder b, LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(b.activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.min(max, Math.max(min, value)));
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the popup at the bottom of the activity's window. */
    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
