/*
 * Serializable form for a user's real-name details: identity images, user id and type, name,
 * document type and number, and a masked number for display. Every accessor stores and returns its
 * value unchanged, with no check of which fields are present.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

/**
 * 真实姓名信息
 */
public class RealNameInfo implements Serializable {

    /**
     * Holds the base64 text of a whole image, so an instance can become large when serialized or
     * logged.
     */
    private String identityFrontPic;    // 	身份证正面图片base64	String	true 身份证正面图片base64，图片base64转码master_type:1时必填
    private String identityBackPic;        //身份证反面图片base64	String	true 身份证反面图片base64，图片base64转码master_type:1时必填
    private String userId;              // 用户微盟ID	String	true
    /**
     * This field and cardType are int codes that default to 0 when unset. 0 is not among the
     * listed codes, so an unset field can be told apart from a chosen one.
     */
    private int userType;               //用户身份标识	Int32	false 1代表分销商，2代表产品经理，3代表分销仓，4分销商仓库，5品牌商房东，6称分销商产品经理，默认为分销商
    private String realName;            //用户真实姓名	String	true 用户真实姓名
    private int cardType;               //证件类型	Int32	true 证件类型(1-二代身份证，2-台湾居民来往大陆通行证，3-港澳居民来往大陆通行证，4-中国护照，5-海外护照，6-外国人居留证,8-姓名与港澳台居民同生证 )
    /**
     * Stored separately from idno and not derived from it here; this one is for display and idno
     * holds the full number.
     */
    private String dimIdentityNo;      // 脱敏后的证件号码 显示在用户真实姓名下方
    private String idno;                //用户真实姓名证件号码	String	true

    public String getIdentityFrontPic() {
        return identityFrontPic;
    }

    public void setIdentityFrontPic(String identityFrontPic) {
        this.identityFrontPic = identityFrontPic;
    }

    public String getIdentityBackPic() {
        return identityBackPic;
    }

    public void setIdentityBackPic(String identityBackPic) {
        this.identityBackPic = identityBackPic;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getDimIdentityNo() {
        return dimIdentityNo;
    }

    public void setDimIdentityNo(String dimIdentityNo) {
        this.dimIdentityNo = dimIdentityNo;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }
}
