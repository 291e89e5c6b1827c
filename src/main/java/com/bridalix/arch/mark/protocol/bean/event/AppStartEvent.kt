/*
 * Startup event that reports only its type field, under the key type.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mark.protocol.bean.annotaion.StartUpType

open class AppStartEvent : AbsEvent<AppStartEvent>("startup", null as MarkPageArgs?) {

    /**
     * The marker annotation is source-only and does not restrict the value.
     */
    @StartUpType
    private var type: String? = null

    override fun eventData(data: MutableMap<String, Any?>) {
        data["type"] = type
    }

    companion object {
    }

}
