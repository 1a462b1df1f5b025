/*
 * Shows up to three hot comment entries under a fixed header row, leaving out the current user's
 * own entry. initChildViews inflates the layout, keeps its ll_top header and builds two divider
 * lines once. setDetails then clears the container, re-adds the header and adds one, two or three
 * newly built item holders with dividers between them, and hides the whole view when no entry is
 * left. setItemsState passes a comment count change to the three holder fields, which setDetails
 * replaces with the holders it puts on screen.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.holder.tucao.TucaoCommonItemHolder;
import com.drarelor.android.kit.util.UiUtils;

import java.util.List;

public class TucaoHotView extends BaseCustomView {

	LinearLayout topLayout;
	/**
	 * Each holder field starts as an unattached instance, so setItemsState can call it before
	 * setDetails has run. setDetails replaces only the holders it shows: a one-entry list leaves
	 * the second and third holders from an earlier call in place.
	 */
	TucaoCommonItemHolder firstItemHolder = new TucaoCommonItemHolder();
	View firstDivider;
	TucaoCommonItemHolder secondItemHolder = new TucaoCommonItemHolder();
	View secondDivider;
	TucaoCommonItemHolder thirdItemHolder = new TucaoCommonItemHolder();
	List<TucaoDetailInfo> details;

	public TucaoHotView(Context context) {
		super(context);
	}

	public TucaoHotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initChildViews() {
		container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_tucao_hot, null);
		topLayout = (LinearLayout) container.findViewById(R.id.ll_top);

		// The two dividers are inflated once and reused. setDetails detaches each one from any
		// earlier parent before adding it again, because a view can have only one parent.
		firstDivider = View.inflate(UiUtils.getAppContext(), R.layout.view_line, null);

		secondDivider = View.inflate(UiUtils.getAppContext(), R.layout.view_line, null);
	}

	public void setDetails(List<TucaoDetailInfo> newDetails, Activity act) {
		// A null or empty list hides the view and leaves details and the items on screen as they
		// were.
		int listSize = newDetails == null ? 0 : newDetails.size();
		if (newDetails == null || listSize == 0) {
			container.setVisibility(View.GONE);
			return;
		}
		// details is the caller's own list, so removing the current user's entry below also
		// removes it from the list that was passed in.
		this.details = newDetails;
		TucaoDetailInfo info = null;
		// The loop keeps the last entry whose id equals the current user id, and only that entry
		// is removed, so a second match stays. The removal comes after the loop because removing
		// inside a for-each would throw ConcurrentModificationException.
		for (TucaoDetailInfo detailInfo : details) {
			if (detailInfo.id == BaseApplication.currentUserId) {
				info = detailInfo;
			}
		}
		if (info != null) {
			details.remove(info);
		}
		// The count is taken again after the removal: a one-entry list whose only entry is the
		// user's own drops to 0 and hides the view.
		listSize = details.size();
		if (newDetails == null || listSize == 0) {
			container.setVisibility(View.GONE);
			return;
		}
		// The container is rebuilt on every call, so topLayout is re-added first to keep it above
		// the items; a container hidden by an earlier empty call is shown again.
		container.setVisibility(View.VISIBLE);
		container.removeAllViews();
		container.addView(topLayout);
		// Entries past the third are ignored. Items are read from newDetails, which is the same
		// filtered list as details.
		if (listSize == 1) {
			firstItemHolder = new TucaoCommonItemHolder();
			container.addView(firstItemHolder.container);
			firstItemHolder.bindData(act, newDetails.get(0));
		} else if (listSize == 2) {
			firstItemHolder = new TucaoCommonItemHolder();
			container.addView(firstItemHolder.container);
			firstItemHolder.bindData(act, newDetails.get(0));
			if (firstDivider.getParent() != null) {
				((ViewGroup) firstDivider.getParent()).removeView(firstDivider);
			}
			container.addView(firstDivider);
			secondItemHolder = new TucaoCommonItemHolder();
			container.addView(secondItemHolder.container);
			secondItemHolder.bindData(act, newDetails.get(1));
		} else if (listSize >= 3) {
			firstItemHolder = new TucaoCommonItemHolder();
			container.addView(firstItemHolder.container);
			firstItemHolder.bindData(act, newDetails.get(0));
			if (firstDivider.getParent() != null) {
				((ViewGroup) firstDivider.getParent()).removeView(firstDivider);
			}
			container.addView(firstDivider);
			secondItemHolder = new TucaoCommonItemHolder();
			container.addView(secondItemHolder.container);
			secondItemHolder.bindData(act, newDetails.get(1));
			if (secondDivider.getParent() != null) {
				((ViewGroup) secondDivider.getParent()).removeView(secondDivider);
			}
			container.addView(secondDivider);
			thirdItemHolder = new TucaoCommonItemHolder();
			container.addView(thirdItemHolder.container);
			thirdItemHolder.bindData(act, newDetails.get(2));
		}

	}

	/**
	 * The same position and count go to all three holders, whichever of them are on screen.
	 */
	public void setItemsState(int position, int commentCount) {
		firstItemHolder.updateCommentCount(position, commentCount);
		secondItemHolder.updateCommentCount(position, commentCount);
		thirdItemHolder.updateCommentCount(position, commentCount);
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
	}

	@Override
	protected void initData(Context context) {
	}

}
