/*
 * Host stand-in for the hidden platform interface com.android.internal.util.Predicate, which Fresco 0.14.1 uses
 * and android-all 15 (SDK 35) no longer has (old devices had it). Robolectric's sandbox class loader picks it up
 * from the test class path.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
