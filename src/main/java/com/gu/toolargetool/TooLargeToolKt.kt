/*
 * Measures each Bundle entry's share of the parcelled size. Keys are removed one at a time,
 * sizeAsParcel measures the drop, and then the bundle is restored. The caller's bundle is mutated
 * during the call.
 */
@file:JvmName("TooLargeToolKt")

package com.gu.toolargetool

import android.os.Bundle
import android.os.Parcel

/**
 * Iterates the supplied [bundle] and returns a [SizeTree] showing
 * the estimated size of the bundle and all subelements.
 */
fun sizeTreeFromBundle(bundle: Bundle): SizeTree {

    val subTrees = ArrayList<SizeTree>(bundle.size())

    val bundleCopy = Bundle(bundle)
    try {
        var sizeToDate = sizeAsParcel(bundle)

        bundleCopy.keySet()
                .forEach {
                    bundle.remove(it)

                    val newSize = sizeAsParcel(bundle)
                    // Example: 1000 before and 700 after removing key "a" records 300 for "a".
                    // Each drop is measured after the earlier removals.
                    val sizeLost = sizeToDate - newSize
                    sizeToDate = newSize

                    subTrees += SizeTree(it, sizeLost, listOf())
                }
    } finally {
        // This runs even if measuring throws, putting every removed entry back from the copy.
        bundle.putAll(bundleCopy)
    }

    val bundleName = "Bundle${System.identityHashCode(bundle)}"
    return SizeTree(bundleName, sizeAsParcel(bundle), subTrees)
}

fun sizeAsParcel(bundle: Bundle): Int {
    val parcel = Parcel.obtain()
    try {
        parcel.writeBundle(bundle)
        return parcel.dataSize()
    } finally {
        parcel.recycle()
    }
}
