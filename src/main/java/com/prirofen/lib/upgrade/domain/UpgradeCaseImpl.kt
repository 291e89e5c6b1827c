/*
 * Drives app self-update. checkUpgrade fetches upgrade info through UpgradeController, converts it
 * to UpgradeDTO, and limits how often an optional upgrade is passed on, using a timestamp kept in
 * SPUtils. upgrade downloads the APK through FileDownloadController and falls back to the DTO's
 * default URL when the primary URL answers HTTP 404. Both download paths end in installOrNotify.
 * Subscriptions are collected in a lazily created CompositeDisposable that clear() empties, and
 * stream errors reach onError through ErrorDelegateController's errorTransform.
 */
package com.prirofen.lib.upgrade.domain

import android.content.Context
import android.text.TextUtils
import com.prirofen.lib.upgrade.data.UpgradeController
import com.prirofen.lib.upgrade.data.UpgradeResponseEntity
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.util.wrapOnSubscribe
import com.github.galnobex.net.file.FileDownloadController
import com.github.galnobex.protocol.upgrade.UpgradeDTO
import com.github.galnobex.utils.SPUtils
import com.github.galnobex.utils.kt.logWarning
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import retrofit2.HttpException

class UpgradeCaseImpl @Inject constructor(
    private val upgradeController: UpgradeController,
    private val fileController: FileDownloadController
) : IUpgradeCase {

    /**
     * Created on demand by ensureDisposables; every access goes through it first, since reading an
     * uninitialized lateinit throws.
     */
    private lateinit var composite: CompositeDisposable


    companion object {
        /**
         * Epoch milliseconds of the last time an upgrade was handed to onNext for display;
         * isUpgradeExpired reads it.
         */
        private const val KEY_UPGRADE_INFO_TIME = "KEY_UPGRADE_INFO_TIME"
        /**
         * Optional display interval in milliseconds, only read here; values of zero or less fall
         * back to 30 minutes.
         */
        private const val KEY_UPGRADE_MAX_TIME = "KEY_UPGRADE_MAX_TIME"

        /**
         * Only an HttpException with code 404 and a non-empty defaultDownloadUrl starts the
         * fallback download, which reuses the same callbacks. Any other failure, including a 404
         * with no fallback URL, goes to onError through errorTransform. The fallback routes its
         * own errors straight to errorTransform, so there is at most one retry.
         */
        private fun onDownloadError(
            dto: UpgradeDTO,
            owner: UpgradeCaseImpl,
            context: Context,
            autoInstall: Boolean,
            onDownloaded: Consumer<File>?,
            onProgress: BiConsumer<Int, Boolean>?,
            onError: Consumer<ErrorDTO>,
            it: Throwable
        ) {
            if (it is HttpException) {
                when (it.code()) {
                    404 -> {
                        // TextUtils.isEmpty treats null and an empty string alike.
                        if (!TextUtils.isEmpty(dto.defaultDownloadUrl())) {
                            owner.startDefaultFileDownload(
                                context,
                                dto,
                                autoInstall,
                                onDownloaded,
                                onProgress,
                                onError
                            )
                        } else {
                            ErrorDelegateController.instance.getDelegate().errorTransform(onError).accept(it)
                        }
                    }
                    else -> ErrorDelegateController.instance.getDelegate().errorTransform(onError).accept(it)
                }
            } else {
                ErrorDelegateController.instance.getDelegate().errorTransform(onError).accept(it)
            }
        }

        /**
         * Used as the onSubscribe hook, so each subscription is registered for clear() as soon as
         * it starts, before any item arrives.
         */
        private fun addDisposable(
            owner: UpgradeCaseImpl,
            it: Disposable
        ) {
            owner.ensureDisposables()
            owner.composite.add(it)
        }

        /**
         * Three cases. First, an update that passes shouldShowDialog is forwarded, and its time is
         * saved. Second, an update held back by the interval is replaced by a fresh UpgradeDTO(),
         * so onNext still fires once. Third, a DTO with no update is forwarded as is. For example,
         * an optional update checked 20 minutes after the last one was shown yields UpgradeDTO().
         */
        private fun handleUpgradeResponse(
            owner: UpgradeCaseImpl,
            autoInstall: Boolean,
            onNext: Consumer<UpgradeDTO>,
            it: UpgradeDTO
        ) {
            if (it.isNeedUpdate && owner.shouldShowDialog(it, autoInstall)) {
                onNext.accept(it)
                owner.saveUpgradeTime()
            } else {
                if (it.isNeedUpdate) {
                    onNext.accept(UpgradeDTO())
                    logWarning("===> request upgrade 没有超过弹窗的阀值")
                } else {
                    onNext.accept(it)
                }
            }
        }

        /**
         * Both download paths end in installOrNotify with the downloaded file.
         */
        private fun handleDefaultDownloaded(
            owner: UpgradeCaseImpl,
            context: Context,
            autoInstall: Boolean,
            onDownloaded: Consumer<File>?,
            onError: Consumer<ErrorDTO>,
            it: File
        ) {
            owner.installOrNotify(context, autoInstall, it, onDownloaded, onError)
        }

        private fun handleDownloaded(
            owner: UpgradeCaseImpl,
            context: Context,
            autoInstall: Boolean,
            onDownloaded: Consumer<File>?,
            onError: Consumer<ErrorDTO>,
            it: File
        ) {
            owner.installOrNotify(context, autoInstall, it, onDownloaded, onError)
        }
    }

    private fun ensureDisposables() {
        if (!::composite.isInitialized) {
            composite = CompositeDisposable()
        }
    }

    /**
     * CompositeDisposable.clear disposes the held subscriptions but keeps the composite usable, so
     * later checkUpgrade or upgrade calls can add to it again.
     */
    override fun clear() {
        ensureDisposables()
        composite.clear()
    }

    /**
     * Steps in order: the lifecycle transformer ties the request to ON_DESTROY when a provider is
     * found, subscribeOn(io) runs the request off the main thread, and observeOn delivers to
     * handleUpgradeResponse on the main thread. Completion triggers nothing.
     */
    override fun checkUpgrade(
        autoInstall: Boolean,
        onNext: Consumer<UpgradeDTO>,
        onError: Consumer<ErrorDTO>
    ) {
        upgradeController.requestUpgrade()
            .map { ut -> toUpgradeDTO(ut) }
            .compose(CheckUpgradeLifecycleTransformer<UpgradeDTO>(true, null))
            .compose(CheckUpgradeSchedulerTransformer<UpgradeDTO>(true))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LambdaObserver<UpgradeDTO>(
                    Consumer { handleUpgradeResponse(this, autoInstall, onNext, it) },
                    ErrorDelegateController.instance.getDelegate().errorTransform(onError),
                    Functions.EMPTY_ACTION,
                    wrapOnSubscribe(Consumer<Disposable> { addDisposable(this, it) }, true)
                )
            )
    }

    /**
     * A null DTO, or one with isNeedUpdate false, is rejected through onError without touching the
     * network.
     */
    override fun upgrade(
        context: Context,
        dto: UpgradeDTO?,
        autoInstall: Boolean,
        onDownloaded: Consumer<File>?,
        onProgress: BiConsumer<Int, Boolean>?,
        onError: Consumer<ErrorDTO>
    ) {
        if (dto == null) {
            onError.accept(ErrorDTO("请求的数据结构为空"))
        } else if (!dto.isNeedUpdate) {
            onError.accept(ErrorDTO("传入的数据无需升级"))
        } else if (dto.isNeedUpdate) {
            startDownload(context, dto, autoInstall, onDownloaded, onProgress, onError)
        }
    }

    override fun install(
        context: Context,
        file: File,
        onNext: Action,
        onError: Consumer<ErrorDTO>
    ) {
        installWithPermissionCheck(context, file, onNext, onError)
    }

    private fun saveUpgradeTime() {
        SPUtils.getInstance()
            .put(KEY_UPGRADE_INFO_TIME, System.currentTimeMillis())
    }

    /**
     * The saved time is compared against getUpgradeMaxTime(). Shown at T and checked at T +
     * 1,200,000 ms, 1,200,000 is not above 1,800,000, so this returns false. At T + 1,860,000 ms
     * it returns true.
     */
    private fun isUpgradeExpired(): Boolean {
        val time = SPUtils.getInstance()
            .getLong(KEY_UPGRADE_INFO_TIME)
        return System.currentTimeMillis() - time > getUpgradeMaxTime()
    }

    private fun toUpgradeDTO(ut: UpgradeResponseEntity): UpgradeDTO {
        return ut.transform()
    }

    /**
     * 30 * 60 * 1000L = 1,800,000 ms, used when no positive interval is stored.
     */
    private fun getUpgradeMaxTime(): Long {
        val maxTime = SPUtils.getInstance()
            .getLong(KEY_UPGRADE_MAX_TIME)
        return if (maxTime <= 0) {
            30 * 60 * 1000L
        } else maxTime
    }

    /**
     * Downloads dto.downloadUrl() and adds the subscription to composite directly, with no
     * lifecycle transformer, so only clear() cancels it. Failures go to onDownloadError, which may
     * start the default-URL download.
     */
    private fun startDownload(
        context: Context,
        dto: UpgradeDTO,
        autoInstall: Boolean,
        onDownloaded: Consumer<File>?,
        onProgress: BiConsumer<Int, Boolean>?,
        onError: Consumer<ErrorDTO>
    ) {
        ensureDisposables()
        composite.add(fileController.download(dto.downloadUrl(), onProgress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleDownloaded(this, context, autoInstall, onDownloaded, onError, it)
            }, {
                onDownloadError(dto, this, context, autoInstall, onDownloaded, onProgress, onError, it)
            }))
    }

    /**
     * A forced update or an autoInstall request skips the interval check; otherwise
     * isUpgradeExpired decides.
     */
    private fun shouldShowDialog(dto: UpgradeDTO, autoInstall: Boolean): Boolean {
        return if (dto.forceUpdate() || autoInstall) {
            true
        } else {
            isUpgradeExpired()
        }
    }

    /**
     * 启动默认的下载
     */
    private fun startDefaultFileDownload(
        context: Context,
        dto: UpgradeDTO,
        autoInstall: Boolean,
        onDownloaded: Consumer<File>?,
        onProgress: BiConsumer<Int, Boolean>?,
        onError: Consumer<ErrorDTO>
    ) {
        // Unlike startDownload, this path is bound to the lifecycle provider's ON_DESTROY and
        // registered through the onSubscribe hook.
        fileController.download(dto.defaultDownloadUrl(), onProgress)
            .compose(StartDefaultFileDownloadLifecycleTransformer<File>(true, null))
            .compose(StartDefaultFileDownloadSchedulerTransformer<File>(true))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LambdaObserver<File>(
                    Consumer { file ->
                        handleDefaultDownloaded(this, context, autoInstall, onDownloaded, onError, file)
                    },
                    ErrorDelegateController.instance.getDelegate().errorTransform(onError),
                    Action { },
                    wrapOnSubscribe(Consumer<Disposable> { addDisposable(this, it) }, true)
                )
            )
    }


    /**
     * With autoInstall set, the installer is started first with an empty onNext, and install
     * errors go to onError. In every case, onDownloaded then receives the file if it is non-null.
     */
    private fun installOrNotify(
        context: Context,
        autoInstall: Boolean,
        file: File,
        onDownloaded: Consumer<File>?,
        onError: Consumer<ErrorDTO>
    ) {
        if (autoInstall) {
            installWithPermissionCheck(context, file, Action { }, onError)
        }
        onDownloaded?.accept(file)
    }
}
