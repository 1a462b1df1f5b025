/*
 * Shows a popup with year, month and day wheels for picking a birthday, then uploads the choice as
 * a yyyy-MM-dd string through UserAccountManager.saveProfile. The popup and its wheels are built
 * lazily on the first show(). initPopup sets the inflater that createWheelView needs, so initPopup
 * must run first. One scroll listener is shared by all three wheels and rebuilds the day wheel
 * whenever scrolling stops, so the day count follows the chosen year and month. The picked date is
 * compared with a copy cached in shared preferences and written back only after a successful
 * upload. The static getAge turns a stored yyyy-MM-dd string into whole years.
 */
package com.drarelor.android.kit.datepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.hooks.ShareHost;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.TimeWheelview.NumericWheelAdapter;
import com.drarelor.android.kit.view.TimeWheelview.Wheelview;
import com.drarelor.android.kit.view.TimeWheelview.WheelScrollListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 选择日期
 */
public class DatePickerPopup {

    private Activity activity;
    private Handler handler;

    private LayoutInflater inflater = null;

    /**
     * Null until the first show(), which uses that null check to build the popup exactly once.
     */
    PopupWindow popupWindow;

    private Wheelview yearWheel;
    private Wheelview monthWheel;
    private Wheelview dayWheel;
    private LinearLayout wheelContainer;
    private TextView confirmView;
    private TextView titleView;

    /**
     * Starting wheel position; initMonth is zero-based (0 is January) and createWheelView adds 1,
     * while 1996 lands on year item 46 because the year wheel starts at 1950.
     */
    private int initYear = 1996;
    private int initMonth = 0;
    private int initDay = 1;

    /**
     * Filled on confirm and read later by getProfileParams when the upload asks for its
     * parameters; reset to an empty string on cancel and when the upload ends.
     */
    private String selectedDate;
    private String defaultBirthday;



    /**
     * Only stores references; no views are inflated until show().
     */
    public DatePickerPopup(Activity activity, Handler handler, String defaultBirthday) {
        this.activity = activity;
        this.handler = handler;
        this.defaultBirthday = defaultBirthday;
    }

    private void initPopup() {
        RelativeLayout layout = (RelativeLayout) View.inflate(
                UiUtils.getAppContext(), R.layout.popupwindow__date_picker, null);
        // Must be assigned before createWheelView runs on the next lines, because that method
        // inflates its layout with this inflater.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        wheelContainer = (LinearLayout) layout.findViewById(R.id.ll);
        wheelContainer.addView(createWheelView());
        confirmView = (TextView) layout.findViewById(R.id.tv_location_confirm);
        TextView cancleView = (TextView) layout.findViewById(R.id.tv_location_cancle);


        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击空白处时，隐藏掉pop窗口
        popupWindow.setFocusable(true);
        // A transparent background, set together with outside-touchable, lets a tap outside the
        // popup dismiss it on platform versions that ignore outside touches when no background is
        // set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards any pending choice and clears the scroll flag before closing.
                if (popupWindow.isShowing()) {
                    selectedDate = "";
                    changed = false;
                    popupWindow.dismiss();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel items are zero-based indexes, so the year offset 1950 and +1 for month and
                // day give the real values, with single digits padded; items 46, 2 and 4 give
                // "1996-03-05".
                selectedDate = (yearWheel.getCurrentItem() + 1950)
                        + "-"
                        + (monthWheel.getCurrentItem() + 1 < 10 ? ("0" + (monthWheel.getCurrentItem() + 1))
                        : (monthWheel.getCurrentItem() + 1))
                        + "-"
                        + (dayWheel.getCurrentItem() + 1 < 10 ? ("0" + (dayWheel.getCurrentItem() + 1))
                        : (dayWheel.getCurrentItem() + 1));
                // The cache key is the literal prefix plus the session key, so each session has
                // its own cached birthday; an empty result means nothing is cached and the
                // same-value check is skipped.
                String oldBirthday = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(),
                        "birtday"+UiUtils.getSessionKey(), "");
                if(!TextUtils.isEmpty(oldBirthday)){
                    if(oldBirthday.equals(selectedDate)){
                        ToastUtils.show("您并没有做出修改哦");
                        // Returns with the popup still open and no upload started.
                        return;
                    }
                }
                Logger.log("Time",new Object[]{selectedDate+"birthday"});
                // The callbacks drive the confirm button: onStart disables it to block a second
                // submit, and onFinish or onFailure enable it again and close the popup.
                UserAccountManager.getInstance().saveProfile(new ShareHost() {
                    @Override
                    public Map<String, String> getProfileParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // Reads the field at call time, so it depends on selectedDate not being
                        // reset before the upload asks for parameters.
                        params.put("birthday", selectedDate);
                        return params;
                    }
                    @Override
                    public int getProfileField() {
                        return ShareHost.FIELD_BIRTHDAY;
                    }

                    @Override
                    public Activity getActivity() {
                        return activity;
                    }

                    @Override
                    public void onStart() {
                           confirmView.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        // The cache is updated only on success, so the same-value check compares
                        // against the last successful upload.
                        SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),
                                "birtday" + UiUtils.getSessionKey(),
                                selectedDate);
                        confirmView.setClickable(true);
                        ToastUtils.show("上传生日成功");
                        if (popupWindow.isShowing()) {
                            selectedDate = "";
                            popupWindow.dismiss();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // On failure nothing is cached, so confirming the same date again will
                        // retry the upload.
                        if (popupWindow.isShowing()) {
                            selectedDate = "";
                            popupWindow.dismiss();
                        }
                        confirmView.setClickable(true);
                    }
                });
            }
        });
    }

    public void show(){
        if(popupWindow==null){
            initPopup();
        }
        if(!popupWindow.isShowing()){
            // Anchored to the activity's decor view, so the activity's window must already be
            // attached.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The year adapter runs from 1950 to the current year, so a year's item index is year - 1950.
     */
    private View createWheelView() {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int year = initYear;
        int month = initMonth + 1;
        int day = initDay;

        View view = inflater.inflate(R.layout.wheel_date_pickers, null);
        yearWheel = (Wheelview) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1950,
                curYear);
        yearWheel.setAdapter(numericWheelAdapter1);
        yearWheel.setLabel("年");
        yearWheel.addScrollingListener(wheelListener);

        monthWheel = (Wheelview) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12,
                "%02d");
        monthWheel.setAdapter(numericWheelAdapter2);
        monthWheel.setLabel("月");
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(wheelListener);

        dayWheel = (Wheelview) view.findViewById(R.id.day);
        // Builds the day adapter from the initial year and month; it must exist before
        // dayWheel.setCurrentItem below.
        refreshDays(year, month);
        dayWheel.setLabel("日");
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(wheelListener);

        // Positions are set after all adapters exist, so each index refers to a filled wheel.
        yearWheel.setCurrentItem(year - 1950); // 初始化时显示的数据
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);

        return view;
    }
    /**
     * Set when any wheel stops scrolling and cleared by cancel.
     */
    boolean changed;
    WheelScrollListener wheelListener = new WheelScrollListener() {

        @Override
        public void onScrollingStarted(Wheelview wheelview) {
            Logger.log("Time",new Object[]{selectedDate+"birthday222"});
        }

        @Override
        public void onScrollingFinished(Wheelview wheelview) {
            // Any stopped wheel, day included, rebuilds the day adapter from the current year and
            // month; choosing month item 1 in 1997 gives 28 days.
            changed = true;
            int year = yearWheel.getCurrentItem() + 1950;
            int month = monthWheel.getCurrentItem() + 1;
            refreshDays(year, month);
            Logger.log("Time",new Object[]{daysInMonth(year,month)+"day"});
        }
    };

    /**
     * Month is 1-based; a year divisible by 4 gives February 29 days, otherwise 28. A month
     * outside 1 to 12 falls to the default of 30.
     */
    private int daysInMonth(int year, int month) {
        int day = 30;
        boolean leap = (year % 4 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = leap ? 29 : 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            default:
        }
        return day;
    }

    /**
     * 初始化天数
     */
    private void refreshDays(int year, int month) {
        // The "%02d" pattern labels days as 01, 02 and so on up to the month's length.
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(1,
                daysInMonth(year, month), "%02d");
        dayWheel.setAdapter(numericWheelAdapter3);
    }

    /**
     * 获取用户年龄
     */
    public final static String getAge(String dateOfBirth) {
        // Returns the age in whole years as a string, or "0" for an empty, unparsable or future
        // date.
        try {
            if(TextUtils.isEmpty(dateOfBirth)){
                return "0";
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date birth = sdf.parse(dateOfBirth);
            // Formatting today and parsing it back drops the time of day, so both dates sit at
            // midnight and the difference is whole days.
            Date today = sdf.parse(sdf.format(new Date()));
            if (birth.getTime() > today.getTime()) {
                return "0";
            }
            // Adds one day before dividing by 365; a 3652-day gap gives 3653 / 365 = 10.008,
            // formatted as "10.01" and truncated to 10, while a 364-day gap already gives 1.
            long ageTime = (today.getTime() - birth.getTime()) / (1000 * 60 * 60 * 24) + 1;
            // US symbols force a dot separator, which the Double parse below needs; a comma locale
            // would make that parse throw.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String ageString = df.format(ageTime / 365.0F);
            if (TextUtils.isEmpty(ageString)) {
                return "0";
            }
            return String.valueOf(new Double(ageString).intValue());
        } catch (ParseException e) {
            // Only ParseException is caught here; after logging it, control reaches the final
            // return of "0".
            e.printStackTrace();
        }
        return "0";
    }

}
