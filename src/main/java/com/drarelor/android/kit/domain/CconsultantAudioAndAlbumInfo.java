/*
 * Groups two lists, albums and voice entries, each reusing fields inherited from AlbumItemInfo or
 * AudioBaseInfo. Album entries add an author, int favourite and praise flags, labels, a labelId
 * and targets as static nested holders; voice entries add nothing of their own.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class CconsultantAudioAndAlbumInfo {

    public List<AlbumListBean> albumList;
    public List<VoiceListBean> voiceList;

    public static class AlbumListBean extends AlbumItemInfo {

        public AuthorBean author;
        public int isFavorite;
        public int isPraise;
        public List<LabelBean> label;
        public int labelId;
        public List<TargetsBean> targets;

        public static class AuthorBean {
            public String name;
            public String avatar;
            public int showRole;
            public int id;
        }

        public static class TargetsBean {
            public String desc;
            public int id;
        }

        public static class LabelBean {
            public String name;
            public int id;
            public int type;
        }
    }

    public static class VoiceListBean extends AudioBaseInfo {
    }
}
