/*
 * Router service contract for app upgrades. checkUpgrade reports an UpgradeDTO,
 * downloadWithProgress fetches a File from one and reports progress, and installUpgrade installs
 * that file. Results and failures come back through RxJava callbacks, with failures carried as
 * ErrorDTO.
 */
package com.github.galnobex.protocol.upgrade

import android.content.Context
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.router_service.IRouterService
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import java.io.File

/**
 * App upgrade: check the server for a new version, download it with progress and install it.
 */
interface IUpgradeProtocol : IRouterService {

    override fun getModuleName(): String = "UPGRADE_MODULE"

    fun cancelUpgrade()

    fun installUpgrade(context: Context, file: File, onNext: Action, onError: Consumer<ErrorDTO>)

    /**
     * Only here, and in onSuccess of downloadWithProgress, may a callback be null.
     */
    fun checkUpgrade(extraOperation: Boolean, onNext: Consumer<UpgradeDTO>, onError: Consumer<ErrorDTO>?)

    fun downloadWithProgress(context: Context, upgradeDTO: UpgradeDTO?, enableDownloadWrapper: Boolean,
                             onSuccess: Consumer<File>?, progress: BiConsumer<Int, Boolean>, onError: Consumer<ErrorDTO>)
}
