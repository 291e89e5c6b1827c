/*
 * Pairs an int id with a reason text, with plain accessors only.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class LogoutReason implements Serializable {

    /**
     * id reads 0 when never set.
     */
    private int id;
    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
