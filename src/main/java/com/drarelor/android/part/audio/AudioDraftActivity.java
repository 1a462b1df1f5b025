/*
 * Shows saved audio drafts from a local DAO, 30 rows per page, with refresh, load-more and retry
 * driven by a loading-page manager. Before rows are shown, drafts whose file is gone are deleted
 * from the database and dropped from the list. Tapping a row's holder is expected to post an
 * AudioDraftSelectedEvent, which sets selectedDraft. A popup built once in initData then submits
 * that draft or deletes it. initData relies on initViews having bound lvContent and registered
 * with EventBus.
 */
package com.drarelor.android.part.audio;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.cache2.AudioDraftDao;
import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.event.AudioDraftSelectedEvent;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.UserToastBroadcasts;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音草稿
 */
public class AudioDraftActivity extends BaseActivity {

	/**
	 * These are passed to listPage as its first and second arguments, so every full reload asks
	 * for the first page of 30.
	 */
	private static final int START_INDEX = 0;
	private static final int PAGE_SIZE = 30;
	// 选中的草稿对象
	private AudioDraftDaoBean selectedDraft;
	private AudioDraftDao draftDao;
	/**
	 * Replaced by the list listPage returns in loadDrafts, onRefresh and onRetry;
	 * removeMissingFiles and load-more work on whichever list it currently holds.
	 */
	private List<AudioDraftDaoBean> drafts;
	private LoadingPageManager loadingManager;
	private ItemListAdapter adapter;
	private RelativeLayout popupView;
	/**
	 * Handed to each row holder in createHolder, so all rows share this one popup.
	 */
	PopupWindow popupWindow;
	@Bind(R.id.titlebar)
	RightTextTitlebarView titlebar;
	@Bind(R.id.lv_content)
	MySimpleListview lvContent;
	@Override
	protected void initViews() {
		setContentView(R.layout.activity_audio_draft);
		ButterKnife.bind(this);
		// Needed for onEventMainThread to receive selections; unregister in onDestroy is the
		// matching call.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initData() {
		// initList must run first: it creates the adapter that loadDrafts, reached through
		// initLoadingPage, fills.
		initList();
		draftDao = new AudioDraftDao(this);
		initLoadingPage();
		popupWindow = createPopupWindow();
	}

	@Override
	protected void initListeners() {
	}

	private void initLoadingPage() {
		// Tapping the retry view shows the loading state again and repeats loadDrafts.
		loadingManager = LoadingPageManager.attachToView(lvContent, new LoadingPageListener() {
			@Override
			public void onRetryViewCreated(View view) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						loadingManager.showLoading();
						loadDrafts();
					}
				});
			}
		});
		loadingManager.showLoading();
		loadDrafts();
	}

	
	private void loadDrafts() {
		// A null or empty page shows the empty state. Otherwise the list is pruned, given to the
		// adapter and shown. For example, 12 rows returned is fewer than 30, so the footer shows
		// the end with 12.
		drafts = draftDao.listPage(START_INDEX, PAGE_SIZE);
		if (drafts == null || drafts.size() == 0) {
			loadingManager.showEmpty();
		} else {
			removeMissingFiles();
			adapter.setAll(drafts);
			loadingManager.showContent();
			if (drafts.size() < PAGE_SIZE) {
				lvContent.showFootEnd(drafts.size());
			}
		}
	}

	/**
	 * EventBus delivers this on the main thread. The popup handlers read selectedDraft's fields,
	 * so a selection must arrive before a popup button is used.
	 */
	public void onEventMainThread(AudioDraftSelectedEvent event) {
		selectedDraft = event.draft;
	}
	/**
	 * Start row for the next page: load-more sets it to the number of drafts held, so each page
	 * follows the rows already shown.
	 */
	int offset=PAGE_SIZE;
	private void initList() {
		drafts = new ArrayList<AudioDraftDaoBean>();
		// Each row holder gets the value popupWindow holds at the moment the holder is created.
		adapter = new ItemListAdapter(drafts, this) {
			@Override
			protected ItemBinder createHolder() {
				return new com.drarelor.android.kit.holder.audio.AudioDraftHolder(popupWindow);
			}
		};
		// The 5 dp gap between rows is converted to pixels for the current screen.
		lvContent.setDividerHeight(UiUtils.dp2px(5));
		lvContent.setAdapter(adapter);
		lvContent.setMyListener(new MySimpleListview.ListActionListener() {
			@Override
			public void onIdle(ListView view) {
			}

			@Override
			public void onFling(ListView view) {

			}

			@Override
			public void onRefresh(ListView view) {
				drafts.clear();
				drafts = draftDao.listPage(START_INDEX, PAGE_SIZE);
				// Clears the no-more-data flag so load-more can run again after a refresh.
				lvContent.setNoMoreData(false);
				if (drafts.size() == 0) {
					loadingManager.showEmpty();
				} else {
					if (drafts.size() < PAGE_SIZE) {
						lvContent.showFootEnd(drafts.size());
					}
					adapter.setAll(drafts);
					removeMissingFiles();
					loadingManager.showContent();
					lvContent.stopRefresh();
					
				}
			}

			@Override
			public void onLoadMore(ListView view) {
				// The next page starts after the drafts already held (pruned rows are gone from the
				// database too) and holds PAGE_SIZE rows, as the other calls ask.
				offset=drafts.size();
				List<AudioDraftDaoBean> NextList=draftDao.listPage(offset, PAGE_SIZE);
				drafts.addAll(NextList);
				loadingManager.showContent();
				// A page shorter than PAGE_SIZE (30) is the last; after a full one more can load.
				if (NextList.size()<PAGE_SIZE) {
					lvContent.showFootEnd(drafts.size());
				} else {
					lvContent.showFootLoading();
				}
				if (drafts.size()!=0) {
					removeMissingFiles();
				}
				adapter.addAll(NextList);
			}

			@Override
			public void onRetry() {
				drafts.clear();
				// Reloads the first page like onRefresh, but does not reset the no-more-data flag
				// or the footer.
				drafts = draftDao.listPage(START_INDEX, PAGE_SIZE);
				if (drafts.size() == 0) {
					loadingManager.showEmpty();
				} else {
					removeMissingFiles();
					loadingManager.showContent();
					adapter.setAll(drafts);
					lvContent.stopRefresh();
				}
			}
		});
	}

	
	/**
	 * 移除即将要加载出来的不存在的文件
	 */
	private void removeMissingFiles() {
		// Stepping i back after a removal rechecks the slot the next row shifts into. For example,
		// with rows 2 and 3 both missing: row 2 is removed, i returns to 2, and the former row 3
		// is checked there. Rows with an empty path are kept. Playback is stopped before each
		// delete.
		for (int i = 0; i < drafts.size(); i++) {
			String path = drafts.get(i).filePath;
			if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
				AudioPlayer.getInstance().stopPlayback();
				draftDao.deleteById(drafts.get(i).DBId);
				drafts.remove(i);
				i--;
			}
		}
	}

	
	// 创建popupwindow弹窗
	public PopupWindow createPopupWindow() {
		popupView = (RelativeLayout) View.inflate(UiUtils.getContext(), R.layout.popupwindow_audio_draft, null);
		TextView tvFromCamera = (TextView) popupView.findViewById(R.id.tv_from_camera);
		TextView tvFromAlbum = (TextView) popupView.findViewById(R.id.tv_from_album);
		Button btnCancle = (Button) popupView.findViewById(R.id.btn_questiondetail_share_cancle);
		// The popup covers the whole window and takes focus. A background drawable is set along
		// with outside-touchable so touches outside can dismiss it.
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		// Sends the selected draft's title, path, cover URL, DBId and a marker extra to
		// AudioSubmitActivity, then closes the popup and this screen.
		tvFromCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 停止正在播放的音频
				AudioPlayer.getInstance().stopPlayback();
				Intent intent=new Intent(AudioDraftActivity.this, AudioSubmitActivity.class);
				intent.putExtra("title", selectedDraft.title);
				intent.putExtra("filename", selectedDraft.filePath);
				intent.putExtra("coverUrl", selectedDraft.coverUrl);
				intent.putExtra("draftToSubmitTag", "draftToSubmitTag");
				intent.putExtra("DBId",selectedDraft.DBId);
				startActivity(intent);
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				AudioDraftActivity.this.finish();
			}
		});
		tvFromAlbum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AudioPlayer.getInstance().stopPlayback();
				// Deletes the audio file if present, then the database row. Then it sends a
				// broadcast keyed by DBId parsed as an int; a non-numeric DBId makes
				// Integer.parseInt throw. Finally it reloads the first page into the existing
				// list.
				File file = new File(selectedDraft.filePath);
				if (file.exists()) {
					file.delete();
				}
				draftDao.deleteById(selectedDraft.DBId);
				UserToastBroadcasts.broadcastEndIfSession(Integer.parseInt(selectedDraft.DBId), 12);
				drafts.clear();
				List<AudioDraftDaoBean> tempList=draftDao.listPage(START_INDEX, PAGE_SIZE);
				drafts.addAll(tempList);
				if (drafts.size() == 0) {//如果删除之后，没有数据就显示无数据
					loadingManager.showEmpty();
				}
				adapter.setAll(drafts);
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		// Cancel only closes the popup; the selection stays as it is.
		btnCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		return popupWindow;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the register call in initViews so the bus stops referencing this activity.
		EventBus.getDefault().unregister(this);
	}

}
