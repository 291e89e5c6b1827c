/*
 * Answers app-level queries from the channel: environment name, version name, server time and the
 * server time difference. It also starts an update check and switches pan-back support in the
 * Flutter runtime. Each method takes its value from a router or utility and passes it straight to
 * callback.onSuccess. No method here reports an error.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.upgrade.protocol.ResultCallback
import com.bridalix.arch.upgrade.protocol.router.MXUpgradeServiceRouter
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter

/**
 * 基础能力，：app能力
 */
class AppServiceChannel : IMXChannel {

    fun env(request: MXChannelRequest<Any?>, callback: MXChannelCallback) {

        callback.onSuccess(MXGatewayRouter.get().envName)
    }

    fun versionCheck(request: MXChannelRequest<Any?>, callback: MXChannelCallback) {
        // The callback fires as soon as the check starts, so the caller only learns that it began;
        // any result text is shown as a toast by checkUpdate instead of being returned.
        checkUpdate()
        callback.onSuccess()
    }

    private fun checkUpdate(){
        // The current activity must be a FragmentActivity. Otherwise the cast throws, and because
        // versionCheck does not catch it, its callback is never reached.
        MXUpgradeServiceRouter.get().checkUpdate(
            MXApp.getCurrentActivity() as FragmentActivity,
            true,
            object : ResultCallback {
                override fun onSuccess(methodName: String?, result: String?) {
                    // Only a non-empty result string is shown to the user; failures and dialog
                    // dismissals do nothing.
                    if (!StringUtils.isEmpty(result)) {
                        ToastUtils.getInstance().showShort(result)
                    }
                }

                override fun onFail(code: String?, errorMsg: String?) {}
                override fun onProgressDialogDismiss() {}
                override fun onUpdateDialogDismiss(jumpNext: Boolean) {}
            })
    }

    fun appVersion(request: MXChannelRequest<Any?>, callback: MXChannelCallback) {
        callback.onSuccess(DeviceUtils.getVersionName())
    }

    fun serverDate(request: MXChannelRequest<Any?>, callback: MXChannelCallback) {
        // The value from getCurrentTime is divided by 1000 before it is returned, e.g. 5000
        // becomes 5.
        callback.onSuccess(MXNetServiceRouter.get().getCurrentTime()/1000)
    }

    fun serverTimeDifference(request: MXChannelRequest<Any?>, callback: MXChannelCallback) {
        callback.onSuccess(MXNetServiceRouter.get().getServerTimeDifference())
    }

    fun supportPanBack(request: MXChannelRequest<SupportPanBackBody>, callback: MXChannelCallback) {
        // A missing body or value defaults to true, so pan-back is enabled unless false is sent
        // explicitly.
        MXFlutterRuntimeRouter.get().setSupportPanBack(request.params.data?.value ?: true)
        callback.onSuccess()
    }

    @Keep
    data class SupportPanBackBody(val value: Boolean?)
}
