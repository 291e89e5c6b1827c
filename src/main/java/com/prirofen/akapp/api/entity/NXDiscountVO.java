/*
 * Holds discount display data as a Serializable bean: a general description, a list of discount
 * strings, a price string with its activity flag and description, a list of activity flags, and a
 * multiple flag with its description. Every value is a String or a List of String and nothing is
 * parsed here, so any numeric handling happens in callers. @Keep stops the build shrinker from
 * removing or renaming the class and its members.
 */
package com.prirofen.akapp.api.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class NXDiscountVO implements Serializable {
    private String desc;
    /**
     * The list getters return the stored list itself, so any change a caller makes to it is seen
     * by every holder of this object.
     */
    private List<String> nxDiscountList;
    /**
     * The price is kept as text, not a number, so callers must parse it before doing any
     * arithmetic with it.
     */
    private String nxPrice;
    /**
     * 活动标签和标签描述
     */
    private List<String> nxDiscountActivityFlags;
    private String nxDiscountDesc;
    /**
     * 存储的也是活动标签: 如9.5 9.0，后台返回来的值没有折字，
     * 到代码区域可以根据场景拼接追加
     */
    private String nxPriceActivityFlag;
    private String nxPriceDesc;
    private String nxMultipleFlag;
    private String nxMultipleDesc;

    public List<String> getNxDiscountList() {
        return nxDiscountList;
    }

    public void setNxDiscountList(List<String> nxDiscountList) {
        this.nxDiscountList = nxDiscountList;
    }

    public String getNxPrice() {
        return nxPrice;
    }

    public void setNxPrice(String nxPrice) {
        this.nxPrice = nxPrice;
    }

    public List<String> getNxDiscountActivityFlags() {
        return nxDiscountActivityFlags;
    }

    public void setNxDiscountActivityFlags(List<String> nxDiscountActivityFlags) {
        this.nxDiscountActivityFlags = nxDiscountActivityFlags;
    }

    public String getNxDiscountDesc() {
        return nxDiscountDesc;
    }

    public void setNxDiscountDesc(String nxDiscountDesc) {
        this.nxDiscountDesc = nxDiscountDesc;
    }

    public String getNxPriceActivityFlag() {
        return nxPriceActivityFlag;
    }

    public void setNxPriceActivityFlag(String nxPriceActivityFlag) {
        this.nxPriceActivityFlag = nxPriceActivityFlag;
    }

    public String getNxPriceDesc() {
        return nxPriceDesc;
    }

    public void setNxPriceDesc(String nxPriceDesc) {
        this.nxPriceDesc = nxPriceDesc;
    }

    public String getNxMultipleFlag() {
        return nxMultipleFlag;
    }

    public void setNxMultipleFlag(String nxMultipleFlag) {
        this.nxMultipleFlag = nxMultipleFlag;
    }

    public String getNxMultipleDesc() {
        return nxMultipleDesc;
    }

    public void setNxMultipleDesc(String nxMultipleDesc) {
        this.nxMultipleDesc = nxMultipleDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
