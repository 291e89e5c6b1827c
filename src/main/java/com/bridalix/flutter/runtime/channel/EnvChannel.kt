/*
 * Lets Flutter read and change the gateway environment on the "environment" channel. "get" returns
 * the current value, "set" stores a new integer value and "env" returns its name, each wrapped by
 * buildResponse; other methods reply notImplemented.
 */
package com.bridalix.flutter.runtime.channel

import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.flutter.runtime.model.buildResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object EnvChannel : AbsChannel() {


    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "get" -> result.success(buildResponse(MXGatewayRouter.get().getEnv()))
            "set" -> if (call.hasArgument("env")) {
                // A missing argument and an argument that is present but null both get the same
                // "10001" error; on success the stored value is echoed back.
                val env = call.argument<Int>("env")
                if (env != null) {
                    MXGatewayRouter.get().setEnv(env)
                    result.success(buildResponse(env))
                } else {
                    result.error("10001","参数错误","参数 env 不能为空！")
                }
            } else {
                result.error("10001","参数错误","参数 env 不能为空！")
            }
            "env" -> result.success(buildResponse(MXGatewayRouter.get().getEnvName()))
            else -> result.notImplemented()
        }

    }


    override fun getChannelName(): String {
        return "environment"
    }
}
