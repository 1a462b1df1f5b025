/*
 * Computes the MD5 digest of a string or byte array as 32 lowercase hex characters, and returns
 * null if hashing throws.
 */
package com.fendetia.facesdk.common;

import java.security.MessageDigest;

public class MD5 {

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String hexdigest(String text) {
		String result = null;
		try {
			// getBytes uses the platform default charset. A null text throws inside the try, so
			// the method returns null.
			result = hexdigest(text.getBytes());
		} catch (Exception e) {
		}
		return result;
	}

	public static String hexdigest(byte[] data) {
		String result = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(data);
			byte[] digest = messageDigest.digest();
			char[] hexChars = new char[32];
			int i = 0;
			for (int j = 0;; j++) {
				if (j >= 16) {
					result = new String(hexChars);
					break;
				}
				// k is the signed byte. Shifting then masking with 0xF yields the high nibble, so
				// the byte -1 becomes "ff".
				int k = digest[j];
				int m = i + 1;
				hexChars[i] = HEX_DIGITS[(0xF & k >>> 4)];
				i = m + 1;
				hexChars[m] = HEX_DIGITS[(k & 0xF)];
			}
		} catch (Exception e) {
		}
		return result;
	}

}
