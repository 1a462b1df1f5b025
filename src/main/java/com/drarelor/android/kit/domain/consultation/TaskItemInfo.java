/*
 * Describes one task item with uid, catalog and counselor ids, name, description, timing, status
 * and a files string. It also defines five int task type codes and groups them under the
 * TaskItemInfoType annotation.
 */
package com.drarelor.android.kit.domain.consultation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TaskItemInfo {
    public static final int TYPE_PHONE = 1;//电话任务
    public static final int TYPE_PIC = 2;//图片任务
    public static final int TYPE_TEST = 3;//测试任务
    public static final int TYPE_FILE = 4;//文档任务
    public static final int TYPE_AUDIO = 5;//音频任务

    /**
     * With SOURCE retention the annotation is dropped after compiling; it only lets lint check
     * that an annotated int takes one of the five constants.
     */
    @IntDef(value = {TYPE_PHONE, TYPE_PIC, TYPE_TEST, TYPE_FILE, TYPE_AUDIO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskItemInfoType {
    }

    /**
     * id : 11
     * name : 测测你的领导力
     * createTime : 1462167740000
     * type : 3
     * files : 139[]
     * time : 1463590800000
     * description : 在与性格相关的诸多因素中,与企业和管理实践关系密切的主要有八个，分别是（1）支配性；（2）
     * 沟通与表达；（3）团队领导力；（4）战略与技能；（5）组织人际风格；（6）情
     * 绪管理；（7）开放性/变化适应性；（8）与控制相关的不诚实/不道德倾向。
     * <p/>
     * 根据以上8个维度，领导技能测试提供了领导者性格管理能力的5个方面：自制力、自信心、面对挑战能力、组织执行能力、人际交往力
     * <p/>
     * 自制力：充分施展自己的才华和技能，并发挥出更大的能量，而不被消耗在与旁人相互竞争之上
     * 自信心：善于梳理自己的价值观和目标，培养对自身能力的信心，并传播积极的情绪。
     * 面对挑战能力：培养对问题的洞察力，在各种情况下承担风险。
     * 组织执行能力：建立通过愿景、激情、奉献精神和高度自治的团队，以共同的目标和价值观为导向，打造一个真正的团队。
     * 人际交往力：成为团队的一员，而不是拉帮结派；通过包容、尊重和欣赏来加强和保留人员；通过腿部展示和与他人分享经验，为他人赋予能力
     */

    public int uid;
    public int consultCatalogId;
    public int counselorId;

    public int id;
    public String name;
    public long createTime;
    /**
     * Not annotated with TaskItemInfoType, so lint does not check values assigned here against the
     * five constants.
     */
    public int type;
    public long time;
    public String description;
    public int finishTime;
    /**
     * A single String here, whereas ExpertTaskDetailInfo holds files as typed lists.
     */
    public String files;
    public int status;
}
