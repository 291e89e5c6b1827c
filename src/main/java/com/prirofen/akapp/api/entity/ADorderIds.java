/*
 * Holds one order record as a mutable bean, mostly private fields with paired getters and setters,
 * plus the public isSelect flag. Payment, logistics and recharge objects hang off the record by
 * reference and stay null until set. Most getters return the stored value unchanged. getStatu and
 * getSignStatus turn null or empty into "" through TextUtils.isEmpty, and
 * getUpdateAddressStateValue returns "" whenever StringUtils.isEmpty reports the value empty. Java
 * serialization of a record fails at run time if a non-null nested object's class is not
 * Serializable.
 */
package com.prirofen.akapp.api.entity;

import android.text.TextUtils;

import com.prirofen.akapp.entity.RechargeEntity;
import com.bridalix.arch.utils.StringUtils;

import java.io.Serializable;

public class ADorderIds implements Serializable {

    /**
     * Returns the same OrderPaymentInfo instance that was stored, not a copy, so changes made
     * through it show up in this record; null until setPayment is called.
     */
    public OrderPaymentInfo getPayment() {
        return payment;
    }

    public void setPayment(OrderPaymentInfo payment) {
        this.payment = payment;
    }

    /**
     * Nested payment object; it is written along with the record when serialized.
     */
    private OrderPaymentInfo payment;
    /**
     * Nested logistics object; it is null until setLogistics runs, and getLogistics does not guard
     * that case.
     */
    private Logistics logistics;

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    private String id;
    /**
     * Int fields default to 0 when never assigned, so a stored 0 cannot be told apart from a value
     * that was never set.
     */
    private int chulizibiaozhi;
    private int pingtaijiesuanjia;
    private int orderxuhao;
    private String adorderid;
    private String dingdanIDS;
    private String wuliugongsi;
    private String wuliuhao;
    private String shouhuoren;
    private String shouhuodizhi;
    private String lianxidianhua;
    private int chulibiaozhi;
    /**
     * createtime and optime are kept as raw strings; nothing here parses or compares them as
     * times.
     */
    private String createtime;
    private String operator;
    private String optime;
    private String caigouzhe;
    /**
     * Unlike createtime and optime, modifytime is an int, so it cannot be compared with those
     * strings without converting first.
     */
    private int modifytime;
    private int num;
    private int lacknum;
    private int cancelnum;
    private int pnum;
    private int akucunflag;
    private String cangku;
    private String corpid;
    private String liveid;
    private String pinpai;
    private String pinpaiURL;
    /**
     * These int fields are returned exactly as stored; no sum or consistency check ties zongjine,
     * dingdanjine, dikoujine, shangpinjine and yunfeijine together.
     */
    private int zongjine;
    private int dingdanjine;
    private int dikoujine;
    private int shangpinjine;
    private int yunfeijine;
    private String aftersaletime;
    private int aftersaletimenum;
    private int tmpflag;
    private String picibianhao;
    private int sortingflag;
    private String adbarcode;
    /**
     * Public as well as reachable through isSelect() and setSelect(); both paths read and write
     * the same value, which starts false unless the two-argument constructor sets it.
     */
    public boolean isSelect;
    private String barcodeconfig;
    private int syncflag;
    /**
     * The v-prefixed fields are stored separately from shouhuoren, shouhuodizhi and lianxidianhua;
     * nothing in this class copies one set into the other.
     */
    private String vshouhuoren;
    private String vshouhuodizhi;
    private String vlianxidianhua;
    /**
     * Both button fields are ints, not booleans, so callers must compare against specific numbers;
     * 0 if never set.
     */
    private int showCallServiceButton;
    private int showViewLogisticsButton;
    /**
     * shipAddress has no getter or setter here, so only code that reaches the field directly can
     * read or write it.
     */
    private String shipAddress;

    /**
     * Nested recharge object, returned by reference from getRecharge.
     */
    private RechargeEntity recharge;

    public int getShowModifyAddrRecord() {
        return showModifyAddrRecord;
    }

    public void setShowModifyAddrRecord(int showModifyAddrRecord) {
        this.showModifyAddrRecord = showModifyAddrRecord;
    }

    private int showModifyAddrRecord;

    public int getIsCrossBorderProduct() {
        return isCrossBorderProduct;
    }

    public void setIsCrossBorderProduct(int isCrossBorderProduct) {
        this.isCrossBorderProduct = isCrossBorderProduct;
    }

    private int isCrossBorderProduct;
    /**
     * Of the three updateAddressState fields, only the Value getter falls back to ""; the other
     * two can return null.
     */
    private String updateAddressStateValue;

    private String updateAddressStateDescribe;
    private String updateAddressState;

    public String getUpdateAddressStateValue() {
        // Example: null or "" gives "", and "2" gives "2"; the result comes from
        // StringUtils.isEmpty rather than TextUtils.isEmpty, which the other defaulting getters
        // here use.
        return !StringUtils.isEmpty(updateAddressStateValue)?updateAddressStateValue:"";
    }

    public void setUpdateAddressStateValue(String updateAddressStateValue) {
        this.updateAddressStateValue = updateAddressStateValue;
    }

    /**
     * Returns the raw field, so callers must handle null themselves, unlike
     * getUpdateAddressStateValue.
     */
    public String getUpdateAddressState() {
        return updateAddressState;

    }

    public void setUpdateAddressState(String updateAddressState) {
        this.updateAddressState = updateAddressState;
    }

    public String getUpdateAddressStateDescribe() {
        return updateAddressStateDescribe;
    }

    public void setUpdateAddressStateDescribe(String updateAddressStateDescribe) {
        this.updateAddressStateDescribe = updateAddressStateDescribe;
    }
    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    /**
     * Int, so it is 0 when the record never received a value.
     */
    private int commentStatus;

    public int getSubstatu() {
        return substatu;
    }

    public void setSubstatu(int substatu) {
        this.substatu = substatu;
    }

    public String getStatu() {
        // TextUtils.isEmpty is true for null and for length 0, so both come back as "". A value
        // such as "3" is returned unchanged, and callers can compare it without a null check.
        return !TextUtils.isEmpty(statu)?statu:"";
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    /**
     * substatu is an int while statu is a String, so the two are read and compared in different
     * ways.
     */
    private int substatu;
    private String statu;


    //标识是否已经签收
    private String signStatus;

    public String getSignStatus() {
        // Same fallback as getStatu: null or "" gives "", anything else is returned as stored.
        return !TextUtils.isEmpty(signStatus)?signStatus:"";
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    /**
     * Returned as stored, possibly null; no formatting or parsing is applied.
     */
    public String getExpectdelivertime() {
        return expectdelivertime;
    }

    public void setExpectdelivertime(String expectdelivertime) {
        this.expectdelivertime = expectdelivertime;
    }

    private String expectdelivertime;


    public String getWuliuhao() {
        return wuliuhao;
    }

    public void setWuliuhao(String wuliuhao) {
        this.wuliuhao = wuliuhao;
    }

    /**
     * Must stay as long as the two-argument constructor exists; removing it would break every new
     * ADorderIds() call, because Java only supplies a default constructor when none is declared.
     * All fields keep their defaults here.
     */
    public ADorderIds() {
    }

    /**
     * Builds a minimal record carrying only adorderid and the selection flag; every other
     * reference field stays null and every int stays 0.
     */
    public ADorderIds(String adorderid, boolean isSelect) {
        this.adorderid = adorderid;
        this.isSelect = isSelect;
    }

    /**
     * Reads the same public field that code outside the class can also set directly.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Writes the public field; it has the same effect as assigning isSelect directly.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChulizibiaozhi() {
        return chulizibiaozhi;
    }

    public void setChulizibiaozhi(int chulizibiaozhi) {
        this.chulizibiaozhi = chulizibiaozhi;
    }

    public int getPingtaijiesuanjia() {
        return pingtaijiesuanjia;
    }

    public void setPingtaijiesuanjia(int pingtaijiesuanjia) {
        this.pingtaijiesuanjia = pingtaijiesuanjia;
    }

    public int getOrderxuhao() {
        return orderxuhao;
    }

    public void setOrderxuhao(int orderxuhao) {
        this.orderxuhao = orderxuhao;
    }

    /**
     * adorderid is also the one identifier the two-argument constructor sets, so records built
     * that way can be told apart only by this value.
     */
    public String getAdorderid() {
        return adorderid;
    }

    public void setAdorderid(String adorderid) {
        this.adorderid = adorderid;
    }

    public String getDingdanIDS() {
        return dingdanIDS;
    }

    public void setDingdanIDS(String dingdanIDS) {
        this.dingdanIDS = dingdanIDS;
    }

    public String getWuliugongsi() {
        return wuliugongsi;
    }

    public void setWuliugongsi(String wuliugongsi) {
        this.wuliugongsi = wuliugongsi;
    }

    public String getShouhuoren() {
        return shouhuoren;
    }

    public void setShouhuoren(String shouhuoren) {
        this.shouhuoren = shouhuoren;
    }

    public String getShouhuodizhi() {
        return shouhuodizhi;
    }

    public void setShouhuodizhi(String shouhuodizhi) {
        this.shouhuodizhi = shouhuodizhi;
    }

    public String getLianxidianhua() {
        return lianxidianhua;
    }

    public void setLianxidianhua(String lianxidianhua) {
        this.lianxidianhua = lianxidianhua;
    }

    /**
     * chulibiaozhi is a separate field from chulizibiaozhi; setting one leaves the other
     * unchanged.
     */
    public int getChulibiaozhi() {
        return chulibiaozhi;
    }

    public void setChulibiaozhi(int chulibiaozhi) {
        this.chulibiaozhi = chulibiaozhi;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOptime() {
        return optime;
    }

    public void setOptime(String optime) {
        this.optime = optime;
    }

    public String getCaigouzhe() {
        return caigouzhe;
    }

    public void setCaigouzhe(String caigouzhe) {
        this.caigouzhe = caigouzhe;
    }

    public int getModifytime() {
        return modifytime;
    }

    public void setModifytime(int modifytime) {
        this.modifytime = modifytime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getLacknum() {
        return lacknum;
    }

    public void setLacknum(int lacknum) {
        this.lacknum = lacknum;
    }

    public int getCancelnum() {
        return cancelnum;
    }

    public void setCancelnum(int cancelnum) {
        this.cancelnum = cancelnum;
    }

    public int getPnum() {
        return pnum;
    }

    public void setPnum(int pnum) {
        this.pnum = pnum;
    }

    /**
     * Plain int accessor; any meaning of its values lies outside this class.
     */
    public int getAkucunflag() {
        return akucunflag;
    }

    public void setAkucunflag(int akucunflag) {
        this.akucunflag = akucunflag;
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

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getPinpaiURL() {
        return pinpaiURL;
    }

    public void setPinpaiURL(String pinpaiURL) {
        this.pinpaiURL = pinpaiURL;
    }

    public int getZongjine() {
        return zongjine;
    }

    public void setZongjine(int zongjine) {
        this.zongjine = zongjine;
    }

    public int getDingdanjine() {
        return dingdanjine;
    }

    public void setDingdanjine(int dingdanjine) {
        this.dingdanjine = dingdanjine;
    }

    public int getDikoujine() {
        return dikoujine;
    }

    public void setDikoujine(int dikoujine) {
        this.dikoujine = dikoujine;
    }

    public int getShangpinjine() {
        return shangpinjine;
    }

    public void setShangpinjine(int shangpinjine) {
        this.shangpinjine = shangpinjine;
    }

    public int getYunfeijine() {
        return yunfeijine;
    }

    public void setYunfeijine(int yunfeijine) {
        this.yunfeijine = yunfeijine;
    }

    public String getAftersaletime() {
        return aftersaletime;
    }

    public void setAftersaletime(String aftersaletime) {
        this.aftersaletime = aftersaletime;
    }

    public int getAftersaletimenum() {
        return aftersaletimenum;
    }

    public void setAftersaletimenum(int aftersaletimenum) {
        this.aftersaletimenum = aftersaletimenum;
    }

    public int getTmpflag() {
        return tmpflag;
    }

    public void setTmpflag(int tmpflag) {
        this.tmpflag = tmpflag;
    }

    public String getPicibianhao() {
        return picibianhao;
    }

    public void setPicibianhao(String picibianhao) {
        this.picibianhao = picibianhao;
    }

    public int getSortingflag() {
        return sortingflag;
    }

    public void setSortingflag(int sortingflag) {
        this.sortingflag = sortingflag;
    }

    /**
     * adbarcode and barcodeconfig are independent strings; neither is derived from the other here.
     */
    public String getAdbarcode() {
        return adbarcode;
    }

    public void setAdbarcode(String adbarcode) {
        this.adbarcode = adbarcode;
    }

    public String getBarcodeconfig() {
        return barcodeconfig;
    }

    public void setBarcodeconfig(String barcodeconfig) {
        this.barcodeconfig = barcodeconfig;
    }

    /**
     * Plain int; 0 when never set.
     */
    public int getSyncflag() {
        return syncflag;
    }

    public void setSyncflag(int syncflag) {
        this.syncflag = syncflag;
    }

    public String getVshouhuoren() {
        return vshouhuoren;
    }

    public void setVshouhuoren(String vshouhuoren) {
        this.vshouhuoren = vshouhuoren;
    }

    public String getVshouhuodizhi() {
        return vshouhuodizhi;
    }

    public void setVshouhuodizhi(String vshouhuodizhi) {
        this.vshouhuodizhi = vshouhuodizhi;
    }

    public String getVlianxidianhua() {
        return vlianxidianhua;
    }

    public void setVlianxidianhua(String vlianxidianhua) {
        this.vlianxidianhua = vlianxidianhua;
    }

    public int getShowCallServiceButton() {
        return showCallServiceButton;
    }

    public void setShowCallServiceButton(int showCallServiceButton) {
        this.showCallServiceButton = showCallServiceButton;
    }

    public int getShowViewLogisticsButton() {
        return showViewLogisticsButton;
    }

    public void setShowViewLogisticsButton(int showViewLogisticsButton) {
        this.showViewLogisticsButton = showViewLogisticsButton;
    }

    /**
     * Returns the stored RechargeEntity by reference; null until setRecharge is called.
     */
    public RechargeEntity getRecharge() {
        return recharge;
    }

    public void setRecharge(RechargeEntity recharge) {
        this.recharge = recharge;
    }
}
