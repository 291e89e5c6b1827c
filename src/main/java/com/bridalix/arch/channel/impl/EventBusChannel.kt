/*
 * Lets channels subscribe to named events and relays fired events to them through the default
 * EventBus. Registering maps a fresh UUID token to the listener's channel name and files it under
 * the event name. Firing stamps the caller's channel type and posts the event, then onEvent
 * resolves each token to its channel and calls it through MXChannelServiceRouter.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.annotations.getChannelTypeName
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.logger.core.MXLog

import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 业务自定义消息管道
 */
class EventBusChannel : IMXChannel {

    init {
        EventBus.getDefault().register(this)
    }


    /**
     * Map<事件名称，注册token列表>
     */
    private val eventNameToTokens = mutableMapOf<String, MutableList<String>>()

    /**
     * Map<注册token，切入点名称>
     */
    private val tokenToChannelName = mutableMapOf<String, String>()

    /**
     * Runs on the main thread for every posted MXChannelEvent, and drops events with no registered
     * tokens silently. Registering "login" for channels A and B gives tokens [t1, t2], so one fire
     * calls the router twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MXChannelEvent) {
        val tokens = eventNameToTokens[event.eventName] ?: return
        MXLog.i("EventBusChannel", "[MXChannelEvent] 收到来自“${getChannelTypeName(event.channelType)}”的事件“${event.eventName}”，正在分发给“${tokens.size}”处监听…")
        tokens.forEach { token ->
            val channelName = tokenToChannelName[token]
            // A token with no channel name is skipped, and the other listeners are still served.
            if (channelName.isNullOrBlank()) {
                MXLog.e("EventBusChannel", "channelName is empty or null")
                return@forEach
            }
            // The listener is called with the event's param and the firing side's channel type,
            // and its result is ignored.
            MXChannelServiceRouter.get().call(event.channelType, channelName, event.param, object : MXChannelCallback {
                override fun onResult(json: String) {
                }
            })
        }
    }

    /**
     * 消息注册
     */
    fun eventBusRegister(request: MXChannelRequest<RegisterBody>, callback: MXChannelCallback) {
        val eventName = request.params.data?.eventName
        val channelName = request.params.data?.callback
        if (eventName.isNullOrBlank() || channelName.isNullOrBlank()) {
            callback.onArgumentError()
            return
        }

        // Each call gets a new token, so registering the same event and channel twice yields two
        // deliveries per fire.
        val token = UUID.randomUUID().toString()
        tokenToChannelName[token] = channelName
        eventNameToTokens[eventName]?.apply {
            add(token)
        } ?: eventNameToTokens.put(eventName, mutableListOf(token))

        MXLog.i("EventBusChannel", "[MXChannelEvent] register,eventName=$eventName,token=$token,channel=$channelName")
        // The token is the only handle eventBusUnregister accepts.
        callback.onSuccess(token)
    }

    /**
     * 消息取消注册
     */
    fun eventBusUnregister(request: MXChannelRequest<UnRegisterBody>, callback: MXChannelCallback) {
        val token = request.params.data?.eventToken
        if (token.isNullOrBlank()) {
            callback.onArgumentError()
            return
        }
        // Every event list is scanned because the token does not record its event name, and a list
        // emptied by the removal is dropped. An unknown token still reports success.
        val channelName = tokenToChannelName.remove(token)
        val iterator = eventNameToTokens.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.remove(token) && entry.value.isEmpty()) {
                iterator.remove()
            }
        }
        MXLog.i("EventBusChannel", "[MXChannelEvent] unregister,token=$token,channel=$channelName")
        callback.onSuccess()
    }

    /**
     * 消息分发
     */
    fun eventBusFire(request: MXChannelRequest<MXChannelEvent>, callback: MXChannelCallback) {
        val event = request.params.data
        if (event == null) {
            callback.onArgumentError()
            return
        }
        // The request's channel type overwrites the event's own, so onEvent sees which side fired
        // it.
        event.channelType = request.channelType
        EventBus.getDefault().post(event)
        callback.onSuccess()
    }

    companion object

    @Keep
    data class RegisterBody(
        val eventName: String,
        val callback: String
    )

    @Keep
    data class UnRegisterBody(
        val eventToken: String
    )
}
