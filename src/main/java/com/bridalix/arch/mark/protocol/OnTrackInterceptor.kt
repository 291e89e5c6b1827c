/*
 * Declares hooks for intercepting custom events and page views; each hook gets the event or page
 * name, its parameters and an OnTrackAction.
 */
package com.bridalix.arch.mark.protocol

import android.content.Context

interface OnTrackInterceptor {

    /**
     * 自定义事件拦截
     */
    fun onTrack(context: Context?,
                eventName: String?,
                params: Map<String, Any?>?,
                trackAction: OnTrackAction)

    /**
     * PV事件拦截
     */
    fun onPV(context: Context?, pageName: String?, params: Map<String, Any?>?,
             trackAction: OnTrackAction)

}
