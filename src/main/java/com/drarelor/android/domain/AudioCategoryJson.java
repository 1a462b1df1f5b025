/*
 * One audio category: its display title and numeric id.
 */
package com.drarelor.android.domain;

public class AudioCategoryJson {
  public String title;
  public int id;
}
