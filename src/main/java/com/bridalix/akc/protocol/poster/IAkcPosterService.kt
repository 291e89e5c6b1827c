/*
 * Declares a route service contract for poster generation. Its one method returns nothing, so a
 * poster URL can reach the caller only through the supplied callback.
 */
package com.bridalix.akc.protocol.poster

import cn.altavik.android.rudolph.IRouteService
import com.bridalix.akc.protocol.poster.entity.ContentExtra
import com.bridalix.akc.protocol.poster.entity.ScodeBizContentExtraObj
import com.bridalix.akc.protocol.poster.listener.OnPosterUrlCallback

/**
 * Every parameter, the callback included, is nullable, so no value is guaranteed present.
 * contentExtra and contentExtraObj are two separate typed extras passed side by side.
 */
interface IAkcPosterService : IRouteService {
    /**
     * 生成海报url
     * @param contentType 业务类型
     * @param contentId 业务ID
     * @param retry 重试次数
     * @param contentExtraObj sc配置字段实体化类，参考ScodeBizContentExtraObj
     * @param onPosterUrlCallback 回调
     */
    fun generatePoster(
        contentType: String?,
        contentId: String?,
        materialId: String?,
        src: String?,
        sid: String?,
        skuId: String?,
        retry: Int?,
        posterCode: String?,
        contentExtra: com.bridalix.akc.protocol.poster.entity.ContentExtra?,
        contentExtraObj: com.bridalix.akc.protocol.poster.entity.ScodeBizContentExtraObj?,
        onPosterUrlCallback: OnPosterUrlCallback?
    )
}
