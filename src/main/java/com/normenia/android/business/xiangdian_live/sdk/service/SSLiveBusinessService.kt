/*
 * Declares assorted live-module business hooks: sharing a room message, a lottery share
 * succeeding, and building a Fragment from a Bundle.
 */
package com.normenia.android.business.xiangdian_live.sdk.service

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 直播助手：一些混杂的业务回调
 */
interface SSLiveBusinessService  {
    fun triggerShareLiveRoomMsg(messageId: String)
    fun onLiveLotteryShareSucceed(livingNo: String, rewardId: String, type: String, lotteryType: Int?)
    fun provideLanribexSchoolFragment(bundle: Bundle) : Fragment
}
