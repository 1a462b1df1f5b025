/*
 * An empty class with no fields or methods.
 */
package com.drarelor.android.kit.domain;

public class HomeBean {
}
