/*
 * Runs audio publishing end to end against a local server whose base URL comes from the
 * drarelor.server system property. setUp grants the record permission and fixes media durations
 * for every test. record() binds a created AudioRecodingService to the recording screen, records
 * for 12 s of looper time, and returns the intent that screen starts for the submit screen. Tests
 * build the submit screen from that intent to save a draft, publish, or press back, passing
 * started activities and results along by hand. Uploads go through a bound FileUploadService,
 * after which the server's voice list and stored file are checked with post.
 */
package com.drarelor.android.part.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.service.AudioRecodingService;
import com.drarelor.android.kit.service.FileUploadService;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Publishing audio: record, keep the recording as a draft and see it listed and delete it, or publish it
 *  (not without a category); pick a song from the phone. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class AudioPublishJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test: waits for start-up, grants the recording permission so no prompt
        // is shown, and makes any media source report 60000 ms.
        Wait.forStartUp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 10);
            }
        });
    }

    /**
     * Sends the form as a UTF-8 POST body and reads the whole response. The \A delimiter makes the
     * scanner return everything as one token, or "" for an empty body. An error status of 400 or
     * more makes getInputStream throw.
     */
    static String post(String path, String form) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("drarelor.server") + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes("UTF-8"));
        java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Collects the text of every TextView in depth-first order, parents before children. EditTexts
     * and buttons are included because they extend TextView.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Records 12 s on the recording screen and stops, which leaves the screen; returns the submit screen's intent. */
    static Intent record() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not start a service on bindService. The service is created here, and
        // its binder is registered for the component, so the recording screen's bind receives this
        // binder.
        AudioRecodingService service = Robolectric.buildService(AudioRecodingService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, AudioRecodingService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioRecodingService.class), binder);

        ActivityController<AudioRecordingActivity> screen = Robolectric.buildActivity(AudioRecordingActivity.class).setup();
        AudioRecordingActivity recording = screen.get();
        // Idling 600 ms first lets the screen's service connection and start-up work run before
        // the first tap.
        idle(600);
        View recordButton = recording.findViewById(R.id.btn_recording_pause);
        // The same button starts the recording and, tapped again after 12000 ms of looper time,
        // pauses it. The stop button then finishes the screen and starts the submit screen.
        Tap.on(recordButton);
        idle(12000);
        Tap.on(recordButton);
        Tap.on(recording.findViewById(R.id.btn_recording_stop));
        idle(100);
        Intent submit = shadowOf(recording).getNextStartedActivity();
        assertEquals(AudioSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertTrue(recording.isFinishing());
        // Running the rest of the lifecycle lets the work done on leaving the screen complete
        // before the intent is returned. That work includes the media store entry checked in
        // recordedDraftIsSavedAndListed.
        screen.pause().stop().destroy();
        return submit;
    }

    @Test
    public void recordedDraftIsSavedAndListed() throws Exception {
        Intent submitIntent = record();
        File file = new File(submitIntent.getStringExtra("filename"));
        // Unlike the empty file used in AudioDraftRulesTest, this recording holds real bytes.
        assertTrue(file.length() > 0);
        // Leaving the recording screen put the recording into the phone's media store under its path.
        Cursor media = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Media.MIME_TYPE}, MediaStore.Audio.Media.DATA + "=?", new String[] {file.getPath()}, null);
        assertTrue(media.moveToFirst());
        assertEquals("audio/mpeg", media.getString(0));
        media.close();

        final AudioSubmitActivity submit = Robolectric.buildActivity(AudioSubmitActivity.class, submitIntent).setup().get();
        ((EditText) submit.findViewById(R.id.et_audio_submit_title)).setText("陪孩子读书的十分钟");
        // Saving from the title bar opens the draft list. The wait polls the started activities
        // until that launch shows up.
        Tap.on(submit.findViewById(R.id.tv_view_titlebar_right));
        final Intent[] next = new Intent[1];
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(submit).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(AudioDraftActivity.class.getName(), next[0].getComponent().getClassName());

        final Activity drafts = Robolectric.buildActivity(AudioDraftActivity.class, next[0]).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return texts(drafts.getWindow().getDecorView()).contains("陪孩子读书的十分钟");
            }
        });

        // A tap on the draft offers 编辑 and 删除; 删除 takes it off the list.
        ListView list = ((com.drarelor.newpack.mytoppack.MySimpleListview) drafts.findViewById(R.id.lv_content)).listView;
        // Builds the first data row, the position just after the header rows, through the adapter
        // and clicks it. This opens a popup whose two choices reuse the album and camera ids, so
        // they are found across windows.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        TextView delete = com.drarelor.android.part.ArticlesUi.find(R.id.tv_from_album);
        assertEquals("编辑", ((TextView) com.drarelor.android.part.ArticlesUi.find(R.id.tv_from_camera)).getText().toString());
        assertEquals("删除", delete.getText().toString());
        Tap.on(delete);
        idle(100);
        assertTrue(!texts(drafts.getWindow().getDecorView()).contains("陪孩子读书的十分钟"));
    }

    @Test
    public void aSongOnThePhoneIsListedAndPicked() throws Exception {
        // A 12 s MP3 (silent MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz) in the phone's music folder.
        File song = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "海边的晚风.mp3");
        // The file is 460 frames of 417 bytes, 191,820 bytes in all. The picker lists it under its
        // name without the extension and with the time 00:11.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        try (FileOutputStream out = new FileOutputStream(song)) {
            for (int i = 0; i < 460; i++) {
                out.write(frame);
            }
        }
        final AudioFileChoseActivity chose = Robolectric.buildActivity(AudioFileChoseActivity.class).setup().get();
        final ListView list = (ListView) chose.findViewById(R.id.lv_content);
        // The picker fills its list asynchronously. Each row's texts are the title, then the time.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("[海边的晚风, 00:11]", texts(row).toString());
        row.performClick();
        // Clicking a row starts the next screen with the song's path as the filename extra.
        assertEquals(song.getPath(), shadowOf(chose).getNextStartedActivity().getStringExtra("filename"));
    }

    @Test
    public void aTwelveSecondRecordingStaysWhenPickingASong() throws Exception {
        // The recording (12 s at 128 kbit/s, about 190 KB) is kept in the audio cache folder, which the song list reads.
        final File recorded = new File(record().getStringExtra("filename"));
        final AudioFileChoseActivity chose = Robolectric.buildActivity(AudioFileChoseActivity.class).setup().get();
        final ListView list = (ListView) chose.findViewById(R.id.lv_content);
        // The wait also ends if the recording disappears, so a deleted file fails the assertion
        // below instead of timing out.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0 || !recorded.exists();
            }
        });
        assertTrue(recorded.exists());
        // Row 0 is the recording, shown by its file name without the .mp3 extension.
        assertEquals(recorded.getName().replace(".mp3", ""), texts(list.getAdapter().getView(0, null, list)).get(0));
    }

    @Test
    public void submittedAudioIsPosted() throws Exception {
        // Logs in with the second seed account and waits for its token. The token is later sent as
        // session_id to list this account's voices.
        UserAccountManager.getInstance().login("13800000002", "secret2", null, false, null);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return !UiUtils.getToken().isEmpty();
            }
        });
        Intent submitIntent = record();
        final AudioSubmitActivity submit = Robolectric.buildActivity(AudioSubmitActivity.class, submitIntent).setup().get();
        ((EditText) submit.findViewById(R.id.et_audio_submit_title)).setText("睡前十分钟");

        // The category comes back from the category screen.
        Tap.on(submit.findViewById(R.id.rl_audio_submit_category));
        // The category screen is launched for a result. Only the request is taken from the shadow,
        // and the screen is built from its intent.
        Intent categoryIntent = shadowOf(submit).getNextStartedActivityForResult().intent;
        final AudioCategoryChoseActivity chose = Robolectric.buildActivity(AudioCategoryChoseActivity.class, categoryIntent).setup().get();
        final android.widget.GridView grid = (android.widget.GridView) chose.findViewById(R.id.gv_categories);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                // The grid is measured and laid out at 1080×1920 on every poll, because GridView
                // creates its child views only during layout. A measure spec of 0 is UNSPECIFIED.
                grid.measure(0, 0);
                grid.layout(0, 0, 1080, 1920);
                return grid.getChildCount() > 0;
            }
        });
        // Clicks the first category with its position and id, as a user tap would. The screen
        // finishes with a result, which is handed back to the submit screen.
        grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
        shadowOf(submit).receiveResult(categoryIntent, shadowOf(chose).getResultCode(), shadowOf(chose).getResultIntent());

        Application app = RuntimeEnvironment.getApplication();
        // As with the recording service, the upload service is created and its binder registered,
        // so the submit screen's bindService reaches it.
        FileUploadService uploads = Robolectric.buildService(FileUploadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileUploadService.class),
                uploads.onBind(new Intent(app, FileUploadService.class)));
        Tap.on(submit.findViewById(R.id.btn_audio_submit));
        // The server lists the counselor's published audio.
        final String[] listed = new String[1];
        // The upload and publish run asynchronously, so the server's voice list for this account
        // is polled until the new title appears.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                listed[0] = post("/api/voice/voiceList/v1.json", "session_id=" + UiUtils.getToken() + "&pageIndex=1&pageSize=10");
                return listed[0].contains("睡前十分钟");
            }
        });
        // The audio went up to the storage under the key the voice names.
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("\"url\":\"([^\"]+)\"").matcher(listed[0]);
        assertTrue(listed[0], url.find());
        // The first category of the seed is 情绪 (id 1); its name goes up with the voice.
        assertTrue(listed[0], listed[0].contains("\"category\":\"1\",\"customTag\":\"情绪\""));
        // Fetches the stored object from the server at that url. It must answer 200 with exactly
        // the recording's byte length.
        java.net.HttpURLConnection stored = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("drarelor.server") + "/" + url.group(1)).openConnection();
        assertEquals(200, stored.getResponseCode());
        assertEquals(new File(submitIntent.getStringExtra("filename")).length(), stored.getContentLengthLong());
    }

    @Test
    public void backOnANewRecordingKeepsTheScreenAndAsksToSaveTheDraft() throws Exception {
        final AudioSubmitActivity submit = Robolectric.buildActivity(AudioSubmitActivity.class, record()).setup().get();
        ((EditText) submit.findViewById(R.id.et_audio_submit_title)).setText("晚安故事");
        // A back press is sent as a down event followed by an up event. With a new recording and a
        // title typed, the screen must stay open and show a dialog asking to save the draft.
        submit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        submit.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(!submit.isFinishing());
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(asked != null && asked.isShowing());
        assertTrue(texts(asked.getWindow().getDecorView()).contains("是否保存到草稿箱?"));
    }

    @Test
    public void publishingWithoutACategoryAsksForOne() throws Exception {
        final AudioSubmitActivity submit = Robolectric.buildActivity(AudioSubmitActivity.class, record()).setup().get();
        ((EditText) submit.findViewById(R.id.et_audio_submit_title)).setText("没有分类的音频");
        Application app = RuntimeEnvironment.getApplication();
        // The upload service is bound here as in submittedAudioIsPosted. With no category chosen,
        // the submit tap must end in the toast asking for one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileUploadService.class),
                Robolectric.buildService(FileUploadService.class).create().get().onBind(new Intent(app, FileUploadService.class)));
        Tap.on(submit.findViewById(R.id.btn_audio_submit));
        Wait.forToast("需要选择类别哦");
    }
}
