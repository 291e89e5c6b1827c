/*
 * Contract a host implements to carry out live-room business actions. These cover an online-count
 * stream, the product list and purchase, live and trailer detail panels, on-screen products, TV
 * product messages, reporting, extra parameters and hiding the room. Most methods take the
 * Activity to act in plus the entities involved. The WithCallback variants and
 * dismissProductDialog add a ValueCallback for a result.
 */
package com.lorranor.business.live.sdk.delegation

import android.app.Activity
import android.app.Dialog

import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveOnScreenProductEntity
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVProductTransBody

import io.reactivex.Observable

interface SSLiveBusinessDelegation {

    /**
     * Unlike the other members, this one returns a stream instead of acting on an Activity.
     */
    fun observeOnlineCount(): Observable<Int>

    fun openProductList(activity: Activity)

    fun buyProduct(
        activity: Activity,
        dialog: Dialog,
        liveDetail: LiveDetailEntity,
        product: LiveRoomProductEntity
    )

    /**
     * Takes the same inputs as buyProduct plus a Boolean callback for the outcome.
     */
    fun buyProductWithCallback(
        activity: Activity,
        dialog: Dialog,
        liveDetail: LiveDetailEntity,
        product: LiveRoomProductEntity,
        callback: ValueCallback<Boolean>
    )

    /**
     * Has the same signature as buyProductWithCallback, including the Boolean callback.
     */
    fun dismissProductDialog(
        activity: Activity,
        dialog: Dialog,
        liveDetail: LiveDetailEntity,
        product: LiveRoomProductEntity,
        callback: ValueCallback<Boolean>
    )

    fun showLiveDetail(activity: Activity, liveDetail: LiveDetailEntity)

    fun hideLiveDetail(activity: Activity, liveDetail: LiveDetailEntity)

    /**
     * Like showLiveDetail, with an extra index argument.
     */
    fun showLiveDetailAt(activity: Activity, liveDetail: LiveDetailEntity, index: Int)

    fun showOnScreenProduct(
        activity: Activity,
        liveDetail: LiveDetailEntity,
        product: LiveOnScreenProductEntity
    )

    /**
     * Takes the same inputs as showOnScreenProduct plus a Boolean callback.
     */
    fun showOnScreenProductWithCallback(
        activity: Activity,
        liveDetail: LiveDetailEntity,
        product: LiveOnScreenProductEntity,
        callback: ValueCallback<Boolean>
    )

    fun sendTvProductMessage(
        activity: Activity,
        liveDetail: LiveDetailEntity,
        tvProduct: LiveChatMessageTVProductTransBody
    )

    fun showTrailerDetail(activity: Activity, trailerDetail: LiveTrailerDetailEntity)

    /**
     * Unlike the other callbacks, this one is nullable and carries a map from String to Any
     * instead of a Boolean.
     */
    fun showTrailerDetailWithCallback(
        activity: Activity,
        trailerDetail: LiveTrailerDetailEntity,
        callback: ValueCallback<kotlin.collections.Map<String, Any>>?
    )

    fun hideTrailerDetail(activity: Activity, trailerDetail: LiveTrailerDetailEntity)

    /**
     * The trailer product and brand show methods each have a hide counterpart with the same
     * arguments.
     */
    fun showTrailerProduct(
        activity: Activity,
        trailerDetail: LiveTrailerDetailEntity,
        product: LiveRoomProductEntity
    )

    fun showTrailerBrand(
        activity: Activity,
        trailerDetail: LiveTrailerDetailEntity,
        brand: LiveTrailerBrandEntity
    )

    fun hideTrailerProduct(
        activity: Activity,
        trailerDetail: LiveTrailerDetailEntity,
        product: LiveRoomProductEntity
    )

    fun hideTrailerBrand(
        activity: Activity,
        trailerDetail: LiveTrailerDetailEntity,
        brand: LiveTrailerBrandEntity
    )

    fun reportLiveDetail(activity: Activity, liveDetail: LiveDetailEntity)

    /**
     * Takes no arguments and returns a map of extra parameters.
     */
    fun getExtraParams(): Map<String, Any>

    fun hideLiveRoom(activity: Activity)
}
