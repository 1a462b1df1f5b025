/*
 * Shows the praise count for one comment and lets the user praise it once. setComment copies the
 * count and praised flag from the comment and picks a click listener. For an unpraised comment, a
 * tap checks login and network, blocks further taps and calls praise, which posts the comment id
 * and session token; for a praised one, a tap only shows the already-praised toast. A success or
 * empty answer marks both the view and the comment as praised and raises the count, so the comment
 * object carries the new state to whatever binds it next.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class TucaoPraiseView extends BaseCustomView {
	private int subjectId;
	private int praiseCount;
	/**
	 * Mirrors comment.praised as a boolean. praise checks it again, so no second request goes out
	 * once the view has recorded a praise.
	 */
	private boolean praised;
	private TextView praiseText;
	/**
	 * Set by setComment. The login check in the tap handlers and getRunningActivityName both read
	 * it, so setComment must run before any tap.
	 */
	private Activity activity;

	public TucaoPraiseView(Context context) {
		this(context, null);
	}

	public TucaoPraiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initData(Context context) {
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
	}

	@Override
	protected void initChildViews() {
		container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_praise_article, null);
		praiseText = (TextView) container.findViewById(R.id.tv_praise);

	}

	// 设置点赞
	public void setComment(final TucaoCommentInfo comment, Activity activity) {
		this.subjectId = comment.subjectId;
		this.activity = activity;
		// Both branches end with the comment's count in praiseCount and on screen, and a count of
		// zero shows "0".
		if (comment.praiseCount != 0) {
			this.praiseCount = comment.praiseCount;
			praiseText.setText(praiseCount + "");
		} else {
			this.praiseCount = 0;
			praiseText.setText("0");
		}

		// Only praised == 0 counts as not praised. Any other value, such as the 1 that praise
		// writes, takes the already-praised branch.
		if (comment.praised == 0) {
			this.praised = false;
			this.container.setClickable(true);
			praiseText.setSelected(false);
			container.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Navigator.checkLoginAndNetwork(TucaoPraiseView.this.activity)) {
						// Taps are blocked before the request is sent, so a second tap while it is
						// running cannot send it twice.
						container.setClickable(false);
						praise(comment);
					}
				}
			});
		} else {
			praised = true;
			praiseText.setSelected(true);
			container.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (Navigator.checkLoginAndNetwork(activity)) {
						ToastUtils.showToast("您已经赞过了");
					}
				}
			});

		}

	}

	private void praise(final TucaoCommentInfo comment) {
		if (praised) {
			ToastUtils.showToast("您已经赞过了");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();

		params.put("commentId", "" + comment.id);
		params.put("session_id", UiUtils.getToken());
		// The activity's simple class name is passed as the request's second argument, so activity
		// must already be set.
		NetFacade.request("/api/subject/commentPraise/v1.json", getRunningActivityName(), params, true,
				new ResultCallback() {
					@Override
					public void onSuccess(Object objData, String message) {
						comment.praised = 1;// 说明自己已经点赞过
						praised = true;
						praiseText.setSelected(true);
						praiseCount++;
						comment.praiseCount = praiseCount;
						praiseText.setText(praiseCount + "");
						container.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								ToastUtils.showToast("您已经赞过了");
							}
						});
					}

					@Override
					public void onEmpty() {
						comment.praised = 1;// 说明自己已经点赞过
						praised = true;
						praiseText.setSelected(true);
						praiseCount++;
						comment.praiseCount = praiseCount;
						praiseText.setText(praiseCount + "");
						container.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								ToastUtils.showToast("您已经赞过了");
							}
						});

					}

					@Override
					public void onError(String errMsg) {
						ToastUtils.showToast("点赞失败,请重试");
						super.onError(errMsg);
					}
				});

	}

	private String getRunningActivityName() {
		return activity.getClass().getSimpleName();
	}

}
