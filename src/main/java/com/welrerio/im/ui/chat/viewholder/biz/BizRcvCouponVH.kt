/*
 * Shows a received coupon card and keeps its status in step with the server. bindMessage pulls the
 * CustomBody out of the message and draws from cached status when canDraw is already known. It
 * then always asks the server for fresh status and redraws. initView maps couponStatus onto
 * observable fields and button/stamp visibility that the layout reads. The button either draws the
 * coupon and then refreshes, or opens a target chosen by flag. updateStatus writes the server's
 * answer back into the message body and checks that the holder still shows the same coupon before
 * redrawing.
 */
package com.welrerio.im.ui.chat.viewholder.biz

import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.welrerio.im.akc.api.APIService
import com.welrerio.im.akc.api.request.BatchQueryCouponStatusReq
import com.welrerio.im.akc.api.request.DrawCouponReq
import com.welrerio.im.akc.api.response.CouponResp
import com.welrerio.im.akc.api.response.DrawCouponResp
import com.welrerio.im.akc.db.protocol.annotations.BizType
import com.welrerio.im.akc.db.protocol.message.body.biz.BizCouponBody
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody
import com.welrerio.im.akc.util.Config
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.chat.viewholder.BaseViewHolder
import com.welrerio.im.ui.databinding.ItemMsgSmartReceivedCouponBinding
import com.welrerio.im.ui.protocol.annotations.MessageCard
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.ToastUtils

/**
 * @Describe 优惠券接收卡片
 */
@MessageCard(bizType = [BizType.BIZ_3012_COUPON], cardType = 2)
class BizRcvCouponVH(val viewGroup: ViewGroup) : BaseViewHolder(viewGroup) {

    companion object {
        const val TAG = "BizRcvCouponVH"
    }

    /**
     * Nullable because the generic bind can return null. Every use goes through a safe call.
     */
    var binding: ItemMsgSmartReceivedCouponBinding? = null

    /**
     * The whole body is kept so updateStatus can pass it back to message.setBody after changing
     * bizBody.
     */
    var body: CustomBody<BizCouponBody>? = null
    /**
     * Read by initView, onReceive and onUse. Changed in place by updateStatus and by a successful
     * draw.
     */
    var bizBody: BizCouponBody? = null
    /**
     * These observable fields are refreshed only in initView.
     */
    var couponName = ObservableField<String>()
    var couponAmount = ObservableField<String>()
    var couponThreshold = ObservableField<String>()
    var couponDesc = ObservableField<String>()
    var couponUseTime = ObservableField<String>()
    /**
     * Set true only for the statuses that hide the button and show a stamp image.
     */
    var gray = ObservableBoolean(false)

    override fun getLayout(): Int = R.layout.item_msg_smart_received_coupon

    override fun findView(view: View) {
        super.findView(view)
        binding = DataBindingUtil.bind<ItemMsgSmartReceivedCouponBinding>(view)
        binding?.vm = this
    }

    override fun bindMessage() {
        super.bindMessage()
        // Failures in the body cast or in rendering are logged here. Network errors never reach
        // this block and go to onFailed instead.
        try {
            IMLogger.i(TAG, "bindMessage")
            @Suppress("UNCHECKED_CAST")
            body = message.getBodyOf(BizCouponBody.BIZ_TYPE) as CustomBody<BizCouponBody>? ?: return
            bizBody = body?.bizBody ?: return
            // A non-null canDraw means server fields were filled in earlier, so the cached state
            // is drawn at once instead of waiting for the network.
            if (bizBody?.canDraw != null) {
                initView()
            }
            // The refresh is requested on every bind. The consumer redraws after both success and
            // failure.
            updateStatus { initView() }
        } catch (e: Exception) {
            IMLogger.e(TAG, "bindMessage, failed!", e)
        }
    }

    private fun initView() {
        bizBody?.let { bizBody ->
            couponName.set(bizBody.couponName)
            couponAmount.set(bizBody.couponAmount)
            couponThreshold.set(bizBody.couponThreshold)
            couponDesc.set(bizBody.couponDesc)
            couponUseTime.set(bizBody.couponUseTime)

            // 0 shows a receive button and 1 shows a use button. 5 shows a receive button in a
            // different style. 2, 3, 4 and 6 hide the button and show a stamp. Any other value
            // hides both and logs the value.
            when (bizBody.couponStatus) {
                0 -> {
                    binding?.apply {
                        btnRcvOrUse.text = "领取"
                        btnRcvOrUse.setBackgroundResource(R.drawable.cs_bg_coupon_button)
                        btnRcvOrUse.visibility = View.VISIBLE
                        btnRcvOrUse.setOnClickListener { onReceive() }
                        ivStatus.visibility = View.GONE
                    }
                    gray.set(false)
                }
                1 -> {
                    binding?.apply {
                        btnRcvOrUse.text = "去使用"
                        btnRcvOrUse.setBackgroundResource(R.drawable.cs_bg_coupon_button)
                        btnRcvOrUse.visibility = View.VISIBLE
                        btnRcvOrUse.setOnClickListener { onUse(it) }
                        ivStatus.visibility = View.GONE
                    }
                    gray.set(false)
                }
                2 -> {
                    binding?.apply {
                        btnRcvOrUse.visibility = View.GONE
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageResource(R.drawable.cs_coupon_used)
                    }
                    gray.set(true)
                }
                3 -> {
                    binding?.apply {
                        btnRcvOrUse.visibility = View.GONE
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageResource(R.drawable.cs_coupon_invalid)
                    }
                    gray.set(true)
                }
                4 -> {
                    binding?.apply {
                        btnRcvOrUse.visibility = View.GONE
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageResource(R.drawable.cs_coupon_none)
                    }
                    gray.set(true)
                }
                5 -> {
                    binding?.apply {
                        btnRcvOrUse.text = "未开始"
                        btnRcvOrUse.setBackgroundResource(R.drawable.cs_bg_coupon_button_used)
                        btnRcvOrUse.visibility = View.VISIBLE
                        ivStatus.visibility = View.GONE
                        // Status 5 still routes to onReceive, which shows a toast with the reason
                        // when canDraw is false.
                        btnRcvOrUse.setOnClickListener { onReceive() }
                    }
                    gray.set(false)
                }
                6 -> {
                    binding?.apply {
                        btnRcvOrUse.visibility = View.GONE
                        ivStatus.visibility = View.VISIBLE
                        ivStatus.setImageResource(R.drawable.cs_coupon_expired)
                    }
                    gray.set(true)
                }
                else -> {
                    binding?.apply {
                        btnRcvOrUse.visibility = View.GONE
                        ivStatus.visibility = View.GONE
                    }
                    gray.set(false)
                    IMLogger.e(TAG, "initView, unknown couponStatus=${bizBody.couponStatus}")
                }
            }
        }
    }

    /**
     * The body, bizBody and message are captured before the async call. The response is then
     * applied to the coupon that was bound when the request started, even if the holder has since
     * been rebound.
     */
    fun updateStatus(consumer: Consumer<BizCouponBody?>? = null) {
        val reqBody = body
        val reqBizBody = bizBody
        val reqMessage = message
        // A missing couponId is sent as an empty string inside the one-element list.
        val couponId = reqBizBody?.couponId ?: ""
        val queryCouponStatusReq = BatchQueryCouponStatusReq(arrayListOf(couponId), Config.userSettings().imUserId)
        APIService.getInstance().csApi.batchQueryCouponStatus(queryCouponStatusReq).compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<List<CouponResp>>() {
                override fun onFailed(e: MXNetException) {
                    IMLogger.e(TAG, "updateStatus failed!", e)
                    // On failure, this draws from the current bizBody, not the captured one.
                    initView()  // 更新状态失败, 本地缓存刷新界面
                    consumer?.accept(bizBody)
                }

                override fun onSuccess(t: List<CouponResp>?) {
                    IMLogger.i(TAG, "updateStatus succeed!")
                    // 更新bizBody和message.body
                    t?.firstOrNull()?.let {
                        reqBizBody?.apply {
                            canDraw = it.canDraw
                            cantDrawReason = it.cantDrawReason
                            couponStatus = it.couponStatus
                            lastCouponStatus = it.lastCouponStatus
                            flag = it.flag
                            liveNo = it.liveNo
                            // The stored message is updated even if it is no longer the one on
                            // screen.
                            reqMessage.setBody(reqBody)
                        }
                    }
                    // Identity check: if the holder was rebound while the request was in flight,
                    // the old message keeps its update, but the view is not redrawn with the old
                    // coupon.
                    if (reqBizBody !== bizBody) return
                    initView()
                    consumer?.accept(bizBody)
                }
            })
    }

    private fun onReceive() {
        // Only an explicit false blocks the draw. A null canDraw goes on to the request. For
        // example, cantDrawReason 2 shows "已抢光" and stops.
        if (bizBody?.canDraw == false) {
            val reason: String = when (bizBody?.cantDrawReason) {
                1 -> "已经领取"
                2 -> "已抢光"
                3 -> "活动未开始"
                4 -> "活动过期"
                else -> "不可领取"
            }
            ToastUtils.getInstance().showShort(reason)
            return
        }

        val couponId = bizBody?.couponId ?: ""
        APIService.getInstance().csApi.drawCoupon(DrawCouponReq(couponId, akid = Config.userSettings().imUserId))
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<DrawCouponResp>() {
                override fun onFailed(e: MXNetException) {
                    ToastUtils.getInstance().showShort(e.message)
                }

                override fun onSuccess(resp: DrawCouponResp?) {
                    // A null response counts as a failed draw.
                    val drawSuccess = resp?.drawSuccess == true
                    if (drawSuccess) {
                        // 更新bizBody和message.body
                        bizBody?.apply { couponStatus = 1 }
                        updateStatus()
                    }
                    ToastUtils.getInstance().showShort(resp?.drawMessage)
                }
            })
    }

    /**
     * flag 0 opens the offer order for couponId. flag 1 opens activity details only when liveNo is
     * non-null. Any other flag does nothing.
     */
    private fun onUse(v: View) {
        bizBody?.apply {
            if (flag == 0) {
                IMKing.showOfferOrder(v.context, couponId)
            } else if (flag == 1) {
                liveNo?.let { IMKing.showActivityDetail(v.context, it) }
            }
        }
    }
}
