/*
 * Holds a picture's URL and id as strings, with no behaviour.
 */
package com.drarelor.android.kit.domain;

public class HomeQuestionPicInfo {
    public String url;
    public String id;

}
