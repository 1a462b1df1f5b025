/*
 * Runs the audio submit and draft screens under Robolectric against AudioDraftDao's database.
 * Drafts are inserted straight through the DAO, and screens are built from intents like those the
 * app sends. settle() lets background work finish before the stored rows or screen fields are
 * checked. Each test starts from recording(), which gives an empty mp3 that the shadow media
 * player reports as one minute long.
 */
package com.drarelor.android.part.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;

import com.drarelor.android.R;
import com.drarelor.android.kit.cache2.AudioDraftDao;
import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.event.TotalHolder;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MySimpleListview;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.drarelor.android.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Draft storage and upload progress on the submit screen. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class AudioDraftRulesTest {

    /**
     * Waits for start-up, then makes every media source report 60000 ms with a 10 ms preparation
     * delay; 60000 ms is the 60 s matching the drafts' length "60". It also creates an empty
     * rec.mp3 in the cache directory for the drafts to point at.
     */
    static File recording() throws Exception {
        Wait.forStartUp();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 10);
            }
        });
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rec.mp3");
        new FileOutputStream(f).close();
        return f;
    }

    /**
     * Runs ten rounds of 100 ms on the main looper's clock, one virtual second in all, with a 30
     * ms real sleep in each round. The sleeps let work on other threads post back, and the next
     * round runs it.
     */
    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    @Test
    public void draftsListNewestFirstAndAReopenedDraftIsUpdatedNotAdded() throws Exception {
        File f = recording();
        AudioDraftDao dao = AudioDraftDao.getInstance();
        for (String title : new String[]{"一", "二", "三"}) {
            AudioDraftDaoBean bean = new AudioDraftDaoBean();
            bean.title = title;
            bean.filePath = bean.url = f.getPath();
            bean.length = "60";
            bean.coverUrl = "";
            bean.time = "";
            dao.insert(bean);
        }
        // listPage takes a start offset and a count. (0, 2) gives the last two inserted, newest
        // first, and (2, 2) starts at the third, which is the oldest.
        List<AudioDraftDaoBean> page = dao.listPage(0, 2);
        assertEquals("三", page.get(0).title);
        assertEquals("二", page.get(1).title);
        assertEquals("一", dao.listPage(2, 2).get(0).title);

        // Opened from the draft list, as AudioDraftActivity opens it, and saved again.
        AudioDraftDaoBean second = page.get(1);
        // The extras copy the stored draft's fields and its DBId, as the draft list passes them,
        // so saving can find the existing row.
        Intent intent = new Intent()
                .putExtra("title", second.title)
                .putExtra("filename", second.filePath)
                .putExtra("coverUrl", second.coverUrl)
                .putExtra("draftToSubmitTag", "draftToSubmitTag")
                .putExtra("DBId", second.DBId);
        AudioSubmitActivity submit = Robolectric.buildActivity(AudioSubmitActivity.class, intent).setup().get();
        ((EditText) submit.findViewById(R.id.et_audio_submit_title)).setText("二改");
        // The title bar's right button saves the draft, and settle() lets the write finish before
        // the database is read.
        Tap.on(submit.findViewById(R.id.tv_view_titlebar_right));
        settle();
        // Three rows, with the renamed title still at offset 1, show the save rewrote the second
        // draft in place rather than adding a fourth, newest draft at offset 0.
        List<AudioDraftDaoBean> all = dao.listAll();
        assertEquals(3, all.size());
        assertEquals("二改", dao.listPage(1, 1).get(0).title);
    }

    @Test
    public void loadingMoreTwiceListsEveryDraftOnce() throws Exception {
        File f = recording();
        AudioDraftDao dao = new AudioDraftDao(RuntimeEnvironment.getApplication()); // this test's own database
        for (int i = 0; i < 70; i++) {
            AudioDraftDaoBean bean = new AudioDraftDaoBean();
            bean.title = "草稿" + i;
            bean.filePath = bean.url = f.getPath();
            bean.length = "60";
            bean.coverUrl = bean.time = "";
            dao.insert(bean);
        }
        AudioDraftActivity drafts = Robolectric.buildActivity(AudioDraftActivity.class).setup().get();
        MySimpleListview list = (MySimpleListview) drafts.findViewById(R.id.lv_content);
        assertFalse(list.noMoreData); // a full first page: more can load
        list.listener.onLoadMore(list.listView); // as the list does when scrolled to its end
        assertFalse(list.noMoreData);
        list.listener.onLoadMore(list.listView);
        assertTrue(list.noMoreData);
        // Both checks must reach 70. The count alone would pass if one page were loaded twice and
        // another skipped, but the set of titles drops below 70 on any repeat.
        Adapter rows = ReflectionHelpers.getField(drafts, "adapter");
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < rows.getCount(); i++) {
            titles.add(((AudioDraftDaoBean) rows.getItem(i)).title);
        }
        assertEquals(70, rows.getCount());
        assertEquals(70, titles.size());
    }

    @Test
    public void uploadProgressOnlyMovesForward() throws Exception {
        Intent intent = new Intent().putExtra("filename", recording().getPath());
        AudioSubmitActivity submit = Robolectric.buildActivity(AudioSubmitActivity.class, intent).setup().get();
        // Expected values follow max(total, 40): 40 shows 40, the lower 20 leaves it at 40, and 70
        // raises it to 70.
        for (int total : new int[]{40, 20, 70}) {
            TotalHolder holder = new TotalHolder();
            holder.total = total;
            // The screen reads upload progress from TotalHolder events on the default bus, and
            // settle() gives the handler time to apply each one.
            EventBus.getDefault().post(holder);
            settle();
            assertEquals(Math.max(total, 40), submit.uploadProgress);
        }
    }
}
