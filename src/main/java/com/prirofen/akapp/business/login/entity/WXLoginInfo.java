/*
 * Data holder for a WeChat-style login result, with one sub-user record, flags, a guide URL, a
 * cancellation tip and a trace id.
 */
package com.prirofen.akapp.business.login.entity;

import androidx.annotation.Keep;

import com.welrerio.common.entity.SubUserInfo;

@Keep
public class WXLoginInfo {
    //子用户信息
    public SubUserInfo subuserinfo;
    public int sillFlag;
    public int openMshopFlag;
    public String teacherGuideUrl;


    public String cancellationTip;
    public String rcsTraceId;

    @Override
    public String toString() {
        return "WXLoginInfo{" +
                "subuserinfo=" + subuserinfo +
                ", sillFlag=" + sillFlag +
                ", openMshopFlag=" + openMshopFlag +
                ", teacherGuideUrl='" + teacherGuideUrl + '\'' +
                '}';
    }
}
