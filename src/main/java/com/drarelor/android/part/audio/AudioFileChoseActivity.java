/*
 * Lets the user pick an audio file to submit. On start, a pool thread gathers songs from a media
 * query and from a local cache. It then posts to the UI thread, which either shows the empty state
 * or appends both results to songs and refreshes the list. SongAdapter draws each song with one of
 * two row holders, chosen per call by UiUtils.useScanItemLayout. Tapping a row opens
 * AudioSubmitActivity with the song's file path and title. The title bar's right action closes the
 * screen.
 */
package com.drarelor.android.part.audio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.Song;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.AudioMediaUtils;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioFileChoseActivity extends BaseActivity {


    private ListView listView;

	private RightTextTitlebarView titlebar;

	/**
	 * Must run after setContentView in initViews, since both ids are looked up in
	 * activity_audio_uploadlist.
	 */
	private void bindViews() {
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar);
        listView = (ListView) findViewById(R.id.lv_content);
    }

    SongAdapter adapter;
    /**
     * Created in initData before the adapter reads it through getCount. It is only added to inside
     * a UI-thread runnable.
     */
    List<Song> songs;
    LoadingPageManager loadingManager;
    ProgressDialog progressDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_audio_uploadlist);
        bindViews();
    }

    @Override
    protected void initData() {
        // songs must exist before setAdapter, because the list view can call getCount as soon as
        // it has an adapter.
        songs = new ArrayList<Song>();
        adapter = new SongAdapter();
        listView.setAdapter(adapter);
        initLoadingPage();
    }

    private void initLoadingPage() {
        // The manager wraps the whole activity. A null retry view is skipped before a listener is
        // attached, and the listener's click body is empty.
        loadingManager = LoadingPageManager.attachToActivity(this, new LoadingPageListener() {
            @Override
            public void onRetryViewCreated(View rootView) {
                if (rootView == null) {
                    return;
                }
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
        // loadSongs only queues the scan on a pool thread and returns, so showLoading is called
        // right after it.
        loadSongs();
        loadingManager.showLoading();
    }

    private void loadSongs() {
        // Both queries run off the UI thread. Their results reach songs and the loading manager
        // only through runOnUiThread.
        ThreadPools.getNetworkPool().execute(new Runnable() {
            @Override
            public void run() {
                final List<Song> scanSongs = AudioMediaUtils.querySongs();
                final List<Song> localSongs = AudioMediaUtils.getCachedSongs();
                // The page shows as empty only when neither the scan nor the local cache finds
                // any songs.
                if ((scanSongs == null || scanSongs.size() == 0)
                        && (localSongs == null || localSongs.size() == 0)) {
                    UiUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingManager.showEmpty();
                        }
                    });
                } else {
                    // songs is filled on the UI thread, where the adapter reads it, just before
                    // the adapter is notified.
                    UiUtils.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Scan results come first, then cached songs. The two lists are not
							// merged, so a song found by both shows up twice.
							if (scanSongs != null) {
								songs.addAll(scanSongs);
							}
							if (localSongs != null && localSongs.size() > 0) {
								songs.addAll(localSongs);
							}
							loadingManager.showContent();
	                        // The adapter is notified only after songs has grown, on the same
	                        // thread that reads it.
	                        adapter.notifyDataSetChanged();
							
						}
					});
                   
                }
            }
        });
    }
    @Override
    protected void initListeners() {
        titlebar.setLeftVisiable(this);
        // The right title bar action closes the picker without choosing a song.
        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	AudioFileChoseActivity.this.finish();
            }
        });
    }
    private class SongAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Rows come straight from songs, so the count changes only after the UI-thread append
            // followed by notifyDataSetChanged.
            return songs.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem gives null and getItemId gives 0 for every row; getView reads songs by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row carries its holder in the tag. The cast expects that holder to match
            // the branch taken on this call.
            if (UiUtils.useScanItemLayout()) {
                ScanSongHolder holder = null;
                if (convertView == null) {
                    holder = new ScanSongHolder();
                    convertView = holder.itemView;
                    convertView.setTag(holder);
                } else {
                    holder = (ScanSongHolder) convertView.getTag();
                }
                Song song = songs.get(position);
                holder.bind(AudioFileChoseActivity.this, song);
            } else {
                LocalSongHolder holder = null;
                if (convertView == null) {
                    holder = new LocalSongHolder();
                    convertView = holder.itemView;
                    convertView.setTag(holder);
                } else {
                    holder = (LocalSongHolder) convertView.getTag();
                }
                Song song = songs.get(position);
                holder.bind(AudioFileChoseActivity.this, song);
            }


            return convertView;
        }

    }

    private class ScanSongHolder {
        public ViewGroup itemView;
        private TextView singerView;
        private TextView durationView;
        private TextView sizeView;
        private TextView pathView;
        private TextView nameView;

        public ScanSongHolder() {
            initViews();
        }

        private void initViews() {
            // Inflated with the application context from UiUtils and no parent, so no layout
            // params come from the list.
            itemView = (ViewGroup) View.inflate(UiUtils.getContext(),
                    R.layout.item_audio_scan, null);
            singerView = (TextView) itemView.findViewById(R.id.tv_singer);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            pathView = (TextView) itemView.findViewById(R.id.tv_path);
            nameView = (TextView) itemView
                    .findViewById(R.id.tv_name);
        }

        public void bind(final Activity activity, final Song song) {
            singerView.setText(song.singer);
            durationView.setText(DateTimeUtil.formatDurationColon(song.duration));
            // The size shown is read from the file at fileUrl each time the row is bound.
            File songFile = new File(song.fileUrl);
            sizeView.setText(FileUtils.formatFileSize(songFile));
            pathView.setText(song.fileUrl);
            nameView.setText(song.title);
            // A new listener is set on every bind so a recycled row opens the song it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AudioSubmitActivity.class);
                    // When StringUtils.containsCjkOrLetter returns false, the title is blanked on
                    // the shared Song object itself. The blank title is what gets sent, and later
                    // binds of that row show it too.
                    if (!StringUtils.containsCjkOrLetter(song.title)) {
                        song.title = "";
                    }
                    intent.putExtra("filename", song.fileUrl);
                    intent.putExtra("title", song.title);
                    activity.startActivity(intent);

                }
            });
        }


    }

    // 本地歌曲列表项
    private class LocalSongHolder {
        /**
         * This row shows only the title and duration. Its click sends the title unchanged, with no
         * containsCjkOrLetter check.
         */
        public ViewGroup itemView;
        private TextView titleView;
        private TextView timeView;

        public LocalSongHolder() {
            initViews();
        }

        private void initViews() {
            itemView = (ViewGroup) View.inflate(UiUtils.getContext(),
                    R.layout.item_audio_locallist, null);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void bind(final Activity activity, final Song song) {
            // Duration is formatted by DateTimeUtil.formatDurationColon, the same call the scan
            // row uses.
            timeView.setText(DateTimeUtil.formatDurationColon(song.duration));
            titleView.setText(song.title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,
                            AudioSubmitActivity.class);
                    intent.putExtra("filename", song.fileUrl);
                    intent.putExtra("title", song.title);
                    activity.startActivity(intent);
                }
            });
        }
    }

}
