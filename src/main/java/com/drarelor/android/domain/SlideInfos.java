/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.drarelor.android.domain;

public class SlideInfos {
}
