/*
 * Shows the user's audio play history as a list fetched from the history endpoint thirty rows per
 * page, with pull to refresh, load more, and deletion either by swiping one row or by checking
 * rows in an edit mode. loadFirstPage, refreshList and loadNextPage set loadMode and call
 * loadHistoryPage, whose callbacks reach onHistoryLoaded, handleRequestFinished or
 * handleRequestFailed; each of these switches on that mode to replace, compare or append rows.
 * historyList is shared by the adapter, the row and button handlers and the delete callbacks.
 * selectedIds carries the chosen ids into the delete confirmation dialog and is rebuilt from each
 * row's clickDelete flag. EventBus registration in initViews is undone in onDestroy.
 */
package com.drarelor.newpack.simplelist;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.AudioPlayHistoryOrDraftJson;
import com.drarelor.android.kit.domain.SwipeMenu;
import com.drarelor.android.kit.domain.SwipeMenuItem;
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
import com.drarelor.android.kit.view.AudioConfirmDialog;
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

public class PlayHistoryActivity extends BaseActivity {
    private static final int DEFAULT_PAGE_SIZE = 30;
    private static final String TAG = "AudioMyListActivity";

    /**
     * Only the identity of these values matters: they let the switches in handleRequestFinished,
     * handleRequestFailed and onHistoryLoaded tell which kind of request the latest response
     * belongs to.
     */
    private static final int MODE_INIT = 4;
    private static final int MODE_REFRESH = 5;
    private static final int MODE_LOAD_MORE = 6;

    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.lv_content)
    MySlideDeleteListView lvContent;
    @Bind(R.id.bt_history_all)
    Button mBtHistoryAll;
    @Bind(R.id.bt_history_delete)
    Button mBtHistoryDelete;
    @Bind(R.id.ll_history_delete)
    LinearLayout mLlHistoryDelete;
    @Bind(R.id.bt_history_cancle)
    Button mBtHistoryCancle;

    public AudioHistoryHolder holder;
    /**
     * Ids held as strings, either rebuilt from the clickDelete flags or replaced by a single
     * swiped id; the confirm callback of the dialog reads it and then clears it.
     */
    List<String> selectedIds;
    boolean loadingMore;
    boolean refreshing;
    /**
     * True only after a page arrived with at least PAGE_SIZE rows; an empty response sets it
     * false. It gates load more and steers the dialog between partial and full delete.
     */
    boolean hasMore;

    private static final int PAGE_SIZE = DEFAULT_PAGE_SIZE;



    LoadingPageManager loadingPage;
    /**
     * MD5 of the JSON text from the last first-page load; a refresh whose text hashes the same
     * keeps the current list untouched.
     */
    private String lastContentKey;//记录最后
    private int loadMode;
    private boolean editing;
    private AudioConfirmDialog audioConfirmDialog;

    private List<AudioPlayHistoryOrDraftJson> historyList;
    private StringBuilder builder;
    /**
     * Built once by showDeleteDialog and re-shown later; because its listener reads selectedIds
     * when confirmed, callers fill selectedIds before showing it.
     */
    private AlertDialog confirmDialog;
    private HistoryAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_audio_testhistory);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive ReadyFlag events; paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // The list and adapter must exist before initLoadingPage, because that call can start the
        // first page request whose results fill them.
        historyList = new ArrayList<>();
        adapter = new HistoryAdapter();
        lvContent.setAdapter(adapter);
        setupListListeners();
        // Attaches the loading page and, when the network is up, requests page 1 right away.
        initLoadingPage();
        builder = new StringBuilder();
        selectedIds = new ArrayList<String>();
    }

    /**
     * Wires the swipe menu, its delete action and plain row taps onto the inner list view of
     * lvContent.
     */
    private void setupListListeners() {
        // step 1. create a MenuCreator
        SwipeMenuListener creator = new SwipeMenuListener() {

            @Override
            public void onSwipeMenuSelected(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // set item width
                deleteItem.setWidth(UiUtils.dp2px(90));
                // This is the only menu item added, so onMenuItemClick receives it as index 0.
                deleteItem.setIcon(R.drawable.audio_paly_delete_all);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lvContent.listView.setMenuCreator(creator);

        // step 2. listener item click event
        lvContent.listView.setOnMenuItemClickListener(new SlideDeleteListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu position indexes historyList directly, since the adapter's getItem
                // returns null.
                AudioPlayHistoryOrDraftJson item = historyList.get(position);
                switch (index) {
                    case 0:
                        // The selection is replaced by this id, so the dialog's confirm branch
                        // picks single, partial or full delete from selectedIds.size().
                        selectedIds.clear();
                        selectedIds.add(item.id + "");

                        // The dialog is created on first use only; later deletes re-show the same
                        // instance, whose listener sees the selectedIds just set.
                        if (confirmDialog == null) {
                            showDeleteDialog();
                        } else if (!confirmDialog.isShowing()) {
                            confirmDialog.show();
                        }


                        break;
                }
                return false;
            }
        });

        lvContent.listView.setOnSwipeListener(new SlideDeleteListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start


            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end

            }
        });


        lvContent.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps at positions beyond the loaded rows are ignored.
                if (historyList.size() > position) {
                    AudioPlayHistoryOrDraftJson item = historyList.get(position);
                    // Rows whose swipeClick is 0 do nothing on tap.
                    if (item.swipeClick == 0) return;
                    // In edit mode (imageDeleteState 1, set through setAllImageDeleteState) a tap
                    // toggles the row's check via the holder saved in getView; in state 0 it opens
                    // the audio details.
                    if (item.imageDeleteState == 1) {

                        item.audioHistoryHolder.toggleDeleteState(item);
                    } else if (item.imageDeleteState == 0) {
                        //音频详情跳转
                        Navigator.openAudioDetails(PlayHistoryActivity.this, item.id);
                    }


                }

            }
        });

    }

    /**
     * 勾选状态监听
     *
     * @param flag
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ReadyFlag flag) {
        // Rebuilt from scratch on every event, so ids never pile up or repeat across events.
        selectedIds.clear();
        for (int i = 0; i < historyList.size(); i++) {
            AudioPlayHistoryOrDraftJson item = historyList.get(i);
            if (item.clickDelete == 1) {
                selectedIds.add(item.id + "");
            }
        }

        // When every loaded row is checked the button offers deselect-all instead of select-all;
        // with an empty list both counts are 0, so this branch is taken too.
        if (selectedIds.size() == historyList.size()) {
            mBtHistoryAll.setVisibility(View.GONE);
            mBtHistoryCancle.setVisibility(View.VISIBLE);
        } else {
            mBtHistoryAll.setVisibility(View.VISIBLE);
            mBtHistoryCancle.setVisibility(View.GONE);
        }
        // Example: three flagged rows give the label 删除(3) on the orange background; none gives
        // plain 删除 on grey.
        if (selectedIds.size() > 0) {
            mBtHistoryDelete.setText("删除(" + selectedIds.size() + ")");
            mBtHistoryDelete.setBackgroundResource(org.kymjs.chat.R.color.oriange);
        } else {
            mBtHistoryDelete.setText("删除");
            mBtHistoryDelete.setBackgroundResource(org.kymjs.chat.R.color.stoke_gray);
        }
        // A ready flag overrides the choice made above and always shows select-all again.
        if (flag.ready) {
            mBtHistoryAll.setVisibility(View.VISIBLE);
            mBtHistoryCancle.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListeners() {
        lvContent.setMyListener(new MySlideDeleteListView.SlideDeleteListener() {

            @Override
            public void onRefresh(SlideDeleteListView listView) {
                // Edit mode is left before reloading, so no row keeps its delete state when the
                // list is replaced.
                resetTitlebar();
                refreshList();
            }

            @Override
            public void onLoadMore(SlideDeleteListView listView) {
                // Load more only starts while the last page received was full. A first page shorter
                // than 30 rows never asks for page 2.
                if (hasMore) {

                    lvContent.showFooterLoadingText();
                    loadNextPage();
                    // Leaves edit mode while the next page loads, as refresh does.
                    resetTitlebar();

                }
            }

            @Override
            public void onScrolling(SlideDeleteListView listView) {

            }

            @Override
            public void onScrollIdle(SlideDeleteListView listView) {

            }

            @Override
            public void onRetry() {
                if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                    NetworkUtils.showNetworkError(PlayHistoryActivity.this);
                } else {
                    // loadFirstPage switches loadMode back to INIT, so a successful retry replaces
                    // the whole list.
                    loadFirstPage();
                }
            }
        });
        titlebar.setOnRightTvOrIvChangeListener(new RightTextTitlebarView.OnRightClickListener() {
            @Override
            public void onRightClick(boolean isChange) {
                // true enters edit mode: the delete bar appears, every row switches to check mode,
                // playback pauses and the title shows 取消.
                if (isChange) {
                    mLlHistoryDelete.setVisibility(View.VISIBLE);

                    setAllImageDeleteState(1);
                    //点击的时候首先播放暂停
                    AudioPlayer.getInstance().pause();
                    titlebar.setRightTextShow(true);
                    titlebar.setRightText("取消");
                    titlebar.hideRightImage();
                } else {

                    // Leaving edit mode clears both per-row flags and puts the delete bar's
                    // buttons back to their no-selection look.
                    mLlHistoryDelete.setVisibility(View.GONE);
                    setAllImageDeleteState(0);
                    setAllClickDelete(0);
                    mBtHistoryDelete.setText("删除");
                    mBtHistoryAll.setVisibility(View.VISIBLE);
                    mBtHistoryCancle.setVisibility(View.GONE);
                    titlebar.hideRightText();
                    titlebar.showRightImage();

                }
            }
        });
        //删除按钮的点击事件
        mBtHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recomputed here instead of reusing the list from the event handler, because a
                // swipe delete may have left selectedIds holding just one id.
                selectedIds.clear();
                //计算当前已经选择的id
                for (int i = 0; i < historyList.size(); i++) {
                    if (historyList.get(i).clickDelete == 1) {
                        selectedIds.add(historyList.get(i).id + "");
                    }
                }

                Logger.d(selectedIds.toString());
                // With nothing checked only a toast is shown and no dialog opens.
                if (selectedIds.size() == 0) {

                    ToastUtils.showToast("您没有选择需要删除的哦");
                } else {
                    if (confirmDialog == null) {
                        showDeleteDialog();
                    } else if (!confirmDialog.isShowing()) {
                        confirmDialog.show();
                    }
                }

            }
        });
        //全选按钮
        mBtHistoryAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBtHistoryCancle.setVisibility(View.VISIBLE);
                mBtHistoryAll.setVisibility(View.GONE);
                //改变删除狂状态---->
                mBtHistoryDelete.setText("删除(" + historyList.size() + ")");
                mBtHistoryDelete.setBackgroundResource(org.kymjs.chat.R.color.oriange);
                // Flags every loaded row and redraws, so the next delete click collects all their
                // ids.
                setAllClickDelete(1);

            }
        });
        //全不选按钮
        mBtHistoryCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtHistoryAll.setVisibility(View.VISIBLE);
                mBtHistoryCancle.setVisibility(View.GONE);
                mBtHistoryDelete.setBackgroundResource(org.kymjs.chat.R.color.stoke_gray);
                mBtHistoryDelete.setText("删除");
                // Clears every row's check and redraws; edit mode itself stays on.
                setAllClickDelete(0);

            }
        });
    }

    /**
     * 批量删除的处理
     */
    private void showDeleteDialog() {
        // Keeps the returned dialog so later deletes re-show it rather than build a second one.
        confirmDialog
                = DialogHelper.showDeleteRecordDialog(this
                , new InputDialogListener() {


                    @Override
                    public void onConfirm(DialogInterface dialog) {

                        //开始进行批量删除的操作
                        if (selectedIds.size() == 1) {
                            // One id, from a swipe or a single checked row, goes to the
                            // single-delete endpoint with refresh true, so the empty state is
                            // updated afterwards.
                            String id = selectedIds.get(0);
                            deleteHistory(id, true);
                        } else if (selectedIds.size() > 1 && (selectedIds.size() < historyList.size() || hasMore)) {
                            //部分删除
                            StringBuilder sb = new StringBuilder();
                            // Reached when more than one id is chosen and either some loaded rows
                            // stay unchecked or more pages exist, so checking every loaded row
                            // still lands here while hasMore is true. Ids are joined with commas
                            // and no trailing one: 7, 9, 12 become "7,9,12".
                            for (int i = 0; i < selectedIds.size(); i++) {
                                if (selectedIds.size() - 1 == i) {
                                    sb.append(selectedIds.get(i));
                                } else {
                                    sb.append(selectedIds.get(i) + ",");
                                }
                            }
                            // false removes the deleted rows locally instead of reloading page 1.
                            deleteHistoryList(sb.toString(), false);
                        } else if (selectedIds.size() == historyList.size()) {
                            //全部删除接口-->删除全部单独接口处理
                            deleteAllHistory();
                        }
                        // Runs right after the delete call starts; each delete method has already
                        // taken its id, its joined string or nothing from the list.
                        selectedIds.clear();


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
    }

    /**
     * 设置全部的单独删除的状态
     *
     * @param i
     */
    private void setAllClickDelete(int i) {
        for (int m = 0; m < historyList.size(); m++) {

            historyList.get(m).clickDelete = i;

        }
        // Redraws so each row's holder rebinds with the new flag.
        adapter.notifyDataSetChanged();

    }

    /**
     * 设置所有的状态为 滑动删除状态
     *
     * @param i
     */
    private void setAllImageDeleteState(int i) {

        for (int m = 0; m < historyList.size(); m++) {
            historyList.get(m).imageDeleteState = i;

        }
        // Redraws so every row reflects the new mode.
        adapter.notifyDataSetChanged();

    }


    private void initLoadingPage() {
        loadingPage = LoadingPageManager.attach(lvContent, new LoadingPageListener() {
            @Override
            public void onRetryViewCreated(View retryView) {

                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNetworkError(PlayHistoryActivity.this);
                        } else {
                            // A retry with network available requests page 1 and shows the loading
                            // view while it runs.
                            loadFirstPage();
                            loadingPage.showLoading();
                        }
                    }
                });
            }

            @Override
            public View createEmptyView() {
                View emptyView = LoadingPageManager.createEmptyView("暂无语音播放记录，先去听听吧");
                // Tapping the empty view closes the activity.
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return emptyView;
            }
        });

        lvContent.showContent();//列表自带的加载页让给本页的加载页
        // Offline start shows the retry view and sends no request.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPage.showRetry();
        } else {
            loadFirstPage();
            loadingPage.showLoading();
        }
    }

    /**
     * Leaves edit mode: hides the delete bar and the title actions and clears each row's
     * imageDeleteState, while clickDelete flags stay as they are.
     */
    private void resetTitlebar() {
        titlebar.setTvRightText("取消");
        titlebar.hideRightViews();
        mLlHistoryDelete.setVisibility(View.GONE);
        mBtHistoryDelete.setText("删除");
        setAllImageDeleteState(0);
    }

    /**
     * 第一次加载数据
     */
    public void loadFirstPage() {
        // INIT makes onHistoryLoaded replace the list and store a new content hash.
        loadMode = MODE_INIT;
        // Always requests page 1.
        loadHistoryPage(1);
    }

    public void refreshList() {
        // REFRESH makes onHistoryLoaded compare the page's hash with lastContentKey before
        // replacing anything.
        refreshing = true;
        loadMode = MODE_REFRESH;
        loadHistoryPage(1);
    }

    public void loadNextPage() {
        loadingMore = true;
        refreshing = false;
        // Integer division picks the page: with 45 rows loaded, 45/30+1 requests page 2; with
        // exactly 60, page 3.
        loadMode = MODE_LOAD_MORE;
        // Asks for the page holding the row after the last one loaded, so rows deleted here do not
        // shift a row past the request. Rows already loaded are skipped in onHistoryLoaded.
        loadHistoryPage(historyList.size() / PAGE_SIZE + 1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 单独的删除
     *
     * @param id
     * @param refresh 是否刷新状态
     */
    private void deleteHistory(final String id, final boolean refresh) {
        // Closes the confirmation dialog if open, then shows a blocking loading dialog that the
        // error or empty callback dismisses.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        LoadingDialogHelper.showLoading(this, "删除中");
        //处理删除的逻辑
        Map<String, String> params = new HashMap<>();
        Logger.d(id + "audioId");
        //voiceId
        params.put("voiceId", id);
        // Local removal happens only in onEmpty; onSuccess leaves both the list and the loading
        // dialog as they are.
        NetFacade.request("/api/voice/delHistory/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object code, String result) {

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showError("删除失败,请重试");
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                // The string id is compared as text against each row's int id turned to a string.
                for (int i = 0; i < historyList.size(); i++) {
                    int audioId = historyList.get(i).id;
                    if (id.equals(audioId + "")) {
                        historyList.remove(i);

                    }
                }
                adapter.notifyDataSetChanged();
                ToastUtils.showSuccess("删除成功");

                // Callers pass true from the dialog, so the empty state is checked after each
                // single delete.
                if (refresh) {
                    updateEmptyState();
                }

                //删除-->走该逻辑
                recordDelete(Integer.parseInt(id));
            }
        });


    }

    /**
     * 语音删除后的处理
     *
     * @param audioId 删除的语音的id
     */
    private void recordDelete(int audioId) {
        // Called once per removed id from each delete path that removes rows.
        UserToastBroadcasts.broadcastEndIfSession(audioId, 11);
    }

    private void updateEmptyState() {
        //当没有更多语音需要删除的时候
        if (historyList.size() == 0 && hasMore) {
            // Pages not loaded yet still hold history: they are loaded in place of the empty view,
            // leaving edit mode as load more does.
            resetTitlebar();
            loadFirstPage();
        } else if (historyList.size() == 0) {
            // No rows and no further pages: every title and delete control is hidden and the empty
            // view shown.
            titlebar.hideRightViews();
            mBtHistoryCancle.setVisibility(View.GONE);
            mBtHistoryAll.setVisibility(View.GONE);
            mBtHistoryDelete.setVisibility(View.GONE);
            loadingPage.showEmpty();
        } else {
            // Rows remain: the delete button returns to its grey look with the label 清除.
            mBtHistoryDelete.setBackgroundResource(org.kymjs.chat.R.color.stoke_gray);
            mBtHistoryDelete.setText("清除");
        }
    }

    /**
     * 批量删除的处理
     *
     * @param ids            批量删除的ids
     * @param reloadFirstPage
     */
    private void deleteHistoryList(final String ids, final boolean reloadFirstPage) {
        // Closes the confirmation dialog if open, then shows a loading dialog until a callback
        // ends it.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        LoadingDialogHelper.showLoading(this, "删除中");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ids", ids);
        NetFacade.request("/api/voice/delHistoryList/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object code, String result) {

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

                String[] split = ids.split(",");


                // false removes matched rows locally and reports each id to recordDelete; true
                // requests page 1 again without changing loadMode.
                if (!reloadFirstPage) {
                    for (int i = 0; i < split.length; i++) {
                        String audioId = split[i];

                        // Each comma-separated id is matched by scanning the whole list, comparing
                        // the text with each row's int id.
                        for (int j = 0; j < historyList.size(); j++) {
                            int id = historyList.get(j).id;

                            if (audioId.equals(id + "")) {
                                historyList.remove(j);
                                recordDelete(id);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    //加载第一页
                    loadHistoryPage(1);
                }


                //删除-->走该逻辑
                updateEmptyState();
                // The loading dialog closes only after the list and empty state are updated.
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showSuccess("删除成功");


            }
        });
    }

    private void deleteAllHistory() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        LoadingDialogHelper.showLoading(this, "删除中");
        // The request carries an empty parameter map.
        NetFacade.request("/api/voice/delAllHistory/v1.json", TAG, new HashMap<String, String>(), true, new ResultCallback() {
            @Override
            public void onSuccess(Object code, String result) {

                // A non-empty success clears the list the same way as the empty-response path.
                for (int i = 0; i < historyList.size(); i++) {
                    recordDelete(historyList.get(i).id);
                }
                historyList.clear();
                adapter.notifyDataSetChanged();
                updateEmptyState();
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showToast("删除全部成功");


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
                // Each row's id is reported before the list is cleared, since clearing would lose
                // them.
                for (int i = 0; i < historyList.size(); i++) {
                    int audioId = historyList.get(i).id;
                    //删除-->走该逻辑
                    recordDelete(audioId);
                }

                historyList.clear();
                adapter.notifyDataSetChanged();

                updateEmptyState();
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showSuccess("删除成功");


            }
        });
    }


    /**
     * 加载指定页码的记录
     * @param pageIndex
     */
    private void loadHistoryPage(int pageIndex) {
        Map<String, String> params = new HashMap<String, String>();
        // userId is filled with the session key that UiUtils returns.
        params.put("userId", UiUtils.getSessionKey());
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", PAGE_SIZE + "");
        NetFacade.request("/api/voice/historyList/v1.json", TAG, params, true, new ResultCallback<JSONObject>() {

            @Override
            public void onEmpty() {
                super.onEmpty();
                //此处如果分页没有数据 也是进行设置默认状态的处理
                hasMore = false;
                // For INIT and REFRESH this shows the empty view; for LOAD_MORE the list stays as
                // it is.
                handleRequestFinished();
                titlebar.hideRightViews();
                titlebar.showRightImage();


            }

            @Override
            public void onSuccess(JSONObject data, String message) {
                String json = message.toString();
                titlebar.showRightImage();
                Logger.d(json);
                List<AudioPlayHistoryOrDraftJson> listModel = JsonUtils.fromJsonList(json, AudioPlayHistoryOrDraftJson.class);
                // Example: 30 rows set hasMore true and 29 set it false; it is set before
                // onHistoryLoaded so later checks see the new value.
                hasMore = listModel.size() >= PAGE_SIZE;
                onHistoryLoaded(json, listModel);
                // A short page tells the list view that the end has been reached, using the number
                // of rows received; after a full page it may ask for the next one again.
                if (listModel.size() < PAGE_SIZE) {
                    lvContent.onDataLoaded(listModel.size());
                } else {
                    lvContent.showFooterLoading();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Reacts according to loadMode, then restores the title image as the other
                // callbacks do.
                handleRequestFailed();
                titlebar.showRightImage();


            }
        });
    }

    /**
     * Runs only on an empty response; loadMode decides whether the empty view replaces the list.
     */
    private void handleRequestFinished() {

        switch (loadMode) {
            case MODE_INIT:
                loadingPage.showEmpty();
                break;
            case MODE_REFRESH:
                loadingPage.showEmpty();
                break;
            case MODE_LOAD_MORE:

                break;
        }

    }

    /**
     * INIT shows the retry view and a footer error, REFRESH only stops the spinner, LOAD_MORE
     * shows a footer error and stops the spinner.
     */
    private void handleRequestFailed() {
        switch (loadMode) {
            case MODE_INIT:
                lvContent.showFooterError();
                loadingPage.showRetry();
                break;
            case MODE_REFRESH:
                lvContent.setRefreshing(false);
                break;
            case MODE_LOAD_MORE:
                lvContent.showFooterError();
                lvContent.setRefreshing(false);
                break;
        }
    }

    /**
     * 数据加载完成之后的处理
     */
    private void onHistoryLoaded(String json, List<AudioPlayHistoryOrDraftJson> newData) {
        // Every mode first hides the loading view and stops the refresh spinner.
        loadingPage.showContent();
        lvContent.setRefreshing(false);
        switch (loadMode) {
            case MODE_INIT:
                // The hash of the raw JSON text is what a later refresh compares against.
                lastContentKey = Md5Util.stringMd5(json);
                historyList.clear();
                historyList.addAll(newData);
                adapter.notifyDataSetChanged();
                break;
            case MODE_REFRESH:
                // A matching hash means page 1 came back with the same text, so the list,
                // including rows from later pages, is left alone.
                if (!lastContentKey.equals(Md5Util.stringMd5(json))) {
                    lastContentKey = Md5Util.stringMd5(json);
                    historyList.clear();
                    historyList.addAll(newData);
                    adapter.notifyDataSetChanged();
                } else {
                    lvContent.setRefreshing(false);
                }
                break;
            case MODE_LOAD_MORE:
                // Appends only ids not yet held: with 28 of 30 rows left, page 1 is asked for
                // again and only its rows not already listed are added.
                for (int i = 0; i < newData.size(); i++) {
                    if (!containsHistory(newData.get(i).id)) {
                        historyList.add(newData.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }


    }

    /**
     * Linear scan by id; called once per incoming row, so a load more costs rows held times rows
     * received.
     */
    private boolean containsHistory(int id) {
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).id == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * getItem returns null and getItemId returns 0, so every handler reads rows from historyList
     * by position.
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


            // A view is inflated only when no recycled one is passed in; its holder travels with
            // it as the tag.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_audio_historys, null);
                holder = new AudioHistoryHolder(convertView);
                convertView.setTag(holder);
            }

            holder = (AudioHistoryHolder) convertView.getTag();
            final AudioPlayHistoryOrDraftJson item = historyList.get(position);
            holder.bindData(PlayHistoryActivity.this, item);
            // A recycled view rebinds its holder to another row, so the saved holder always
            // belongs to the row bound most recently.
            item.audioHistoryHolder = holder;//保存该对象,供条目点击时使用

            return convertView;
        }

        public void removeItem(int position) {
            if (position < historyList.size()) {
                historyList.remove(position);
                notifyDataSetChanged();
                    //当都删除完之后
                if (historyList.size() == 0) {
                    loadingPage.showEmpty();
                }else{
                    loadingPage.showContent();
                }
            }

        }
    }


}
