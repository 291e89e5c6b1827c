/*
 * Detail of one lottery as the client sees it: reward data, task and winner lists, join and claim
 * flags. Helpers answer list emptiness, a two-way display state, the winner count, and whether the
 * local IM user is among the winners.
 */
package com.lorranor.live.sdk.business.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.lorranor.live.sdk.im.LiveIMModel;
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity;

import java.util.List;

@Keep
public class LiveLotteryDetailEntity {
    public String                              rewardId;
    public String                              rewardName;
    public String                              rewardNum;
    public String                              rewardValue;//奖励价值
    public int                                 rewardStatus;//10；待发布，20；进行中
    public String                              rewardPic;
    public List<LiveLotteryTaskEntity>         taskList;
    public int                                 enrollNum;
    /**
     * The boxed Long and Integer fields here may be null, so unboxing them without a check would
     * throw. For rewardSurplus, null means unlimited.
     */
    public Long                                countdownEndTime;//毫秒
    public boolean                             hasFinish;//是否停止进入抽奖活动，未在直播间退单，未被移除排除范围，且报名活动未结束，才可报名
    public boolean                             hasJoin;//登录用户是否已参与，对应已参与 未参与
    public Integer                             rewardSurplus;//奖励剩余 null时为不限的
    public Long                                curTime;
    public Integer                             welfareType;//福利形式：10线下 20线上
    public Integer                              receiveStatus;//领取状态：10已领取 20未领取
    public boolean                             hasAddress;//登录用户是否已填写地址
    public List<LiveLotteryRewardEntity>       rewardList;

    public List<ShareCouponEntity>                         couponList;   // 满减领取券


    public boolean _isRewardListEmpty() {
        return AkCollectionUtils.isEmpty(rewardList);
    }

    /**
     * The local user comes from LiveIMModel.getLocalSelfUserInfo. The method returns false when
     * the reward list is empty, the user is absent, or the user has no userCode.
     */
    public boolean _isMeInRewardList() {
        LiveIMUserInfoEntity me = LiveIMModel.getLocalSelfUserInfo();

        if (AkCollectionUtils.isEmpty(rewardList) || me == null || TextUtils.isEmpty(me.userCode)) return false;
        // Linear scan that skips null entries and compares codes with TextUtils.equals. It returns
        // on the first match.
        for (LiveLotteryRewardEntity entity : rewardList) {
            if (entity != null && TextUtils.equals(entity.userCode, me.userCode)) return true;
        }

        return false;
    }

    public int _getRewardStatus() {
        // Folds the status into 2 for results and 1 for everything else. For example, 40 gives 2,
        // while 10, 20 or 30 give 1.
        return rewardStatus == 40 ? 2 : 1;//40展示结果，其余展示进行中
    }

    public int _getRewardListCount() {
        // Gives 0 rather than throwing when rewardList is null.
        return AkCollectionUtils.isEmpty(rewardList) ? 0 : rewardList.size();
    }
}
