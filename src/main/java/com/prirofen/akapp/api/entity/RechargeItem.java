/*
 * Holds a recharge entry's title, content and jine as serializable strings.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class RechargeItem implements Serializable {

    private String title;
    private String content;
    /**
     * jine is kept as text, so no parsing or rounding happens in this class.
     */
    private String jine;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJine() {
        return jine;
    }

    public void setJine(String jine) {
        this.jine = jine;
    }
}
