package com.drarelor.android.kit.domain.face;

/**
 * A weekly mood summary with average and maximum scores.
 */
public class SmileWeeklyInfo {

    /**
     * ave : 16
     * content : 1：个人习惯：“心想多，心想少”，你对待负面心情的态度是，习惯认为一时的泪丧并不会结束生活，日子总会继续往后过，心情也会随之好转。
     * <p/>
     * 2：改进要素：在你时不时出现悲观想法时，保持超然豁达的态度。
     * <p/>
     * 3：要素说明：TA们能够冷静分析问题，理智的对待负面心情，并以超然冷静的态度做出决策。TA们懂得给自己时间去盘算利弊，在等待其他人的反应之前不会主动表达自己的看法或者得出结论。
     * <p/>
     * 5：测试推荐：A人格面测试。A自我超然开放指数测试（5分钟，免费）
     * id : 1060333
     * max : 40
     * time : 1472832000000
     * title : 周末培训班
     */

    public int ave;
    /**
     * A multi-paragraph text with numbered items, meant for display as it stands.
     */
    public String content;
    public int id;
    public int max;
    public String picture;
    /**
     * Milliseconds since the epoch, as in the sample 1472832000000.
     */
    public long time;
    public String title;
}
