/*
 * An EditText wrapped with a live counter that shows the trimmed text length over a limit, as
 * "n/total". The constructor inflates the layout first, then reads attributes, then installs the
 * watcher, because the later steps use the views the first one finds. Attributes are matched by
 * raw name in any namespace: totalCount, textsize, bgselectors and textcolor. The counter only
 * displays the count; nothing here limits input.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarelor.android.R;

public class AutoCountingEditText extends RelativeLayout {

    private RelativeLayout rootLayout;

    
    private EditText contentEdit;

    private TextView countText;

    private int totalCount;

    int textSize;

    private ScrollView scrollView;

    private boolean hintHidden = true;
    
    public EditText getEditText(){
    	return contentEdit;
    
   }
    

    public AutoCountingEditText(Context context) {
        this(context, null);
    }

    public AutoCountingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(context, attrs);
        setupCounter();
    }

    /**
     * Returns the text trimmed; getText below returns it untrimmed.
     */
    public String getContent() {
        return contentEdit.getText().toString().trim();
    }
    public String getText(){
    	return contentEdit.getText().toString();
    }

    /**
     * The count uses the trimmed length, so "  ab  " with totalCount 140 shows "2/140".
     */
    public void setContent(String content) {
        contentEdit.setText(content);
        int len = contentEdit.getText().toString().trim().length();
        countText.setText(len + "/" + totalCount);
    }

    public void setTvHint(String hint) {
        contentEdit.setHint(hint);
    }

    private void setupCounter() {
    	contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit from the trimmed text, so leading and trailing spaces
                // never count.
                countText.setText(s.toString().trim().length() + "/" + totalCount);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Taken before the loop from the text present after inflation, which is normally empty, so
        // the counter starts at "0/total".
        int len = contentEdit.getText().toString().trim().length();
        // The null check in the loop condition covers the one-argument constructor; totalCount
        // then stays 0 and the counter reads "0/0".
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("totalCount".equals(attrs.getAttributeName(i))) {
                totalCount = attrs.getAttributeIntValue(i, 0);
            }

            if ("textsize".equals(attrs.getAttributeName(i))) {
                textSize = attrs.getAttributeIntValue(i, 0);
            }

            if ("bgselectors".equals(attrs.getAttributeName(i))) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                contentEdit.setBackgroundResource(resId);
            }

            if ("textcolor".equals(attrs.getAttributeName(i))) {
                int textColorId = attrs.getAttributeResourceValue(i, 0);
                // The attribute must be a color resource reference; a missing reference gives id
                // 0, which getColor cannot resolve.
                countText.setTextColor(context.getResources().getColor(textColorId));
            }
        }

        countText.setText(len + "/" + totalCount);
        // Applied only when a positive textsize is given, otherwise the layout's text size is kept.
        if (textSize > 0) {
            // setTextSize with a single number uses scaled pixels, so textsize="16" means 16 sp.
            contentEdit.setTextSize(textSize);
        }
    }

    private void initViews() {
        // Inflated without a parent and then added as the only child of this layout.
        this.rootLayout = (RelativeLayout) View.inflate(getContext(), R.layout.view_counting_edittext, null);
        contentEdit = (EditText) rootLayout.findViewById(R.id.et_content);
        countText = (TextView) rootLayout.findViewById(R.id.tv_textcount);
        addView(rootLayout);
    }

    public void setTvCountVisibility(boolean visibility) {
        if (visibility) {
            countText.setVisibility(VISIBLE);
        } else {
            countText.setVisibility(GONE);
        }
    }

    /**
     * Hiding moves a non-empty hint into the EditText's tag and clears the hint, replacing any
     * earlier tag. Showing restores the hint from the tag when one is stored.
     */
    private void toggleHint(EditText editText, boolean isHidden) {
        if (isHidden) {
            if (!TextUtils.isEmpty(editText.getHint())) {
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            }

        } else {
            Object tag =    editText.getTag();
            if (tag != null) {
                editText.setHint(tag.toString());
            }

        }

    }

}
