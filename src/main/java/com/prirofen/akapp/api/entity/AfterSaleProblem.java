package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/** An after-sale problem of the config list (its key and text), and whether it is the one picked. */
public class AfterSaleProblem implements Serializable {
    private String config_key;
    private String config_value;
    private boolean selected;

    public String getConfig_key() {
        return config_key;
    }

    public void setConfig_key(String config_key) {
        this.config_key = config_key;
    }

    public String getConfig_value() {
        return config_value;
    }

    public void setConfig_value(String config_value) {
        this.config_value = config_value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
