/*
 * Serializable bean for one environment entry. It holds two names, cn_name and en_name, and a
 * select flag.
 */
package com.welrerio.common.entity;

import java.io.Serializable;

/**
 * A backend environment the debug switch offers.
 */
public class EnVInfo implements Serializable {
    private String cn_name;
    private String en_name;
    /**
     * Defaults to false, so a new entry starts unselected.
     */
    private boolean select;

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
