/*
 * Base location provider whose selectLocation always reports error 103; a subclass must override
 * it to support location selection.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.jsbridge.model.JsCityInfo
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback

open class MXLocationProvider :AbsProvider(){
    protected open fun selectLocation(param:JsCityInfo?, callback: JSCallback){
        callback.onError(103,"not support!")
    }
}
