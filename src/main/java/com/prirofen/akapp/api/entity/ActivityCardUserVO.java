/*
 * Holds a nickname and avatar as two String properties, both null until set; no method checks or
 * formats them.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class ActivityCardUserVO implements Serializable {

    private String nickName;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
