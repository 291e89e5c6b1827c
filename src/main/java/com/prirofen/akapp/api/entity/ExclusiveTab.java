/*
 * Pairs a cateName with a subId, both strings that stay null until set, with plain accessors and
 * no logic.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ExclusiveTab implements Serializable {

    private String cateName;
    private String subId;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }
}
