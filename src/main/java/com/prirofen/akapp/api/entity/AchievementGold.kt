/*
 * Serializable holder for an amount, an activity award and a percentage rate, all defaulting to
 * zero.
 */
package com.prirofen.akapp.api.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AchievementGold(var amount: Double? = 0.0) : Serializable {
    /**
     * 活动奖励
     */
    var awardAmount: Double? = 0.0


    /**
     * 获奖比例 %
     */
    var rate = 0
}
