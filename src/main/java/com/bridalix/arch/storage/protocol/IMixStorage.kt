/*
 * Declares storage that saves a list of mixed storage objects in one task, optionally ignoring
 * errors, reporting to a multi-item listener.
 */
package com.bridalix.arch.storage.protocol

import com.bridalix.arch.storage.protocol.listener.OnMultiStorageListener
import com.bridalix.arch.storage.protocol.obj.MXStorageObject

interface IMixStorage : IBaseStorage {

    interface IBuilder<B : IBuilder<B, R>, R : IMixStorage> : IBaseStorage.IBuilder<B, R> {

        fun list(list: List<MXStorageObject<*>>): B

        fun ignoreError(ignoreError: Boolean): B
    }

    fun saveTo(listener: OnMultiStorageListener?): IMXStorageTask
}
