/*
 * Shows the user's audio play history in a slide-delete list, loaded 30 rows per page. Rows can be
 * removed one at a time from a swipe menu, or several at once in an edit mode with per-row
 * selection. loadData wraps the list in a LoadingPageManager and requests page 1. loadFirstPage,
 * loadRefreshPage and loadNextPage each set loadMode just before requestHistory, and the request
 * callbacks read loadMode to decide whether to replace, keep or append rows in historyList. Edit
 * state lives on each row as imageDeleteState (selection shown) and clickDelete (selected).
 * selectedIds is rebuilt from those flags, and the confirm dialog's handler sends the matching
 * delete request and trims historyList when it answers. ReadyFlag events received through EventBus
 * resync the edit, cancel and delete buttons.
 */
package com.drarelor.android.part.user2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.AudioPlayHistoryOrDraftJson;
import com.drarelor.android.kit.domain.SwipeMenu;
import com.drarelor.android.kit.domain.SwipeMenuItem;
import com.drarelor.android.kit.event.HiddenFlag;
import com.drarelor.android.kit.event.ReadyFlag;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Md5Util;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.UserToastBroadcasts;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SlideDeleteListView;
import com.drarelor.android.kit.view.SwipeMenuListener;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.holder.AudioHistoryHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 收听历史
 */
public class UserAudioHistoryPage extends BaseListPage {
    private MySlideDeleteListView historyListView;
    /**
     * Passed as the request tag on every NetFacade call in this class.
     */
    private static final String TAG = "UserAudioActivity";
    private HistoryAdapter adapter;

    /**
     * The adapter reads this list directly, so each change to it here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AudioPlayHistoryOrDraftJson> historyList; //收听历史的列表
    private LoadingPageManager loadingPageManager; //加载页面
    private android.support.v7.app.AlertDialog confirmDialog;
    /**
     * This holds the mode of the most recent request and is read when that request's callback
     * arrives.
     */
    private int loadMode;//加载模式
    /**
     * This value is sent as pageSize and compared with each response's row count to set hasMore.
     */
    private static final int PAGE_SIZE = 30;
    private static final int LOAD_FIRST = 4;
    private static final int LOAD_REFRESH = 5;
    private static final int LOAD_MORE = 6;
    /** Whether the last page received was full, so a next page may hold more history. */
    private boolean hasMore;
    /**
     * Holds the MD5 of the page-1 body last shown. It is set by LOAD_FIRST and by any refresh
     * whose body differs.
     */
    private String lastContentKey;

    private RightTextTitlebarView titlebar;
    private Button editButton, cancelButton, deleteButton;
    private LinearLayout bottomBar;

    /**
     * Ids as strings, rebuilt from clickDelete flags before each delete or count; a swipe delete
     * replaces it with the swiped row's id.
     */
    List<String> selectedIds;

    /**
     * The title bar and the buttons belong to the hosting screen. The listeners that bindButtons
     * attaches read selectedIds and historyList, and both are only created in initData, so none of
     * these buttons can be handled before initData has run.
     */
    public UserAudioHistoryPage(Activity activity, RightTextTitlebarView titlebar, Button editButton, Button cancelButton, Button deleteButton, LinearLayout bottomBar) {
        super(activity);
        this.activity = activity;
        this.titlebar = titlebar;
        this.editButton = editButton;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.bottomBar = bottomBar;
        bindButtons();
    }

    private void bindButtons() {
        // The delete button rebuilds selectedIds from the rows' clickDelete flags. With nothing
        // selected it only shows a toast; otherwise it shows the confirm dialog, creating it on
        // first use and reusing it afterwards.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIds.clear();
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).clickDelete == 1) {
                        selectedIds.add(historyList.get(i).id + "");
                    }
                }
                com.j.prettylogger.Logger.log(selectedIds.toString());
                if (selectedIds.size()==0) {
                    ToastUtils.show("您没有选择需要删除的哦");
                }else {
                    if (confirmDialog == null) {
                        showDeleteDialog();
                    } else {
                        if (!confirmDialog.isShowing()) {
                            confirmDialog.show();
                        }

                    }
                }

            }
        });
        // The edit button acts as select-all. It marks every loaded row as selected, and the label
        // counts them all, so with 12 rows loaded it reads "删除(12)".
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelButton.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
                deleteButton.setText("删除(" + historyList.size() + ")");
                deleteButton.setBackgroundResource(R.color.oriange);
                setClickDelete(1);

            }
        });
        // The cancel button deselects every row and turns the delete button grey again without a
        // count.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                deleteButton.setBackgroundResource(R.color.stoke_gray);
                deleteButton.setText("删除");
                setClickDelete(0);
            }
        });

        // The title bar's right control toggles edit mode. Entering it shows the bottom bar, makes
        // every row show its selection state and pauses AudioPlayer. Leaving it also clears every
        // selection.
        titlebar.setOnRightTvOrIvChangeListener(new RightTextTitlebarView.OnRightClickListener() {
            @Override
            public void onRightClick(boolean right) {
                if (right) {//进入编辑模式
                    bottomBar.setVisibility(View.VISIBLE);
                    setImageDeleteState(1);
                    AudioPlayer.getInstance().pause();
                    titlebar.setRightTextShow(true);
                    titlebar.setRightText("取消");
                    titlebar.hideRightImage();
                } else { //退出编辑模式
                    //进入默认的状态，并且所有的clickDelete=0
                    bottomBar.setVisibility(View.GONE);
                    setImageDeleteState(0);
                    setClickDelete(0);
                    deleteButton.setText("删除");
                    editButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                    titlebar.hideRightText();
                    titlebar.showRightImage();
                }

            }
        });
    }

    @Override
    protected void initViews() {
        // The layout is inflated with the application context, and the list is looked up inside it
        // by R.id.lv_content.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.page_audio_play_history, null);
        historyListView = (MySlideDeleteListView) container.findViewById(R.id.lv_content);
    }

    @Override
    protected void initData() {
        // The collections are created before the adapter and the swipe menu, because both read
        // them as soon as they are attached.
        selectedIds = new ArrayList<>();
        historyList = new ArrayList<>();
        adapter = new HistoryAdapter();
        historyListView.setAdapter(adapter);
        initSwipeMenu();
    }

    /**
     * 重置操作选择模式
     */
    private void resetEditMode() {
        // Only selection display and the bottom bar are reset here. The rows' clickDelete flags
        // are left as they are.
        titlebar.setTvRightText("取消");
        titlebar.hideRightViews();
        bottomBar.setVisibility(View.GONE);
        deleteButton.setText("删除");
        setImageDeleteState(0);
    }

    /**
     * Writes the same state to every loaded row and redraws the list. 1 shows the selection state,
     * 0 the normal row.
     */
    public void setImageDeleteState(int deleteState) {
        for (int i = 0; i < historyList.size(); i++) {
            historyList.get(i).imageDeleteState = deleteState;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListeners() {
        // Registering is what lets EventBus deliver ReadyFlag events to onEventMainThread below.
        EventBus.getDefault().register(this);
        historyListView.setMyListener(new MySlideDeleteListView.SlideDeleteListener() {
            @Override
            public void onRefresh(SlideDeleteListView view) {
                resetEditMode();//刷新的时候还原操作模式
                loadRefreshPage();
            }

            @Override
            public void onLoadMore(SlideDeleteListView view) {//开始加载更多
                // A last page shorter than PAGE_SIZE means no more pages, so no more request is
                // made.
                if (hasMore) {
                    historyListView.showFooterLoadingText();
                    loadNextPage();
                    resetEditMode();//加载的时候还原操作模式

                }
            }

            @Override
            public void onScrolling(SlideDeleteListView view) {
            }

            @Override
            public void onScrollIdle(SlideDeleteListView view) {
            }



            @Override
            public void onRetry() {

                // A retry only requests page 1 when the network is reachable; otherwise the
                // no-network prompt is shown.
                if (NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                    loadFirstPage();//首次加载
                } else {
                    NetworkUtils.showNoNetwork(activity);
                }

            }
        });
    }

    /**
     * Sets every row's selected flag at once. The edit, cancel and exit-edit paths use it for
     * select-all and clear-all.
     */
    private void setClickDelete(int delete) {
        for (int i = 0; i < historyList.size(); i++) {
            historyList.get(i).clickDelete = delete;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * EventBus calls this on the main thread for each posted ReadyFlag. Example: with 3 of 5 rows
     * selected, edit stays visible and the button reads "删除(3)" in orange. With an empty list, 0
     * equals 0, so cancel is shown unless ready forces edit back.
     */
    public void onEventMainThread(ReadyFlag readyFlag) {
        selectedIds.clear();
        for (int i = 0; i < historyList.size(); i++) {
            AudioPlayHistoryOrDraftJson historyJson = historyList.get(i);
            if (historyJson.clickDelete == 1) {
                selectedIds.add(historyJson.id + "");
            }
        }
        if (selectedIds.size() == historyList.size()) {//全部选中时显示取消全选
            editButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        }
        if (selectedIds.size() > 0) {
            deleteButton.setText("删除(" + selectedIds.size() + ")");
            deleteButton.setBackgroundResource(R.color.oriange);
        } else {
            deleteButton.setText("删除");
            deleteButton.setBackgroundResource(R.color.stoke_gray);
        }
        if (readyFlag.ready) {
            editButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * 右滑的那个menu
     */
    private void initSwipeMenu() {
        // Every row gets one menu item, 90dp wide with a red background. Its index is 0, which the
        // item-click switch below relies on.
        SwipeMenuListener creator = new SwipeMenuListener() {
            @Override
            public void onSwipeMenuSelected(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(UiUtils.dp2px(90));
                deleteItem.setIcon(R.drawable.audio_paly_delete_all);
                menu.addMenuItem(deleteItem);
            }
        };


        // Opening a row's menu posts HiddenFlag(true), and closing it posts HiddenFlag(false), for
        // whoever subscribes.
        historyListView.listView.setOnMenuStateChangeListener(new SlideDeleteListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpened(int position) {
                EventBus.getDefault().post(new HiddenFlag(true));
            }

            @Override
            public void onMenuClosed(int position) {
                EventBus.getDefault().post(new HiddenFlag(false));
            }
        });
        historyListView.listView.setMenuCreator(creator);
        historyListView.listView.setOnMenuItemClickListener(new SlideDeleteListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The swipe position is used directly as an index into historyList.
                AudioPlayHistoryOrDraftJson historyJson = historyList.get(position);
                switch (index) {
                    case 0:
                        // Cleared first, so the confirm handler sees only this id.
                        selectedIds.clear();
                        selectedIds.add(historyJson.id + "");

                        if (confirmDialog == null) {
                            showDeleteDialog();
                        } else {
                            if (!confirmDialog.isShowing()) {
                                confirmDialog.show();
                            }

                        }
                }
                return false;
            }
        });
        historyListView.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the end of historyList are ignored. Rows whose swipeClick
                // is 0 ignore the click.
                if (historyList.size() > position) {
                    AudioPlayHistoryOrDraftJson audioPlayHistoryOrDraftJson = historyList.get(position);
                    if (audioPlayHistoryOrDraftJson.swipeClick != 0) {
                        if (audioPlayHistoryOrDraftJson.imageDeleteState == 1) {
                            //选择的模式
                            audioPlayHistoryOrDraftJson.audioHistoryHolder.toggleDeleteState(audioPlayHistoryOrDraftJson);
                        } else if (audioPlayHistoryOrDraftJson.imageDeleteState == 0) {
                            Navigator.openAudioDetails(activity, audioPlayHistoryOrDraftJson.id);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void loadData() {
        // Everything from here on starts in initLoadingPage, which rebuilds the loading wrapper
        // each time it is called.
        initLoadingPage();
    }

    /**
     * 初始化loadingPage
     */
    private void initLoadingPage() {

        // Wraps historyListView so it can be swapped for loading, error, empty or content views.
        loadingPageManager = LoadingPageManager.create(historyListView, new
                LoadingPageListener() {
                    @Override
                    public void bindRetryView(View v) {//重试
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                                    loadFirstPage();//首次加载
                                    loadingPageManager.showLoading();//显示加载中
                                } else {
                                    NetworkUtils.showNoNetwork(activity);
                                }
                            }
                        });
                    }

                    @Override
                    public View createEmptyView() {//empty 返回
                        // Tapping the empty view closes the hosting activity.
                        View emptyView = LoadingPageManager.buildEmptyView("暂无语音播放记录，先去听听吧");
                        emptyView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//empty，返回
                              activity.finish();
                            }
                        });
                        return emptyView;

                    }
                });
        historyListView.showContent();//列表自带的加载页让给本页的加载页
        // Offline, no request is made and the error view is shown, whose retry view can start
        // loading later.
        if (NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadFirstPage();//首次加载
            loadingPageManager.showLoading();//显示加载中
        } else {
            loadingPageManager.showError();
        }
    }


    // 开始加载历史记录
    public void loadFirstPage() {
        // Page 1 replaces whatever rows are held.
        loadMode = LOAD_FIRST;
        requestHistory(1);
    }

    public void loadRefreshPage() {
        loadMode = LOAD_REFRESH;
        requestHistory(1);
    }

    public void loadNextPage() {
        loadMode = LOAD_MORE;
        // Asks for the page holding the row after the last one loaded, so rows deleted here do not
        // shift a row past the request. Rows already loaded are skipped in onHistoryLoaded.
        requestHistory(historyList.size() / PAGE_SIZE + 1);
    }

    /**
     * Each request carries the session key as userId, the 1-based page index and PAGE_SIZE. The
     * ResultCallback sends the outcome to onRequestFinished, onHistoryLoaded or onRequestError
     * according to loadMode.
     */
    private void requestHistory(final int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UiUtils.getSessionKey());
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", PAGE_SIZE + "");

        NetFacade.request("/api/voice/historyList/v1.json", TAG, params, true, new ResultCallback<JSONObject>() {
            @Override
            public void onEmpty() {
                // An empty result ends paging and, for a first load or a refresh, shows the empty
                // page.
                super.onEmpty();
                hasMore = false;
                onRequestFinished();
                titlebar.hideRightViews();
                titlebar.showRightImage();
            }

            @Override
            public void onSuccess(JSONObject data, String rawBody) {
                String json = rawBody.toString();
                titlebar.showRightImage();

                com.j.prettylogger.Logger.log(json);
                // fastjson parses the raw body as a JSON array of history rows, so the body itself
                // must be an array.
                List<AudioPlayHistoryOrDraftJson> list = com.alibaba.fastjson.JSON.parseArray(json, AudioPlayHistoryOrDraftJson.class);
                // A page with exactly PAGE_SIZE rows counts as possibly having more, so 30 of 30
                // keeps paging.
                hasMore = list.size() >= PAGE_SIZE;

                onHistoryLoaded(json, list);

                // A short page tells the list there is no more, e.g. 12 rows on a 30-row page ends
                // paging; after a full page it may ask for the next one again.
                if (list.size() < PAGE_SIZE) {
                    historyListView.onDataLoaded(list.size());
                } else {
                    historyListView.showFooterLoading();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

                // The error is handled according to the mode of the request that failed.
                onRequestError();
                titlebar.showRightImage();
            }
        });
    }

    private void onRequestFinished() {
        // An empty LOAD_MORE changes nothing, so the rows already loaded stay visible.
        switch (loadMode) {
            case LOAD_FIRST:
                loadingPageManager.showEmpty();
                break;
            case LOAD_REFRESH:
                loadingPageManager.showEmpty();
                break;
            default:
                break;
        }
    }

    private void onRequestError() {
        switch (loadMode) {
            // A failed first load swaps the list for the error view, whose retry view requests
            // page 1 again.
            case LOAD_FIRST:

                historyListView.showFooterError();
                loadingPageManager.showError();
                break;
            case LOAD_REFRESH:
                // A failed refresh or next page only stops the spinner (and shows the footer error
                // for a next page), keeping the current rows.
                historyListView.setRefreshing(false);
                break;
            case LOAD_MORE:
                historyListView.showFooterError();
                historyListView.setRefreshing(false);
                break;
        }

    }

    private void onHistoryLoaded(String json, List<AudioPlayHistoryOrDraftJson> list) {
        // Every successful response shows the content view and stops the pull-to-refresh spinner,
        // whatever the mode.
        loadingPageManager.showContent();
        historyListView.setRefreshing(false);
        switch (loadMode) {
            case LOAD_FIRST:
                // The hash of this body is what a later refresh compares against.
                lastContentKey = Md5Util.stringMd5(json);
                historyList.clear();
                historyList.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case LOAD_REFRESH:
                // Identical body: keep the rows, their selection flags, scroll position and page.
                if (lastContentKey.equals(Md5Util.stringMd5(json))) {
                    historyListView.setRefreshing(false);
                } else {
                    lastContentKey = Md5Util.stringMd5(json);
                    historyList.clear();
                    historyList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                break;
            case LOAD_MORE:
                // Rows that shifted between pages on the server are already listed and skipped.
                for (AudioPlayHistoryOrDraftJson row : list) {
                    if (!isListed(row.id)) {
                        historyList.add(row);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * This is a linear scan, so merging a 30-row page into n loaded rows takes up to 30·n
     * comparisons.
     */
    private boolean isListed(int id) {
        for (AudioPlayHistoryOrDraftJson row : historyList) {
            if (row.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * 删除提示对话框
     */
    private void showDeleteDialog() {


        // The dialog is kept in confirmDialog, so every later delete reuses this same listener.
        // That listener reads selectedIds at confirm time, not when the dialog was built.
        confirmDialog = DialogHelper.showDeleteRecordDialog(activity, new InputDialogListener() {
            @Override
            public void onShown() {//监听对话框展示出来

            }

            @Override
            public void onNeutral(DialogInterface dialog) {
            }

            @Override
            public void onConfirm(DialogInterface dialog) {
                // One id uses the single-delete request, several use the list request
                // with a comma-joined id string, e.g. "3,7,9", since unloaded pages may hold
                // more records.
                if (selectedIds.size() == 1) {
                    String Id = selectedIds.get(0);
                    deleteHistory(Id, true);

                } else if (selectedIds.size() > 1) {
                    // A comma is added after every id except the last, so the joined string has no
                    // trailing comma.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < selectedIds.size(); i++) {
                        if (selectedIds.size() - 1 == i) {
                            builder.append(selectedIds.get(i));
                        } else {
                            builder.append(selectedIds.get(i) + ",");
                        }
                    }
                    deleteHistoryList(builder.toString(), false);
                } else if (selectedIds.size() == historyList.size()) {//全选的时候
                    deleteAllHistory();

                }
                // The delete requests keep their own copies of the id strings, so clearing the
                // selection here does not affect their callbacks.
                selectedIds.clear();//清空已选择的id
            }

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * Binds historyList rows to recycled item_audio_historys views. The holder field only keeps
     * the holder from the latest getView call.
     */
    private class HistoryAdapter extends BaseAdapter {

        private AudioHistoryHolder holder;

        @Override
        public int getCount() {
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A view is inflated only when none is recycled. Its AudioHistoryHolder rides in the
            // tag and is reused on the next bind.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.item_audio_historys, null);
                holder = new AudioHistoryHolder(convertView);
                convertView.setTag(holder);
            }
            holder = (AudioHistoryHolder) convertView.getTag();
            AudioPlayHistoryOrDraftJson historyJson = historyList.get(position);
            holder.bindData(activity, historyJson);
            // This is the link the item click uses to toggle selection. It is rewritten each time
            // a view is bound to this row.
            historyJson.audioHistoryHolder = holder;
            return convertView;
        }


        /**
         * delete item
         */
        public void removeItem(int position) {
            // An out-of-range position is ignored. Otherwise, removing the last row switches to
            // the empty page.
            if (position < historyList.size()) {
                historyList.remove(position);
                notifyDataSetChanged();
                if (historyList.size() == 0) {
                    loadingPageManager.showEmpty();
                } else {
                    //出现有记录的界面
                    loadingPageManager.showContent();
                }
            }
        }
    }

    /**
     * 删除单条历史记录
     */
    private void deleteHistory(final String audioId, final boolean reOrder) {
        // The confirm dialog is closed before the loading dialog appears.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        LoadingDialogHelper.showLoading(activity, "删除中");
        Map<String, String> params = new HashMap<>();
        com.j.prettylogger.Logger.log(audioId + "audioId");
        params.put("voiceId", audioId);
        // A successful delete is handled in onEmpty below, while onSuccess does nothing.
        NetFacade.request("/api/voice/delHistory/v1.json", TAG, params, true, new ResultCallback() {

            @Override
            public void onSuccess(Object data, String rawBody) {

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

                LoadingDialogHelper.dismissLoading();
                ToastUtils.showFailure("删除失败,请重试");
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                // The row is matched by comparing the string forms of the stored and requested
                // ids.
                for (int i = 0; i < historyList.size(); i++) {
                    int id = historyList.get(i).id;
                    String ids = audioId + "";
                    if (ids.equals(id + "")) {
                        historyList.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
                ToastUtils.showSuccess("删除成功");
                // The single-delete path passes true, so the delete button or empty page is
                // refreshed afterwards.
                if (reOrder) {
                    updateDeleteButton();
                }
                // audioId was built from an int id, so parsing it back yields that id for
                // recordDelete.
                recordDelete(Integer.parseInt(audioId));
            }
        });
    }


    /**
     * 单次或者多次删除记录后调用
     */
    private void recordDelete(int id) {
        // Called once for each id removed from historyList, with 11 as the second argument.
        UserToastBroadcasts.broadcastEndIfSession(id, 11);
    }

    /**
     * 更新删除按钮
     */
    private void updateDeleteButton() {
        // When no rows remain, every edit control is hidden and the empty page is shown. Otherwise
        // the delete button goes back to grey and reads "清除".
        if (historyList.size() == 0) {
            titlebar.hideRightViews();
            cancelButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            loadingPageManager.showEmpty();

        } else {
            deleteButton.setBackgroundResource(R.color.stoke_gray);
            deleteButton.setText("清除");
        }
    }

    /**
     * 删除多条记录
     */
    private void deleteHistoryList(final String ids, final boolean reOrder) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        LoadingDialogHelper.showLoading(activity, "删除中");
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        NetFacade.request("/api/voice/delHistoryList/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String rawBody) {
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                LoadingDialogHelper.dismissLoading();
                LoadingDialogHelper.showToast("删除失败,请重试");
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // Each requested id is looked up in the loaded rows. Each match is removed from
                // the list and passed to recordDelete.
                String[] strings = ids.split(",");
                if (!reOrder) {
                    for (int i = 0; i < strings.length; i++) {
                        String ids = strings[i];
                        for (int j = 0; j < historyList.size(); j++) {
                            int id = historyList.get(j).id;
                            if (ids.equals(id + "")) {
                                historyList.remove(j);
                                recordDelete(id);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // This branch reloads page 1 under whatever loadMode was set last.
                    requestHistory(1);
                }
                updateDeleteButton();
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showSuccess("删除成功");
            }
        });
    }

    /**
     * 删除所有历史记录
     */
    private void deleteAllHistory() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        LoadingDialogHelper.showLoading(activity, "删除中");
        Map<String, String> params = new HashMap<>();
        // The request carries no parameters. Once it answers with an empty result, every loaded id
        // is recorded, the list is cleared and the empty page is shown.
        NetFacade.request("/api/voice/delAllHistory/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String rawBody) {
                ToastUtils.show("删除全部成功");
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                LoadingDialogHelper.showToast("删除失败,请重试");
                LoadingDialogHelper.dismissLoading();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                for (int i = 0; i < historyList.size(); i++) {
                    int id = historyList.get(i).id;
                    recordDelete(id);
                }
                historyList.clear();
                adapter.notifyDataSetChanged();
                updateDeleteButton();
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showSuccess("删除成功");

            }
        });
    }
}
