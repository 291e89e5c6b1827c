/*
 * Turns a lottery list response into a wrap entity holding entrance items and not-joined lottery
 * tasks. A null response yields an empty wrap entity. Entrance items are built only when
 * _hasRewardExist() is true, and the task list is copied in every non-null case.
 */
package com.lorranor.business.live.net

import android.text.TextUtils
import com.bridalix.arch.net.protocol.rx.MXNetMapping
import com.lorranor.live.sdk.business.entity.LiveLotteryEntranceItemEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryListEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryListWrapEntity

class LotteryListMapping: MXNetMapping<LiveLotteryListEntity,LiveLotteryListWrapEntity>() {
    override fun convert(data: LiveLotteryListEntity?): LiveLotteryListWrapEntity {
        val wrapList = LiveLotteryListWrapEntity()
        data ?: return wrapList
        val list = arrayListOf<LiveLotteryEntranceItemEntity>()
        if(data._hasRewardExist()){
            // joinRewardId takes priority. At most one item of type 3 or type 4 is added, and only
            // the type 4 case also records curUnJoinRewardId.
            if(!TextUtils.isEmpty(data.joinRewardId)){
                val itemJoined = LiveLotteryEntranceItemEntity(data.joinRewardId,3)
                list.add(itemJoined)
            }else if(!TextUtils.isEmpty(data.rewardId)){
                val itemUnjoin = LiveLotteryEntranceItemEntity(data.rewardId,4)
                list.add(itemUnjoin)
                wrapList.curUnJoinRewardId = data.rewardId
            }

            if(data._noAddressRewardExist()){
                // Adds one type 5 item per id in noAddressRewardId, placed after any type 3 or
                // type 4 item.
                for (it in data.noAddressRewardId) {
                    val noAddress = LiveLotteryEntranceItemEntity(it, 5)
                    list.add(noAddress)
                }
            }
        }
        wrapList.lotteryList.addAll(list)
        // Filled even when _hasRewardExist() is false, so a wrap can hold tasks with no entrance
        // items.
        wrapList.unJoinTaskList.addAll(data._getNotJoinLotteryTaskList())
        return wrapList
    }
}
