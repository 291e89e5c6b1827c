/*
 * Base for the Flutter method-channel handlers. createChannel builds a MethodChannel on the
 * engine's Dart executor, names it with the fixed prefix plus getChannelName, and installs this
 * object as its handler. Incoming calls are logged and passed to the subclass's handleCall.
 */
package com.bridalix.flutter.runtime.channel

import com.bridalix.arch.utils.LoggerUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class AbsChannel : MethodChannel.MethodCallHandler {

    /**
     * Failures in handleCall are logged and answered with result.error; they are not rethrown.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            LoggerUtil.info("AbsChannel", "channel=" + getChannelName()
                    + ", method=" + call.method + ", args=" + call.arguments)
            handleCall(call, result)
            LoggerUtil.info("AbsChannel", "succeed!")
        } catch (e: Exception) {
            LoggerUtil.exception("AbsChannel", e)
            // The error reply has its own guard because replying can itself throw, for example
            // when handleCall had already answered the call.
            try {
                // The error code is the exception's simple class name, for example
                // "IllegalStateException", and the exception message becomes the error message.
                result.error(e.javaClass.simpleName, e.message, null)
            } catch (replyError: Exception) {
                LoggerUtil.exception("AbsChannel", replyError)
            }
        }

    }

    fun createChannel(engine: FlutterEngine?): MethodChannel {
        // For EnvChannel this gives the channel name "com.mx.akc.flutter.channel/environment".
        val channel = MethodChannel(engine?.dartExecutor, "com.mx.akc.flutter.channel/" + getChannelName())
        channel.setMethodCallHandler(this)
        return channel
    }

    abstract fun getChannelName(): String

    abstract fun handleCall(call: MethodCall, result: MethodChannel.Result)
}
