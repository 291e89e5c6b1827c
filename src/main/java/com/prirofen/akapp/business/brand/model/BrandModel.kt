package com.prirofen.akapp.business.brand.model

import com.prirofen.akapp.business.brand.service.BrandService
import com.prirofen.akapp.entity.ShopCheck
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import io.reactivex.Observable

class BrandModel {
    /**
     * The service is created once per BrandModel instance, at construction.
     */
    private val brandService: BrandService = MXNetServiceRouter.get().createZuulApi(BrandService::class.java)

    companion object {
        private val INSTANCE: BrandModel by lazy { BrandModel() }

        fun getInstance(): BrandModel = INSTANCE
    }

    fun getShopGuideCheck(): Observable<MXNetResponse<ShopCheck>> = brandService.getShopGuideCheck()
}
