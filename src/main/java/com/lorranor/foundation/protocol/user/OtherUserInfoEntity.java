/*
 * Another user's profile parsed from JSON, with nickName and avatar read from the keys nikeName
 * and avator. When their keys are absent, userCode, nickName and tagNames start empty rather than
 * null.
 */
package com.lorranor.foundation.protocol.user;

import com.google.gson.annotations.SerializedName;
import com.bridalix.android.library.net.base.BaseEntity;
import com.lorranor.foundation.util.NonProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     其他用户信息实体类
 * </p>
 */
@NonProguard
public class OtherUserInfoEntity extends BaseEntity {

    public String userCode = "";

    @SerializedName("nikeName")
    public String nickName = "";

    @SerializedName("avator")
    public String avatar;

    public List<String> tagNames = new ArrayList<>();

    @SerializedName("_nameShowing")
    public String _nameShowing;

}
