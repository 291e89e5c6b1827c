/*
 * Receives log calls from Dart over a method channel and writes them to the Android log. Attaching
 * to the engine creates the channel and registers this plugin as its handler. Detaching removes
 * the handler.
 */
package com.bridalix.mx_log

import android.util.Log
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class MXLogPlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the name used on the Dart side, or calls never arrive here.
        channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "com.mx.xd.flutter.channel/log")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "log") {
            // A missing level falls back to WARNING, and an unrecognised one goes to verbose. A
            // missing tag becomes "flutter" and a missing message becomes empty, so level null,
            // tag null and message "hi" logs Log.w("flutter", "hi").
            val level = call.argument<String>("level") as String?
            val tag = call.argument<String>("tag") as String?
            val message = call.argument<String>("message") as String?
            when (level ?: "WARNING") {
                "DEBUG" -> Log.d(tag ?: "flutter", message ?: "")
                "INFO" -> Log.i(tag ?: "flutter", message ?: "")
                "WARNING" -> Log.w(tag ?: "flutter", message ?: "")
                "ERROR" -> Log.e(tag ?: "flutter", message ?: "")
                else -> Log.v(tag ?: "flutter", message ?: "")
            }
            // Replies with null so the Dart call completes.
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Relies on channel having been set at attach, since the lateinit property throws if it
        // was never assigned.
        channel.setMethodCallHandler(null)
    }

    companion object
}
