/*
 * Holds two counters, for commented and not-yet-commented items, as int fields. Both default to 0
 * and are read and written only through their accessors.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class OrderCommandCount implements Serializable {

    // 已评价
    private int commenttedNum;

    // 未评价
    private int unCommentNum;

    public int getCommenttedNum() {
        return commenttedNum;
    }

    public void setCommenttedNum(int commenttedNum) {
        this.commenttedNum = commenttedNum;
    }

    public int getUnCommentNum() {
        return unCommentNum;
    }

    public void setUnCommentNum(int unCommentNum) {
        this.unCommentNum = unCommentNum;
    }
}
