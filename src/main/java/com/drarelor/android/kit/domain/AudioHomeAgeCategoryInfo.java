/*
 * Empty subclass, so an age-category entry carries exactly AlbumItemInfo's fields.
 */
package com.drarelor.android.kit.domain;

public class AudioHomeAgeCategoryInfo extends AlbumItemInfo {
}
