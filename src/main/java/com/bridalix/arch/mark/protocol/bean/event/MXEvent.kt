/*
 * Generic event whose name the caller supplies; it adds no fields of its own.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

class MXEvent(eventName:String, context:Context) :AbsEvent<MXEvent>(eventName , context){

    /**
     * Left empty, so toMap holds only the base page keys, attached entries, live_no and adcode.
     */
    override fun eventData(data: MutableMap<String, Any?>) {

    }
}
