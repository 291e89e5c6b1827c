/*
 * Holds mutable, nullable reward state for one live share-coupon round; countdownEndTime and
 * curTime default to 0 rather than null.
 */
package com.lorranor.live.sdk.business.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class, so its field names stay as
 * declared.
 */
@Keep
data class LiveShareCouponRewardEntity(
        var noAddressRewardId: List<String?>? = null,
        var rewardId: String? = null,
        var joinRewardId: String? = null,
        var roundNo: Int? = null,
        var countdownEndTime: Long? = 0,
        var taskList: List<LiveLotteryTaskEntity?>? = null,
        var welfareType: Int? = null,//福利类型
        var maxAwardValue: String? = null,
        var curTime: Long? = 0,
        var avatar: String? = null,
        var nickName: String? = null

)
