/*
 * A winner together with a delivery address; every field is a string, null until assigned.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 中奖人与收货地址
 */
@Keep
public class LiveLotteryRewardPeopleEntity {
    public String userCode;
    public String nickName;
    public String addressId;
    public String receivedName;
    public String phone;
    public String addrDesc;
}
