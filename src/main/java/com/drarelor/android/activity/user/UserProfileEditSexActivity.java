/*
 * Lets the user pick a sex from a radio group and save it through a SexSaveListener on the title
 * bar. initData checks the radio button that matches the "sex" intent extra and builds
 * sexIdToValue, which maps each of the three radio ids to the text value it stands for.
 */
package com.drarelor.android.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileEditSexActivity extends BaseActivity {

	RadioGroup sexGroup;
	RightTextTitlebarView titlebar ;

	List<Integer> sexIds;

	int defaultCheckId = -1 ;

	Intent intent ;
	String sexValue ;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_eiditprofile_gender);
		titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_write_article);
		sexGroup = (RadioGroup) findViewById(R.id.rg_select_sex);
		ButterKnife.bind(this);

	}

	@Override
	protected void initData() {
		// Lists the three radio button ids of the group in male, female, none order.
		sexIds = Arrays.asList(R.id.sex_male, R.id.sex_female, R.id.sex_none);
		intent = getIntent();
		sexValue = intent.getStringExtra("sex");
		// An empty or missing extra, or any value matching neither of the two fixed strings,
		// checks sex_none, so the group always starts with exactly one button checked.
		if (TextUtils.isEmpty(sexValue)) {
			sexGroup.check(R.id.sex_none);
		} else {
			if ("\u7537".equals(sexValue)){
				sexGroup.check(R.id.sex_male);
			} else if("\u5973".equals(sexValue)) {
				sexGroup.check(R.id.sex_female);
			} else {
				sexGroup.check(R.id.sex_none);
			}
		}

		// The map is filled after the group is checked, so it is ready once initData returns.
		sexIdToValue = new HashMap<>();
		sexIdToValue.put(R.id.sex_male, "\u7537");
		sexIdToValue.put(R.id.sex_female, "\u5973");
		sexIdToValue.put(R.id.sex_none, "\u4fdd\u5bc6");
	}

	@Override
	protected void initEvents() {
		titlebar.setRightOnClickListener(new SexSaveListener(this));
	}

	Map<String, Integer> sexValueToId;
	Map<Integer, String> sexIdToValue;
}
