/*
 * Extends the audio detail row with a selection toggle. inflateView reveals the rb_select view and
 * widens its touch area by 10 on each side. bindData then mirrors the item's isSelected flag on
 * that view and flips the flag on each tap. The flag lives on the bound AudioDetailInfo, so the
 * choice survives rebinding.
 */
package com.drarelor.android.part.consultation.holder;

import android.app.Activity;
import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.holder.AudioDetailHolder;
import com.drarelor.android.kit.util.UiUtils;

public class AudioDetailSelectHolder extends AudioDetailHolder {
    View radioSelect;

    public AudioDetailSelectHolder(boolean enableSelect) {
        super(enableSelect);
    }

    @Override
    public void inflateView() {
        super.inflateView();
        radioSelect = rootView.findViewById(R.id.rb_select);
        radioSelect.setVisibility(View.VISIBLE);
        UiUtils.expandTouchArea(radioSelect, 10, 10, 10, 10);
    }

    @Override
    public void bindData(Activity activity, final AudioDetailInfo info) {
        super.bindData(activity, info);
        radioSelect.setSelected(info.isSelected);
        radioSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is flipped first so that the view and any later bind read the same
                // value.
                info.isSelected = !info.isSelected;
                radioSelect.setSelected(info.isSelected);
            }
        });
    }
}
