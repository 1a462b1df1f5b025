/*
 * An empty class with no fields or methods.
 */
package com.drarelor.android.domain;

public class ChooseProposerIdentityInfo {
}
