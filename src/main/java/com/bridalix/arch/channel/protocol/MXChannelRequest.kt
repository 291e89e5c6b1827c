/*
 * Wraps one incoming channel call: its channel type, plus a name and typed data. The secondary
 * constructor decodes that data from JSON into a given class. The properties ask
 * MXChannelServiceRouter for the context, activity, top container and visibility of this channel
 * type on every access. Nothing is cached, so the values can change between reads.
 */
package com.bridalix.arch.channel.protocol

import android.app.Activity
import android.content.Context

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.annotations.MXChannelType
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.gson

import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass

class MXChannelRequest<T>(
    @MXChannelType val channelType: Int,
    val params: Params<T>
) {
    @Keep
    class Params<T>(
        val name: String,
        val data: T? = null
    )

    /**
     * Used when the data class is known only at runtime. Decoding problems leave data null instead
     * of throwing.
     */
    constructor(@MXChannelType channelType: Int, name: String, dataJsonObject: JsonObject?, cls: KClass<*>):
        this(channelType, getParams(name, dataJsonObject, cls))

    val context: Context
        get() {
            // The delegate's context comes first. Without a delegate or a context, it falls back
            // to the current activity, then to the app context.
            val delegate = MXChannelServiceRouter.get().delegate
            if (delegate != null) {
                val context = delegate.getContext(channelType)
                if (context != null) {
                    return context
                }
            }
            return MXApp.getCurrentActivity() ?: MXApp.getContext()
        }

    val activity: Activity?
        get() = MXChannelServiceRouter.get().getCurrentActivity(channelType)
    val topContainer: IMXChannelViewContainer<*>
        get() = MXChannelServiceRouter.get().getTopContainer(channelType)
    val isVisibleToUser: Boolean
        get() = MXChannelServiceRouter.get().isVisibleToUser(channelType)

    companion object {
        private fun <T> getParams(name: String, dataJsonObject: JsonObject?, cls: KClass<*>): Params<T> {
            val data = try {
                if (dataJsonObject != null) {
                    // javaObjectType maps primitives to boxed classes, such as Int to
                    // java.lang.Integer, so Gson decodes into an object type.
                    gson.fromJson(dataJsonObject, cls.javaObjectType)
                } else {
                    null
                }
            } catch (e: Exception) {
                // Any parse error is logged and then treated like absent data.
                MXLog.e(TAG, e)
                null
            }
            // The cast is unchecked, so callers must pass a cls that matches T. Otherwise the
            // mismatch only shows where data is read.
            return Params(name, data as T)
        }

        private const val TAG = "MXChannelRequest"
    }
}
