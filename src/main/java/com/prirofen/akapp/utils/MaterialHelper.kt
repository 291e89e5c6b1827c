/*
 * Fetches the material version info from HomeModel through MXNetTransformer and saves its
 * versionType into AkcSettingsRouter, logging both success and failure; a failed request leaves
 * the saved version as it was.
 */
package com.prirofen.akapp.utils

import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.home.entity.MaterialVersionInfo
import com.prirofen.akapp.business.home.model.HomeModel
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetTransformer

object MaterialHelper {

    @JvmStatic
    fun getVersionInfo(){
        // Fire-and-forget: the subscription isn't returned, so callers can't wait on it or cancel
        // it.
        HomeModel.get().getMaterialVersionInfo()
            .compose(MXNetTransformer())
            .subscribe(object : AKCNetObserver<MaterialVersionInfo>() {
                override fun onSuccess(data: MaterialVersionInfo?) {
                    MXLog.i("MaterialHelper", "getMaterialVersionInfo success $data")
                    // A null response or a null versionType skips the write, so the saved version
                    // stays.
                    if (data?.versionType != null) {
                        val versionType = data.versionType!!.toInt()
                        AkcSettingsRouter.get().materialVersion = versionType
                    }
                }

                override fun onFailed(e: MXNetException) {
                    MXLog.e("MaterialHelper", "getMaterialVersionInfo failed...", e)
                }
            })
    }
}
