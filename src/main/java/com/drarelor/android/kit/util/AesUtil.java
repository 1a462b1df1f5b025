/*
 * Turns a password and a text into an uppercase hex ciphertext and back again. Both directions
 * derive a 128-bit AES key by seeding a SHA1PRNG generator with the password bytes. Decryption
 * therefore only recovers the text when it derives the same key from the same password. Encryption
 * runs the text bytes through encryptBytes and then bytesToHex. Decryption reverses that path
 * through hexToBytes and decryptBytes.
 */
package com.drarelor.android.kit.util;

import android.annotation.SuppressLint;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 简单加密解密
 */
public class AesUtil {

    /**
     * Indexed by a nibble value from 0 to 15 to give one uppercase hex digit.
     */
    private static final String HEX_CHARS = "0123456789ABCDEF";

    /**
     * aes加密
     * @param hexPassword 密码
     * @param plainTextToEncrypt 普通文本
     * @return 加密后的密文
     */
    public static String encryptAes(String hexPassword, String plainTextToEncrypt) throws Exception {
        byte[] bPassword = hexPassword.getBytes();
        byte[] rawKey = generateAesKey(bPassword);
        // getBytes here and new String in decryptAes use the platform default charset, so both
        // sides must use the same charset for non-ASCII text to survive.
        byte[] bPlainText = plainTextToEncrypt.getBytes();
        byte[] encryptedBytes = encryptBytes(rawKey, bPlainText);
        String encryptedHexString = bytesToHex(encryptedBytes);
        return encryptedHexString;
    }

    /**
     * aes解密
     * @param hexPassword 密码
     * @param encryptedHexString 密文
     */
    public static String decryptAes(String hexPassword, String encryptedHexString) throws Exception {
        byte[] bPassword = hexPassword.getBytes();
        byte[] rawKey = generateAesKey(bPassword);
        // Expects the hex produced by encryptAes; a pair of characters that is not hex throws
        // NumberFormatException.
        byte[] encryptedBytes = hexToBytes(encryptedHexString);
        byte[] decryptedBytes = decryptBytes(rawKey, encryptedBytes);
        String plainText = new String(decryptedBytes);
        return plainText;
    }

    /**
     * Seeds the generator before it produces any output, so the key depends on the password bytes;
     * getInstance throws if no provider named Crypto is installed.
     */
    @SuppressLint("TrulyRandom")
    private static byte[] generateAesKey(byte[] bPassword) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        sr.setSeed(bPassword);
        keyGenerator.init(128, sr);
        SecretKey secKey = keyGenerator.generateKey();
        byte[] rawKey = secKey.getEncoded();
        return rawKey;
    }

    private static byte[] encryptBytes(byte[] rgbKey, byte[] bPlainText) throws Exception {
        SecretKeySpec key = new SecretKeySpec(rgbKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");

        // The IV array is sized from the cipher's block size, and decryptBytes builds its IV the
        // same way; encryption and decryption must match in both transformation and IV.
        int blocksize = cipher.getBlockSize();
        byte[] iv = new byte[blocksize];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(bPlainText);
        return encrypted;
    }

    private static byte[] decryptBytes(byte[] rgbKey, byte[] encryptedBytes) throws Exception {
        SecretKeySpec key = new SecretKeySpec(rgbKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");

        int blocksize = cipher.getBlockSize();
        byte[] iv = new byte[blocksize];
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        byte[] decrypted = cipher.doFinal(encryptedBytes);
        return decrypted;
    }

    private static byte[] hexToBytes(String hexString) {
        // Each byte takes two characters, and an odd trailing character is ignored. For example,
        // "1F" parses to 31 and "FF" parses to 255, which byteValue stores as -1.
        int length = hexString.length() / 2;
        byte[] raw = new byte[length];
        for (int i = 0; i < length; i++) {
            Integer high = Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16);
            raw[i] = high.byteValue();
        }
        return raw;
    }

    private static String bytesToHex(byte[] ba) {
        // A null array yields an empty string instead of throwing.
        if (ba == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(ba.length * 2);
        for (int i = 0; i < ba.length; i++) {
            appendHexByte(sb, ba[i]);
        }
        return sb.toString();
    }

    private static void appendHexByte(StringBuffer sb, byte b) {
        // Masking with 0x0f undoes sign extension: byte -1 shifted right by 4 stays -1, and -1 &
        // 0x0f is 15, so 0xFF prints as FF.
        sb.append(HEX_CHARS.charAt((b >> 4) & 0x0f)).append(HEX_CHARS.charAt(b & 0x0f));
    }
}
