/*
 * An empty class with no fields or methods; it takes no part in receiving broadcasts.
 */
package com.drarelor.android.kit.receiver;

public class ReceiverPlaceholder {
}
