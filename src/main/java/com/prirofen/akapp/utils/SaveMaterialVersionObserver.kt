/*
 * Network observer for saving a material version. On success it stores the given versionType in
 * AkcSettingsRouter and passes true to the consumer. On failure it logs and passes false, leaving
 * the stored version untouched.
 */
package com.prirofen.akapp.utils

import androidx.core.util.Consumer
import com.prirofen.akapp.api.AKCNetObserver
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException

internal class SaveMaterialVersionObserver(
    private val consumer: Consumer<Boolean>,
    private val versionType: Int
) : AKCNetObserver<Any>() {
    override fun onSuccess(data: Any?) {

        MXLog.i("MaterialHelper", "saveMaterialVersion success $data")
        AkcSettingsRouter.get().materialVersion = versionType
        consumer.accept(true)
    }

    override fun onFailed(e: MXNetException) {
        MXLog.e("MaterialHelper", "saveMaterialVersion failed...", e)
        consumer.accept(false)
    }
}
