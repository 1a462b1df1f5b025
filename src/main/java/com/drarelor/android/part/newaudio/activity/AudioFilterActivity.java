/*
 * Lets the user pick a price, audience and category filter and hands the picks back to the calling
 * screen. initData fills three choice views from JSON option lists and preselects the values
 * passed in the launching intent under the keys price, people and category. The title bar's right
 * button returns the current selections under those same keys with result code
 * AudioMoreActivity.resultFilter, then closes.
 */
package com.drarelor.android.part.newaudio.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.AppConstants;
import com.drarelor.android.kit.domain.ProposerSpecialtInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SpecialityChooseView;
import com.drarelor.android.part.audio.AudioCategoryListActivity;

import java.util.List;

public class AudioFilterActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.mt_price)
    SpecialityChooseView mtPrice;
    @Bind(R.id.mt_people)
    SpecialityChooseView mtPeople;
    @Bind(R.id.choose_audio_category)
    SpecialityChooseView mtCategory;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_audio_filter2);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        // Without a launching intent there are no preselections to read, so the screen closes
        // instead of building the choices.
        if(i == null)
            finish();
        else{
            setupPrice(i);
            setupPeople(i);
            setupCategory(i);
        }
    }

    private void setupCategory(final Intent intent) {
        mtCategory.setChooseCount(0);
        setupChooseView(mtCategory, JSON.parseArray(AppConstants.SpecialtyJson.PROBLEM_JSON, ProposerSpecialtInfo.class),intent,"category");
    }

    /**
     * Shared setup for all three views: 25dp side and 6dp top and bottom item padding, the
     * selected text color, and the option list. It then preselects from the extra named by type.
     */
    private void setupChooseView(SpecialityChooseView mt, List<ProposerSpecialtInfo> infos,Intent i,String type){
        mt.setItemPadding(UiUtils.dp2px(25),UiUtils.dp2px(6),UiUtils.dp2px(25),UiUtils.dp2px(6));
        mt.setSelectTextColor(R.color.base);
        mt.setInitChooseData(infos);
        mt.setShowAll(false);
        String s = i.getStringExtra(type);
        // A preselection is applied whenever the extra is present.
        if(s!=null &&(!TextUtils.isEmpty(s)||!s.equals("-1")))
        mt.setSelectSpeciality(s);
    }

    private void setupPeople(final Intent intent) {
        mtPeople.setChooseCount(1);
        setupChooseView(mtPeople, JSON.parseArray(AppConstants.SpecialtyJson.STAGE_JSON, ProposerSpecialtInfo.class),intent, "people");
    }

    private void setupPrice(final Intent intent) {
        mtPrice.setChooseCount(1);
        setupChooseView(mtPrice,JSON.parseArray(AppConstants.SpecialtyJson.CHARGE_JSON, ProposerSpecialtInfo.class),intent, "price");
    }

    @Override
    protected void initListeners() {
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class is only carried in the result intent; setResult returns it to
                // the caller rather than starting that activity.
                Intent i = new Intent(AudioFilterActivity.this, AudioCategoryListActivity.class);
                i.putExtra("category", mtCategory.getSpecialityId());
                i.putExtra("price", mtPrice.getSpecialityId());
                i.putExtra("people", mtPeople.getSpecialityId());
                setResult(AudioMoreActivity.resultFilter,i);
                finish();
            }
        });
    }
}
