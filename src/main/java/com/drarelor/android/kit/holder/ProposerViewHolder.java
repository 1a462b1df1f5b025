package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 提问时候选择咨询类别的viewholder
 *
 */
public class ProposerViewHolder extends ItemBinder<ProposerSpecialtInfo> {
	/**
	 * Each row is its own holder, so the count and selection list are shared by all of them; they
	 * start again empty when rows are bound in another activity.
	 */
	public CheckBox checkBox;
	public TextView descView;
	private static SelectionState selectionState;
	private static ArrayList<String> selectedSpecialties;
	private static WeakReference<Activity> selectionActivity;
	private int maxSelect;
	private boolean singleChoice;
	public ProposerViewHolder(int maxSelect,boolean singleChoice) {
		this.maxSelect=singleChoice ? 1 : maxSelect;
		this.singleChoice = singleChoice;
	}
	
	class SelectionState {
		public int selectedCount;
	}
	
	

	@Override
	public void inflateView() {
		rootView=(ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_consultant_proposer, null);
		checkBox=(CheckBox) rootView.findViewById(R.id.item_consultant_cb);
		descView=(TextView) rootView.findViewById(R.id.item_consultant_desc);
	}

	@Override
	public void onBindPosition(Activity activity, final ProposerSpecialtInfo info, final int position) {
		super.onBindPosition(activity, info, position);
		if (selectionActivity == null || selectionActivity.get() != activity) {
			selectionActivity = new WeakReference<Activity>(activity);
			selectionState=new SelectionState();
			selectedSpecialties=new ArrayList<String>();
		}
		descView.setText(info.specialtName);
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkBox.isChecked()){
					checkBox.setChecked(false);
				}else{
					checkBox.setChecked(true);
				}
			}
		});
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The cap is checked once the count has reached maxSelect, so no more than
				// maxSelect items can be checked; in single-choice mode maxSelect is 1.
				if (selectionState.selectedCount >= maxSelect) {
					if (isChecked) {
						ToastUtils.show("选择不能超过" + maxSelect + "个");
						// Unchecking here re-enters this listener with isChecked false; the
						// count only drops if the position was stored.
						checkBox.setChecked(false);
					} else {
						// Positions are stored as strings, so remove matches the equal string
						// rather than an index.
						if (selectedSpecialties.remove("" + position)) {
							selectionState.selectedCount--;
						}
					}
				} else {
					if (isChecked) {
						selectedSpecialties.add("" + position);
						selectionState.selectedCount++;
					} else {
						selectedSpecialties.remove("" + position);
						selectionState.selectedCount--;
					}
				}
			}
		});
		
	}

}
