/*
 * A JUnit ExternalResource wrapped around every test by AppTestRunner. before() sets static and
 * application state that Robolectric creates afresh or that earlier tests leave behind in the JVM:
 * downloader mode and service, permissions, the media store provider, the media player's info
 * provider, a default exception handler, and the cleared AudioPlayer and PageFactory statics.
 * after() only shuts down the media store provider that before() created.
 */
package com.drarelor.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.pool.PageFactory;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;
import com.drarelor.stubs.host.DeviceMediaPlayer;
import com.drarelor.stubs.host.DeviceMediaStore;

import de.greenrobot.event.EventBus;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a device gives the app and the host lacks, beyond the host stand-ins (AppTestRunner applies it to every
 * test):
 * - FileDownloader's service is declared, as its library manifest would be if library manifests were merged here,
 *   so that it runs (stubs/host DeviceServices). The host runs one process, so the service shares it (the
 *   library's own "process.non-separate" mode, SharedMainProcessService) in place of its ":filedownloader" process:
 *   in one JVM the two sides of the separate mode hand each message back and forth for ever;
 * - the permissions the manifest asks for are held, as when the user has allowed them (the permission library's
 *   stand-in asks nothing); a test can deny one;
 * - the device's media store (stubs/host DeviceMediaStore) answers for MediaStore, in place of Robolectric's;
 * - the media player reads the media it is given (stubs/host DeviceMediaPlayer); a test that sets its own media
 *   info provider replaces it (this runs before the test's @Before methods, and Robolectric resets it after each test);
 * - the app starts in a new process: an earlier test's player (AudioPlayer, static, kept in the JVM) is not there, so
 *   the app makes its own (and starts its playing service with it); nor are the main screen's pages (PageFactory's
 *   static cache), which an earlier test's main screen built and which would open screens from that screen;
 * - a thread's uncaught exception goes to a default handler, as the platform always installs one; it logs the
 *   exception as the JVM does. The face SDK's crash handler hands crashes on to the handler it found, and without
 *   one it ends the process (here the JVM, with every later test).
 */
public class Device extends ExternalResource {
    /**
     * The provider created in before(), kept so after() can shut it down.
     */
    private DeviceMediaStore media;

    @Override
    protected void before() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is set by reflection on the FileDownloadProperties singleton so the downloader
        // uses the shared-process service registered next.
        ReflectionHelpers.setField(FileDownloadProperties.getImpl(), "processNonSeparate", true);
        // addServiceIfNotPresent leaves the package manager unchanged if the service is already
        // declared.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(
                new ComponentName(app, FileDownloadService.SharedMainProcessService.class));
        // The permissions are read from the app's own package info, fetched with GET_PERMISSIONS,
        // and all of them are granted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Registered under MediaStore.AUTHORITY, so queries on MediaStore URIs reach
        // DeviceMediaStore.
        media = Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(new DeviceMediaPlayer());
        // The default handler is global to the JVM, so it is installed only when none is set and
        // kept for later tests.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                // Prints the same thread header the JVM's own default output prints, then the
                // stack trace.
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
        // The static instance is read by reflection; unregistering it from the default EventBus
        // stops the old player receiving this test's events, and nulling the field makes the app
        // build a new one.
        AudioPlayer player = ReflectionHelpers.getStaticField(AudioPlayer.class, "instance");
        if (player != null) {
            EventBus.getDefault().unregister(player);
            ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
        }
        SparseArray<Object> pages = ReflectionHelpers.getStaticField(PageFactory.class, "pageCache");
        // Each cached page still registered on the default EventBus is unregistered before the
        // cache is cleared, or the bus would keep delivering events to it.
        for (int i = 0; i < pages.size(); i++) {
            if (EventBus.getDefault().isRegistered(pages.valueAt(i))) EventBus.getDefault().unregister(pages.valueAt(i));
        }
        pages.clear();
    }

    @Override
    protected void after() {
        media.shutdown();
    }
}
