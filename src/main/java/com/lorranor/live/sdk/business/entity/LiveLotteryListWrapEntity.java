package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery entrance pages of a room, the reward not yet joined and its pending tasks.
 */
@Keep
public class LiveLotteryListWrapEntity {
    public String curUnJoinRewardId;
    public List<LiveLotteryEntranceItemEntity> lotteryList = new ArrayList<>();
    public List<LiveLotteryTaskEntity> unJoinTaskList = new ArrayList<>();
}
