/*
 * Serializable bean with five String fields: an alert message, title and button text, plus
 * billboard text and its detail link. Each has a getter and a setter that store or return the
 * value exactly as given.
 */
package com.prirofen.akapp.entity;

import java.io.Serializable;

public class MarkupOffline implements Serializable {

    /**
     * All five fields start null and stay null until their setter runs; nothing here validates or
     * trims them.
     */
    private String alterMsg;
    private String alterTitle;
    private String alterBtnText;
    private String billboard;
    private String billboardDetailHref;

    public String getAlterBtnText() {
        return alterBtnText;
    }

    public String getAlterMsg() {
        return alterMsg;
    }

    public String getAlterTitle() {
        return alterTitle;
    }

    public String getBillboard() {
        return billboard;
    }

    public String getBillboardDetailHref() {
        return billboardDetailHref;
    }

    public void setAlterBtnText(String alterBtnText) {
        this.alterBtnText = alterBtnText;
    }

    public void setAlterMsg(String alterMsg) {
        this.alterMsg = alterMsg;
    }

    public void setAlterTitle(String alterTitle) {
        this.alterTitle = alterTitle;
    }

    public void setBillboard(String billboard) {
        this.billboard = billboard;
    }

    public void setBillboardDetailHref(String billboardDetailHref) {
        this.billboardDetailHref = billboardDetailHref;
    }
}
