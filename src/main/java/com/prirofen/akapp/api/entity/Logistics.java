/*
 * Holds three string fields and an int flag, and joins the three strings into one display text.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class Logistics implements Serializable {

    /**
     * isShowModifyAddrButton is an int, not a boolean, so it can carry more than two values; when
     * never set it reads 0.
     */
    private int isShowModifyAddrButton;
    private String shouhuoren;
    private String lianxidianhua;
    private String shouhuodizhi;

    public int getIsShowModifyAddrButton() {
        return isShowModifyAddrButton;
    }

    public void setIsShowModifyAddrButton(int isShowModifyAddrButton) {
        this.isShowModifyAddrButton = isShowModifyAddrButton;
    }

    public String getShouhuoren() {
        return shouhuoren;
    }

    public void setShouhuoren(String shouhuoren) {
        this.shouhuoren = shouhuoren;
    }

    public String getLianxidianhua() {
        return lianxidianhua;
    }

    public void setLianxidianhua(String lianxidianhua) {
        this.lianxidianhua = lianxidianhua;
    }

    public String getShouhuodizhi() {
        return shouhuodizhi;
    }

    public void setShouhuodizhi(String shouhuodizhi) {
        this.shouhuodizhi = shouhuodizhi;
    }

    /** Receiver, phone and address of the delivery, as shown on the order. */
    public String displayWuliuInfo() {
        // Each null field becomes an empty string, so the result never holds the text null; e.g.
        // shouhuoren A, a null phone and address B give "A \nB", keeping both the space and the
        // line break.
        return (shouhuoren == null ? "" : shouhuoren) + " " + (lianxidianhua == null ? "" : lianxidianhua)
                + "\n" + (shouhuodizhi == null ? "" : shouhuodizhi);
    }
}
