/*
 * Pairs a hasJoined flag with a nested DataBean holding a consult id, counselor name and uid, and
 * product title and cover.
 */
package com.drarelor.android.kit.domain.consultation;

public class ConsultationQRCodeInfo {

    /**
     * hasJoined : 0
     */

    public DataBean data;
    public int hasJoined;

    public static class DataBean {
        /**
         * consultId : 235959492
         * counselorUid : 334
         * productTitle : 礼物课程测试01
         */

        public int consultId;
        public String counselorName;
        public int counselorUid;
        public String productCover;
        public String productTitle;
    }
}
