package com.drarelor.android.part.face;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.drarelor.android.R;
import com.drarelor.android.kit.util.ToastUtils;

public class FaceMarkerView extends MarkerView {

	private	TextView	markText;
	private TextView valueText;

	private int	lastXIndex = -1;
	private Context	context;

	public FaceMarkerView(Context context,TextView	valueText) {
		super(context, R.layout.mark_view);
		markText = (TextView)findViewById(R.id.tvMarkText);
		this.valueText = valueText;
		this.context	= context;
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		int	currentXIndex	= e.getXIndex();
		if(lastXIndex != currentXIndex){
			ToastUtils.debug(""+e.getXIndex());
			valueText.setText("笑值："+(int)e.getVal());
			if(context instanceof FaceOfTheWeekActivity){
				FaceOfTheWeekActivity v	= (FaceOfTheWeekActivity)context;
			}

			lastXIndex	= currentXIndex;
		}
	}

	@Override
	public int getXOffset(float xpos) {
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		return -getWidth()/2;
	}
}
