/*
 * An empty class with no fields or methods, so it carries only its type.
 */
package com.drarelor.android.kit.domain;

public class ChooseProposerIdentityInfo {
}
