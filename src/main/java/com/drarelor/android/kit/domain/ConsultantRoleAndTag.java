/*
 * Pairs a role list with a tag list. Both element classes are non-static inner classes, so
 * creating one directly requires an enclosing ConsultantRoleAndTag instance.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class ConsultantRoleAndTag {

    public List<RoleListEntity> roleList;
    public List<TagListEntity> tagList;

    public class RoleListEntity {
        public String id;
        public String title;
        public String description;
    }

    public class TagListEntity {
        public String id;
        public String title;
    }
}
