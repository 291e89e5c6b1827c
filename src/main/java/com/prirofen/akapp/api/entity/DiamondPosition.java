/*
 * An entry holding a link, a name, an id and a picture link, all as text; no field is checked or
 * derived from another, and any field not set stays null.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class DiamondPosition implements Serializable {

    private String href;
    private String name;
    private String id;
    /**
     * The icon's picture.
     */
    private String url;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }
}
