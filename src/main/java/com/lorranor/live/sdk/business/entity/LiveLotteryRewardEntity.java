/*
 * Plain winner holder with code, nickname and avatar strings.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 中奖人
 */
@Keep
public class LiveLotteryRewardEntity {
    public String userCode;
    public String nickName;
    public String avatar;
}
