/*
 * Shows a consultant's answers in a list inside ConsultantHomeActivity, fetching pages through
 * ConsultantDataManager with replies routed to AnswerHandler. createView finds the views, initData
 * reads the consultant id and attaches the adapter, and initLoadingPage sends the first request.
 * Each request method stores requestType before calling the manager, and updateAnswers replaces or
 * extends the answers list the adapter shows.
 */
package com.drarelor.android.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.ConsultantHomeActivity;
import com.drarelor.android.activity.question.NewQuestionDetailActivity;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.adapter.AnswerListAdapter;
import com.drarelor.android.domain.MyAnswerJson;
import com.drarelor.android.manager.ConsultantDataManager;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.NetworkUtils;
import com.drarelor.android.util.PreferenceUtils;
import com.drarelor.android.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ConsultantAnswerFragment extends BaseFragment{


	List<MyAnswerJson> answers = new ArrayList<MyAnswerJson>();
	private ListView listView;
	/**
	 * Built before consultantId has a value, so the id string it receives is "null"; initData
	 * replaces this adapter once a stored id exists.
	 */
	private AnswerListAdapter adapter = new AnswerListAdapter(answers, context, "" + this.consultantId);
	public ConsultantHomeActivity activity;
	private String consultantId;
	private TextView emptyView;
	LoadingPageManager loadingPage;
	 LinearLayout emptyLayout;

	private static final int REQUEST_REFRESH = 4;
	private static final int REQUEST_RELOAD = 5;
	private static final int REQUEST_LOAD_MORE = 6;

	int pageIndex;

	boolean isRefresh;

	PullToRefreshView refreshView;
	private int pageSize;

	int requestType;

	public static final int STATE_NORMAL = 1;
	public static final int STATE_REFRESH = 2;
	public static final int STATE_LOAD_MORE = 3;

	boolean hasMore;

	Handler handler = new AnswerHandler(this);

	String unusedText;

	@Override
	public View createView() {
		activity = (ConsultantHomeActivity) context;
		View rootView = View.inflate(activity, R.layout.fragment_answer, null);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.user_ll_answer);
		listView = (ListView) rootView.findViewById(R.id.consultant_fg_answer);
		emptyView = (TextView) rootView.findViewById(R.id.tv_nodata);
		return rootView;
	}

	@Override
	public void initData() {
		listView.setFocusable(false);
		// The id is stored per logged-in user under the user id followed by "consultantuid",
		// overwriting any id given to setConsultantParams; if none is stored, no adapter is
		// attached and pageIndex and pageSize stay 0.
		consultantId = PreferenceUtils.getString(context, AppUtils.getUserId()+ "consultantuid", "");
		if (!TextUtils.isEmpty(consultantId)) {
			adapter = new AnswerListAdapter(answers, context,consultantId+"");
			listView.setAdapter(adapter);
			pageIndex = 1;
			pageSize = 1;

			requestType = REQUEST_REFRESH;

		}
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new AnswerItemClickListener(this));

	}


	final void openQuestionDetail(MyAnswerJson answer){
		String id = answer.question.id;
		Intent intent = new Intent(activity , NewQuestionDetailActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);

	}

	/**
	 * Refresh and reload both pass pageSize, 1 after initData, as the page argument, so they ask
	 * for the same page and differ only in the recorded requestType.
	 */
	public void refreshAnswers() {

		requestType = REQUEST_REFRESH;
		ConsultantDataManager.getInstance().requestAnswers(consultantId, handler, pageSize);
	}

	public void reloadAnswers() {

		requestType = REQUEST_RELOAD;
		ConsultantDataManager.getInstance().requestAnswers(consultantId, handler, pageSize);
	}

	/**
	 * Asks for the page after pageIndex, e.g. 2 while pageIndex is 1.
	 */
	public void loadMoreAnswers(){
		requestType = REQUEST_LOAD_MORE;
		ConsultantDataManager.getInstance().requestAnswers(consultantId, handler, pageIndex+1);

	}

	/**
	 * Argument order is consultantId, hasMore, isRefresh, the reverse of the flag order in the
	 * article and voice fragments.
	 */
	public void setConsultantParams(String consultantId , boolean hasMore ,boolean isRefresh ,PullToRefreshView refreshView) {
		this.consultantId = consultantId;
		this.hasMore = hasMore;
		this.isRefresh = isRefresh;
		this.refreshView = refreshView;

	}

	/**
	 * Needs listView from createView; offline it shows retry and sends nothing, online it sends
	 * the refresh request and then shows the loading page.
	 */
	public void initLoadingPage() {
		loadingPage = LoadingPageManager.generate(listView, new AnswerRetryListener(this));
		if (!NetworkUtils.isConnected(AppUtils.getContext())) {
			loadingPage.showRetry();
		} else {
			refreshAnswers();
			loadingPage.showLoading();
		}
	}

	/**
	 * A null or empty result is ignored in both modes, so a refresh that returns nothing keeps the
	 * old list on screen.
	 */
	public void updateAnswers(List<MyAnswerJson> answerResults, boolean refresh){
		if (refresh) {
			if (answerResults!=null&&answerResults.size()!=0) {
				answers.clear();
				answers.addAll(answerResults);
				adapter.notifyDataSetChanged();
			}
		}else {
			if (answerResults!=null&&answerResults.size()!=0) {
				answers.addAll(answerResults);
				adapter.notifyDataSetChanged();
			}
		}
	}
}
