/*
 * One comment on an article, with the poster in user and attached images in imgList; every count
 * except comment_count is kept as a string.
 */
package com.drarelor.android.domain;

import java.util.List;

public class ArticleCommentInfo {
  public String id;
  public String mod;
  public String row_id;
  public String pid;
  public String uid;
  public String app;
  public String content;
  public String status;
  public String ip;
  public String create_time;
  public int comment_count;
  public String is_landlord;
  public String parse;
  public String area;

  /**
   * Non-static inner classes, so building one by hand needs an ArticleCommentInfo instance.
   */
  public class ImageInfo {
    public String src;
    public String pos;
  }

  public List<ImageInfo> imgList;

  public class UserInfo {
    public String uid;
    public String username;
    public String nickname;
    public String avatar128;
    public String show_role;
    public int isFollow;

  }

  public UserInfo user;
}
