/*
 * Data the anchor fills in to create a lottery: the prize and its count, the task list, the
 * exclusions and a task template name.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 主播创建抽奖
 */
@Keep
public class LiveLotteryCreateInfoEntity {
    public String liveNo;
    public String awardName;
    public int awardInitNum;
    public List<LiveLotteryCreateTaskEntity> taskList;
    public List<LiveLotteryCreateExcludeEntity> rewardExcludeList;
    public String taskTemplateEnum;
}
