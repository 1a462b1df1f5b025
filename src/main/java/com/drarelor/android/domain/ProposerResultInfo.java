/*
 * Groups the results of role applications: BaseInfo holds the fields common to every application,
 * and its static subclasses add what each role submits. All classes are static nested, so they can
 * be created directly, as ProposerResultInfo.Teacher and so on.
 */
package com.drarelor.android.domain;

/**
 * 文件名：ProposerResultInfo.java
 * 描述：申请结果返回model
 */

public class ProposerResultInfo {
    /**
     * status starts at -1, outside the 1 to 3 codes, so an object whose status was never set can
     * be told apart from any real result.
     */
    public static class BaseInfo{
        // 1-未通过 2-已通过 3-审核中
        public int status=-1;
        public String qq;
        public String createTime;
        public String auditMsg;
        public String realName;
        public String identityNo;
        public String identityUrl;
        public String mobile;
        public String skill;
        public String description;

    }

    /**咨询师*/
    public static class Consultant extends BaseInfo{
        public String certificateNo;
        public String qualificationUrl;
        public String trainingExperience;
        public int roleId;

    }
    /**工作人员*/
    public static class Work extends BaseInfo{
        /**
         * Declared here and again in Consultant rather than in BaseInfo, so Consultant and Work
         * each have their own copy.
         */
        public String trainingExperience;
        public String psychologistCertificationUrl;
        public String socialWorkPermitUrl;
    }
    /**教师*/
    public static class Teacher extends BaseInfo{
        public int isClassTeacher;
        public String subject;
        public String teacherCertificationUrl;
        public String psychologistCertificationUrl;
    }
    /**精神科医生*/
    public static class Doctor extends BaseInfo{
        public String psychiatristCertificationUrl;
        public String jobTitle;
        public String company;
    }
    /**学生*/
    public static class Student extends BaseInfo{
        public String school;
        public String collegesMajor;
        public String studentCardUrl;
    }
}
