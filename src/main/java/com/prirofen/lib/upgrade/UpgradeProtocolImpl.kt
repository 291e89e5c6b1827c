/*
 * Adapts the upgrade protocol onto an injected IUpgradeCase, with each protocol method forwarding
 * its arguments, callbacks included, to one call on that case. Checking, downloading, installing
 * and cancelling therefore share whatever state the case keeps. Only checkUpgrade reshapes an
 * argument, by wrapping its nullable error callback.
 */
package com.prirofen.lib.upgrade

import android.content.Context
import com.prirofen.lib.upgrade.domain.IUpgradeCase
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.protocol.upgrade.IUpgradeProtocol
import com.github.galnobex.protocol.upgrade.UpgradeDTO
import com.github.galnobex.router_service.RouterServiceDefaults
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import java.io.File
import javax.inject.Inject

class UpgradeProtocolImpl @Inject constructor(
    private val upgradeCase: IUpgradeCase) : IUpgradeProtocol {
    override fun init(context: Context?) {
        // Hands this instance and the possibly null context to RouterServiceDefaults.
        RouterServiceDefaults.init(this, context)
    }

    override fun cancelUpgrade() {
        upgradeCase.clear()
    }

    override fun installUpgrade(context: Context, file: File, onNext: Action, onError: Consumer<ErrorDTO>) {
        upgradeCase.install(context, file, onNext, onError)
    }

    override fun checkUpgrade(extraOperation: Boolean, onNext: Consumer<UpgradeDTO>, onError: Consumer<ErrorDTO>?) {
        // The trailing lambda passed down is never null, so when onError is null any failure still
        // reaches the lambda and is silently dropped.
        upgradeCase.checkUpgrade(extraOperation, onNext) {
            onError?.accept(it)
        }
    }

    override fun downloadWithProgress(context: Context, upgradeDTO: UpgradeDTO?, enableDownloadWrapper: Boolean,
                                      onSuccess: Consumer<File>?, progress: BiConsumer<Int, Boolean>, onError: Consumer<ErrorDTO>) {
        upgradeCase.upgrade(context, upgradeDTO, enableDownloadWrapper, onSuccess, progress, onError)
    }
}
