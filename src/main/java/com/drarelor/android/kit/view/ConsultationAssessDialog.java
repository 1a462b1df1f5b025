/*
 * Presents a consultation review dialog with a star rating, review text and a tag view. It works
 * in two modes. In editable mode, the caller wires confirm and reads getRating, getContent and the
 * tag getters. In read-only mode, bindAssess shows stored text in a scroll view with an
 * indicator-only rating bar and no status bar. showAssessResult chooses between a toast, the
 * editable form and the read-only view from the review count and the level argument.
 */
package com.drarelor.android.kit.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.ToastUtils;

import java.util.List;

public class ConsultationAssessDialog extends Dialog {
	RatingBar ratingBar;
	private TextView contentText;
	private TextView confirmView;
	private TextView cancelView;
	private EditText contentInput;
	private ImageView closeButton;
	private LinearLayout statusBar;
	private ScrollView contentScroll;
	/**
	 * The rating as text, for example 3.5f becomes "3.5". It stays null until the rating-change
	 * listener first fires.
	 */
	public String ratingValue;
	private AudioDetailAssessTagView tagView; 
	
	public ConsultationAssessDialog(Context context) {
		this(context, R.style.AudioDialogStyle);
	}

    public ConsultationAssessDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_consultation_assess);
        findViews();
        initExtra();
        initListeners();
    }

    private void initListeners() {
    	closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    	ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The rating is recorded whether or not the change came from the user.
				ratingValue = rating+"";
			}
		});
    	cancelView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    	
	}

	/**
	 * The caller's listener handles confirm completely. The dialog neither dismisses itself nor
	 * validates the rating or text here.
	 */
	public void setConfirmListener(View.OnClickListener onConfirmClickListener) {
    	confirmView.setOnClickListener(onConfirmClickListener);
    }

	private void initExtra() {
    	
	}
	
	/**
	 * true shows the EditText and hides the scroll view; false does the reverse. Only one of the
	 * two is ever visible after this call.
	 */
	public void showInput(boolean editable) {
		if (editable) {
			contentInput.setVisibility(View.VISIBLE); 
			contentScroll.setVisibility(View.GONE);
		}
		else {
			contentScroll.setVisibility(View.VISIBLE);
			contentInput.setVisibility(View.GONE); 
		}
		
	}
	
	public String getContent() {
		return contentInput.getText().toString();
	}

	public void setRating(float rating) {
		ratingBar.setRating(rating);
    }

	/**
	 * The flag goes straight to setIsIndicator, so true makes the bar display-only.
	 */
	public void setRatingReadOnly(boolean editable) {
		ratingBar.setIsIndicator(editable);
    }
	
	public String getRating() {
		return ratingValue;
    }
	
	/**
	 * Null or empty content leaves the previously shown text in place.
	 */
	public void setContentText(String content) {
		if (!TextUtils.isEmpty(content)) {
			contentText.setText(content);
		}
	}
	
	public void setStatusBarVisible(boolean visible) {
		statusBar.setVisibility(visible?View.VISIBLE:View.GONE);
	}
	
	private void findViews() {
		ratingBar = (RatingBar)findViewById(R.id.tatingbar);
	    contentText = (TextView) findViewById(R.id.tv_content);
	    confirmView = (TextView) findViewById(R.id.tv_confirm);
	    contentInput = (EditText)findViewById(R.id.et_content);
	    cancelView = (TextView)findViewById(R.id.tv_cancle);
	    closeButton = (ImageView) findViewById(R.id.iv_cancle);
	    statusBar = (LinearLayout) findViewById(R.id.ll_status_bar);
	    contentScroll = (ScrollView) findViewById(R.id.sc_content);
	    tagView = (AudioDetailAssessTagView) findViewById(R.id.tv_assess_tag);
	}

	public void setTagViewVisible(boolean tagVisible) {
		tagView.setVisibility(tagVisible?View.VISIBLE:View.GONE);
		
	}

	public void setTagData(String mTag, boolean mTagEditable) {
		tagView.setTagData(mTag,mTagEditable);
	}

	public String getTagId() {
		return tagView.getTvTagId();
	}
	
	public List getTagNames() {
		return tagView.getTagNameList();
	}
	
	/**
	 * only read
	 */
	public void bindAssess(String content,double rating) {
		// Switches to read-only mode before binding the values, so the text lands in the scroll
		// view's TextView rather than the input.
		showInput(false);
		setRatingReadOnly(true);
		setContentText(content);
		setRating((float)rating);
		setStatusBarVisible(false);
	}
	
	public void showAssessResult(int amount,int myLevel,double myRating,String myContent) {
		// With level 0, no reviews gives only a toast, and any reviews give the read-only view.
		// With a non-zero level, no reviews opens the dialog in whatever mode it is already
		// configured for, and otherwise the read-only view.
		if (myLevel==0) {
			if (amount == 0) {
				ToastUtils.show("用户还没有评价");
			}
			else {
				bindAssess(myContent,myRating);
				show();
				
			}
		}
		else {
			if (amount == 0) {
				show();
			} else {
				bindAssess(myContent,myRating);
				show();
			}

		}
		
	}

}
