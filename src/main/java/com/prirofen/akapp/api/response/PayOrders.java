/*
 * Holds one order's data as a mutable bean. Each private field has a getter that returns it
 * unchanged and a setter that overwrites it, with no validation, derivation or cross-field checks.
 * Until set, int fields read 0 and String fields read null. Fields whose names differ only by a
 * shuzi suffix are stored separately, so setting one never updates the other.
 */
package com.prirofen.akapp.api.response;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field at its Java default.
 * The class does not implement Serializable, so Java object serialization of an instance throws
 * NotSerializableException.
 */
public class PayOrders {
    private String freightMessage;
    private String addrmd5;
    /**
     * int fields default to 0, so a field that was never set cannot be told apart from one
     * explicitly set to zero.
     */
    private int akucunflag;
    private String caigouzhe;
    private String cangku;
    private String corpid;
    /**
     * The int amount fields, from dikoujine through zongjine, are each stored as given. Nothing
     * here sums or checks them against each other, so zongjine is not derived from the others.
     */
    private int dikoujine;
    private String dingdanID;
    private String dingdanID2;
    private int dingdanjine;
    private String dingdanshijian;
    /**
     * This holds its own value, apart from dingdanshijian; callers that change one must set the
     * other themselves to keep them consistent.
     */
    private int dingdanshijianshuzi;
    private int dingdanzhuangtai;
    private String mer_number;
    private String order_source;//来源渠道
    private String ordermd5;
    private String overtime;
    /**
     * This is an int, unlike the long overtimeshuzi in UnpayOrderDetailResp, so values must fit in
     * 32 bits. Copying a larger long into it needs an explicit narrowing cast, which would
     * silently drop the high bits.
     */
    private int overtimeshuzi;
    private String pinpai;
    private String pinpaiID;
    private String pinpaiURL;
    private int shangpinjianshu;
    private int shangpinjine;
    private String subuserid;
    private String taskid;
    private int yunfeijine;
    private int zongjine;

    /**
     * These two fields are declared apart from the rest, but their accessors follow the same plain
     * store-and-return pattern.
     */
    private String liveid;
    private String mer_platformid;//平台ID

    /**
     * Returns the stored reference as-is, which is null if the setter was never called.
     */
    public String getFreightMessage() {
        return freightMessage;
    }

    /**
     * Accepts any value, including null or an empty string, without trimming or checking.
     */
    public void setFreightMessage(String freightMessage) {
        this.freightMessage = freightMessage;
    }

    public String getAddrmd5() {
        return addrmd5;
    }

    public void setAddrmd5(String addrmd5) {
        this.addrmd5 = addrmd5;
    }

    public int getAkucunflag() {
        return akucunflag;
    }

    public void setAkucunflag(int akucunflag) {
        this.akucunflag = akucunflag;
    }

    public String getCaigouzhe() {
        return caigouzhe;
    }

    public void setCaigouzhe(String caigouzhe) {
        this.caigouzhe = caigouzhe;
    }

    public String getCangku() {
        return cangku;
    }

    public void setCangku(String cangku) {
        this.cangku = cangku;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public int getDikoujine() {
        return dikoujine;
    }

    public void setDikoujine(int dikoujine) {
        this.dikoujine = dikoujine;
    }

    public String getDingdanID() {
        return dingdanID;
    }

    public void setDingdanID(String dingdanID) {
        this.dingdanID = dingdanID;
    }

    public String getDingdanID2() {
        return dingdanID2;
    }

    public void setDingdanID2(String dingdanID2) {
        this.dingdanID2 = dingdanID2;
    }

    public int getDingdanjine() {
        return dingdanjine;
    }

    public void setDingdanjine(int dingdanjine) {
        this.dingdanjine = dingdanjine;
    }

    public String getDingdanshijian() {
        return dingdanshijian;
    }

    public void setDingdanshijian(String dingdanshijian) {
        this.dingdanshijian = dingdanshijian;
    }

    public int getDingdanshijianshuzi() {
        return dingdanshijianshuzi;
    }

    public void setDingdanshijianshuzi(int dingdanshijianshuzi) {
        this.dingdanshijianshuzi = dingdanshijianshuzi;
    }

    public int getDingdanzhuangtai() {
        return dingdanzhuangtai;
    }

    public void setDingdanzhuangtai(int dingdanzhuangtai) {
        this.dingdanzhuangtai = dingdanzhuangtai;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    /**
     * The accessor name keeps the underscore, so the bean property name matches the field name
     * mer_number exactly.
     */
    public String getMer_number() {
        return mer_number;
    }

    public void setMer_number(String mer_number) {
        this.mer_number = mer_number;
    }

    public String getMer_platformid() {
        return mer_platformid;
    }

    public void setMer_platformid(String mer_platformid) {
        this.mer_platformid = mer_platformid;
    }

    public String getOrder_source() {
        return order_source;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public String getOrdermd5() {
        return ordermd5;
    }

    public void setOrdermd5(String ordermd5) {
        this.ordermd5 = ordermd5;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public int getOvertimeshuzi() {
        return overtimeshuzi;
    }

    public void setOvertimeshuzi(int overtimeshuzi) {
        this.overtimeshuzi = overtimeshuzi;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getPinpaiID() {
        return pinpaiID;
    }

    public void setPinpaiID(String pinpaiID) {
        this.pinpaiID = pinpaiID;
    }

    public String getPinpaiURL() {
        return pinpaiURL;
    }

    public void setPinpaiURL(String pinpaiURL) {
        this.pinpaiURL = pinpaiURL;
    }

    public int getShangpinjianshu() {
        return shangpinjianshu;
    }

    public void setShangpinjianshu(int shangpinjianshu) {
        this.shangpinjianshu = shangpinjianshu;
    }

    public int getShangpinjine() {
        return shangpinjine;
    }

    public void setShangpinjine(int shangpinjine) {
        this.shangpinjine = shangpinjine;
    }

    public String getSubuserid() {
        return subuserid;
    }

    public void setSubuserid(String subuserid) {
        this.subuserid = subuserid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public int getYunfeijine() {
        return yunfeijine;
    }

    public void setYunfeijine(int yunfeijine) {
        this.yunfeijine = yunfeijine;
    }

    public int getZongjine() {
        return zongjine;
    }

    public void setZongjine(int zongjine) {
        this.zongjine = zongjine;
    }
}
