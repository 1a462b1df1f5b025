/*
 * Combines a search box, a saved search history list and a result list in one custom view. The
 * layout is inflated and bound through Butter Knife, history is read from shared preferences, and
 * the keyboard's search action is hooked. initSearch must be called once the views are bound and
 * before any search, because it creates the adapters and the loading-page manager that the search
 * path uses. search checks the query, records it in history, swaps the history panel for the
 * results container and calls requestSearch. The callbacks of requestSearch update the loading
 * page, the search button and lastQuery. History is kept newest-first and rewritten to preferences
 * as one SEPARATOR-joined string after each change.
 */
package com.drarelor.android.part.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.search.SearchInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ClipboardUtil;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.chat.keyboard.InputMethodHelper;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面，包含搜索历史和搜索结果
 */

public class MySearchPage extends BaseCustomView {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.lv_history)
    ListView lvHistory;
    @Bind(R.id.tv_clear_history)
    LinearLayout tvClearHistory;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.elv_content)
    ListView elvContent;
    @Bind(R.id.rl_foot_container)
    RelativeLayout rlFootContainer;
    @Bind(R.id.rl_inner_container)
    RelativeLayout rlInnerContainer;
    @Bind(R.id.iv_clear)
    ImageView ivClear;

    private static final String TAG = "MySearchPage";
    /**
     * The preference key under which the whole history is stored as a single string.
     */
    private static final String HISTORY_KEY = "searchHistory";
    /**
     * Placed between history entries in the stored string; loadHistory splits on it.
     */
    private static final String SEPARATOR = "#8#58#";

    /**
     * The upper bound on historyList length. initSearch overwrites it, and addHistory trims the
     * list to it.
     */
    private int maxHistory = 10;
    /**
     * Sent as the type parameter of every search request.
     */
    private String queryType = "";

    /**
     * Newest entry first. Each change is followed by historyAdapter.notifyDataSetChanged and a
     * rewrite of the stored value.
     */
    private ArrayList<String> historyList;
    private ItemListAdapter historyAdapter;
    private SearchInfo searchInfo;
    private SeachExAdapter resultAdapter;
    LoadingPageManager loadingPageManager;
    /**
     * The query of the last request that ended in onSuccess or onEmpty; search sends no new
     * request for the same text. onError does not set it, so a failed query can be searched again.
     */
    private String lastQuery;

    public MySearchPage(Context context) {
        super(context);
    }

    public MySearchPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: NewSearchActivity passes 10, so addHistory keeps at most 10 entries.
     */
    public void initSearch(int maxHistory, final Activity activity, String queryType) {
        this.maxHistory = maxHistory;
        this.queryType = queryType;
        // The anonymous adapter only supplies HistoryHolder as the binder for each history string.
        historyAdapter = new ItemListAdapter(historyList, activity) {
            @Override
            protected ItemBinder createHolder() {
                return new HistoryHolder();
            }
        };
        lvHistory.setAdapter(historyAdapter);

        searchInfo = new SearchInfo();
        searchInfo.init();
        // onSuccess later refreshes this same searchInfo instance instead of replacing the field.
        resultAdapter = new SeachExAdapter(activity, searchInfo, elvContent);
        elvContent.setAdapter(resultAdapter);

        hideDivider();

        setupLoadingPage();
    }

    private void hideDivider() {
        elvContent.setDividerHeight(0);
        elvContent.setDivider(null);
    }

    /**
     * 初始化加载页面，点击重试时重新搜索
     */
    private void setupLoadingPage() {
        // The manager is created only once, so a second initSearch reuses the existing manager and
        // retry listener.
        if (loadingPageManager == null) {
            loadingPageManager = LoadingPageManager.generate(elvContent, new LoadingPageListener() {
                @Override
                public void onRetry(View button) {
                    if (loadingPageManager != null) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNoNetworkTip(getContext());
                        } else {
                            // Retry reads the text now in the input box rather than lastQuery.
                            search(etContent.getText().toString().trim());
                        }
                    }
                }
            });
        }
        // Starts on the content state, so no loading or error page shows before the first search.
        loadingPageManager.showContent();

    }

    @Override
    protected void initData(final Context context) {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and an Enter key event. event can be null
                // when the editor reports only an action id, hence the check. Returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(etContent.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initAttributes(Context context, AttributeSet set) {

        loadHistory();
        // Both lists give up focus so that etContent can take it for the soft keyboard opened
        // below.
        elvContent.setFocusable(false);
        lvHistory.setFocusable(false);

        etContent.setFocusable(true);
        ClipboardUtil.showSoftKeyboard(etContent, context);
    }

    @Override
    protected void initChildViews() {
        // The layout is inflated without a parent and stored in container. ButterKnife.bind then
        // fills the @Bind fields from it via MySearchPage$$ViewBinder.
        container = (ViewGroup) View.inflate(getContext(), R.layout.view_my_search_page, null);
        ButterKnife.bind(this, container);
        // History starts hidden and is shown when the input box is tapped.
        llHistory.setVisibility(INVISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.et_content, R.id.tv_search, R.id.tv_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With an Activity context, the keyboard is hidden in two ways and the activity is
                // finished after a 500 ms delay. With any other context the click does nothing.
                if (getContext() instanceof Activity) {
                    ToastUtils.showLong("點擊關閉");
                    KeyboardUtils.hideSoftInput((Activity) getContext());
                    InputMethodHelper.hideKeyboard(etContent);
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((Activity) getContext()).finish();
                        }
                    }, 500);

                }
                break;
            case R.id.iv_clear:
                etContent.setText("");
                break;
            // Tapping the input hides the results container and shows the history panel, which
            // takes focus.
            case R.id.et_content:
                llHistory.setVisibility(VISIBLE);
                rlInnerContainer.setVisibility(INVISIBLE);
                llHistory.requestFocus();
                break;
            case R.id.tv_search:
                search(etContent.getText().toString().trim());
                break;
            case R.id.tv_clear_history:
                // History is cleared only in onConfirm; the other three callbacks do nothing.
                Dialogs.createConfirmDialog("提示", "确定要清空历史记录?", "确定", "取消", true, true, new InputDialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        clearHistory();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }

                    @Override
                    public void onNeutral(DialogInterface dialog) {
                    }

                    @Override
                    public void onShown() {
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order. Empty text only shows a toast. Text equal to lastQuery switches
     * back to the results already shown, with no request. With no network a tip is shown and
     * history is left unchanged. Otherwise the query is recorded and requested. Example: searching
     * "java" twice after a successful first request sends a single request.
     */
    private void search(String query) {
        if (TextUtils.isEmpty(query)) {
            ToastUtils.showShort("输入为空");
        } else if (query.equals(lastQuery)) {
            ToastUtils.showShort("搜索内容已显示");
            llHistory.setVisibility(INVISIBLE);
            rlInnerContainer.setVisibility(VISIBLE);
        } else if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            NetworkUtils.showNoNetworkTip(getContext());
        } else {
            addHistory(query);
            llHistory.setVisibility(INVISIBLE);
            rlInnerContainer.setVisibility(VISIBLE);
            ClipboardUtil.showSoftKeyboard(etContent);
            loadingPageManager.showLoading();
            requestSearch(query, tvSearch);
        }
    }


    /**
     * Rebuilds historyList from the stored string, leaving it empty when nothing is stored. addAll
     * copies the split parts into a resizable ArrayList, so later add and remove calls work.
     * Example: a stored "a" + SEPARATOR + "b" gives [a, b].
     */
    private void loadHistory() {
        historyList = new ArrayList<>();

        String serializedList = SharedPrefsHelper.getStringPref(UiUtils.getAppContext(),HISTORY_KEY,"");
        if(!TextUtils.isEmpty(serializedList)){
            List<String> list = Arrays.asList(serializedList.split(SEPARATOR));
            historyList.addAll(list);
        }

    }

    /**
     * Moves s to the front: the first equal entry is removed, s is inserted at index 0, and the
     * tail is cut to maxHistory. Example with maxHistory 3: adding a to [b, a, c] gives [a, b, c].
     * Adding d then gives [d, a, b, c], which is cut to [d, a, b].
     */
    private void addHistory(String s) {
        for (Iterator<String> iterator = historyList.iterator(); iterator.hasNext(); ) {
            String item =  iterator.next();
            if (s.equals(item)) {
                iterator.remove();
                break;
            }
        }
        historyList.add(0,s);

        //如果超过最大记录数就删除
        for(int size  = historyList.size();size>maxHistory;size = historyList.size()){
            historyList.remove(size-1);
        }
        historyAdapter.notifyDataSetChanged();

        String serializedList = serializeHistory(historyList);
        SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),HISTORY_KEY,serializedList);
    }

    /**
     * Removes the first entry equal to s. The history panel is shown while entries remain and set
     * to GONE once the list is empty. The list view and the stored string are then refreshed.
     */
    private void removeHistory(String s){
        for (Iterator<String> iterator = historyList.iterator(); iterator.hasNext(); ) {
            String item =  iterator.next();
            if (s.equals(item)) {
                iterator.remove();
                break;
            }
        }

        if(historyList.size()>0){
            llHistory.setVisibility(VISIBLE);
        }else{
            llHistory.setVisibility(GONE);
        }

        historyAdapter.notifyDataSetChanged();

        String serializedList = serializeHistory(historyList);
        SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),HISTORY_KEY,serializedList);
    }

    /**
     * SEPARATOR goes only between entries, so loadHistory's split returns the same items. An empty
     * list gives an empty string. Example: [a, b] becomes "a" + SEPARATOR + "b".
     */
    private String serializeHistory(ArrayList<String> list) {

        String history = "";
        int size = list.size();
        if(size==0){
            history = "";
        }else{
            // Sized for about 16 characters per entry; the builder grows as needed.
            StringBuilder builder = new StringBuilder(size*16);
            for (Iterator<String> iterator = list.iterator();iterator.hasNext();) {
                String item =  iterator.next();
                builder.append(item);
                if(iterator.hasNext()){
                    builder.append(SEPARATOR);
                }
            }
            history = builder.toString();
        }
        return history;
    }

    /**
     * Stores an empty value, which loadHistory reads back as no history, and sets the panel to
     * GONE.
     */
    private void clearHistory() {
        historyList.clear();
        historyAdapter.notifyDataSetChanged();

        SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),HISTORY_KEY,"");
        llHistory.setVisibility(GONE);
    }

    /**
     * The search button is disabled and shows a busy label until a callback runs; onSuccess,
     * onEmpty and onError each re-enable it. The request asks for page 1 with 3 items for the
     * query and queryType.
     */
    private void requestSearch(final String query , final TextView searchButton) {
        loadingPageManager.showLoading();
        searchButton.setText("搜索中");
        searchButton.setClickable(false);
        Map params = new HashMap();
        params.put("query",query);
        params.put("type",queryType);
        params.put("pageSize","3");
        params.put("pageIndex","1");

        NetFacade.request("/api/search/lesson/v1.json", "MySearchPage", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object obj, String responseText) {
                Logger.debug("MySearchPage onAllSuccess");
                loadingPageManager.showContent();
                searchButton.setClickable(true);
                searchButton.setText("搜索");
                lastQuery = query;
                // The response is parsed into a new SearchInfo and merged into the existing
                // searchInfo. The adapter receives the newly parsed object together with the query
                // as its keyword.
                SearchInfo tmpSearchInfo = JsonUtils.fromJson(responseText,SearchInfo.class);
                searchInfo.refresh(tmpSearchInfo);


                resultAdapter.setKeyword(tmpSearchInfo, query);

                // A result with no uiDatas after the merge is sent to onEmpty, which replaces the
                // content page shown above with the empty page.
                if(searchInfo.uiDatas.size()==0){
                    onEmpty();
                }

            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                Logger.debug("MySearchPage onEmpty");
                loadingPageManager.showEmpty();
                searchButton.setClickable(true);
                searchButton.setText("搜索");
                // Recording the query here means searching the same text again does not send
                // another request.
                lastQuery = query;
            }

            @Override
            public void onError(String errorString) {
                super.onError(errorString);
                Logger.debug("MySearchPage onError");
                // lastQuery is not touched on error, so the same text can be searched again or
                // retried from the error page.
                loadingPageManager.showError();
                searchButton.setClickable(true);
                searchButton.setText("搜索");
            }


        });
    }


    /**
     * Binds one history string to a row. As an inner class, it uses the page's fields and history
     * methods directly.
     */
    class HistoryHolder extends ItemBinder<String>{
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_delete)
        ImageView ivDelete;

        @Override
        public void inflateView() {
            rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_mysearch_history, null);
        }

        @Override
        public void onBind(Activity activity, final String historyItem) {
            super.onBind(activity,historyItem);
            tvContent.setText(historyItem);

            rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap puts the text in the input with the cursor at its end and searches
                    // it. When a request is actually sent, this also moves the entry to the front
                    // of history.
                    llHistory.requestFocus();
                    etContent.setText(historyItem);
                    etContent.setSelection(historyItem.length());
                    search(historyItem);

                }
            });
            ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete icon removes only this entry and leaves the input box unchanged.
                    llHistory.requestFocus();
                    removeHistory(historyItem);
                }
            });
        }
    }
}
