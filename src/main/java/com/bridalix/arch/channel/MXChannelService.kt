/*
 * Routes channel calls, given either as a JSON string or as a name with params, through an ordered
 * list of handlers until one reports it handled the call. The first handler is the dynamic
 * channel: it consults a name-to-type map filled by registerDynamicChannel and
 * unregisterDynamicChannel and forwards matches to the dispatcher. ChannelHandler comes next, then
 * handlers added by register in the order they were added. The service also answers which
 * activity, top container and visibility apply to a channel type by asking the router's delegate,
 * with local fallbacks when the delegate gives nothing.
 */
package com.bridalix.arch.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.JsonObject
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.annotations.MXChannelType
import com.bridalix.arch.channel.annotations.getChannelTypeName
import com.bridalix.arch.channel.handlers.ChannelHandler
import com.bridalix.arch.channel.protocol.IMXChannelDelegate
import com.bridalix.arch.channel.protocol.IMXChannelService
import com.bridalix.arch.channel.protocol.IMXChannelViewContainer
import com.bridalix.arch.channel.protocol.MXChannelHandler
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.channel.protocol.MXDynamicChannelDispatcher
import com.bridalix.arch.channel.protocol.MXNotSupportException
import com.bridalix.arch.channel.protocol.OnRouterRegisterListener
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onError
import com.bridalix.arch.channel.protocol.onNotSupported
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.getGson
import com.bridalix.arch.utils.optJsonObject
import com.bridalix.arch.utils.optString

@Export
@Route
class MXChannelService : IMXChannelService {
    override var delegate: IMXChannelDelegate? = null
    private var dynamicChannelDispatcher: MXDynamicChannelDispatcher? = null
    private var routerRegisterListener: OnRouterRegisterListener? = null

    /**
     * channelName => channelType
     */
    private var dynamicChannelNames = mutableMapOf<String, Int>()

    /**
     * Handler placed first in the list, so a registered dynamic name is claimed before any other
     * handler sees it.
     */
    private var dynamicChannel: MXChannelHandler = object : MXChannelHandler() {
        override fun call(
            @MXChannelType channelType: Int,
            name: String, params: JsonObject?,
            result: MXChannelCallback
        ): Boolean {
            // Names not in the map return false, letting the loop in call try the next handler.
            val innerChannelType = dynamicChannelNames[name] ?: return false
            MXLog.i(
                TAG, "[DynamicChannel] "
                        + getChannelTypeName(channelType)
                        + " => "
                        + getChannelTypeName(innerChannelType)
                        + ", channelName:" + name + ", params:" + params
            )
            // The dispatcher receives the registered type first and the incoming type second.
            dynamicChannelDispatcher?.invoke(
                innerChannelType, channelType, name, params, result
            )
            // Reports the call as handled once the name is registered, whether or not a dispatcher
            // has been set.
            return true
        }
    }

    private val channelHandler: MutableList<MXChannelHandler> = mutableListOf(
        dynamicChannel
    )

    /**
     * ChannelHandler is added right after the dynamic channel, so it precedes every handler passed
     * to register.
     */
    init {
        channelHandler.add(ChannelHandler())
    }

    override fun init(bundle: Bundle?) {}
    override fun register(handler: MXChannelHandler) {
        channelHandler.add(handler)
    }

    override fun setRouterRegisterListener(listener: OnRouterRegisterListener) {
        this.routerRegisterListener = listener
    }

    override fun routerRegister(@MXChannelType channelType: Int, target: String) {
        // Registrations are dropped silently until setRouterRegisterListener has been called.
        routerRegisterListener?.onRegister(channelType, target)
    }

    override fun registerDynamicChannel(channelName: String, @MXChannelType channelType: Int) {
        MXLog.i(
            TAG, "[DynamicChannel] register,channelName="
                    + channelName
                    + ",channelType=" + getChannelTypeName(channelType)
        )
        // Registering an existing name again replaces its channel type.
        dynamicChannelNames[channelName] = channelType
    }

    override fun unregisterDynamicChannel(channelName: String, @MXChannelType channelType: Int) {
        MXLog.i(
            TAG, "[DynamicChannel] unregister,channelName="
                    + channelName
                    + ",channelType=" + getChannelTypeName(channelType)
        )
        // Removes by name alone; the channelType argument is only logged.
        dynamicChannelNames.remove(channelName)
    }

    /**
     * 设置动态渠道分发处理器
     */
    override fun setDynamicChannelDispatcher(handler: MXDynamicChannelDispatcher) {
        MXLog.i(TAG, "[DynamicChannel] setDynamicChannelDispatcher")
        dynamicChannelDispatcher = handler
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every handler receives the result, whatever call it handled.
        channelHandler.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun call(
        @MXChannelType channelType: Int,
        jsonString: String,
        callback: MXChannelCallback
    ): Boolean {
        // Malformed JSON is caught and treated the same as a null parse result.
        val jsonObject = try {
            getGson().fromJson(jsonString, JsonObject::class.java)
        } catch (_: Exception) {
            null
        }
        if (jsonObject == null) {
            MXLog.e(TAG, "call, jsonString is not a valid json object!")
            callback.onArgumentError()
            return false
        }
        val name = jsonObject.optString("channelName")
        val params = jsonObject.optJsonObject("params")
        // For input such as {"channelName":"x"}, name becomes "x"; a missing, null or blank name
        // is rejected with an argument error.
        return if (name.isNullOrBlank()) {
            MXLog.e(TAG, "call, channelName is null or empty!")
            callback.onArgumentError()
            false
        } else {
            call(
                channelType,
                name,
                params,
                callback
            )
        }
    }

    override fun call(
        @MXChannelType channelType: Int,
        name: String,
        params: JsonObject?,
        callback: MXChannelCallback
    ): Boolean {
        // Calls named "natLog" are skipped by this log line only.
        if (name != "natLog") {
            MXLog.i(TAG, "call, name=$name, params=$params")
        }

        for (handler in channelHandler) {
            try {
                val isHandled = handler.call(channelType, name, params, callback)
                if (isHandled) {
                    return true
                }
            } catch (_: MXNotSupportException) { } catch (e: Exception) {
                MXLog.p(TAG, e, "call error!")
                callback.onError(e.message)
                return true
            }
        }
        // Reached only when no handler claimed the call.
        MXLog.e(TAG, "call,not support!")
        callback.onNotSupported()
        return false
    }

    override fun getCurrentActivity(@MXChannelType channelType: Int): Activity? {
        val context: Context? = MXChannelServiceRouter.get().delegate?.getContext(channelType)
        // A delegate context that is not an Activity, or no delegate at all, falls back to MXApp's
        // current activity.
        val activity = context as? Activity ?: MXApp.getCurrentActivity()
        // Returns null rather than an activity that is finishing or destroyed.
        return if (activity?.isFinishing == false && !activity.isDestroyed) {
            activity
        } else {
            null
        }
    }

    override fun getTopContainer(channelType: Int): IMXChannelViewContainer<*> {
        val container: IMXChannelViewContainer<*>? =
            MXChannelServiceRouter.get().delegate?.getTopContainer(
                channelType
            )
        // With no delegate or no container from it, the shared default container is returned, so
        // the result is never null.
        return container ?: defaultContainer
    }

    override fun isVisibleToUser(channelType: Int): Boolean {
        // Treated as visible unless a delegate answers otherwise.
        return MXChannelServiceRouter.get().delegate?.isVisibleToUser(channelType)
            ?: true
    }

    /**
     * Fallback container whose activity is MXApp's current one and which never reports pausing.
     */
    private val defaultContainer: IMXChannelViewContainer<Any> =
        object : IMXChannelViewContainer<Any> {
            override fun getContextActivity(): Activity? = MXApp.getCurrentActivity()

            override fun isPausing(): Boolean = false
        }

    companion object {
        private const val TAG = "MXChannelService"
    }
}
