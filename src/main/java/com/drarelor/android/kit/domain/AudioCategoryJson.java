/*
 * Pairs an audio category's id with its title for category listings.
 */
package com.drarelor.android.kit.domain;

/**
 * 心灵音频
 */
public class AudioCategoryJson{
    public int id;
    public String title;
}
