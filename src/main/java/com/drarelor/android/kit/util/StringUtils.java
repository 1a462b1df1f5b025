/*
 * Static string helpers that work on text, regular-expression checks, time formatting, URL query
 * text, HTML stripping, XML character filtering and highlighting inside an Android TextView. Most
 * validators pass their pattern to matches(), which compiles the regex on every call and requires
 * the whole input to match. containsIllegalChar and removeIllegalChars both use the
 * isIllegalXmlChar test. containsCjkOrLetter combines the letter and CJK checks. The class keeps
 * no mutable state.
 */
package com.drarelor.android.kit.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.lang.Character.UnicodeBlock;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	protected static final String LOG_TAG = StringUtils.class.getSimpleName();

	/**
	 * Patterns used only by stripHtml, which applies them in the order declared here.
	 */
	private static final String REGEX_HTML_TAG = "<[^>]+>";
	private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
	private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
	private static final String REGEX_WHITESPACE = "\\s*|\t|\r|\n";
	private static final String REGEX_NBSP_BR = "(&nbsp;)*(<br>)*";

	public static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		if (bytes != null && bytes.length > 0) {
			for (int i = 0; i < bytes.length; ++i) {
				// Masking with 0xFF turns a signed byte into 0..255, so -1 gives "ff" rather than
				// "ffffffff".
				String tmpStr = Integer.toHexString(bytes[i] & 0xFF);
				// A one-digit result is padded with a leading zero, so byte 10 gives "a" and then
				// "0a". Null or empty input returns null.
				if (tmpStr.length() < 2)
					sb.append(0);
				sb.append(tmpStr);
			}
			return sb.toString();
		}
		return null;
	}

	public static boolean containsCjk(String s) {
		boolean ret = false;
		// s must be non-null, because toCharArray is called without a check.
		char[] ca = s.toCharArray();
		for (int i=0; i<ca.length; ++i) {
			if (isCjkChar(ca[i])) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	private static boolean containsLetter(String s) {
		if (TextUtils.isEmpty(s)) return false;
		// String.matches needs the whole string to match, so the pattern needs .* on both sides to
		// find one ASCII letter anywhere.
		return s.matches(".*[a-zA-Z].*");
	}

	public static boolean containsCjkOrLetter(String s) {
		// containsLetter returns false for null, so a null s reaches containsCjk, which then
		// throws.
		return containsLetter(s) || containsCjk(s);
	}

	public static boolean containsIllegalChar(String text) {
        boolean result = false;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char currentChar = text.charAt(i);
            if (isIllegalXmlChar(currentChar)) {
                result = true;
                break;
            }
        }
        return result;
    }
	
	public static String decodeFromCodes(String s) {
		if (!isEmpty(s)) {
			s = s.trim();
			// Reads fixed groups of five decimal digits and ignores any leftover characters at the
			// end. For example "0006500066" gives 65 and 66, which is "AB". A group that is not a
			// number throws NumberFormatException.
			int len = s.length() / 5;
			StringBuffer sb = new StringBuffer();
			int temp = 0;
			for (int i = 0; i < len; i++) {
				temp = temp + 5;
				String code = s.substring(i * 5, temp);
				sb.append((char) Integer.valueOf(code).intValue());

			}
			return sb.toString();
		} else {
			return null;
		}
	}
	
	public static String encodeToCodes(String s) {
		if (!isEmpty(s)) {
			char[] ch = s.toCharArray();
			StringBuffer sb = new StringBuffer();
			char[] chars = ch;
			int j = ch.length;
			for (int i = 0; i < j; i++) {
				char c = chars[i];
				// Appends each char's decimal code with no padding, so "AB" gives "6566".
				sb.append((int) c);

			}
			return sb.toString();
		} else {
			return null;
		}
	}

	public static String formatMillis(String millis) {
		String timeStr = "";
		// Returns "" for input that is not made only of digits. A digit string too large for a
		// long makes Long.valueOf throw.
		if (isDigits(millis)) {
			Long msec = Long.valueOf(millis);
			Date date = new Date(msec);
			// SimpleDateFormat uses the device's default time zone and locale.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			timeStr = sdf.format(date);
		}
		return timeStr;
	}

	public static String formatSeconds(String seconds) {
		String timeStr = "";
		if (isDigits(seconds)) {
			// The seconds are scaled to milliseconds, so "60" becomes 60000 ms before formatting.
			Long msec = Long.valueOf(seconds) * 1000L;
			Date date = new Date(msec);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			timeStr = sdf.format(date);
		}
		return timeStr;
	}

	public static String generateUuid() {
		String id = UUID.randomUUID().toString();
		// Passes the random UUID text through Md5Util.stringMd5 and returns that result.
		id = Md5Util.stringMd5(id);
		return id;
	}

	public static String getUrlParam(String uri, String name) {
		try {
			// Only the part after the first '?' is searched; text after any later '?' is ignored.
			String[] params = uri.split("[?]");
			if (params.length > 1) {
				String[] queries = params[1].split("[&]");
				for (String query : queries) {
					String[] strArray = query.split("[=]");
					// Pairs with no '=' are skipped. Pairs with an empty value are also skipped,
					// because split drops trailing empty strings. Keys are compared ignoring case
					// and the first match wins, so "x?a=1&B=2" with name "b" returns "2".
					if (strArray.length > 1) {
						String finalKey = strArray[0];
						String finalValue = strArray[1];
						if (finalKey.equalsIgnoreCase(name)) {
							return finalValue;
						}
					}
				}
			}

			return "";
		} catch (Exception e) {
			// Any failure, such as a null uri, returns "" just like a missing key.
			return "";
		}
	}

	public static int randomInt(int Min, int Max) {
		// Both bounds are inclusive: Min 3 and Max 5 give nextInt(3), which is 0..2, and adding 3
		// gives 3..5. If Max is below Min the bound is not positive and nextInt throws.
		return new Random().nextInt(Max - Min + 1) + Min;
	}

	public static boolean isAnyEmpty(String... params) {
		boolean ret = false;
		// Stops at the first null or empty argument. An empty argument list returns false.
		for (int i=0; i<params.length; ++i) {
			if (TextUtils.isEmpty(params[i])) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	public static boolean isChinese(String str) {
		// The + needs at least one character, so "" returns false. Every character must fall in
		// the given range.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public static boolean isChineseOrAlphanumeric(String s) {
		// Deletes runs of the allowed characters. Any character left over is not allowed, so "ab-1
		// c" gives true and "a!b" leaves "!" and gives false. "" gives true.
		String result = s.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "");
		return (result.length() == 0);
	}

	public static boolean isDigits(String str) {
		// The empty-string check comes first, because "[0-9]*" alone would also match "".
		return !isEmpty(str) && matches("[0-9]*", str);
	}
	
	public static boolean isValid(String str) {
		return !isEmpty(str);
	}

	public static boolean isEmpty(String str) {
		if ((str == null) || (str.equals("")))
			return true;
		else {
			return false;
		}
	}

	public static boolean isIpAddress(String str) {
		boolean result = false;
		if (str != null) {
			// Each dot-separated part must be non-blank and parse, after trimming, to 0..255. An
			// empty part, as in "1..2", returns false.
			String[] ip = str.split("\\.");
			if (ip != null) {
				for (String item : ip)
					if (!isEmpty(item.trim()))
						try {
							int value = Integer.parseInt(item.trim());
							if ((value < 0) || (value > 255))
								return false;
						} catch (NumberFormatException ex) {
							return false;
						}
					else {
						return false;
					}
				result = true;
			}
		}
		return result;
	}

	public static boolean isLetters(String str) {
		return Pattern.compile("[a-zA-Z]+").matcher(str).matches();
	}

	public static boolean isQqNumber(String qqNumber) {
		return matches("^[1-9][0-9]{4,}$", qqNumber);
	}

	public static boolean isEmail(String email) {
		return matches("[a-z0-9_\\-\\.]+@([a-z0-9_\\-]+?\\.)+[a-z]{2,3}", email);
	}

	public static boolean isMobileNumber(String mobileNumber) {
		// Accepts 11 characters starting with 1, where the second comes from the listed class.
		return matches("^[1][3,4,5,7,8][0-9]{9}$", mobileNumber);
	}

	public static boolean isIdCard(String idCard) {
		// Accepts 15 digits, 18 digits, or 17 digits followed by X or x.
		return matches("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$", idCard);
	}

	private static boolean isCjkChar(char c) {
		// Checks the Unicode block, so punctuation and full-width forms also count as CJK. A curly
		// quote from General Punctuation makes this return true.
		UnicodeBlock block = UnicodeBlock.of(c);
		return block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
				block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
				block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
				block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
				block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
				block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
				block == UnicodeBlock.GENERAL_PUNCTUATION;
	}

	private static boolean isIllegalXmlChar(char text) {
		// True for chars outside 0x20–0xD7FF and 0xE000–0xFFFD, except that 0, tab, LF and CR are
		// never flagged.
		return text != 0x0 && text != 0x9 && text != 0xA && text != 0xD && (text < 0x20 || text > 0xD7FF)
				&& (text < 0xE000 || text > 0xFFFD)
				&& (text < 0x10000 || text > 0x10FFFF);
	}

	public static boolean isUrl(String url) {
		// The scheme must be lowercase http, https or ftp followed by "://".
		return matches("((https?)|(ftp))://.*", url);
	}

	public static String joinArray(String[] array, String separator) {
		String result = "";
		if (array == null || array.length == 0) return result;
		StringBuilder sb = new StringBuilder(100);
		for (int i=0; i<array.length; ++i) {
			// The separator goes only between elements, so {"a","b"} with "," gives "a,b". A null
			// element is appended as "null".
			sb.append(array[i]);
			if (i != array.length-1) {
				sb.append(separator);
			}
		}
		result = sb.toString();
		return result;
	}

	public static String joinList(List<String> list, String separator) {
		String result = "";
		if (list == null || list.size() == 0) return result;
		StringBuilder sb = new StringBuilder(100);
		for (int i=0; i<list.size(); ++i) {
			sb.append(list.get(i));
			if (i != list.size()-1) {
				sb.append(separator);
			}
		}
		result = sb.toString();
		return result;
	}

	public static void logParams(Map params) {
		Iterator it = params.entrySet().iterator();
		StringBuilder sb = new StringBuilder(150);
		while (it.hasNext()) {
			Map.Entry item = (Map.Entry) it.next();
			// Every entry, including the last, is followed by " , ".
			sb.append(item.getKey() + " = " + item.getValue()+" , ");
		}
		com.j.prettylogger.Logger.debug("post params:  " + sb.toString(), new Object[0]);
	}

	public static boolean matches(String regex, String input) {
		return Pattern.compile(regex).matcher(input).matches();
	}

	public static String mapToQueryString(Map map) {
		String resultString = "";
		if (map == null) return resultString;
		StringBuilder sb = new StringBuilder(100);
		for (Object key : map.keySet()) {
			// Every pair, including the last, ends with '&', so {a=1} gives "a=1&". Keys and
			// values are not URL-encoded, and their order follows the map's keySet.
			sb.append(key + "=" + map.get(key) + "&");
		}
		resultString = sb.toString();
		return resultString;
	}

	public static String normalizePunctuation(String text) {
		String result = text.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
		Matcher m = Pattern.compile("[『』]").matcher(result);
		result = m.replaceAll("").trim();
		return result;
	}

	// Converts full-width characters (including the ideographic space) to their half-width forms
	public static String toHalfWidth(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\u3000') {
				chars[i] = ' ';
			} else if (chars[i] > '\uff00' && chars[i] < '\uff5f') {
				// 65248 is 0xFEE0, the gap between U+FF01–U+FF5E and ASCII 0x21–0x7E. Full-width
				// 'A' (U+FF21) minus 0xFEE0 gives 0x41, 'A'.
				chars[i] -= 65248;
			}
		}
		return new String(chars);
	}

	public static void highlightText(TextView tv, String content, String textToHightLight, int color) {
		if (tv != null) {
			if (TextUtils.isEmpty(content)) {
				tv.setText("");
			} else if (TextUtils.isEmpty(textToHightLight)) {
				tv.setText(content);
			} else {
				// Only the first occurrence is coloured. If the text is not found, the content is
				// shown plain. A null tv does nothing.
				int indexToHightLight = content.indexOf(textToHightLight);
				if (indexToHightLight > -1) {
					Spannable span = new SpannableString(content);
					span.setSpan(new ForegroundColorSpan(color), indexToHightLight, indexToHightLight + textToHightLight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					tv.setText(span);
				} else {
					tv.setText(content);
				}
			}
		}
	}

	public static String removeIllegalChars(String text) {
		// A string with no illegal char is returned as it is, without copying.
		if (containsIllegalChar(text)) {
			int length = text.length();
			StringBuilder sb = null;
			for (int i = 0; i < length; ++i) {
				char currentChar = text.charAt(i);
				if (!isIllegalXmlChar(currentChar)) {
					if (null == sb) {
						// The builder is created only once a kept char appears. If it stays null,
						// every char was illegal and the result is "".
						sb = new StringBuilder(text.length());
					}
					sb.append(currentChar);
				}
			}
			if (null == sb) {
				return "";
			} else if (sb.length() == length) {
				// do nothing.
			} else {
				text = sb.toString();
			}
		}
		return text;
	}

	public static String spaces(int widthWillBe) {
		if (widthWillBe == 0) return "";
		// A positive width pads "" to that many spaces, so 3 gives "   ". A negative width becomes
		// the left-justify flag, so -3 also gives three spaces.
		return String.format("%" + widthWillBe + "s", "");
	}

	public static boolean validatePhoneWithNetwork(String phoneNumber) {
		boolean ret = false;
		// The emptiness check comes before isMobileNumber, because a null would reach
		// Pattern.matcher. The number is checked before the network, and each failure shows its
		// own toast and returns false.
		if (TextUtils.isEmpty(phoneNumber) || !isMobileNumber(phoneNumber)) {
			ToastUtils.showToast("\u4eb2,\u7535\u8bdd\u53f7\u7801\u6ca1\u8f93\u5bf9\u54e6~");
		} else if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
			ToastUtils.showToast("\u4eb2,\u6ca1\u6709\u7f51\u7edc~");
		} else {
			ret = true;
		}
		return ret;
	}

	// Strips script/style blocks, tags, whitespace and &nbsp;/<br> leftovers from HTML
	public static String stripHtml(String html) {
		// Script and style blocks go first. If the generic tag pattern ran first, their inner code
		// would be left behind as text.
		String text = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("");
		text = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("");
		text = Pattern.compile(REGEX_HTML_TAG, Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("");
		// This removes every whitespace character, so words run together: "a b" becomes "ab".
		text = Pattern.compile(REGEX_WHITESPACE, Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("");
		return Pattern.compile(REGEX_NBSP_BR, Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("").trim();
	}

}
