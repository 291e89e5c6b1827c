/*
 * taskValue is a string target, while taskCurrentValue is an int count, so comparing them needs a
 * parse.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 抽奖任务：taskKey 2010 点赞次数，2020 评论；taskStatus 为是否完成
 */
@Keep
public class LiveLotteryTaskEntity {
    public String taskKey;
    public String taskDesc;
    public String taskValue;
    public int taskCurrentValue;
    public boolean taskStatus;
}
