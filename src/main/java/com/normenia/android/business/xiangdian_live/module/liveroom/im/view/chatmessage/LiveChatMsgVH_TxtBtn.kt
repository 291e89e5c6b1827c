/*
 * Binds chat items that show a line of text plus an action button, and chooses their content and
 * click behavior from the message type code. handleMsg sends each type to one handler for a
 * cart-expired notice, a cart share, a product forward or a sign-up. Each handler sets the text,
 * shows tvBtn and replaces its click listener. Holders are reused, so the sign-up handler saves
 * the layout's button background once before swapping in an image, and the other handlers put that
 * background back through restoreBtnBackground. Analytics events go through LiveEGuan, and their
 * failures are swallowed.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.view.chatmessage

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLiveChatMessageBtnBinding
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.span.SpanHelper
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveSignUpEntity
import com.lorranor.live.sdk.business.event.LiveSignUpEvent
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver
import com.lorranor.live.sdk.im.entity.LiveChatMessageEntity
import com.lorranor.live.sdk.im.entity.LiveChatMessageTVProductTransBody
import com.lorranor.live.sdk.im.entity.LiveChatMsgNoticeSignUpBody
import com.lorranor.live.sdk.im.entity.LiveChatMsgShareBody
import org.greenrobot.eventbus.EventBus

/**
 * @description 样式：“文本 + 按钮”的聊天室消息
 */
class LiveChatMsgVH_TxtBtn(adapter: LiveChatMessageAdapter, viewGroup: ViewGroup, layoutId: Int) :
        LiveChatMsgVH<LiveItemLiveChatMessageBtnBinding>(adapter, viewGroup, layoutId) {

    /**
     * Color for the buyer name in share messages. It is taken from the adapter on each full bind
     * only.
     */
    @ColorRes
    private var txtColor: Int = LiveChatMessageAdapter.AUDIENCE_NAME_COLORS[0]

    // Button background from the layout, kept before the sign-up image replaces it.
    private var defaultBtnBg: Drawable? = null
    /**
     * Makes the save happen once. After the first sign-up bind, tvBtn's background is the sign-up
     * image, so reading it again would overwrite the original with that image.
     */
    private var defaultBtnBgSaved = false

    /**
     * Exceptions, for example from a body of an unexpected type, are swallowed. Whatever the
     * handler set before failing stays on the item.
     */
    override fun onBindViewAndData(position: Int, data: LiveChatMessageEntity) {
        txtColor = adapter.nextAudienceNameColor
        try {
            handleMsg(data)
        } catch (e: Exception) {
        }
    }

    override fun onBindPartViewAndData(position: Int, newData: LiveChatMessageEntity) {
        try {
            handleMsg(newData)
        } catch (e: Exception) {

        }
    }

    /**
     * Type 14 goes to cart expiry, 28 to share, 15 and 16 to product forward, and 31 to sign-up.
     * Any other type changes nothing, so a reused holder keeps whatever it last displayed.
     */
    private fun handleMsg(messageEntity: LiveChatMessageEntity) {
        when {
            messageEntity.type == 14 -> { //购物车超时通知
                handleCartExpire(adapter.activity)
            }
            messageEntity.type == 28 -> { //购物车转发消息
                handleShare(adapter.activity, messageEntity)
            }
            //商品转发消息
            messageEntity.type == 15 || messageEntity.type == 16 -> {
                handlePdtTrans(adapter.activity, messageEntity)
            }
            messageEntity.type == 31 -> {
                handleSignUp(adapter.activity, messageEntity)
            }
            else -> {
            }
        }
    }

    /**
     * 处理购物车分享消息
     */
    private fun handleShare(context: Context, msgEntity: LiveChatMessageEntity?) {
        // The cast throws for a null entity or another body type, and the bind's catch absorbs
        // that.
        val body = msgEntity?.body as LiveChatMsgShareBody

        //转发文本
        binding.text = toColorText(context, txtColor, body.buyerName, context.resources.getString(R.string.live_shared))

        //分享按钮
        binding.tvBtn.visibility = View.VISIBLE
        binding.tvBtn.text = context.resources.getString(R.string.live_goto_share)
        restoreBtnBackground()
        // The listener is replaced on every bind, so it always acts on the message and context of
        // the latest bind.
        binding.tvBtn.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // setSkipLeave(true) is called on whichever of the two host activities this is before
            // the share flow is opened.
            if(context is LiveRoomActivity){
                context.setSkipLeave(true)
            }
            if(context is LiveReplayActivity){
                context.setSkipLeave(true)
            }
            LiveModel.get().businessDelegation().onLivingShareClick(context as Activity, adapter.liveData)

            // A tracking failure is swallowed, so the share click has already happened by then and
            // is unaffected.
            try {
                val properties: MutableMap<String, Any?> = ArrayMap()
                properties["page_name"] = "直播详情"
                properties["live_no"] = adapter.liveData.liveNo
                properties["expose_content"] = "直播"
                LiveEGuan.track("poster_expose", properties)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 购物车过期消息
     */
    private fun handleCartExpire(context: Context) {
        //提示文本
        binding.text = context.resources.getString(R.string.live_shopping_cart_overdue_tip)
        binding.idTxt.setTextColor(context.resources.getColor(R.color.white))

        //购物车按钮
        binding.tvBtn.text = context.resources.getString(R.string.live_goto_cart)
        // Undoes a sign-up image left on this reused button by an earlier bind.
        restoreBtnBackground()
        binding.tvBtn.visibility = View.VISIBLE
        binding.tvBtn.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // The cart is opened only when the adapter has live data, so a click does nothing
            // while it is null.
            if (adapter.liveData != null) {
                LiveModel.get().businessDelegation().onLivingClickShoppingCart(context as Activity, adapter.liveData)
            }
        }
    }


    /**
     * 处理商品转发消息
     * */
    private fun handlePdtTrans(context: Context, msgEntity: LiveChatMessageEntity?) {
        // Captured by the click listener below, so a click forwards this exact body.
        var body: LiveChatMessageTVProductTransBody = msgEntity?.body as LiveChatMessageTVProductTransBody
        binding.text = body.content

        binding.tvBtn.visibility = View.VISIBLE
        binding.tvBtn.text = context.resources.getString(R.string.live_trans_material)
        restoreBtnBackground()
        binding.tvBtn.setOnClickListener lambda@{
            if (FastClickJudge.isFastDoubleClick()) {
                return@lambda
            }

            try {
                LiveModel.get().businessDelegation().onLivingMaterialMsgTransClick(context as Activity, adapter.liveData, body)
                val mapParams = mutableMapOf<String, Any>(
                        "liveNo" to adapter.liveData.liveNo,
                        "liveType" to adapter.liveData.liveType)
                // Sent after the delegation call, so if that call throws, the catch skips this
                // click event.
                eguanTransfer("resource_click", body, msgEntity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Sent on every bind of a forward message, partial rebinds included, so one message can
        // log several expose events.
        eguanTransfer("resource_expose", body, msgEntity)
    }

    /**
     * 处理商品报名消息
     * */
    private fun handleSignUp(context: Context, msgEntity: LiveChatMessageEntity?) {
        var body: LiveChatMsgNoticeSignUpBody = msgEntity?.body as LiveChatMsgNoticeSignUpBody
        binding.text = body.content

        binding.tvBtn.visibility = View.VISIBLE
        // Saves the layout background only on the first sign-up bind. Later binds find the flag
        // set and leave the saved value alone.
        if (!defaultBtnBgSaved) {
            defaultBtnBg = binding.tvBtn.background
            defaultBtnBgSaved = true
        }
        binding.tvBtn.setBackgroundResource(R.drawable.live_go_sign_up)
        // The button shows only the sign-up image, with no label text.
        binding.tvBtn.text = ""
        binding.tvBtn.setOnClickListener lambda@{
            if (FastClickJudge.isFastDoubleClick()) {
                return@lambda
            }

            try {
                // Both onResult and onError post the same LiveSignUpEvent and call
                // onLivingSignUpClick. Listeners therefore see the same outcome whether the
                // request succeeds or fails.
                LiveController.getInstance().activitySignUp(body.liveNo, body.productCode, body.activityProductId, body.activityId)
                        .safeSubscribe(object : LiveValueErrorMessageObserver<LiveSignUpEntity>() {
                            override fun onResult(data: LiveSignUpEntity) {
                                EventBus.getDefault().post(LiveSignUpEvent(body.liveNo, body.productCode, body.activityProductId, body.activityId))
                                LiveModel.get().businessDelegation().onLivingSignUpClick(context as Activity, adapter.liveData, body)
                            }

                            override fun onError(errorMessage: String) {
                                EventBus.getDefault().post(LiveSignUpEvent(body.liveNo, body.productCode, body.activityProductId, body.activityId))
                                LiveModel.get().businessDelegation().onLivingSignUpClick(context as Activity, adapter.liveData, body)
                            }
                        })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Does nothing until a sign-up bind has saved the original. Before that, the button still has
     * its layout background, so there is nothing to restore.
     */
    private fun restoreBtnBackground() {
        if (defaultBtnBgSaved) {
            binding.tvBtn.background = defaultBtnBg
        }
    }

    //商品转发——E观
    private fun eguanTransfer(eventName: String, body: LiveChatMessageTVProductTransBody?, msgEntity: LiveChatMessageEntity?) {
        // Any failure, such as adapter.liveData being unusable, drops the event silently.
        try {
            val properties: MutableMap<String, Any?> = ArrayMap()
            properties["page_name"] = "直播详情"
            properties["live_no"] = adapter.liveData.liveNo
            // Both this and click_product_id may be null. ArrayMap accepts null values, so they
            // are sent as null.
            properties["resource_id"] = msgEntity?.id
            properties["resource_name"] = "消息名称"
            properties["resource_type"] = "消息push"
            properties["btn_name"] = "转发"
            properties["click_product_id"] = body?.thirdProductCode
            LiveEGuan.track(eventName, properties)
        } catch (e: Exception) {
        }
    }

    /**
     * Colors only senderName inside "senderName content". For example, buyer "Li" and the shared
     * string give "Li " followed by that string, with just "Li" colored.
     */
    private fun toColorText(context: Context, @ColorRes txtColorId: Int, senderName: String, content: String): CharSequence {
        return SpanHelper.simpleMiddleColorfulText(ContextCompat.getColor(context, txtColorId), senderName, "$senderName $content")
    }

}
