package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * One page of the lottery entrance: status 3 joined, 4 not joined, 5 won without an address.
 */
@Keep
public class LiveLotteryEntranceItemEntity {
    public String rewardId;
    public int status;

    public LiveLotteryEntranceItemEntity(String rewardId, int status) {
        this.rewardId = rewardId;
        this.status = status;
    }
}
