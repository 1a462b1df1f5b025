/*
 * Shows an alert dialog holding a date picker and a 24-hour time picker, both seeded from the
 * arguments. The inner NumberPickers are narrowed to an eighth of the screen width. On confirm,
 * the chosen fields become local-time epoch milliseconds, and the fields and milliseconds are
 * handed to the callback. Cancel only closes the dialog. The builder and the last chosen hour and
 * minute are kept in fields and replaced on each call.
 */
package com.drarelor.android.kit.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class DateTimePickerHelper {
	
	/**
	 * Written only when the positive button is pressed, so they hold the last confirmed time.
	 */
	private int selectedHour;
	private int selectedMinute;
	private Button confirmButton;
	private AlertDialog.Builder dialogBuilder;

	/**
	 * month is zero-based, as in DatePicker and GregorianCalendar: 0 is January and 11 is
	 * December.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public void showDateTimePicker(final Activity activity,final int year, final int month, final int dayOfMonth,final int hour, final int minute,final DateTimeCallback callback) {
		View view  = LayoutInflater.from(activity).inflate(R.layout.dialog_date_time_picker, null);
		final DatePicker datePicker  = (DatePicker) view.findViewById(R.id.datePicker1);
		final TimePicker timePicker  = (TimePicker) view.findViewById(R.id.timePicker1);
		timePicker.setIs24HourView(true);
		datePicker.updateDate(year, month, dayOfMonth);
		// setHour and setMinute exist only from API 23. On older devices the hour and minute
		// arguments are not applied, and the picker keeps its own initial time.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
			timePicker.setHour(hour);
			timePicker.setMinute(minute);
		}
		
		// Both pickers are built from NumberPickers nested in layouts. Resizing them lets the date
		// and time columns fit side by side.
		adjustPickers(datePicker);
		adjustPickers(timePicker);
		dialogBuilder = new AlertDialog.Builder(activity);
		dialogBuilder.setMessage("选择时间");
		dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				int year = datePicker.getYear();
				int month = datePicker.getMonth();
				int dayOfMonth = datePicker.getDayOfMonth();
				// getCurrentHour and getCurrentMinute are used because they exist on every API
				// level, unlike the getters added in API 23.
				selectedHour = timePicker.getCurrentHour();
				selectedMinute = timePicker.getCurrentMinute();
				GregorianCalendar gregorianCalendar = new GregorianCalendar();
				// The time fields are read in the device's local time zone, and the milliseconds
				// are cleared.
				gregorianCalendar.setTimeZone(TimeZone.getDefault());
				// The seconds are set to 0 and the milliseconds cleared on the next line, so the
				// result is a whole minute. For example, month 0, day 5 and 14:30 give
				// 14:30:00.000 local time on 5 January.
				gregorianCalendar.set(year, month, dayOfMonth, selectedHour, selectedMinute, 00);
				gregorianCalendar.set(GregorianCalendar.MILLISECOND, 0);
				long timeInMillis = gregorianCalendar.getTimeInMillis();
				callback.onDateTimeSelected(year, month, dayOfMonth, selectedHour, selectedMinute, timeInMillis);
				System.out.println("=="+"year=="+year+"==month=="+month+"==dayOfMonth=="+dayOfMonth+"==hour=="+selectedHour+"==minute=="+selectedMinute);
					
			}
		});
		dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialogBuilder.setView(view);
		dialogBuilder.show();
		
	}

	private void setPickerWidth(NumberPicker view) {
		// For example, a screen 1080 px wide gives 135 px per picker, plus the 5 px left and right
		// margins.
		int width = BaseApplication.screenWidth/8;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 0, 5, 0);
        view.setLayoutParams(params);
	}
	
	/**
	 * Depth-first search that descends only into LinearLayout children. It returns the first
	 * non-empty list found in a nested LinearLayout at once, dropping pickers collected so far at
	 * this level and skipping later siblings. A null group yields an empty list.
	 */
	private List<NumberPicker> findNumberPickers(ViewGroup group) {
	    List<NumberPicker> npList = new ArrayList<>();
	    if (null != group) {
	        for (int i = 0; i < group.getChildCount(); i++) {
	            final View child = group.getChildAt(i);
	            if (child instanceof NumberPicker) {
	                npList.add((NumberPicker) child);
	            }
	            else if (child instanceof LinearLayout) {
	                List<NumberPicker> result = findNumberPickers((ViewGroup)child);
	                if (result.size() > 0) {
	                    return result;
	                }
	            }
	        }
	    }
	    return npList;
	}
	
	private void adjustPickers(FrameLayout filePicker) {
		// DatePicker and TimePicker are both FrameLayouts, so the cast to ViewGroup always
		// succeeds.
		for (NumberPicker picker : findNumberPickers((ViewGroup)filePicker)) {
	        setPickerWidth(picker);
	    }
	}


	public interface DateTimeCallback {

		/**
		 * month is zero-based. timeInMillis is the epoch time of that local date and minute.
		 */
		void onDateTimeSelected(int year, int month, int dayOfMonth, int selectedHour, int selectedMinute, long timeInMillis);

	}

}
