/*
 * Lists locally stored audio drafts and shows a popup with resend, delete and cancel actions.
 * initData builds the adapter, opens DraftDao, loads the first 30 drafts from index 0, drops those
 * whose audio file no longer exists, and shows either the list or an empty page. The activity
 * registers with EventBus in initView and unregisters in onDestroy. Each DraftEvent stores its
 * bean in selectedDraft. The popup's three listeners each receive this activity.
 */
package com.drarelor.android.activity.audio;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.AudioDraftDaoBean;
import com.drarelor.android.storage.DraftDao;
import com.drarelor.android.event.DraftEvent;
import com.drarelor.android.record.AudioCache;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.CommentAdapter;
import com.drarelor.newpack.mytoppack.MySimpleListview;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioDraftActivity extends BaseActivity {

    private static final int DEFAULT_PAGE_SIZE = 30;
    private static final int START_INDEX = 0;
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.lv_content)
    MySimpleListview lvContent;

    CommentAdapter adapter;
    DraftDao draftDao;
    int pageSize = DEFAULT_PAGE_SIZE;
    List<AudioDraftDaoBean> drafts;
    LoadingPageManager loadingPage;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audio_draft);
        ButterKnife.bind(this);
        // The activity is registered here and unregistered in onDestroy; without the unregister,
        // the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

        initAdapter();
        draftDao = new DraftDao(this);

        initLoading();

        popupWindow = createPopupWindow();
    }

    private void initLoading() {
        loadingPage = LoadingPageManager.forView(lvContent, new DraftLoadingListener(this));
        loadingPage.showLoading();
        loadDrafts();
    }


    final void loadDrafts() {
        // This replaces the empty list made in initAdapter with the query result, which the next
        // line allows to be null.
        drafts = draftDao.query(START_INDEX, DEFAULT_PAGE_SIZE);
        if (drafts != null && drafts.size() != 0) {

            // Entries with missing files are dropped before the adapter and onDataLoaded see the
            // list, so the count passed on excludes them.
            removeMissingFiles();

            adapter.setData(drafts);

            loadingPage.showContent();
            lvContent.onDataLoaded(drafts.size());

        } else {
            loadingPage.showEmpty();
        }
    }

    @Override
    protected void initListeners() {

    }

    AudioDraftDaoBean selectedDraft;

    /**
     * EventBus delivers events to methods with this name on the main thread, so selectedDraft is
     * only written there.
     */
    public void onEventMainThread(DraftEvent draft) {
        selectedDraft = draft.bean;
    }

    private void initAdapter() {
        drafts = new ArrayList<>();
        adapter = new AudioDraftAdapter(this, drafts, this);

        lvContent.setDividerHeight(AppUtils.dip2px(5));
        lvContent.setAdapter(adapter);
        lvContent.setMyListener(new DraftListListener(this));
    }

    final void removeMissingFiles() {
        for (int i = 0; i < drafts.size(); i++) {

            String filePath = drafts.get(i).filePath;

            // Drafts with an empty path are kept; removal needs a non-empty path to a file that
            // does not exist.
            if (!TextUtils.isEmpty(filePath)) {
                File filesDir = new File(filePath);
                if (!filesDir.exists()) {
                    // The shared AudioCache is cleared once for each missing file found.
                    AudioCache.getInstance().clear();
                    draftDao.delete(drafts.get(i).DBId);
                    drafts.remove(i);
                    // Stepping back keeps the next entry from being skipped. For example, with [A,
                    // B] and A missing, A is removed at index 0, i becomes -1 and then 0, and B is
                    // checked at index 0.
                    i--;
                }
            }
        }
    }

    PopupWindow popupWindow;
    private RelativeLayout popupLayout;

    /**
     * Builds a full-screen popup from popupwindow_audio_draft, since both -1 sizes mean
     * MATCH_PARENT. It assigns the popup to popupWindow and also returns it, so the assignment in
     * initData stores the same object.
     */
    public PopupWindow createPopupWindow() {
        popupLayout = (RelativeLayout) View.inflate(AppUtils.getContext(), R.layout.popupwindow_audio_draft, null);

        TextView resend = (TextView) popupLayout.findViewById(R.id.tv_from_camera);
        TextView delete = (TextView) popupLayout.findViewById(R.id.tv_from_album);
        Button cancle = (Button) popupLayout.findViewById(R.id.btn_questiondetail_share_cancle);

        //新建一个窗口
        popupWindow = new PopupWindow(popupLayout, -1, -1, true);
        popupWindow.setFocusable(true);
        // A transparent ColorDrawable background is set so that, with outside touches enabled,
        // touching outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);


        resend.setOnClickListener(new ResendClickListener(this));
        delete.setOnClickListener(new DeleteClickListener(this));
        cancle.setOnClickListener(new CancelClickListener(this));
        return popupWindow;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
