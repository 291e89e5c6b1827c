/*
 * Lists the rewards a user is involved in (joined, won, or missing an address) and the tasks not
 * yet joined. _getList merges those reward IDs into one list for the address form.
 */
package com.lorranor.live.sdk.business.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class LiveLotteryListEntity {
    /**
     * 用户已参加但未开奖的奖励ID
     */
    public String   joinRewardId;
    public String   rewardId;
    //用户未填写地址的奖励
    public String[] noAddressRewardId;
    public int      welfareType;//福利形式：10线下 20线上 目前显示 '去填写地址'
    public List<LiveLotteryTaskEntity> taskList;   //未参加的抽奖任务


    public boolean _noAddressRewardExist() {
        return noAddressRewardId != null && noAddressRewardId.length > 0;
    }

    /**
     * True if any of the three ID sources has content. Empty strings count as absent.
     */
    public boolean _hasRewardExist() {
        return (noAddressRewardId != null && noAddressRewardId.length > 0) || !TextUtils.isEmpty(rewardId) || !TextUtils.isEmpty(joinRewardId);
    }

    //填写地址所需要的列表
    public ArrayList<String> _getList() {
        ArrayList<String> result;

        // Both branches build a new list, so the caller always gets a fresh non-null list it can
        // change.
        if (!_hasRewardExist()) {
            result = new ArrayList<String>();
        }else {
            result = new ArrayList<String>();

            // Order is joinRewardId, then rewardId, then the array. Duplicates are kept: join "A",
            // reward "A" and array ["B"] give [A, A, B]. Array elements are added unchecked, so
            // null or empty entries pass through.
            if (!TextUtils.isEmpty(joinRewardId)) result.add(joinRewardId);
            if (!TextUtils.isEmpty(rewardId)) result.add(rewardId);

            if (noAddressRewardId != null) result.addAll(Arrays.asList(noAddressRewardId));
        }

        return result;
    }

    /**
     * 1.内容为空则默认都没参与
     */
    public List<LiveLotteryTaskEntity> _getNotJoinLotteryTaskList() {
        // When taskList is set, it is returned itself, so changes to the result change this
        // entity. When it is null, a new unstored empty list is returned.
        return taskList == null ? new ArrayList<LiveLotteryTaskEntity>() : taskList;
    }
}
