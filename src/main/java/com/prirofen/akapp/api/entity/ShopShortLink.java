/*
 * Serializable pair of an int type and a URL string; the only constructor takes both, and the
 * setters can replace either later.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ShopShortLink implements Serializable {

    private int type;
    private String url;

    public ShopShortLink(int type, String url) {
        this.type = type;
        this.url = url;
    }
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
