/*
 * Gathers one identity application: contact and profile fields shared by every applicant, plus a
 * nested object for each identity kind: consultant, doctor, student, social work and teacher.
 */
package com.drarelor.android.domain;

public class IdentityProposerInfo {
  public ConsultantType consultantType;
  public DoctorType doctorType;

  /**
   * 学生
   */
  public static class StudentType {
    public String studentCertificate;//学生认证书
    public String schoolName;//大学名称
    public String majorName;//专业名称
  }

  public StudentType studentType;

  /**
   * 社工
   */
  public static class SocialWorkType {
    public String socialWorkCertificateSrc;//社工证书
    public String consultantCertificateSrc;//咨询师认证
    public String trainDesc;//训练描述
  }

  /**
   * 老师
   */
  public static class TeacherType {
    public int headTeacherTag = -1; // -1 默认  0、1
    public String discipline;//所带科目
    public String teacherCertificate;//老师认证书
    public String consultantCertificate;//咨询师认证书
  }

  public SocialWorkType workType;

  /**
   * The nested types are static, so each can be created without an IdentityProposerInfo instance,
   * and their string fields start null.
   */
  public static class DoctorType {
    public String doctorCertificateSrc;//医生认证
    public String hospitalName;//医院名称
    public String jobTitle;//医生头衔
  }

  public String userSpecialityData;//专业数据
  public String userNumber;
  public String userDesc;//自我描述

  public TeacherType teacherType;

  public static class ConsultantType {
    /**
     * An int that starts at 0 when unset.
     */
    public int consultantLevel;
    public String certificateNum;//证书编号
    public String trainingExperience;//训练经验
    public String consultantCertificateSrc;//咨询师认证
  }

  public String userSpecialityNumber;//专业编号
  public String userPhone;
  public String qqNumber;
  public String userName;
  public String userNumberUriStr;
}
