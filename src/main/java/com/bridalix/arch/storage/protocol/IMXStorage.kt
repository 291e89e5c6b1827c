/*
 * Declares the route service that fronts storage. It resolves directories and file Uris, requests
 * permissions as an Observable, creates a builder for each storage kind, and clears directories.
 */
package com.bridalix.arch.storage.protocol

import android.net.Uri

import cn.altavik.android.rudolph.IRouteService

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable

import java.io.File

interface IMXStorage : IRouteService {

    fun getDirectory(type: Int): String


    fun getUriForFile(file: File): Uri

    fun requestPermissions(
        permissions: RxPermissions,
        storageType: Int
    ): Observable<Boolean>

    /**
     * The type arguments are star-projected, so callers see only the declared setters, and build()
     * returns an IBase64Storage.
     */
    fun createBase64StorageBuilder(): IBase64Storage.IBuilder<*, *>

    fun createBitmapStorageBuilder(): IBitmapStorage.IBuilder<*, *>

    fun createUrlStorageBuilder(): IUrlStorage.IBuilder<*, *>

    fun createMixStorageBuilder(): IMixStorage.IBuilder<*, *>

    fun clearAllDirectory(): Boolean
}
