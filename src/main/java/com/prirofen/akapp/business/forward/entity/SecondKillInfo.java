package com.prirofen.akapp.business.forward.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * The flash sale of a shared item: status 1 is on now, 0 announced; message is its time text.
 */
@Keep
public class SecondKillInfo implements Serializable {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
