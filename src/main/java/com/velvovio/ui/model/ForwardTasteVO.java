package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * A poster style the forward screen offers: its type, title, description, whether it is preset
 * and whether it is the older poster.
 */
public class ForwardTasteVO implements Serializable {

    private String title;

    private String desc;

    private boolean isDefault;

    private int type;

    private boolean isOldPoster;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getType() {
        return type;
    }

    public boolean isOldPoster() {
        return isOldPoster;
    }
}
