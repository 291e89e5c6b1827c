/*
 * Builds an AKCUpgradeDialog and wires it to the upgrade service that RouterManager returns under
 * "UPGRADE_MODULE". The installed consumer cancels any running upgrade and starts a new download.
 * Completion goes to onDownloadComplete, each progress value is moved to the main thread and
 * filtered before reaching updateProgress, and failures go to onError. Dismissing the dialog
 * cancels the upgrade again. Exceptions during setup or showing are only printed, and the dialog
 * is returned either way.
 */
package com.prirofen.akapp.base.upgrade

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.github.galnobex.basic.util.wrapOnSubscribe
import com.github.galnobex.protocol.upgrade.IUpgradeProtocol
import com.github.galnobex.protocol.upgrade.UpgradeDTO
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.utils.SPUtils
import com.github.galnobex.utils.kt.logD
import com.bridalix.arch.basic.StackUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Resets KEY_UPGRADE_INFO_TIME to 0 before showing; the consumer below runs each time the user
 * starts or retries a download.
 */
fun showUpgradeDialog(context: FragmentActivity, data: UpgradeDTO): AKCUpgradeDialog {

    val dialog = AKCUpgradeDialog()
    try {
        SPUtils.getInstance().put("KEY_UPGRADE_INFO_TIME", 0L)
        dialog.upgradeDto = data
        val consumer =
            Consumer<UpgradeDTO> {
                try {
                    // Fresh per attempt: a retry starts with downloadFinished false and
                    // lastProgress at -1, so its first value, even 0, passes the filter.
                    val downloadFinished = AtomicBoolean(false)
                    val lastProgress = AtomicInteger(-1)
                    // Any upgrade already in progress is cancelled before the new download is
                    // requested.
                    RouterManager.getInstance()
                        .getService(
                            "UPGRADE_MODULE",
                            IUpgradeProtocol::class.java
                        )
                        .cancelUpgrade()
                    RouterManager.getInstance().getService("UPGRADE_MODULE", IUpgradeProtocol::class.java)
                        .downloadWithProgress(
                            context,
                            it,
                            true,
                            {
                                // Set before onDownloadComplete, so progress values still queued
                                // for the main thread are dropped and cannot replace the completed
                                // state.
                                downloadFinished.set(true)
                                dialog.onDownloadComplete(it)
                                logD("-----> 更新成功后的保存的文件 :" + it)
                            },
                            { progress, _ ->
                                // Bound to the current screen's lifecycle, delivered on the main thread
                                Observable.just(progress)
                                    .compose<Int> { upstream ->
                                        if (StackUtils.getCurrentContext() is ILifeCycleProvider)
                                            (StackUtils.getCurrentContext() as ILifeCycleProvider)
                                                .getLifeCycleTransformer<Int>(Lifecycle.Event.ON_DESTROY)
                                                .apply(upstream)
                                        else upstream
                                    }
                                    .compose<Int> { upstream -> upstream.subscribeOn(Schedulers.io()) }
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        LambdaObserver<Int>(
                                            Consumer {
                                                // Drops values lower than the last shown one and
                                                // anything after completion; for example 40, 38, 45
                                                // shows 40 and 45 and skips 38, while equal values
                                                // pass. Stream errors are converted by the error
                                                // delegate and sent to dialog.onError.
                                                if (!downloadFinished.get() && it >= lastProgress.get()) {
                                                    lastProgress.set(it)
                                                    dialog.updateProgress(it)
                                                }
                                            },
                                            ErrorDelegateController.instance.getDelegate()
                                                .errorTransform(Consumer<ErrorDTO> { dialog.onError(it) }),
                                            Functions.EMPTY_ACTION,
                                            wrapOnSubscribe(Functions.emptyConsumer<Disposable>(), true)
                                        )
                                    )
                            }) {
                            // The service's failure callback marks the progress model as failed,
                            // which counts toward the retry limit.
                            dialog.onError(it)
                        }
                } catch (ex: Exception) {
                    // Failures getting the service or starting the download are only printed; the
                    // dialog keeps whatever state it had.
                    ex.printStackTrace()
                }
            }
        dialog.upgradeConsumer = consumer
        // Dismissing, including through the decline button, cancels any running download.
        dialog.setOnDismissAction(Action {
            RouterManager.getInstance().getService("UPGRADE_MODULE", IUpgradeProtocol::class.java).cancelUpgrade()
        })
        dialog.show(context.supportFragmentManager, "updateDialog")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return dialog
}
