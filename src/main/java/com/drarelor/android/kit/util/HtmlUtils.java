/*
 * String helpers for HTML shown in the app. They strip scripts, styles, tags and whitespace,
 * remove img tags, test for empty content, turn line breaks into doubled <br> tags, and wrap a
 * fragment in a styled page for a WebView. Each method compiles its patterns on every call from
 * the shared regex constants and returns a new string.
 */
package com.drarelor.android.kit.util;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {
    private static final String SCRIPT_REGEX = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static final String STYLE_REGEX = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static final String TAG_REGEX = "<[^>]+>";
    /**
     * Alternatives are tried left to right and \s* can match empty text, so with find-based
     * replaceAll the first branch wins at every position and only whitespace runs are removed.
     * With matches() the whole string must fit one branch, so an all-whitespace string or exactly
     * "&nbsp" passes.
     */
    private static final String BLANK_REGEX = "\\s*|\t|\r|\n|&nbsp";
    /**
     * Matches only strings made entirely of "&nbsp;" repeats followed by "<br>" repeats, which
     * includes "".
     */
    private static final String EMPTY_PARAGRAPH_REGEX = "(&nbsp;)*(<br>)*";
    private static final String IMG_REGEX = "<img [^>]*?>";
    private static final String HTTP_URL_REGEX = "http:\"?(.*?)(\"|>|\\s+)";

    private static final String POPUP_LINK_REGEX = "<a class=\"popup\"";

    public static String stripHtml(String content) {
        // Order matters: script and style blocks are removed before the generic tag pass,
        // otherwise only their tags would go and the code or CSS text inside them would remain.
        Pattern script = Pattern.compile(SCRIPT_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher scriptMatcher = script.matcher(content);
        content = scriptMatcher.replaceAll("");
        Pattern style = Pattern.compile(STYLE_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher styleMatcher = style.matcher(content);
        content = styleMatcher.replaceAll("");
        Pattern htmlTag = Pattern.compile(TAG_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher tagMatcher = htmlTag.matcher(content);
        content = tagMatcher.replaceAll("");
        String htmlMatch = BLANK_REGEX;
        Pattern htmlbk = Pattern.compile(htmlMatch, Pattern.CASE_INSENSITIVE);
        Matcher bkMatcher = htmlbk.matcher(content);
        // Removes whitespace everywhere, not only at the ends, so "a b" becomes "ab".
        content = bkMatcher.replaceAll("").trim();
        return content;
    }

    public static String removeImages(String content) {
        // Logs the content at debug level before and after the removal.
        com.j.prettylogger.Logger.debug(content, new Object[0]);
        Pattern img = Pattern.compile(IMG_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher imgMatcher = img.matcher(content);
        content = imgMatcher.replaceAll("");
        com.j.prettylogger.Logger.debug(content, new Object[0]);
        return content;
    }

    public static String getFirstSentence(String content) {
        content = stripHtml(content);
        content = content.replaceAll(" ", "");
        int index = content.indexOf("。");
        // With no "。" in the text, indexOf returns -1 and the result is "". Otherwise the result
        // includes the full stop, so "你好。再见。" gives "你好。".
        return content.substring(0, index + 1);
    }

    public static String removeScripts(String content) {
        Pattern script = Pattern.compile(SCRIPT_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher scriptMatcher = script.matcher(content);
        return scriptMatcher.replaceAll("");
    }

    public static boolean isBlankHtml(String str) {
        if (!TextUtils.isEmpty(str)) {
            com.j.prettylogger.Logger.debug(str, new Object[0]);
            // Returns true for text that is only whitespace or "&nbsp", or only "&nbsp;" and
            // "<br>" runs. Null or empty input also returns true.
            return str.matches(BLANK_REGEX) || str.matches(EMPTY_PARAGRAPH_REGEX);
        } else {
            return true;
        }
    }

    private List<String> extractImgTags(String htmlText) {
        // This pattern is case-sensitive, unlike the one in removeImages, so "<IMG " tags are not
        // collected. Tags are added in document order.
        Pattern pImg = Pattern.compile(IMG_REGEX);
        Matcher mImgTag = pImg.matcher(htmlText);
        List<String> result = new ArrayList<>();
        while (mImgTag.find()) {
            result.add(mImgTag.group());
        }
        return result;
    }

    /**
     * 从List<String>中找到http开头的url
     */
    private List<String> extractImgUrls(List<String> imgTags) {
        List<String> result = new ArrayList<>();
        for (String tag : imgTags) {
            Pattern pHttp = Pattern.compile(HTTP_URL_REGEX);
            Matcher mUrl = pHttp.matcher(tag);
            while (mUrl.find()) {
                result.add(mUrl.group().substring(0, mUrl.group().length() - 1));
            }
        }
        return result;
    }

    /**
     * 加载html标签信息
     */
    public static void loadHtmlContent(String html, WebView webView) {
        if (!TextUtils.isEmpty(html)) {
            StringBuilder sb = new StringBuilder();
            sb.append("<html> \n<head> \n<style type=\"text/css\"> \n");
            sb.append("body {text-align:justify; font-size: 16px; line-height: 150%}\n");
            sb.append("</style> \n</head> \n<body>");
            // getBytes uses the platform default charset before decoding as UTF-8, so the round
            // trip keeps the text intact only when the default is UTF-8, as it is on Android.
            byte[] bytes = html.getBytes();
            String myHtmlString = org.apache.http.util.EncodingUtils.getString(bytes, "UTF-8");
            sb.append(myHtmlString);
            sb.append("</body> \n</html>");
            // Uses a null base URL. Null or empty html loads nothing and leaves the WebView as it
            // was.
            webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        }
    }



    public static String doubleBreaks(String htmlContent) {
        com.j.prettylogger.Logger.debug("origin html:" + htmlContent, new Object[0]);
        // Each run of one or more <br> becomes exactly two, so "a<br><br><br>b" becomes
        // "a<br><br>b" and "a<br>b" becomes "a<br><br>b". Only a lowercase "<br>" with no
        // attributes or slash matches.
        Pattern br = Pattern.compile("(<br>)+");
        Matcher brMatcher = br.matcher(htmlContent);
        StringBuffer htmlBuffer = new StringBuffer();
        while (brMatcher.find()) {
            brMatcher.appendReplacement(htmlBuffer, "<br><br>");
        }
        brMatcher.appendTail(htmlBuffer);
        String str = htmlBuffer.toString();
        com.j.prettylogger.Logger.debug(" html after br:" + str, new Object[0]);
        return str;
    }

    public static String newlineToBr(String content) {
        if (TextUtils.isEmpty(content)) return "";
        // Each "\n" becomes two <br> tags, "\r" is left in place, and null input returns "".
        return content.replaceAll("\n", "<br><br>");
    }




    /**
     * Html 语句中的<p> 标签替换为 <br>
     */
    private static String paragraphToBr(String str) {
        // {1} applies only to the ">" before it, so this matches exactly "<p>" or "</p>"; tags
        // with attributes, such as <p class="x">, are left unchanged.
        Pattern pLabel = Pattern.compile("<p>{1}|</p>{1}");
        Matcher mLabel = pLabel.matcher(str);
        StringBuffer sbText = new StringBuffer();
        while (mLabel.find()) {
            mLabel.appendReplacement(sbText, "<br>");
        }
        mLabel.appendTail(sbText);
        return sbText.toString();
    }

}
