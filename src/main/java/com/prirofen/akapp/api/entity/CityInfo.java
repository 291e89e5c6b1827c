/*
 * A place given at three levels, province, city and district, each as a name and a code, filled
 * either through the six-argument constructor or field by field through the setters.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String district;
    private String districtCode;

    /**
     * Leaves all six fields null, for filling through the setters afterwards.
     */
    public CityInfo() {
    }

    /**
     * Arguments go in name-then-code pairs from province down to district; all six are Strings, so
     * swapping a name and a code still compiles without error.
     */
    public CityInfo(String province, String provinceCode, String city, String cityCode, String district, String districtCode) {
        this.province = province;
        this.provinceCode = provinceCode;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.districtCode = districtCode;
    }
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }
}
