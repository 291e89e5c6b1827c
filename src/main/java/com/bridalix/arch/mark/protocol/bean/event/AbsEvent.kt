/*
 * Base for tracking events. A subclass fills its own fields through eventData, and toMap layers
 * those over the page names taken from MarkPageArgs, then layers extra entries from attach, then
 * the live number and adcode read from AppSettings. Chained setters return the concrete subclass
 * through the self type T, and send hands the finished event to Mark with the application context.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.utils.AppSettings

abstract class AbsEvent<T : AbsEvent<T>>(override val eventName: String, arg: MarkPageArgs?) :
    IEvent<T> {

    /**
     * Extra entries from attach; they are kept across calls and never cleared, so later toMap
     * calls still include them.
     */
    private val ext = LinkedHashMap<String, Any?>()

    open var pageName: String? = null

    open var previousPageName:String? = null

    open var pageDesc: String? = null

    /**
     * Runs after the null initializers above because Kotlin runs initializers in text order;
     * moving it above them would reset the copied names to null.
     */
    init {
        arg?.let {
            pageName = it.pageName
            previousPageName = it.previousView?.pageName
        }
    }

    constructor(eventName: String, context: Context) : this(
        eventName,
        Mark.get().getPageService().getPageArgsOfContext(context)

    )

    /**
     * Empty or null input leaves the current name in place, so this cannot clear it; the cast
     * holds because each subclass here passes itself as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun pageName(pageName: String?): T {
        if (!pageName.isNullOrEmpty()) {
            this.pageName = pageName
        }
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun pageDesc(pageDesc: String?): T {
        if (!pageDesc.isNullOrEmpty()) {
            this.pageDesc = pageDesc
        }
        return this as T
    }

    /**
     * 结构化数据
     */
    override fun toMap(): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        map["page_name"] = pageName
        // A missing previous page becomes an empty string, while page_name may stay null.
        map["previous_page_name"] = previousPageName ?: ""
        eventData(map)

        // Attached entries come after eventData, so an attached key replaces the subclass value
        // but keeps its original place in the LinkedHashMap order.
        ext.forEach {
            map[it.key] = it.value
        }

        // Written last, so these two keys win over any live_no or adcode from eventData or attach;
        // AppSettings is read again on every call.
        map["live_no"] = AppSettings.getLastLiveNo() ?: ""
        map["adcode"] = AppSettings.getExpiredValue("adcode", "")

        return map
    }

    abstract fun eventData(data: MutableMap<String, Any?>)

    @Suppress("UNCHECKED_CAST")
    open fun attach(map: Map<String, Any?>?): T {
        map?.forEach {
            ext[it.key] = it.value
        }
        return this as T
    }

    override fun toString(): String {
        return "event:$eventName, data:${toMap()}"
    }

    /**
     * Uses the application context from MXApp, not the context the event was built from.
     */
    open fun send() {
        Mark.get().track(MXApp.getContext(), this)
    }
}
