/*
 * Holds one live room's promotion switch record, its type, description, link, visibility and audit
 * fields, as plain public fields kept intact by @Keep when code is shrunk.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveActivitySwitch {

    public String createBy;

    public String createTime;

    public String updateBy;

    public String updateTime;

    public int hide;

    public int id;

    public String liveNo;

    public String promotionDesc;

    public String promotionType;

    public int isDelete;

    public String promotionUrl;

    public boolean isHide() {
        return hide == 0;
    }

}
