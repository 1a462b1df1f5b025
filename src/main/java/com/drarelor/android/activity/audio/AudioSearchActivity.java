/*
 * Audio search screen: all search behaviour comes from BaseSearchActivity, and this class supplies
 * only an AudioSearchAdapter bound to itself.
 */
package com.drarelor.android.activity.audio;

import com.drarelor.android.base.BaseSearchActivity;
import com.drarelor.newpack.simplelist.SearchListAdapter;

public class AudioSearchActivity extends BaseSearchActivity {

	private static final String	TAG	= "AudioSearchActivity";


	@Override
	protected SearchListAdapter createAdapter() {
		return new AudioSearchAdapter(this);
	}

}
