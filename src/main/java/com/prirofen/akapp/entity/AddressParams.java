/*
 * Holds a postal address and its contact in public mutable fields, with no checks. The no-argument
 * constructor leaves every String null and defaultFlag 0. The full constructor fills the twelve
 * address fields in declaration order, while addrid, adorderid and defaultFlag are set only by
 * direct assignment.
 */
package com.prirofen.akapp.entity;

import androidx.annotation.Keep;

/**
 * 地址相关的实体
 *
 */
@Keep
public class AddressParams {
    public String name;
    public String mobile;
    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String area;
    public String distinguishCode;
    public String streetName;
    public String streetCode;
    public String address;
    public String addressLabel;

    public AddressParams() {

    }

    /**
     * All twelve parameters are positional Strings, so swapping two arguments still compiles; pass
     * them in the order the fields are declared.
     */
    public AddressParams(String name, String mobile, String province, String provinceCode, String city, String cityCode, String area, String distinguishCode, String streetName, String streetCode, String address, String addressLabel) {
        this.name = name;
        this.mobile = mobile;
        this.province = province;
        this.provinceCode = provinceCode;
        this.city = city;
        this.cityCode = cityCode;
        this.area = area;
        this.distinguishCode = distinguishCode;
        this.streetName = streetName;
        this.streetCode = streetCode;
        this.address = address;
        this.addressLabel = addressLabel;
    }

    public String addrid;
    public String adorderid;
    public int defaultFlag;
}
