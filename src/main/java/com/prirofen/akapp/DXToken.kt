/*
 * Requests a risk token asynchronously, passing the risk URL and app id read from
 * AkcSettingsRouter, and returns before the reply arrives. On success the same token goes to
 * MXNetServiceRouter and to DXTokenHeaderInterceptor. On failure it is only logged, and neither of
 * them is updated.
 */
package com.prirofen.akapp

import com.prirofen.akapp.di.net.DXTokenHeaderInterceptor
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.risk.protocol.MXRiskCallback
import com.bridalix.arch.risk.protocol.MXRiskServiceRouter

import kotlin.jvm.JvmStatic

/**
 * 获取DX token
 */
class DXToken {
    companion object {
        @JvmStatic
        fun getDxToken() {
            MXLog.i("DXToken", "getDxToken")

            MXRiskServiceRouter.get().getToken(AkcSettingsRouter.get().riskUrl,
                    AkcSettingsRouter.get().riskAppId,
                    object : MXRiskCallback {
                        override fun onFailed(e: Throwable) {
                            MXLog.e("DXToken", "getDxToken, failed!", e)
                        }

                        override fun onSuccess(token: String) {
                            MXLog.d("DXToken", "getDxToken, onSuccess")
                            // Both holders are set from this one callback, so they receive the
                            // same token.
                            MXNetServiceRouter.get().setDxToken(token)
                            DXTokenHeaderInterceptor.setToken(token)
                        }
                    })
        }
    }
}
