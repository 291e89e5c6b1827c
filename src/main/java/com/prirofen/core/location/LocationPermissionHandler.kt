/*
 * Receives the Boolean permission result for refreshLocation. If permission is granted, it
 * registers the listener and starts a location request. If it is denied, it reports an ErrorDTO
 * with code -1 and shows a toast.
 */
package com.prirofen.core.location

import android.content.Context
import android.widget.Toast
import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.functions.Consumer

/**
 * @see LocationProtocolImpl.refreshLocation
 */
internal class LocationPermissionHandler<in T>(
    private val protocol: LocationProtocolImpl,
    private val listener: Consumer<*>,
    private val context: Context,
    private val onError: Consumer<Any?>?
) : Consumer<T> {

    @Throws(Exception::class)
    override fun accept(o: T) {
        if (o as Boolean) {
            // The listener is added before requestLocation, so it is already in the list when the
            // request starts.
            protocol.locationListeners().add(listener)
            protocol.requestLocation(context)
        } else {
            onError?.accept(ErrorDTO("缺少定位权限", -1))
            Toast.makeText(context, "请允许读取权限", Toast.LENGTH_LONG).show()
        }
    }
}
