package com.drarelor.android.part.newaudio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioHomeInfo;
import com.drarelor.android.kit.domain.AudioPromoCodeInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import com.drarelor.android.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Lessons (jobs H): the lesson home (its sections stacked), an album's catalogue, a lesson that plays, promo codes. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class AudioLessonJobsTest {

    @Before
    public void onWifiAndAnyMediaPlays() throws Exception {
        Wait.forStartUp();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The lessons' urls come from the server; every one is a 60 s clip for the player host.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 10);
            }
        });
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

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void lessonHomeListsAlbumsFromServer() throws Exception {
        final AudioHomeActivity home = Robolectric.buildActivity(AudioHomeActivity.class,
                new Intent().setClassName("com.drarelor.android", AudioHomeActivity.class.getName())).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(home, "homeInfo") != null;
            }
        });
        AudioHomeInfo info = ReflectionHelpers.getField(home, "homeInfo");
        AudioHomeInfo.RecommendAlbumBean group = info.recommendAlbum.get(0);
        final String album = group.items.get(0).name;
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return texts(root(home)).contains(album);
            }
        });
        assertTrue(texts(root(home)).contains(group.title));
        // the sections stand one under the other
        ViewGroup sections = (ViewGroup) home.findViewById(R.id.home_recycle).findViewById(R.id.ll_container);
        assertTrue(sections.getChildAt(1).getTop() >= sections.getChildAt(0).getBottom());
    }

    @Test
    public void albumCatalogueOpensALessonThatPlays() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        com.drarelor.android.kit.util.Navigator.openAlbumDetails(from, firstAlbumId());
        Intent albumIntent = shadowOf(from).getNextStartedActivity();
        final AudioAlbumDetailsActivity album = Robolectric.buildActivity(AudioAlbumDetailsActivity.class, albumIntent).setup().get();
        final RecyclerView catalog = (RecyclerView) album.findViewById(R.id.lv_details_album_catalog);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                catalog.measure(0, 0);
                catalog.layout(0, 0, 1080, 4000);
                return catalog.getChildCount() > 0;
            }
        });
        catalog.getChildAt(0).performClick();
        Intent lessonIntent = shadowOf(album).getNextStartedActivity();
        assertEquals(AudioDetailsActivity2.class.getName(), lessonIntent.getComponent().getClassName());

        final AudioDetailsActivity2 lesson = Robolectric.buildActivity(AudioDetailsActivity2.class, lessonIntent).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(lesson, "audioDetail") != null;
            }
        });
        // The play button is the bar's first view.
        View play = ((ViewGroup) lesson.findViewById(R.id.playbar)).getChildAt(0);
        play.performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return AudioPlayer.getInstance().getPlayState() == AudioPlayer.STATE_PLAYING;
            }
        });
        MediaPlayer player = ReflectionHelpers.getStaticField(AudioPlayer.class, "mediaPlayer");
        assertTrue(player.isPlaying());
    }

    /** An album id from the lesson home's data. */
    private int firstAlbumId() throws Exception {
        final AudioHomeActivity home = Robolectric.buildActivity(AudioHomeActivity.class).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(home, "homeInfo") != null;
            }
        });
        AudioHomeInfo info = ReflectionHelpers.getField(home, "homeInfo");
        return info.recommendAlbum.get(0).items.get(0).id;
    }

    @Test
    public void promoCodeKnownIsAcceptedUnknownRefused() throws Exception {
        Intent intent = new Intent().putExtra("audioId", 1);
        final ActivityController<AudioPromoCodeActivity> known = Robolectric.buildActivity(AudioPromoCodeActivity.class, intent).setup();
        ((EditText) known.get().findViewById(R.id.et_code)).setText(PROMO_KNOWN);
        known.get().findViewById(R.id.btn_sure).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return known.get().isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(known.get()).getResultCode());
        AudioPromoCodeInfo info = (AudioPromoCodeInfo) shadowOf(known.get()).getResultIntent().getSerializableExtra("promoCodeInfo");
        assertEquals(PROMO_KNOWN, info.promoCode);

        final ActivityController<AudioPromoCodeActivity> unknown = Robolectric.buildActivity(AudioPromoCodeActivity.class, intent).setup();
        ((EditText) unknown.get().findViewById(R.id.et_code)).setText("NO-SUCH-CODE");
        unknown.get().findViewById(R.id.btn_sure).performClick();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return org.robolectric.shadows.ShadowToast.getLatestToast() != null;
            }
        });
        assertTrue(!unknown.get().isFinishing());
        assertNull(shadowOf(unknown.get()).getResultIntent());
    }

    /** A promo code in the server stand-in's data. */
    static final String PROMO_KNOWN = "WELCOME2017";
}
