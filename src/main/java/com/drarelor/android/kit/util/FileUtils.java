/*
 * Resolves the app's base folder and creates named subfolders under it, falling back to the
 * internal cache dir when external storage is unavailable. Every named-folder helper goes through
 * getDir, so all callers share one base and get the folder already created. The size and delete
 * helpers walk directories recursively. formatFileSize turns byte counts into B/K/M/G text. The
 * gallery helpers send a media-scan request for one saved file.
 */
package com.drarelor.android.kit.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/** The app's folders (under its external files dir, else its internal cache) and file helpers. */
public class FileUtils {

    /**
     * getExternalFilesDir returns null when shared storage is not mounted, so the internal cache
     * dir stands in, and the base can differ between runs.
     */
    public static File getCacheDirectory() {
        Context c = UiUtils.getAppContext();
        File base = c.getExternalFilesDir(null);
        return base != null ? base : c.getCacheDir();
    }

    public static File getDir(String name) {
        File dir = new File(getCacheDirectory(), name);
        // The mkdirs result is ignored: it is false both when the folder already exists and when
        // creation fails, so the returned File may not exist.
        dir.mkdirs();
        return dir;
    }

    public static File createDirectory(String name) { return getDir(name); }
    public static File getCacheDirectory(String name) { return getDir(name); }
    public static File getCacheFolder(String name) { return getDir(name); }
    public static File getCacheDir(String name) { return getDir(name); }
    public static File getDirectory(String name) { return getDir(name); }
    public static File getDownloadDir(Context context) { return getDir("download"); }

    /** A new file path for a recording, in the audio cache folder. */
    public static String newRecordingPath() {
        // The name is a millisecond timestamp, so two calls within the same millisecond return the
        // same path.
        return new File(getDir("audioCache"), System.currentTimeMillis() + ".mp3").getAbsolutePath();
    }

    /** The folder the task file picker opens at (the shared storage root). */
    public static String getAllowedFileTypes() {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Keeps a copy of a published recording under its title. */
    public static void savePublishedAudio(File file, String title) {
        if (file == null || !file.exists()) return;
        try {
            // Writes into the audio_Drarelor folder and replaces any file with the same title. Any
            // failure is printed and swallowed, so the caller gets no signal.
            copy(new FileInputStream(file), new FileOutputStream(new File(getDir("audio_Drarelor"), title + ".mp3")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buf = new byte[8192];
        // Copies in 8 KB chunks until read reports end of stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        out.close();
    }

    /**
     * Directories are sized by summing their children recursively. listFiles returns null on an
     * I/O error or denied access, and such a folder counts as 0.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File f : children) size += getFileSize(f);
        return size;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. Failed deletes are not
     * reported.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File f : children) deleteRecursively(f);
        file.delete();
    }

    /**
     * The thresholds are powers of 1024. For example, 1536 becomes 1536/1024.0 = 1.5, printed with
     * "#.00" as "1.50K", and 512 becomes "512B". Each branch divides by at most its own lower
     * bound, so the quotient is at least 1 and "#.00" never drops to ".xx". The decimal separator
     * follows the default locale.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) return "0B";
        if (size < 1024) return size + "B";
        if (size < 1048576) return df.format(size / 1024.0) + "K";
        if (size < 1073741824) return df.format(size / 1048576.0) + "M";
        return df.format(size / 1073741824.0) + "G";
    }

    public static String formatFileSize(File file) {
        return formatFileSize(getFileSize(file));
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static void chmod(String path, String mode) {
        try {
            // Starts chmod as a separate process and does not wait for it, so the mode may not
            // have changed when this returns. exec splits the command string on whitespace.
            Runtime.getRuntime().exec("chmod " + mode + " " + path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Tells the media scanner about a saved picture. */
    public static void refreshGallery(Context context, String path) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the media scanner to index that
        // single file, so it shows up in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static void addImageToGallery(Context context, String path) {
        refreshGallery(context, path);
    }
}
