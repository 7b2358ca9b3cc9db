/*
 * Certificate record extending MsgBaseModel. It holds the text, image and naming fields for one
 * certificate and only stores and returns them.
 */
package com.cyvanix.sinograin.model;

public class CertificateData extends MsgBaseModel {

    /**
     * backImg, logoImg, printImage and userImage are all held as strings, and the class does
     * nothing with them beyond get and set.
     */
    private String backImg;
    /**
     * Boxed, so it stays null until it is set.
     */
    private Integer certificateId;
    /**
     * Held as a String, so leading zeros or letters are kept exactly as a numeric type could not
     * keep them.
     */
    private String certificateNum;
    private String department;
    private String enInfo;
    private String logoImg;
    private String printImage;
    /**
     * Kept as raw text; no date parsing happens here, so any format check belongs to the caller.
     */
    private String releaseDay;
    private String studentName;
    private String title;
    private String userImage;
    private String zhInfo;

    public String getBackImg() {
        return backImg;
    }

    public Integer getCertificateId() {
        return certificateId;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getDepartment() {
        return department;
    }

    public String getEnInfo() {
        return enInfo;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getPrintImage() {
        return printImage;
    }

    public String getReleaseDay() {
        return releaseDay;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTitle() {
        return title;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getZhInfo() {
        return zhInfo;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setCertificateId(Integer certificateId) {
        this.certificateId = certificateId;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEnInfo(String enInfo) {
        this.enInfo = enInfo;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setPrintImage(String printImage) {
        this.printImage = printImage;
    }

    public void setReleaseDay(String releaseDay) {
        this.releaseDay = releaseDay;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setZhInfo(String zhInfo) {
        this.zhInfo = zhInfo;
    }
}
