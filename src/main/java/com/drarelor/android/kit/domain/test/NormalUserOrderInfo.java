/*
 * Declares no fields or methods; instances carry no data.
 */
package com.drarelor.android.kit.domain.test;

public class NormalUserOrderInfo {
}
