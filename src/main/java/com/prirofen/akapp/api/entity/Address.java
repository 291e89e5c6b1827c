/*
 * Holds one address as get/set properties and derives two display strings from them.
 * displayAddress concatenates five parts with no separator, and displayMobile masks a phone of at
 * least eleven characters. Both pass each part through nonNull, so neither ever returns null.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/** A shipping address of the user (the member api's pinyin field names). */
public class Address implements Serializable {

    private String addressLabel;
    private String addrid;
    private int authStatus;
    private String cityCode;
    /**
     * An int flag; nothing here limits it to 0 or 1.
     */
    private int defaultflag;
    private String detailaddr;
    private String dianhua;
    private String distinguishCode;
    private String identityCard;
    private String provinceCode;
    private String qu;
    private String sheng;
    private String shi;
    private String shoujianren;
    private String streetCode;
    private String streetName;
    private String zipCode;

    public String getAddressLabel() {
        return addressLabel;
    }

    public String getAddrid() {
        return addrid;
    }

    public void setAddrid(String addrid) {
        this.addrid = addrid;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getDefaultflag() {
        return defaultflag;
    }

    public void setDefaultflag(int defaultflag) {
        this.defaultflag = defaultflag;
    }

    public String getDetailaddr() {
        return detailaddr;
    }

    public void setDetailaddr(String detailaddr) {
        this.detailaddr = detailaddr;
    }

    public String getDianhua() {
        return dianhua;
    }

    public void setDianhua(String dianhua) {
        this.dianhua = dianhua;
    }

    public String getDistinguishCode() {
        return distinguishCode;
    }

    public void setDistinguishCode(String distinguishCode) {
        this.distinguishCode = distinguishCode;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getShoujianren() {
        return shoujianren;
    }

    public void setShoujianren(String shoujianren) {
        this.shoujianren = shoujianren;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /** Province, city, district, street and the detail, as one line. */
    public String displayAddress() {
        // Parts are joined with no spaces or commas, and a null part adds nothing: sheng "P", shi
        // null, qu "Q", streetName "S" and detailaddr "D" give "PQSD"; all null give "".
        return nonNull(sheng) + nonNull(shi) + nonNull(qu) + nonNull(streetName) + nonNull(detailaddr);
    }

    /** The phone number with its middle four digits hidden. */
    public String displayMobile() {
        // Null or shorter than 11 characters is returned unmasked, with null as "", which also
        // keeps substring(7) below from running past the end.
        if (dianhua == null || dianhua.length() < 11) {
            return nonNull(dianhua);
        }
        // Keeps the first three characters and everything from index 7, hiding indices 3 to 6:
        // "12345678901" becomes "123****8901". A value longer than 11 keeps its whole extra tail
        // after the mask.
        return dianhua.substring(0, 3) + "****" + dianhua.substring(7);
    }

    /**
     * Maps null to "" and returns every other value, including "", as it is; both display methods
     * rely on it.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }
}
