/*
 * Small helpers for the GIF decoder: fixed-width upper-case hex formatting, reading a stream to
 * its end into one byte array, and loading the first frame of a GIF file through GifDecoder.
 */
package com.drarelor.newpack.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils2 {

    /**
     * Pads with leading zeros or keeps only the last length digits: (10, 2) gives "0A" and (0x1FF,
     * 2) gives "FF". A negative value yields eight hex digits before trimming.
     */
    public static String toPaddedHex(int decimal, int length) {
        String temp = Integer.toHexString(decimal).toUpperCase();
        if (temp.length() < length) {
            for (int i = temp.length(); i < length; i += 1) {
                temp = "0" + temp;
            }
        } else if (temp.length() > length) {
            temp = temp.substring(temp.length() - length);
        }
        return temp;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes it; a failure on
     * close is only printed.
     */
    public static byte[] readAll(InputStream is) throws IOException, OutOfMemoryError {
        int len;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * Returns the first frame, or null when opening or parsing throws IOException or no frame was
     * decoded, for example after a format error.
     */
    public static Bitmap decodeFile(File file) {
        Bitmap result = null;
        GifDecoder decoder = new GifDecoder();
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            decoder.read(is);
            result = decoder.getFirstFrame();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
