/*
 * Empty public class with no fields or methods, so it holds no state.
 */
package com.drarelor.android.adapter;

public class AdapterRegistry {
}
