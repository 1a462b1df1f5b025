package com.drarelor.android.kit.domain.consultation;

import java.util.List;

/**
 * The message board of a consultation, together with the caller's role in it.
 */
public class ConsultationMessageBoardInfo {

    /**
     * isClient : 1
     */

    public int isClient;//1是，0不是，用做判断是客户还是顾问，后面调取接口会用到
    /**
     * content : 4444444444
     * createTime : 1461749186000
     * fromUid : 157
     * id : 443020159
     * toUid : 425
     * type : 1
     */

    public long mobile;
    public List<ListBean> list;

    /**
     * A single board message; voiceUrl and voiceLength apply only to voice entries (type 2).
     */
    public static class ListBean {
        public String avatar;//用户头像
        public String content;//用户的文字
        public long createTime;//发送 的时间
        public int fromUid;//发送者的id
        public int id;
        public int toUid;
        public int type;// 0老师的系统提示  1是文字 2是语音
        public String userName;

        public String voiceUrl;//声音的链接
        public int voiceLength;//声音的长度
        /**
         * Held as one string rather than a list; its format is not defined here.
         */
        public String imgs;

    }
}
