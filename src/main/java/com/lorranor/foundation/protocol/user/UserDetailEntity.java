/*
 * A user's basic profile parsed from JSON, with nickName and avatar read from the keys nikeName
 * and avator. Until the data sets them, the notification flags start with vibration, notice and
 * detail display on and sound off, and province, area and shortCode start empty.
 */
package com.lorranor.foundation.protocol.user;

import com.google.gson.annotations.SerializedName;
import com.lorranor.foundation.util.NonProguard;

/**
 * <p>
 *     用户基本信息实体类
 * </p>
 */
@NonProguard
public class UserDetailEntity {

    @Deprecated
    public String token;

    @SerializedName("nikeName")
    public String nickName;

    @SerializedName("avator")
    public String avatar;

    /** 企业名称 */
    public String enterpriseName;

    public String province = "";
    public String area = "";

    public String shortCode = "";

    /** 个人详情名片二维码 */
    public String personQrCodeMsg;

    /** 个人信息简介 */
    public String introduction;

    // 通知相关
    public boolean isVibrate = true;
    public boolean isVoice = false;
    public boolean isNotice = true;
    public boolean isShowDetail = true;

}
