package com.prirofen.akapp.business.brand.model

import com.prirofen.akapp.business.brand.service.BrandService
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter

class BrandModel {
    /**
     * The service is created once per BrandModel instance, at construction.
     */
    private val brandService: BrandService = MXNetServiceRouter.get().createZuulApi(BrandService::class.java)

    companion object
}
