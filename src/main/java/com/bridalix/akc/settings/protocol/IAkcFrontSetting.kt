/*
 * A route service contract with a single call that initialises front settings.
 */
package com.bridalix.akc.settings.protocol

import cn.altavik.android.rudolph.IRouteService

interface IAkcFrontSetting : IRouteService {

    fun initFrontSetting()
}
