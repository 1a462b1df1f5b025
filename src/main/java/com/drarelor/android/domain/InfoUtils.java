/*
 * Helpers that turn profile values into displayable forms.
 */
package com.drarelor.android.domain;

import android.net.Uri;

import com.drarelor.android.constant.ApiUrls;

public class InfoUtils {

  public static Uri getImageUri(String avatar) {
    String url = avatar;
    if (!(avatar.contains("http://") || avatar.contains("https://"))) {
      // Relative paths get a host: "/a.png" takes hostUrl and "a.png" takes resourceUrl; a null
      // avatar throws.
      url = (avatar.startsWith("/") ? ApiUrls.hostUrl : ApiUrls.resourceUrl) + avatar;
    }
    return Uri.parse(url);
  }

  public static String getSexText(String sex) {

    // Unknown values, null included, give 保密.
    return "0".equals(sex) ? "男" : "1".equals(sex) ? "女" : "2".equals(sex) ? "保密" : "保密";

  }

}
