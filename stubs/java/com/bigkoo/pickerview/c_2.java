// Stand-in for the PickerView library's time picker (com.bigkoo.pickerview, not served), under the
// short name its caller uses. It shows the platform date and time pickers in a dialog and hands the
// chosen moment to the listener on "确定".
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class c_2 {
    /** Which fields the picker shows. */
    public enum b_2 { ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH }

    /** Told the chosen time. */
    public interface a_2 {
        void a(Date date);
    }

    private final Context context;
    private final b_2 type;
    private a_2 listener;
    private final Calendar time = Calendar.getInstance();
    private int startYear, endYear;
    private AlertDialog dialog;

    public c_2(Context context, b_2 type) {
        this.context = context;
        this.type = type;
    }

    /** Cyclic wheels: the platform pickers have no such mode. */
    public void b(boolean cyclic) {
    }

    /** The range of years to choose from. */
    public void a(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(Date date) {
        time.setTime(date);
    }

    /** Shows the picker. */
    public void d() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH), null);
        if (endYear > 0) {
            Calendar c = Calendar.getInstance();
            c.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
            datePicker.setMinDate(c.getTimeInMillis());
            c.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
            datePicker.setMaxDate(c.getTimeInMillis());
        }
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
        // Whole platform pickers are shown or hidden, not single fields. So YEAR_MONTH still shows
        // a day, and MONTH_DAY_HOUR_MIN still shows a year, whose values go into the result.
        // PickerView hides those wheels.
        if (type != b_2.HOURS_MINS) layout.addView(datePicker);
        if (type == b_2.ALL || type == b_2.HOURS_MINS || type == b_2.MONTH_DAY_HOUR_MIN) layout.addView(timePicker);
        dialog = new AlertDialog.Builder(context).setView(layout).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        time.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                        time.set(Calendar.MILLISECOND, 0);
                        if (listener != null) listener.a(time.getTime());
                    }
                }).create();
        dialog.show();
    }
}
