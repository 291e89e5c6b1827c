/*
 * Common base for storage requests. A self-typed builder collects an optional RxPermissions and a
 * storage type, and the storage copies both at construction. requestPermissions asks
 * MXStorageRouter for the permissions that match the type, or succeeds at once when no permissions
 * source was given.
 */
package com.bridalix.arch.storage

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.storage.protocol.IBaseStorage
import com.bridalix.arch.storage.protocol.MXStorageRouter
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

abstract class BaseStorage(builder: Builder<*,*>) : IBaseStorage {

    open val permissions: RxPermissions? = builder.permissions

    open val storageType: Int = builder.storageType

    companion object {}

    abstract class Builder<B:Builder<B,R>,R:BaseStorage> :IBaseStorage.IBuilder<B,R> {

        open var storageType = 0

        var permissions: RxPermissions? = null
            private set

        override fun permissionsFrom(activity: FragmentActivity): B {
            permissions = RxPermissions(activity)
            // This unchecked cast holds only when each subclass declares itself as B, as
            // Base64Storage.Builder does.
            return this as B
        }

        override fun permissionsFrom(fragment: Fragment): B {
            permissions = RxPermissions(fragment)
            return this as B
        }

        override fun storageType(directory: Int): B {
            this.storageType = directory
            return this as B
        }

    }

    fun requestPermissions(): Observable<Boolean> {
        // Without a prior permissionsFrom call, this emits a single true and does not prompt.
        return permissions?.let {
            MXStorageRouter.get().requestPermissions(it,storageType)
        }?: Observable.just(true)
    }
}
