/*
 * Shows a full-screen popup with three menu entries and reports taps to a ValueSelector as 1, 2 or
 * 3. Construction inflates the popup and shows it immediately. show re-displays it, and hide and
 * isShowing control and report its visibility. Selecting an entry does not close the menu; the
 * selector decides that.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.hooks.ValueSelector;
import com.drarelor.android.kit.util.UiUtils;

public class BelowMenuPopwin {

	private PopupWindow popupWindow;
	private Activity activity;
    private Button menuOne;
    private TextView menuThird;
    private TextView menuTwo;
    /**
     * Must be set before the user taps an entry, because the click handlers call it without
     * checking for null.
     */
    private ValueSelector listener;
    
    
	public BelowMenuPopwin(Activity activity) {
		super();
		this.activity = activity;
		initView();
		initListeners();
		initData();
	}



	private void initData() { 
		 
	}



	private void initListeners() {
	    menuOne.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The numbers follow display order: menuOne sends 1, menuTwo sends 2, and
				// menuThird sends 3.
				listener.select(1);				
			}
		});
	    menuThird.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.select(3);		
			}
		});
	    menuTwo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.select(2);				
			}
		});
		
	}



	private void initView() {
		RelativeLayout popupView = (RelativeLayout) View.inflate(UiUtils.getAppContext(), R.layout.popupwindow_below_menu, null);
	    menuOne = (Button)popupView.findViewById(R.id.tv_menu_one);
	    menuThird = (TextView) popupView.findViewById(R.id.tv_menu_third);
	    menuTwo = (TextView) popupView.findViewById(R.id.tv_menu_two);
	    popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
	    popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
       
        
        // Creating a BelowMenuPopwin therefore puts it on screen at once, centred over the
        // activity's decor view.
        if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(activity.getWindow().getDecorView(),
					Gravity.CENTER, 0, 0);	
		}
	}



	public void setListener(ValueSelector listener) {
		this.listener = listener;
	}




	/**
	 * popupWindow is assigned during construction, so the usual path is the first branch, which
	 * shows the popup only when it is hidden.
	 */
	public void show() {
		if (popupWindow != null) {
			if (!popupWindow.isShowing()) {
				popupWindow.showAtLocation(activity.getWindow().getDecorView(),
						Gravity.CENTER, 0, 0);
			}
		}
		else {
			initView();
		}
		
	}
	
	/**
	 * The second and third arguments go to menuTwo and menuThird, matching the values 2 and 3
	 * reported for those entries.
	 */
	public void setTexts(String one,String two,String three) {
		 menuOne.setText(one);
		 menuThird.setText(three);
		 menuTwo.setText(two);
	}
	
	
	public void hide() {
		if (isShowing()) {
			this.popupWindow.dismiss();
		}
		
	}
	
    public boolean isShowing() {
		return this.popupWindow.isShowing();
	}

}
