/*
 * Groups the per-role forms of an application result. BaseInfo holds the fields common to all of
 * them, and Student, Teacher, Consultant, Doctor and Work each extend it with their own details
 * and certificate URLs. The outer class has no fields and only serves as a namespace for these
 * static nested classes.
 */
package com.drarelor.android.kit.domain;

public class ProposerResultInfo {

    public static class BaseInfo {

        public String realName;
        public String identityNo;
        public String mobile;
        public String identityUrl;
        public String qq;
        public String description;
        public String skill;
        /**
         * status defaults to -1 rather than 0, so a newly created object does not read as status
         * 0.
         */
        public int status = -1;
        public String auditMsg;
        public String createTime;

    }

    public static class Student extends BaseInfo {

        public String school;
        public String collegesMajor;
        public String studentCardUrl;
    }

    public static class Teacher extends BaseInfo {

        public String subject;
        public int isClassTeacher;
        public String teacherCertificationUrl;
        public String psychologistCrtificationUrl;

    }

    public static class Consultant extends BaseInfo {

        public int roleId;
        public String certificateNo;
        public String qualificationUrl;
        public String trainingExperience;
    }

    public static class Doctor extends BaseInfo {

        public String company;
        public String jobTitle;
        public String psychiatristCertificationUrl;
    }

    public static class Work extends BaseInfo {

        public String socialWorkPermitUrl;
        public String psychologistCertificationUrl;
        public String trainingExperience;
    }

}
