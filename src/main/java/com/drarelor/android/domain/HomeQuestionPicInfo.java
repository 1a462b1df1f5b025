/*
 * One question picture: an id and its url.
 */
package com.drarelor.android.domain;

public class HomeQuestionPicInfo {
  public String id;
  public String url;
}
