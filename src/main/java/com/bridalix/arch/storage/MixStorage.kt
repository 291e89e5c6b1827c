/*
 * Saves a list of mixed items in order, where each item is bitmap content (type 0) or URL content
 * (type 1). Each item is delegated to its own BitmapStorage or UrlStorage, built with the same
 * storage type and error policy and with the item's index as extra. saveTo() first waits for the
 * inherited permission check, then concatenates one progress stream per item. The listener
 * overload runs that work on io, reports on the main thread and collects each completed item's
 * data by position. The Builder's ignoreError flag, true by default, selects concatDelayError over
 * concat.
 */
package com.bridalix.arch.storage

import android.Manifest
import com.bridalix.arch.storage.protocol.IMXStorageTask
import com.bridalix.arch.storage.protocol.IMixStorage
import com.bridalix.arch.storage.protocol.exception.MXStorageException
import com.bridalix.arch.storage.protocol.exception.MXStoragePermissionException
import com.bridalix.arch.storage.protocol.listener.OnMultiStorageListener
import com.bridalix.arch.storage.protocol.obj.MXStorageObject
import com.bridalix.arch.storage.protocol.obj.content.BitmapContent
import com.bridalix.arch.storage.protocol.obj.content.IStorageContent
import com.bridalix.arch.storage.protocol.obj.content.UrlContent
import com.bridalix.arch.storage.protocol.progress.MXMultiStoreProgress
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress
import com.bridalix.arch.storage.task.MultiStoreTask
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class MixStorage(builder: Builder) : BaseStorage(builder), IMixStorage {

    /**
     * Read once from the builder at construction and may be null; both saveTo overloads reject
     * null or empty.
     */
    val list = builder.getList()

    val ignoreError = builder.getIgnoreError()

    override fun saveTo(listener: OnMultiStorageListener?): IMXStorageTask {
        // A null or empty list throws here synchronously, before anything is subscribed, so the
        // listener's onError is not called for it.
        list?.takeIf { it.isNotEmpty() } ?: kotlin.run {
            throw MXStorageException("\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a\uff01")
        }
        val observer = object : DisposableObserver<MXStorageProgress>() {

            // Holds one slot per list item, indexed by position. A slot stays null if its item
            // never reported completed progress, so the list passed to onFinish can contain nulls.
            private val files = arrayOfNulls<String>(list!!.size)

            override fun onComplete() {
                listener?.onFinish(files.toList() as List<String>)
            }

            override fun onNext(t: MXStorageProgress) {
                val progress = MXMultiStoreProgress(t)
                listener?.onProgress(progress)
                // Only completed progress fills a slot. The position is checked against the list
                // size, so an out-of-range value is dropped instead of throwing.
                if (t.isComplete && progress.position < list!!.size) {
                    files[progress.position] = t.data
                }
            }

            // With ignoreError, concatDelayError reports a failure only after every item has run,
            // so onFinish still delivers the files saved so far. Otherwise onError alone ends the
            // run, and onComplete never follows.
            override fun onError(e: Throwable) {
                listener?.onError(e)
                if (ignoreError) {
                    listener?.onFinish(files.toList() as List<String>)
                }
            }

        }
        // safeSubscribe wraps the observer, so an exception thrown inside its callbacks is routed
        // to onError rather than escaping the stream.
        saveTo().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(observer)
        return MultiStoreTask(observer, listener);
    }

    fun saveTo(): Observable<MXStorageProgress> {
        list?.takeIf { it.isNotEmpty() } ?: kotlin.run {
            throw MXStorageException("\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a\uff01")
        }
        // Permission is requested once for the whole list. A false result still builds one stream
        // per item, each failing with MXStoragePermissionException that carries its index and both
        // storage permissions.
        return requestPermissions().flatMap { hasPermission ->
            val observableSource: MutableList<Observable<MXStorageProgress>> = ArrayList()
            list?.forEachIndexed { index, bean: MXStorageObject<out IStorageContent>? ->
                val observable: Observable<MXStorageProgress> = if (!hasPermission) {
                    Observable.error(MXStoragePermissionException(
                            "\u6ca1\u6709\u6743\u9650\uff01",
                            index,
                            mutableListOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest
                                            .permission.WRITE_EXTERNAL_STORAGE)
                    ))
                } else {
                    // The data is cast by type without a check, so a type 0 item must carry
                    // BitmapContent and a type 1 item UrlContent. A mismatch or a null entry
                    // throws inside flatMap and ends the stream with that error.
                    val observable1: Observable<MXStorageProgress> = when (bean!!.type) {
                        // bitmap content
                        0 -> {
                            getObservableByBitmap(index, bean.data as BitmapContent)
                        }
                        // url content
                        1 -> {
                            getObservableByUrl(index, bean.data as UrlContent)
                        }
                        else -> {
                            // An unknown type becomes an error stream for that index only. With
                            // ignoreError, the items after it still run.
                            Observable.error(MXStorageException("don't support! index=$index type=${bean.type}", index))
                        }
                    }
                    observable1
                }
                observableSource.add(observable)
            }
            // Example: three items where the second fails. concatDelayError saves items one and
            // three and then emits the error. concat stops at the second item and never starts the
            // third.
            val result = if (ignoreError) {
                Observable.concatDelayError(observableSource)
            } else {
                Observable.concat(observableSource)
            }
            result
        }
    }

    /**
     * The index travels as extra into a one-off storage that shares this instance's storageType
     * and ignoreError.
     */
    private fun getObservableByBitmap(index: Int, bitmapContent: BitmapContent): Observable<MXStorageProgress> {
        return BitmapStorage.Builder()
                .bitmapContent(bitmapContent)
                .storageType(storageType)
                .extra(index).build().saveTo(ignoreError)
    }

    private fun getObservableByUrl(index: Int, content: UrlContent): Observable<MXStorageProgress> {
        return UrlStorage.Builder()
                .urlContent(content)
                .storageType(storageType)
                .extra(index).build().saveTo(ignoreError)
    }

    companion object

    class Builder : BaseStorage.Builder<Builder, MixStorage>(), IMixStorage.IBuilder<Builder, MixStorage> {

        private var list: MutableList<MXStorageObject<out IStorageContent>>? = null


        /**
         * Defaults to true, so unless ignoreError(false) is called, a failed item does not stop
         * the remaining ones.
         */
        private var ignoreError: Boolean = true

        fun getIgnoreError(): Boolean {
            return ignoreError
        }

        fun getList(): MutableList<MXStorageObject<out IStorageContent>>? {
            return list
        }


        override fun ignoreError(ignoreError: Boolean): Builder {
            this.ignoreError = ignoreError
            return this
        }

        /**
         * Copied into a new list, so later changes to the caller's list do not affect storages
         * built afterwards. The entries themselves are shared.
         */
        override fun list(list: List<MXStorageObject<*>>): Builder {
            this.list = list.toMutableList()
            return this
        }

        override fun build(): MixStorage {
            return MixStorage(this)
        }

    }
}
