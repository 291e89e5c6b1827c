/*
 * Holds one item with a kefu flag, a content string and an int xuhao, with plain accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class KefuMsgItem implements Serializable {

    /**
     * kefu defaults to false and xuhao to 0 when never set.
     */
    private boolean kefu;
    private String content;
    private int xuhao;

    public boolean isKefu() {
        return kefu;
    }

    public void setKefu(boolean kefu) {
        this.kefu = kefu;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getXuhao() {
        return xuhao;
    }

    public void setXuhao(int xuhao) {
        this.xuhao = xuhao;
    }
}
