/*
 * One saved article in a list, combining the article's data and its author with two list-row
 * flags.
 */
package com.drarelor.android.domain;

public class ArticleEnshrineJson {

  public boolean isShowDelete;
  /**
   * Starts at 1 for every new item; isShowDelete starts false.
   */
  public int swipeClick=1;

  public UserEntity user;
  public int id;
  public String title;
  public String cover;
  public String category;
  public int praised;
  public int praiseCount;
  public int createTime;
  public int viewCount;
  public int commentCount;

  public static class UserEntity {
    public int id;
    public int sex;
    public int showRole;
    public int score;
    public String name;
    public String nickname;
    public String avatar;
    public int isFollow;

  }
}
