/*
 * Defines the root storage contract: a self-typed builder whose setters return B so calls chain,
 * and build() yields the storage.
 */
package com.bridalix.arch.storage.protocol

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

interface IBaseStorage {

    interface IBuilder<B : IBuilder<B, R>, R : IBaseStorage> {

        fun storageType(directory: Int): B

        fun permissionsFrom(activity: FragmentActivity): B

        fun permissionsFrom(fragment: Fragment): B

        fun build(): R

    }
}
