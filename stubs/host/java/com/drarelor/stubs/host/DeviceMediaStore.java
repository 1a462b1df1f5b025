/*
 * Host stand-in for the device's media store (the "media" provider behind MediaStore) as an app that targets API 25
 * sees it: Robolectric's FakeMediaProvider keeps Android 10's rules and refuses a file's path (_data). Here the rows
 * of the images, audio and video tables live in one SQLite table; a row keeps the path the app gives, and, as the
 * device's media scanner does, the store reads from the file what the app reads back (name, title, size, an MP3's
 * duration); the audio files in the shared Music folder are listed, as the scanner finds them on a phone.
 * Registered for every run by the rule testing.Device.
 */
package com.drarelor.stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceMediaStore extends ContentProvider {
    /** The tables (content://media/external/TABLE/media), their index being the column media_type. */
    private static final List<String> TABLES = Arrays.asList("file", "images", "audio", "video");
    /** MPEG-1 Layer III bit rates in kbit/s (bits per ms), by the header's index. */
    private static final int[] KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, media_type INTEGER,"
                + " mime_type TEXT, _display_name TEXT, title TEXT, title_key TEXT, _size INTEGER, duration INTEGER,"
                + " artist TEXT, album TEXT, year INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("media_type", TABLES.indexOf(uri.getPathSegments().get(1)));
        if (row.getAsString(MediaStore.MediaColumns.DATA) != null) {
            scan(new File(row.getAsString(MediaStore.MediaColumns.DATA)), row);
        }
        long id = db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int type = TABLES.indexOf(uri.getPathSegments().get(1));
        File[] music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        for (int i = 0; type == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO && music != null && i < music.length; i++) {
            // Only files whose names end in lower-case ".mp3" are listed, where a device's scanner
            // also finds the folder's other audio formats.
            if (music[i].getName().endsWith(".mp3")) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.MediaColumns.DATA, music[i].getPath());
                row.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
                row.put("media_type", type);
                db.insertWithOnConflict("files", null, scan(music[i], row), SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
        String where = "media_type=?";
        List<String> args = new ArrayList<>(Arrays.asList(String.valueOf(type)));
        if (uri.getPathSegments().size() > 3) {
            where += " AND _id=?";
            args.add(uri.getLastPathSegment());
        }
        if (selection != null) {
            where += " AND (" + selection + ")";
            args.addAll(Arrays.asList(selectionArgs == null ? new String[0] : selectionArgs));
        }
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        String table = uri.getPathSegments().get(1);
        if (uri.getPathSegments().size() <= 3) {
            return "vnd.android.cursor.dir/" + table.replaceAll("s$", "");
        }
        try (Cursor c = query(uri, new String[] {MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Android's media provider changes the matching rows and returns how many it changed; any
        // update here throws instead.
        throw new UnsupportedOperationException("the app updates no media rows");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Android's media provider removes the matching rows and returns their count; any delete
        // here throws instead.
        throw new UnsupportedOperationException("the app deletes no media rows");
    }

    @Override
    public void shutdown() {
        db.close();
    }

    /** What the media scanner reads from the file into its row: name, title (the name, for a file without tags),
     *  size and, for an MP3, its duration. */
    private static ContentValues scan(File file, ContentValues row) {
        String name = file.getName();
        // The title is always the name without its last extension, even when the file carries a
        // title in its ID3 tag, which a device's scanner would read instead.
        String title = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.TITLE, title);
        row.put(MediaStore.Audio.AudioColumns.TITLE_KEY, MediaStore.Audio.keyFor(title));
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        if ("audio/mpeg".equals(row.getAsString(MediaStore.MediaColumns.MIME_TYPE))) {
            row.put(MediaStore.Audio.AudioColumns.DURATION, mp3Duration(file));
        }
        return row;
    }

    /** An MPEG-1 Layer III file's playing time in ms, from the bit rate of its first frame (after an ID3v2 tag),
     *  as a device reads a constant-rate MP3; 0 when the file is none. */
    private static long mp3Duration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            return mp3Duration(in, file.length());
        } catch (IOException e) {
            return 0;
        }
    }

    /** The same for media of LENGTH bytes read from IN (a file, or a stream as the media player reads it);
     *  0 when it is no MP3. */
    static long mp3Duration(DataInput in, long length) throws IOException {
        byte[] header = new byte[10];
        in.readFully(header);
        long start = 0;
        if (header[0] == 'I' && header[1] == 'D' && header[2] == '3') {
            start = 10 + ((header[6] & 0x7f) << 21 | (header[7] & 0x7f) << 14 | (header[8] & 0x7f) << 7 | (header[9] & 0x7f));
            in.skipBytes((int) start - 10);
            in.readFully(header, 0, 4);
        }
        int kbps = KBPS[(header[2] & 0xff) >> 4];
        // Only MPEG-1 Layer III frames pass this test, so an MP3 of MPEG-2 or MPEG-2.5, for
        // instance at 22050 Hz, gets duration 0 here, though a device reads it.
        if ((header[0] & 0xff) != 0xff || (header[1] & 0xfe) != 0xfa || kbps == 0) {
            return 0;
        }
        // All bytes after the tag count at the first frame's rate, e.g. 1,000,000 bytes at 128
        // kbit/s give 8,000,000 / 128 = 62500 ms; a variable-rate file's Xing or VBRI header,
        // which a device's extractor reads, is ignored.
        return (length - start) * 8 / kbps;
    }
}
