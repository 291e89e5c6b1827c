package com.prirofen.akapp.business.forward.entity;

import java.io.Serializable;

/**
 * 秒杀信息：status 1 限时秒杀，0 秒杀预告；message 为展示的时间文案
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
