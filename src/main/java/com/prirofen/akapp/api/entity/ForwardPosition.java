/*
 * Stores two positions for a forward action as a Serializable pair: the index of the item and the
 * index of its type panel.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ForwardPosition implements Serializable {

    /**
     * 当前转发在集合中的下标
     */
    private int forwarPosition;

    /**
     * 当前转发类型面板在集合中的下标
     */
    private int forwardTypePosition;

    /**
     * Both positions default to 0, which is also a valid first index.
     */
    public int getForwarPosition() {
        return forwarPosition;
    }

    public void setForwarPosition(int forwarPosition) {
        this.forwarPosition = forwarPosition;
    }

    public int getForwardTypePosition() {
        return forwardTypePosition;
    }

    public void setForwardTypePosition(int forwardTypePosition) {
        this.forwardTypePosition = forwardTypePosition;
    }
}
