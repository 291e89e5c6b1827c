/*
 * Declares a routable upgrade service whose init does nothing by default and whose checkUpdate
 * reports back through ResultCallback.
 */
package com.bridalix.arch.upgrade.protocol

import android.content.Context
import android.os.Bundle
import cn.altavik.android.rudolph.IRouteService

interface IUpgradeService : IRouteService {

    override fun init(bundle: Bundle?) {}

    /**
     * 检查升级
     */
    fun checkUpdate(context: Context?, showLoading: Boolean, callback: ResultCallback?)
}
