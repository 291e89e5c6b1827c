/*
 * Runs a save as an Rx stream. It checks permissions first, then uses the handler from the
 * subclass's createHandler to write to the album or a directory, emitting MXStorageProgress
 * updates. The listener form does the work on the io scheduler and delivers callbacks on the main
 * thread. It turns the last emitted progress into the success value. Builder carries the extra
 * value that flows into progress objects and exceptions.
 */
package com.bridalix.arch.storage

import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.handler.AbsHandler
import com.bridalix.arch.storage.protocol.IMXStorageTask
import com.bridalix.arch.storage.protocol.IStorage
import com.bridalix.arch.storage.protocol.exception.MXStorageException
import com.bridalix.arch.storage.protocol.exception.MXStoragePermissionException
import com.bridalix.arch.storage.protocol.listener.OnStorageListener
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress
import com.bridalix.arch.storage.task.StoreTask

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 支持存储。
 *
 */
abstract class Storage: BaseStorage, IStorage {
    companion object {}
    /**
     * Copied from Builder.extension at construction and passed into the progress object and the
     * exceptions built in saveTo(ignoreError).
     */
    val extra: Any?

    constructor(builder: Builder<*, *>): super(builder) {
        this.extra = builder.extension
    }

    override fun saveTo(listener: OnStorageListener?): IMXStorageTask {

        // Errors are not ignored here, so a failed save reaches listener.onError.
        val observable = saveTo(false)

        val observer = object : DisposableObserver<MXStorageProgress>() {

            // Holds the latest emitted progress; onComplete reports its data, so a stream that
            // completes without any onNext passes null to onSuccess.
            private var result: MXStorageProgress? = null

            override fun onNext(t: MXStorageProgress) {
                result = t
                listener?.onProcess(t.total, t.progress, t.percent)
            }

            override fun onError(e: Throwable) {
                listener?.onError(e)
            }

            override fun onComplete() {
                listener?.onSuccess(result?.data)
            }

        }

        // Work and disposal run on the io scheduler, while every listener callback arrives on the
        // Android main thread.
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(observer)

        // The returned task wraps the same observer that was subscribed, together with the
        // listener.
        return StoreTask(observer, listener)
    }

    /**
     * requestPermissions emits whether access was granted; false short-circuits into a permission
     * error naming the two external storage permissions, and no handler is created.
     */
    override fun saveTo(ignoreError: Boolean): Observable<MXStorageProgress> = requestPermissions().flatMap {
        if (!it) {
            return@flatMap Observable.error(MXStoragePermissionException("没有权限！", extra, mutableListOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE")))
        }
        Observable.create { emitter ->
            val progress = MXStorageProgress(extra)
            try {
                val handler = createHandler()
                // 存储类型 2 表示保存到相册，其余保存到目录
                if (this.storageType == 2) {
                    handler.saveToAlbum(emitter, progress)
                } else {
                    handler.saveToDirectory(emitter, progress)
                }
            } catch (e: Exception) {
                // With ignoreError the failure is only logged and the stream still completes
                // normally, emitting the progress with whatever fields the handler had set before
                // the exception, so subscribers see success.
                if(ignoreError) {
                    MXLog.w("Storage", "save, failed! message=${e.message}")
                    if (!emitter.isDisposed) {
                        emitter.onNext(progress)
                        emitter.onComplete()
                    }
                } else {
                    // Otherwise the cause is wrapped in MXStorageException with extra; the
                    // isDisposed check skips emitting to a subscriber that has already gone.
                    if (!emitter.isDisposed) {
                        emitter.onError(MXStorageException(e, extra))
                        emitter.onComplete()
                    }
                }
            }
        }
    }

    /**
     * 创建存储处理器
     */
    abstract fun createHandler(): AbsHandler

    abstract class Builder<B: Builder<B, R>, R: Storage>(): BaseStorage.Builder<B, R>(), IStorage.IBuilder<B, R> {

        var extension: Any? = null
            private set

        /**
         * Returns this cast to the self type B, so calls chain in subclass builders without losing
         * their type.
         */
        open fun extra(extra: Any?): B {
            this.extension = extra
            return this as B
        }

    }

}
