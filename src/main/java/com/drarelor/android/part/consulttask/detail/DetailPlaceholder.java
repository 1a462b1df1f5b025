/*
 * Declares an empty public class with no fields or methods.
 */
package com.drarelor.android.part.consulttask.detail;

public class DetailPlaceholder {
}
