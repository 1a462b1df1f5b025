/*
 * Wraps an EditText and a counter label inflated from one layout, and keeps the label at "trimmed
 * length/totalCount" as the text changes. The constructor must inflate the views first, then read
 * the XML attributes, then attach listeners, because the attribute step writes into the inflated
 * views. Focus toggles the hint: while the field is focused the hint is parked in the EditText's
 * tag, and it is put back on blur. totalCount only feeds the counter text; the length of the input
 * is not limited here.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarelor.android.R;

public class AutoCountingEditText extends RelativeLayout{
	EditText editText;
	TextView countTextView;
    private RelativeLayout rootLayout;
    private ScrollView scrollView;
	int totalCount;
	int textSizeValue;
    private boolean hintOnFocus = true;
    
    public EditText getEditText() {
		return editText;
	}


	public AutoCountingEditText(Context context) {
        this(context, null);
    }
	
    public String getContent(){
    	return editText.getText().toString().trim();
    }
    
    public void setContent(String content){
    	editText.setText(content);
    	// The count is taken from the trimmed text, so "  ab " against a total of 100 shows
    	// "2/100".
    	int currentCount = editText.getText().toString().trim().length();
		countTextView.setText(currentCount + "/" + totalCount);
    }
    
    public void setTvHint(String hint) {
		editText.setHint(hint);
	}

	public AutoCountingEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initViews must run first, because readAttributes writes into editText and countTextView
		// and initListeners registers on editText.
		initViews();
		readAttributes(context, attrs);
		initListeners();
	}


	private void initListeners() {
		editText.setOnFocusChangeListener(focusListener);
		editText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// On release the parent is asked not to intercept, so a scrolling ancestor
					// does not take the gesture from the field. Returning false lets the EditText
					// still handle the event.
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
		
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, including the setText inside setContent, so that method's
				// own label update repeats the same value.
				int currentCount = editText.getText().toString().trim().length();
				countTextView.setText(currentCount + "/" + totalCount);
			}
		});
	}


	/**
	 * Attributes are matched by bare name, not by a styleable; a null attrs, as passed by the
	 * one-argument constructor, leaves the defaults in place.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		// Counts any text already present from the layout, before any attribute is applied.
		int currentCount = editText.getText().toString().trim().length();
		for(int i=0;attrs!=null&&i<attrs.getAttributeCount();i++){
			if("totalCount".equals(attrs.getAttributeName(i))){
				// When the attribute is absent the field keeps 0, which gives a counter such as
				// "3/0".
				totalCount=attrs.getAttributeIntValue(i, 0);
			}
			if("textsize".equals(attrs.getAttributeName(i))){
				textSizeValue=attrs.getAttributeIntValue(i, 0);
			}
			if("bgselectors".equals(attrs.getAttributeName(i))){
				int backgroundResource = attrs.getAttributeResourceValue(i, 0);
				editText.setBackgroundResource(backgroundResource);
			}
			if ("textcolor".equals(attrs.getAttributeName(i))) {
				int textColorResource=attrs.getAttributeResourceValue(i, 0);
				// The attribute holds a color resource id, which is resolved through the context's
				// resources.
				countTextView.setTextColor(context.getResources().getColor(textColorResource));
			}
		}
		countTextView.setText(currentCount+"/"+totalCount);
		// textsize defaults to 0 when the attribute is absent; only a positive value is applied.
		if (textSizeValue > 0) {
			editText.setTextSize(textSizeValue);
		}
	}



	private void initViews() {
		rootLayout = (RelativeLayout) View.inflate(getContext(), R.layout.view_counting_edittext, null);
		editText=(EditText) rootLayout.findViewById(R.id.et_content);
		countTextView=(TextView) rootLayout.findViewById(R.id.tv_textcount);
		addView(rootLayout);
	}
	

    private void toggleHint(EditText editText, boolean on) {
        if (on) {
            if (!TextUtils.isEmpty(editText.getHint())) {
                // The hint is saved in the tag so the blur branch can restore it. An empty hint
                // saves nothing and leaves any earlier tag in place.
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            }
        } else {
            // Restores whatever the focus branch saved; with no saved tag the current hint stays.
            Object rawHintText = editText.getTag();
            if (rawHintText != null) {
                editText.setHint(rawHintText.toString());
            }
        }
    }
    
	private OnFocusChangeListener focusListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
            toggleHint(editText, hasFocus);
		}
	};

}
