/*
 * Computes MD5 digests and hex-encodes them with StringUtils.bytesToHex. Any failure yields an
 * empty string instead of an exception.
 */
package com.drarelor.android.kit.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 hex digests of strings and files. */
public class Md5Util {

    public static String stringMd5(String text) {
        try {
            // String.valueOf turns a null text into the word "null", so null is hashed as that
            // word rather than failing.
            return StringUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMd5(String text) {
        return stringMd5(text);
    }

    public static String fileMd5(File file) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            // Streams the file in 8 KB chunks so a large file is never loaded whole. A missing
            // file throws, and the method then returns an empty string.
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            in.close();
            return StringUtils.bytesToHex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String fileMd5(String path) {
        return fileMd5(new File(path));
    }
}
