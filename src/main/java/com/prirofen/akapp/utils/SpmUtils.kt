package com.prirofen.akapp.utils

import com.github.galnobex.router_service.IRouterService
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.ubtservice.ISPMUBTProtocol
import com.github.galnobex.ubtservice.enums.EEventAC
import com.github.galnobex.ubtservice.spm.buildSPMString
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean

/**
 * Reports a page's exposure and a button's click by their SPM codes, with the given parameters,
 * through the UBT service, as the SPM track utilities do.
 */
object SpmUtils {

    @JvmStatic
    fun trackExpose(params: Map<String, Any>, pageSpm: String) {
        track(EEventAC.EXPOSE, buildSPMString(pageSpm), params)
    }

    @JvmStatic
    fun trackClick(params: Map<String, Any>, pageSpm: String, btnSpm: String) {
        track(EEventAC.CLICK, buildSPMString(pageSpm, btnSpm), params)
    }

    /** A click on the spm of these codes, with the page's and the product's parameters. */
    @JvmStatic
    fun trackLiveShare(params: Map<String, Any>, productParams: Map<String, Any>, vararg spm: String) {
        track(EEventAC.CLICK, buildSPMString(*spm), params + productParams)
    }

    private fun track(ac: String, spm: String, params: Map<String, Any>) {
        (RouterManager.getInstance().getService("UBT-BASE", IRouterService::class.java) as? ISPMUBTProtocol)?.apply {
            spmAcTrack(ac, null, SPMViewBean.Builder().setSPM(spm).setExtra(params).build())
        }
    }
}
