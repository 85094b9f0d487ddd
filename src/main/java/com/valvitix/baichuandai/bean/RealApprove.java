/*
 * Real-name form model: unlike the reply beans it has a setter for every field, so callers fill it
 * field by field before it is sent. Every field is a String, starts as null and is stored exactly
 * as given, with no trimming or checks.
 */
package com.valvitix.baichuandai.bean;

/**
 * 实名认证提交的数据
 */
public class RealApprove {
    /**
     * realName through startCard are ID card data; birthdate and startCard are plain text, so no
     * date check happens here.
     */
    private String realName;
    private String idCardNo;
    private String address;
    private String sex;
    private String birthdate;
    private String branchIssued;
    private String nation;
    private String startCard;
    private String job;
    private String education;
    /**
     * Address in four parts: province, city and country names plus a free-text detail line, each
     * set on its own.
     */
    private String provinceName;
    private String cityName;
    private String countryName;
    private String detailAddr;
    /**
     * zhimafen is a String, so a score must be parsed before any numeric comparison.
     */
    private String zhimafen;
    /**
     * Four image fields, kept as strings like the rest.
     */
    private String idCardForeImg;
    private String idCardBackImg;
    private String idCradFaceImg;
    private String livePhotoImg;

    public String getRealName() {
        return realName;
    }

    /**
     * Setters store the value as given, so null or empty input simply replaces the old value.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getBranchIssued() {
        return branchIssued;
    }

    public void setBranchIssued(String branchIssued) {
        this.branchIssued = branchIssued;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getStartCard() {
        return startCard;
    }

    public void setStartCard(String startCard) {
        this.startCard = startCard;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public String getZhimafen() {
        return zhimafen;
    }

    public void setZhimafen(String zhimafen) {
        this.zhimafen = zhimafen;
    }

    public String getIdCardForeImg() {
        return idCardForeImg;
    }

    public void setIdCardForeImg(String idCardForeImg) {
        this.idCardForeImg = idCardForeImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public void setIdCardBackImg(String idCardBackImg) {
        this.idCardBackImg = idCardBackImg;
    }

    public String getIdCradFaceImg() {
        return idCradFaceImg;
    }

    public void setIdCradFaceImg(String idCradFaceImg) {
        this.idCradFaceImg = idCradFaceImg;
    }

    public String getLivePhotoImg() {
        return livePhotoImg;
    }

    public void setLivePhotoImg(String livePhotoImg) {
        this.livePhotoImg = livePhotoImg;
    }
}
