/*
 * Sorts songs by title with a China-locale Collator, treating a null title as empty so those songs
 * sort first.
 */
package com.drarelor.android.kit.util;

import com.drarelor.android.kit.domain.Song;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/** Orders songs by title, in Chinese collation order. */
public class SongComparator implements Comparator<Song> {
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(Song a, Song b) {
        return collator.compare(a.title == null ? "" : a.title, b.title == null ? "" : b.title);
    }
}
