/*
 * Declares single-item storage with two save styles: a listener callback returning a cancellable
 * task, or an Observable of progress whose ignoreError defaults to false.
 */
package com.bridalix.arch.storage.protocol

import com.bridalix.arch.storage.protocol.listener.OnStorageListener
import com.bridalix.arch.storage.protocol.progress.MXStorageProgress

import io.reactivex.Observable

interface IStorage : IBaseStorage {

    interface IBuilder<B : IBuilder<B, R>, R : IStorage> : IBaseStorage.IBuilder<B, R>

    fun saveTo(listener: OnStorageListener?): IMXStorageTask

    fun saveTo(ignoreError: Boolean = false): Observable<MXStorageProgress>
}
