/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.drarelor.android.kit.domain;

public class ToCaoCommentJson {

}
