/*
 * Login event named login_in that reports the login type, whether it succeeded, and the reason.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mark.protocol.bean.annotaion.LoginType

open class LoginEvent(arg :MarkPageArgs?) : AbsEvent<LoginEvent>("login_in", arg) {

    /**
     * Page names come from context.getPageArgs() and are copied in AbsEvent's init.
     */
    constructor(context: Context) : this(context.getPageArgs())

    /**
     * Public fields set directly by callers; the LoginType marker is source-only and limits
     * nothing at runtime.
     */
    @LoginType var type:String? = null
    var isSuccess:Boolean? = null
    var reason: String? = null

    /**
     * All three keys are written even when null.
     */
    override fun eventData(data: MutableMap<String, Any?>) {
        data["type"] = type
        data["is_success"] = isSuccess
        data["reason"] = reason
    }

    companion object {
    }
}
