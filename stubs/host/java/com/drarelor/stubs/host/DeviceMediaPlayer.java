/*
 * Host stand-in for the device's media player reading its media: Robolectric's ShadowMediaPlayer plays only media a
 * test describes to it (a MediaInfoProvider). This provider reads the media the app gives (a local file, a file:
 * address or an http address) as a device's player does: its duration is an MP3's (read as DeviceMediaStore reads
 * one), and preparing it takes a short while; media it cannot read fails in setDataSource with an IOException (as a
 * missing file does on a device, which reports an unreadable stream only later, to the error listener).
 * Set for every run by the rule testing.Device; a test that sets its own provider replaces it.
 */
package com.drarelor.stubs.host;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class DeviceMediaPlayer implements ShadowMediaPlayer.MediaInfoProvider {
    /** How long preparing takes, in ms. */
    private static final int PREPARATION_MS = 100;

    @Override
    public ShadowMediaPlayer.MediaInfo get(DataSource source) {
        String path = ReflectionHelpers.getField(source, "dataSource");
        try {
            URLConnection media = (path.startsWith("/") ? new File(path).toURI().toURL() : new URL(path)).openConnection();
            long ms;
            try (DataInputStream in = new DataInputStream(media.getInputStream())) {
                ms = DeviceMediaStore.mp3Duration(in, media.getContentLengthLong());
            }
            // Media that is not a constant-rate MPEG-1 Layer III stream, such as AAC or WAV audio,
            // fails here, though a device's player reads such media and reports its duration.
            if (ms <= 0) {
                throw new IOException("setDataSource failed.: status=0x80000000");
            }
            return new ShadowMediaPlayer.MediaInfo((int) ms, PREPARATION_MS);
        } catch (IOException e) {
            return fail(e);
        }
    }

    /** Throws the IOException out of setDataSource, which declares it (a provider's get does not). */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> ShadowMediaPlayer.MediaInfo fail(Throwable e) throws T {
        throw (T) e;
    }
}
