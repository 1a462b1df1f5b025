/*
 * Shows a consultant's specialty, qualification and description as text, falling back to fixed
 * placeholder text for any missing value. createView finds the qualification and description
 * views, and showProfile fills them plus the specialty view when it is bound. The owner must call
 * setRefreshView before the fragment resumes.
 */
package com.drarelor.android.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.activity.ConsultantHomeActivity;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.view.PullToRefreshView;

public class ConsultantProfileFragment extends  BaseFragment {

    /**
     * specialtyView is never looked up in createView, so showProfile skips it
     * unless a binding sets it.
     */
    TextView specialtyView;

    TextView descView;

    TextView aptitudeView;

	private ConsultantHomeActivity activity;
	private PullToRefreshView refreshView;

	@Override
	public View createView() {
		activity = (ConsultantHomeActivity) context;
		// Inflated with the application context from AppUtils rather than the activity.
		View rootView = View.inflate(AppUtils.getContext(),
				R.layout.fragment_userprofile, null);
		aptitudeView = (TextView) rootView.findViewById(R.id.profile_tv_aptitude);
		descView = (TextView) rootView.findViewById(R.id.profile_tv_desc);
		return rootView;
	}

	@Override
	public void initData() {

	}

	public void showProfile(StringBuffer specialtySb, String aptitude, String description) {
		if (specialtyView == null) {
			// not bound; nothing to show the specialty in
		} else if (specialtySb != null && specialtySb.length() > 0) {
			specialtyView.setText(specialtySb.toString());
		}else {
            specialtyView.setText("该咨询师木有设置专长哒");
        }
		// aptitudeView and descView are only assigned in createView, so showProfile must run after
		// it.
		if (!TextUtils.isEmpty(aptitude)) {
			aptitudeView.setText(aptitude);
		}else {
			aptitudeView.setText("国家五级咨询师");
		}
		if (!TextUtils.isEmpty(description)) {
			descView.setText(description);
		}else {
			descView.setText("该咨询师木有描述哒");
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		// refreshView is only assigned by setRefreshView, so resuming before that call throws
		// NullPointerException.
		refreshView.setBackgroundResource(R.color.white);
	}

	public void setRefreshView(PullToRefreshView refreshView) {
		this.refreshView = refreshView;
	}

}
