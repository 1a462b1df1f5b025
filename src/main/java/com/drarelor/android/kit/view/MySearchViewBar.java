/*
 * Builds a search bar from an inflated layout holding a text field, back and clear icons and a
 * search button. The constructor inflates the views first, then wires the listeners onto them, so
 * that order must be kept. Typing toggles the clear icon and reports an emptied field to an
 * optional listener. The back icon hides the keyboard and closes the hosting Activity, and the
 * search button can be locked for a few seconds to absorb repeated taps.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.UiUtils;

/**
 * 名称：标准搜索框
 */
public class MySearchViewBar extends FrameLayout {

	EditText etContent;
	ImageView ivBack;
	ImageView ivClear;
	TextView tvSearch;
	LinearLayout container;

	/**
	 * 输入框内容被清空时回调
	 */
	public interface OnEditStateChangeListener {
		void onEmptyStateChanged(boolean isempty);
	}

	public EditText getEtContent() {
		return etContent;
	}

	public MySearchViewBar(Context context) {
		this(context, null);
	}

	/**
	 * initViews must run before setListeners, since the listeners are attached to the fields it
	 * fills; reversing them would dereference nulls.
	 */
	public MySearchViewBar(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		initAttributes(context, attrs);
		setListeners(context);
	}

	private void initAttributes(Context context, AttributeSet attrs) {

	}

	public void setDoSearchListener(OnClickListener listener) {
		tvSearch.setOnClickListener(listener);
	}
	/**
	 * Leading and trailing whitespace is removed, so a field holding only spaces reads as an empty
	 * string.
	 */
	public String getEditextContent() {
		return etContent.getText().toString().trim();
	}
	private void setListeners(final Context context) {

		etContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etContent.setHint("");
			}
		});
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable et) {
				String s = et.toString().trim();
				// Visibility uses the trimmed text, so a field of only spaces hides the clear
				// icon.
				ivClear.setVisibility(s.length()==0?INVISIBLE:VISIBLE);
				
				// Emptiness here uses the untrimmed text, so "   " hides the clear icon but does
				// not notify; the listener is only ever called with true.
				if (TextUtils.isEmpty(et + "") && editStateChangeListener!=null) {
					editStateChangeListener.onEmptyStateChanged(true);
				}
			}
		});
		ivClear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged, which already hides the icon and
				// notifies the listener before the explicit hide below.
				etContent.setText("");
				ivClear.setVisibility(INVISIBLE);
			}
		});
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardUtil.hideSoftInput(v);
				// If the view was built with a non-Activity context, the back icon only hides the
				// keyboard.
				if (context instanceof Activity) {
					Activity mact = (Activity) context;
					mact.finish();
				}
			}
		});

	}

	private void initViews() {
		container = (LinearLayout) View.inflate(getContext(), R.layout.view_my_search_view, null);
		etContent = (EditText) container.findViewById(R.id.et_content);
		ivBack = (ImageView) container.findViewById(R.id.iv_back);
		ivClear = (ImageView) container.findViewById(R.id.iv_clear);
		tvSearch = (TextView) container.findViewById(R.id.tv_search);
		addView(container);
		
	}

	public OnEditStateChangeListener editStateChangeListener;

	public void setEditextStateChangListener(OnEditStateChangeListener listener) {
		editStateChangeListener = listener;
	}
	public void disableSearchTemporarily(){
		tvSearch.setClickable(false);
		// The delay is 3 * 1000 ms, so taps on the search button are ignored for three seconds
		// before it becomes clickable again.
		UiUtils.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				tvSearch.setClickable(true);
				
			}
		}, 3*1000);
	}
	

}
