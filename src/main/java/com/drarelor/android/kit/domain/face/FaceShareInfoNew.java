/*
 * Carries an id, text content, emoticon, score and an overRate kept as a String.
 */
package com.drarelor.android.kit.domain.face;

public class FaceShareInfoNew {

    /**
     * id : 1037402
     * content : 我是你家菇凉
     * score : 40
     * overRate : 12
     */

    public int id;
    public String content;
    public String emoticon;
    public int score;
    public String overRate;

}
