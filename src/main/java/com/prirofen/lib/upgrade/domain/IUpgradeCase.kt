/*
 * Declares the upgrade operations callers use: checkUpgrade reports the server's UpgradeDTO,
 * upgrade downloads and optionally installs the package a DTO describes, install hands an existing
 * file to the installer, and clear drops pending work.
 */
package com.prirofen.lib.upgrade.domain

import android.content.Context
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.protocol.upgrade.UpgradeDTO
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import java.io.File

interface IUpgradeCase {
    fun clear()
    fun checkUpgrade(
        autoInstall: Boolean,
        onNext: Consumer<UpgradeDTO>,
        onError: Consumer<ErrorDTO>
    )

    /**
     * dto may be null; UpgradeCaseImpl reports that, and a DTO needing no update, through onError
     * rather than throwing.
     */
    fun upgrade(
        context: Context,
        dto: UpgradeDTO?,
        autoInstall: Boolean,
        onDownloaded: Consumer<File>?,
        onProgress: BiConsumer<Int, Boolean>?,
        onError: Consumer<ErrorDTO>
    )

    fun install(
        context: Context,
        file: File,
        onNext: Action,
        onError: Consumer<ErrorDTO>
    )
}
