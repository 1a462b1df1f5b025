/*
 * Shows the songs in the shared songs list as a ListView with a loading page in front of it.
 * initLayout finds the views, and initData must run after it because it attaches the adapter to
 * listView. initData then starts a background ScanSongsTask and shows the loading page. The
 * adapter chooses a scan-style or local-style row holder on each getView call. Each holder
 * inflates its own row and gives it a click listener tied to the song it shows.
 */
package com.drarelor.android.activity.audio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.domain.Song;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.thread.AsyncExecutor;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.DateFormatter;
import com.drarelor.android.util.FileUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioFileChoseActivity extends BaseActivity {

	private RightTextTitlebarView titleBar;
	private ListView listView;
	/**
	 * Backing data read by the adapter for the row count and for each row. initData creates it
	 * empty, so the list has no rows until entries are added.
	 */
	List<Song> songs;
	AudioFileChoseActivity.SongListAdapter adapter;
	ProgressDialog progressDialog;
	LoadingPageManager loadingPageManager;

	private void initViews() {
		titleBar = (RightTextTitlebarView) findViewById(R.id.titlebar);
		listView = (ListView) findViewById(R.id.lv_content);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_audio_uploadlist);
		initViews();
	}

	@Override
	protected void initData() {
		songs = new ArrayList<>();
		adapter = new AudioFileChoseActivity.SongListAdapter();
		listView.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		// The loading page manager is created and stored before the scan task is queued, so it is
		// not null once the task is running.
		loadingPageManager = LoadingPageManager.create(this, new SongLoadingCallback(this));
		scanLocalSongs();
		loadingPageManager.showLoading();
	}

	private void scanLocalSongs() {
		AsyncExecutor.getInstance().execute(new ScanSongsTask(this));
	}

	@Override
	protected void initListeners() {
		titleBar.setLeftVisiable(this);
		titleBar.setRightOnClickListener(new FileChoseRightClickListener(this));
	}

	class SongListAdapter extends BaseAdapter {

		private SongListAdapter() {
		}

		@Override
		public int getCount() {
			// The count comes straight from songs, while getItem returns null and getItemId
			// returns 0. Row data can therefore only be reached through songs by position.
			return songs.size();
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
			// The holder type is chosen again on every call. Casting the tag of a recycled view
			// works only while isScanMode keeps giving the same answer, because a view built for
			// the other mode holds the other holder class.
			if (AppUtils.isScanMode()) {
				AudioFileChoseActivity.ScanSongItemHolder holder;
				if (convertView == null) {
					holder = new AudioFileChoseActivity.ScanSongItemHolder();
					convertView = holder.itemView;
					// The holder rides on the view's tag, so a recycled row skips inflation and
					// the findViewById lookups.
					convertView.setTag(holder);
				} else {
					holder = (AudioFileChoseActivity.ScanSongItemHolder) convertView.getTag();
				}
				Song song = songs.get(position);
				holder.bind(AudioFileChoseActivity.this, song);
			} else {
				LocalSongItemHolder holder;
				if (convertView == null) {
					holder = new LocalSongItemHolder();
					convertView = holder.itemView;
					convertView.setTag(holder);
				} else {
					holder = (LocalSongItemHolder) convertView.getTag();
				}

				Song song = songs.get(position);
				holder.bind(AudioFileChoseActivity.this, song);
			}
			return convertView;
		}
	}

	/**
	 * 扫描得到的歌曲Item
	 */
	class ScanSongItemHolder {
		public ViewGroup itemView;

		private TextView singerView;
		private TextView durationView;
		private TextView sizeView;
		private TextView pathView;
		private TextView nameView;

		public ScanSongItemHolder() {
			initItemView();
		}

		private void initItemView() {
			// Inflated with no parent, so the row's root layout parameters from the XML are not
			// applied here.
			itemView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_audio_scan, null);
			singerView = (TextView) itemView.findViewById(R.id.tv_singer);
			durationView = (TextView) itemView.findViewById(R.id.tv_duration);
			sizeView = (TextView) itemView.findViewById(R.id.tv_size);
			pathView = (TextView) itemView.findViewById(R.id.tv_path);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
		}

		public void bind(Activity activity, Song song) {
			singerView.setText(song.singer);
			durationView.setText(DateFormatter.formatDuration(song.duration));
			// The size is read from the file at fileUrl on every bind, so it shows the file as it
			// is on disk when the row is drawn.
			File file = new File(song.fileUrl);
			sizeView.setText(FileUtils.formatFileSize(file));
			pathView.setText(song.fileUrl);
			nameView.setText(song.title);
			// Each bind installs a new listener over the old one, so a recycled row's click goes
			// to the song it currently shows.
			itemView.setOnClickListener(new ScanSongItemClickListener(this, activity, song));
		}

	}

	/**
	 * 本地歌曲Item
	 */
	class LocalSongItemHolder {
		public ViewGroup itemView;
		private TextView titleView;
		private TextView timeView;

		public LocalSongItemHolder() {
			initItemView();
		}

		private void initItemView() {
			itemView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_audio_locallist, null);
			titleView = (TextView) itemView.findViewById(R.id.tv_title);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
		}

		/**
		 * Local rows show only the formatted duration and the title, unlike the five fields of the
		 * scan rows.
		 */
		public void bind(Activity activity, Song song) {
			timeView.setText(DateFormatter.formatDuration(song.duration));
			titleView.setText(song.title);
			itemView.setOnClickListener(new LocalSongItemClickListener(this, activity, song));
		}
	}

}
