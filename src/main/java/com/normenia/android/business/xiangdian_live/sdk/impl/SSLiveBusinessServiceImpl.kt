/*
 * Implements SSLiveBusinessService with three stateless operations: reporting a lottery share,
 * choosing a school fragment from a bundle, and firing a share-room message. The lottery path
 * reports progress through LiveController and gets its result in an RxJava observer. That observer
 * branches on welfareType to update either the lottery status or the share-coupon status. Both
 * updates go through LiveModel's business delegation on MXApp's current activity.
 */
package com.normenia.android.business.xiangdian_live.sdk.impl

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Akc
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Search_Akc
import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryUpdateEvent
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveBusinessService
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.rxjava.VoidObserver
import com.bridalix.android.library.net.util.MXNetRequestObserver
import com.bridalix.arch.basic.MXApp
import com.lorranor.live.sdk.business.LiveController

import org.greenrobot.eventbus.EventBus

class SSLiveBusinessServiceImpl : SSLiveBusinessService {

    override fun onLiveLotteryShareSucceed(liveNo: String, rewardId: String, taskType: String, welfareType: Int?) {
        // taskType "2030" returns at once, so no request is sent and no status changes.
        if(TextUtils.equals(taskType,"2030")){
            return
        }

        // Reports one unit of progress. A null welfareType is sent as 10, but onSuccess still
        // checks the original nullable value, so null and 10 both take the lottery branch.
        LiveController.getInstance().updateTaskProgress(liveNo, rewardId, 1, "1", taskType, welfareType?: 10)
            .safeSubscribe(object: MXNetRequestObserver<Any>() {
                override fun onSuccess(result: Any) {
                    // Any welfareType other than 50, including null, refreshes the lottery;
                    // exactly 50 takes the share-coupon branch instead.
                    if (welfareType == null || welfareType != 50){
                        // With no current activity the status update is skipped, but the event
                        // below is still posted.
                        val activity = MXApp.getCurrentActivity()
                        activity?.let {
                            val params: MutableMap<String, Any?> = HashMap()
                            params["action"] = "share"
                            LiveModel.get().businessDelegation().updateLotteryStatus(it, params)
                        }

                        // Posted after the status update and carries rewardId.
                        EventBus.getDefault().post(LiveLotteryUpdateEvent(rewardId))
                    }
                    else{
                        // This branch posts no event, and it does nothing at all when no activity
                        // is current.
                        val activity = MXApp.getCurrentActivity()
                        activity?.let {
                            val params: MutableMap<String, Any?> = HashMap()
                            params["action"] = "share"
                            LiveModel.get().businessDelegation().updateShareCouponSendStatus(it, params)
                        }
                    }

                }

                override fun onFailure(errorCode: Int, errorMessage: String) {
                    // On failure the errorMessage is passed to T.sc, and no status update or event
                    // happens.
                    T.sc(errorMessage)
                }
            })

    }

    override fun provideLanribexSchoolFragment(extra: Bundle): Fragment {
        val fragment: Fragment
        // An absent or empty "key_word" picks the date fragment, and any non-empty value picks the
        // search fragment; both receive the same bundle as arguments.
        if (TextUtils.isEmpty(extra.getString("key_word"))) {
            fragment = LiveLanribexSchoolFragment_Date_Akc()
            fragment.setArguments(extra)
        } else {
            fragment = LiveLanribexSchoolFragment_Search_Akc()
            fragment.setArguments(extra)
        }
        return fragment
    }


    override fun triggerShareLiveRoomMsg(liveNo: String) {
        // The result is subscribed with a VoidObserver, so nothing in this method reads it.
        LiveController.getInstance().triggerShareLiveRoomMsg(liveNo)
            .safeSubscribe(VoidObserver())
    }

}
