/*
 * Extends IRouteService so callers can set an optional home delegate and receive the home activity
 * list style as an Int through a Consumer callback.
 */
package com.bridalix.akc.protocol.home

import androidx.core.util.Consumer
import cn.altavik.android.rudolph.IRouteService

interface IAkcHome : IRouteService {
    fun setDelegate(delegate: IAKCHomeDelegate?)
    fun updateHomeActivityListStyle(consumer: Consumer<Int>)
}
