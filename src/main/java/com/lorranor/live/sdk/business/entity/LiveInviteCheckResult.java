/*
 * Plain holder of the check's type code and its message text.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 邀请主播校验：type 1 表示时间冲突
 */
@Keep
public class LiveInviteCheckResult {
    public int type;
    public String message;
}
