/*
 * Full-screen popup menu shown centred over the activity's decor view; taps on rows report a
 * choice through a ValueSelector. The first show() inflates and binds the layout in createPopup
 * and displays it. Later calls show the existing window again if it is hidden. The text setters
 * and isShowing use fields that are set only in createPopup, so they work only after the first
 * show(). A callback must be set before a row is tapped.
 */
package com.drarelor.android.part.newaudio.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.hooks.ValueSelector;
import com.drarelor.android.kit.util.UiUtils;

public class PromoCodePopupWindow {
    private PopupWindow popupWindow;
    private Activity activity;
    private ValueSelector callback;

    public PromoCodePopupWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the window and also shows it, so the first show() needs no separate display step.
     */
    private void createPopup() {
        RelativeLayout contentView = (RelativeLayout) View.inflate(UiUtils.getContext(),
                R.layout.popupwindow_below_menu2, null);
        // Fills the @Bind fields from contentView; the listeners below depend on this.
        ButterKnife.bind(this, contentView);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A fully transparent background (colour 0).
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Tapping the root layout, outside any clickable row, closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Row values: tvMenuOne sends 1, rlTwo sends 2 and rlThird sends 3. The fourth and fifth
        // rows get no listener, and choosing a row does not close the popup.
        tvMenuOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.select(1);

            }
        });
        rlThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.select(3);
            }
        });
        rlTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.select(2);
            }
        });
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
        }
    }

    public void setCallback(ValueSelector simpleCallback) {
        this.callback = simpleCallback;
    }

    /**
     * Lazily creates the window on the first call; after that it only redisplays the window if it
     * is hidden.
     */
    public void show() {
        if (popupWindow != null) {
            if (!popupWindow.isShowing())
                popupWindow.showAtLocation(activity.getWindow()
                                .getDecorView(), Gravity.CENTER,
                        0, 0);
        } else {
            createPopup();
        }
    }

    /**
     * Sets the left-hand label of each of the four rows. Call it after show(), because the views
     * are bound in createPopup.
     */
    public void setLeftTexts(String rowOneText, String rowTwoText, String rowThreeText, String rowFourText) {
        tvMenuOne.setText(rowOneText);
        tvMenuTwoLeft.setText(rowTwoText);
        tvMenuThirdLeft.setText(rowThreeText);
        tvMenuFourLeft.setText(rowFourText);
    }

    /**
     * Sets the right-hand labels of rows two to four; the same condition about show() applies.
     */
    public void setRightTexts(String rowTwoText, String rowThreeText, String rowFourText) {
        tvMenuTwoRight.setText(rowTwoText);
        tvMenuThirdRight.setText(rowThreeText);
        tvMenuFourRight.setText(rowFourText);
    }


    public void dismiss() {
        // The null check lets dismiss be called before the popup has ever been created.
        if (popupWindow != null && isShowing())
            popupWindow.dismiss();
    }

    public boolean isShowing() {
        // Dereferences popupWindow, so calling this before the first show() fails.
        return popupWindow.isShowing();
    }

    /**
     * Package-private so the view binder can assign these fields.
     */
    @Bind(R.id.tv_menu_one)
    Button tvMenuOne;
    @Bind(R.id.tv_menu_fifth)
    TextView tvMenuFifth;
    @Bind(R.id.tv_menu_four_left)
    TextView tvMenuFourLeft;
    @Bind(R.id.tv_menu_four_right)
    TextView tvMenuFourRight;
    @Bind(R.id.rl_four)
    RelativeLayout rlFour;
    @Bind(R.id.tv_menu_third_left)
    TextView tvMenuThirdLeft;
    @Bind(R.id.tv_menu_third_right)
    TextView tvMenuThirdRight;
    @Bind(R.id.rl_third)
    RelativeLayout rlThird;
    @Bind(R.id.tv_menu_two_left)
    TextView tvMenuTwoLeft;
    @Bind(R.id.tv_menu_two_right)
    TextView tvMenuTwoRight;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
}
