/*
 * Holds the text, link and button caption for a pending-shipment prompt, each a String returned as
 * set and null until set.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 视图对象
 */
public class FillSendVO implements Serializable {
    /**
     * 待发货提示描述
     */
    private String fillSendDesc;
    /**
     * 待发货跳转链接
     */
    private String fillSendURL;
    /**
     * 按钮文案
     */
    private String btnDesc;

    public String getFillSendDesc() {
        return fillSendDesc;
    }

    public void setFillSendDesc(String fillSendDesc) {
        this.fillSendDesc = fillSendDesc;
    }

    /**
     * The accessors keep the capitals of URL, and bean introspection derives the property name
     * fillSendURL from getFillSendURL.
     */
    public String getFillSendURL() {
        return fillSendURL;
    }

    public void setFillSendURL(String fillSendURL) {
        this.fillSendURL = fillSendURL;
    }

    public String getBtnDesc() {
        return btnDesc;
    }

    public void setBtnDesc(String btnDesc) {
        this.btnDesc = btnDesc;
    }
}
