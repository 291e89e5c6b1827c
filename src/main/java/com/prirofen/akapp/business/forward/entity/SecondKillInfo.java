package com.prirofen.akapp.business.forward.entity;

import java.io.Serializable;

/**
 * A flash sale on a shared event: its status (1 on now, 0 announced) and the line shown with it.
 */
public class SecondKillInfo implements Serializable {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
