package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 直播管理员（群成员）。type 0 is a person; -101 and -102 are the add and delete entries of the
 * manager list.
 */
@Keep
public class LiveMangerPersonEntity implements Serializable {
    public String userCode;
    public String avatar;
    public String remark;
    public int type;
    public boolean unavailable;
    public boolean chosen;

    public LiveMangerPersonEntity() {
    }

    public LiveMangerPersonEntity(int type) {
        this.type = type;
    }
}
