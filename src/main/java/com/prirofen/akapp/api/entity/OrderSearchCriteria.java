/*
 * Holds one search option: a name, a checked flag, an int type and a hintContent, all set together
 * by the only constructor and changeable afterwards through setters.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class OrderSearchCriteria implements Serializable {

    private int type;
    private String name;
    private String hintContent;
    private boolean checked;

    /**
     * There is no no-argument constructor, so every instance needs all four values. The parameter
     * order is name, checked, type, hintContent, which differs from the field order, so check
     * argument positions when calling.
     */
    public OrderSearchCriteria(String name, boolean checked, int type, String hintContent) {
        this.name = name;
        this.checked = checked;
        this.type = type;
        this.hintContent = hintContent;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHintContent() {
        return hintContent;
    }

    public void setHintContent(String hintContent) {
        this.hintContent = hintContent;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
