/*
 * Plays a file through AudioPlayer, then drives pause, resume and stop with the broadcasts the
 * notification's buttons send, checking the player state, the underlying MediaPlayer and the
 * service. A media info provider makes the shadow MediaPlayer treat any source as a 60-second
 * clip. The running AudioPlayingService is read from DeviceServices' static map so its foreground
 * notification and its stopping itself can be inspected.
 */
package com.drarelor.android.kit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.testing.AppTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.stubs.host.DeviceServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Playback state as the notification's buttons drive it through the playing service. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class AudioPlayingServiceTest {

    /**
     * Advances the main looper's clock by ms and runs everything that falls due, so delayed player
     * and service callbacks fire.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends a broadcast from the application, then gives receivers 50 ms of looper time to handle
     * it before the caller asserts.
     */
    static void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        idle(50);
    }

    @Test
    public void notificationButtonsPauseResumeAndEndPlayback() throws Exception {
        // Every data source reports a 60000 ms duration and a 10 ms preparation delay, so
        // preparation completes well within the 2000 ms idle below.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 10);
            }
        });
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lesson.mp3");
        // An empty file gives the player a real path; the clip's length comes from the provider
        // above, not from its bytes.
        new FileOutputStream(clip).close();
        AudioPlayer player = AudioPlayer.getInstance();

        player.play(clip.getPath(), 7, "第一课", "老师", 12);
        idle(2000);
        // the service the player started, as the device runs it (stubs/host DeviceServices)
        Map<ComponentName, ?> running = ReflectionHelpers.getStaticField(DeviceServices.class, "running");
        AudioPlayingService service = ReflectionHelpers.getField(
                running.get(new ComponentName(RuntimeEnvironment.getApplication(), AudioPlayingService.class)), "service");
        assertEquals(AudioPlayer.STATE_PLAYING, player.getPlayState());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The static MediaPlayer is read directly so isPlaying can be checked apart from the
        // player's own state.
        MediaPlayer media = ReflectionHelpers.getStaticField(AudioPlayer.class, "mediaPlayer");

        // The same action toggles: the first broadcast pauses and the second resumes.
        broadcast("com.drarelor.android.startSingleFile");
        assertEquals(AudioPlayer.STATE_PAUSED, player.getPlayState());
        assertFalse(media.isPlaying());

        broadcast("com.drarelor.android.startSingleFile");
        assertEquals(AudioPlayer.STATE_PLAYING, player.getPlayState());
        assertTrue(media.isPlaying());

        // The end action returns the player to idle, stops the media and makes the service stop
        // itself.
        broadcast("com.drarelor.android.end");
        assertEquals(AudioPlayer.STATE_IDLE, player.getPlayState());
        assertFalse(media.isPlaying());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
