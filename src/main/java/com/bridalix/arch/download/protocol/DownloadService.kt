/*
 * Route service contract that supplies an optional save path string.
 */
package com.bridalix.arch.download.protocol

import cn.altavik.android.rudolph.IRouteService

/**
 *
 * @ClassName DownloadService
 *
 */
interface DownloadService : IRouteService {
    fun getSavePath(): String?
}
