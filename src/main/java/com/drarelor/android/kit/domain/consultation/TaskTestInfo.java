package com.drarelor.android.kit.domain.consultation;

/**
 * A psychological test attached to a task.
 */
public class TaskTestInfo {

    /**
     * id : 67
     * name : 生活事件对生活状态的影响力测试
     * subhead : 测测你的抑郁指数
     * type : psychological
     */

    public int id;
    public String name;
    public String subhead;
    public String type;
    public String cover;

    /**
     * 0 means not finished and 1 means finished, used as a flag rather than a count.
     */
    public int finishedCount;//0代表未完成 1代表完成
}
