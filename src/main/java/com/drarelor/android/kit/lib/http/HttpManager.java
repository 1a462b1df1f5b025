package com.drarelor.android.kit.lib.http;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A disk cache of response strings, one file per key, in a folder of the app's cache dir. */
public class HttpManager {

    private final File dir;
    private final long maxSize;

    public HttpManager(Context context, String name, long maxSize) throws IOException {
        dir = new File(context.getCacheDir(), name);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        this.maxSize = maxSize;
    }

    public synchronized void put(String key, String value) {
        if (key == null || value == null) return;
        try {
            OutputStream out = new FileOutputStream(new File(dir, key));
            out.write(value.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        trim();
    }

    /** null when nothing is cached under the key. */
    public synchronized String get(String key) {
        File f = new File(dir, String.valueOf(key));
        if (!f.isFile()) return null;
        try {
            InputStream in = new FileInputStream(f);
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) off += n;
            in.close();
            return new String(data, 0, off, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public void putCache(String key, String value) { put(key, value); }
    public String getCache(String key) { return get(key); }
    public String fetchSync(String key) { return get(key); }

    /** Drops the oldest entries while the folder is over its size. */
    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; total > maxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
