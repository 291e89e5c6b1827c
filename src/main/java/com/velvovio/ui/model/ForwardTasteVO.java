package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * A poster style the forward screen offers: its title, description, and whether it is preset.
 */
public class ForwardTasteVO implements Serializable {

    private String title;

    private String desc;

    private boolean isDefault;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
