/*
 * List-scroll event named pageScroll that reports a type and two item counts.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class ListSlideEvent protected constructor() :
    AbsEvent<ListSlideEvent>("pageScroll", null as MarkPageArgs?) {

    private var type: String? = null
    /**
     * Both counts default to 0, so unset counts are sent as 0, not null.
     */
    private var itemLength: Int = 0
    private var currentLength: Int = 0

    override fun eventData(data: MutableMap<String, Any?>) {
        data["type"] = type
        data["item_length"] = itemLength
        data["current_length"] = currentLength
    }

    companion object {
    }


}
