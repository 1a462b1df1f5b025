/*
 * Holds one applicant's common identity fields plus five optional type-specific groups, each a
 * static nested class kept in its own field. Nothing links the groups or checks that only one is
 * set, so which ones apply is decided by the caller.
 */
package com.drarelor.android.kit.domain;

public class IdentityProposerInfo {
    public String userName;
    public String userPhone;
    public String userNumber;
    public String userNumberUriStr;
    public String userSpecialityNumber;
    public String userSpecialityData;
    public String userDesc;
    public String qqNumber;


    //--------老师----------

    public static class TeacherType {
        public String consultantCertificate;
        public String teacherCertificate;
        public String discipline;
        /**
         * Starts at -1 rather than 0, so an unset value can be told apart from a stored zero.
         */
        public int headTeacherTag = -1;
    }

    public TeacherType teacherType;


    //--------企业管理员和大学老师生----------

    public static class StudentType {
        public String schoolName;
        public String majorName;
        public String studentCertificate;
    }

    public StudentType studentType;

    //--------医生----------

    public static class DoctorType {
        public String hospitalName;
        public String jobTitle;
        public String doctorCertificateSrc;
    }

    public DoctorType doctorType;


    //--------社会工作者----------

    public static class SocialWorkType {
        public String trainDesc;
        public String socialWorkCertificateSrc;
        public String consultantCertificateSrc;
    }

    public SocialWorkType workType;


    //--------企业HR/学校心理老师、辅导员，职业指导师----------

    public static class ConsultantType {
        /**
         * An int, unlike the other fields of this group, which are strings.
         */
        public int consultantLevel;
        public String certificateNum;
        public String trainingExperience;
        public String consultantCertificateSrc;
    }

    public ConsultantType consultantType;


}
