/*
 * Lists of selectable consultant roles and tags; each entry is an id and a title, and roles add a
 * description.
 */
package com.drarelor.android.domain;

import java.util.List;

public class ConsultantRoleAndTag {

  public class RoleListEntity {
    public String id;
    public String description;
    public String title;
  }

  public class TagListEntity {
    public String id;
    public String title;
  }

  public List<RoleListEntity> roleList;
  public List<TagListEntity> tagList;
}
