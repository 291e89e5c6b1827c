/*
 * A banner entry holding four text values, each with a plain getter and setter and no logic; any
 * field never set stays null, and Serializable lets it go through Java serialization.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class BannerInfo implements Serializable {

    private String href;
    private String url;
    private String id;
    private String cuxiaobt;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCuxiaobt() {
        return cuxiaobt;
    }

    public void setCuxiaobt(String cuxiaobt) {
        this.cuxiaobt = cuxiaobt;
    }
}
