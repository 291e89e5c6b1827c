package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * A time label of the brand index's tab row: its text and whether it is the selected one.
 */
public class BrandIndexTime implements Serializable {

    private String time;
    private boolean isSelect;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
