package com.drarelor.android.part.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.service.AudioRecodingService;
import com.drarelor.android.testing.AppTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Publishing audio (jobs I): record, keep the recording as a draft, see it in the draft list. */
@RunWith(AppTestRunner.class)
public class AudioPublishJobsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 10);
            }
        });
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle(100);
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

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

    /** Records 12 s on the recording screen and stops; returns the submit screen's intent. */
    static Intent record() {
        Application app = RuntimeEnvironment.getApplication();
        AudioRecodingService service = Robolectric.buildService(AudioRecodingService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, AudioRecodingService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioRecodingService.class), binder);

        AudioRecordingActivity recording = Robolectric.buildActivity(AudioRecordingActivity.class).setup().get();
        idle(600);
        View recordButton = recording.findViewById(R.id.btn_recording_pause);
        recordButton.performClick();
        idle(12000);
        recordButton.performClick();
        recording.findViewById(R.id.btn_recording_stop).performClick();
        idle(100);
        Intent submit = shadowOf(recording).getNextStartedActivity();
        assertEquals(AudioSubmitActivity.class.getName(), submit.getComponent().getClassName());
        return submit;
    }

    @Test
    public void recordedDraftIsSavedAndListed() throws Exception {
        Intent submitIntent = record();
        File file = new File(submitIntent.getStringExtra("filename"));
        assertTrue(file.length() > 0);

        final AudioSubmitActivity submit = Robolectric.buildActivity(AudioSubmitActivity.class, submitIntent).setup().get();
        ((EditText) submit.findViewById(R.id.et_audio_submit_title)).setText("陪孩子读书的十分钟");
        submit.findViewById(R.id.tv_view_titlebar_right).performClick();
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = shadowOf(submit).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(AudioDraftActivity.class.getName(), next[0].getComponent().getClassName());

        final Activity drafts = Robolectric.buildActivity(AudioDraftActivity.class, next[0]).setup().get();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return texts(drafts.getWindow().getDecorView()).contains("陪孩子读书的十分钟");
            }
        });
    }
}
