/*
 * Carries a module, domain, tab name and position for a tab click and writes them under four keys.
 * Only subclasses or code inside the class can call its protected constructor, which gives
 * AbsEvent a null name and a null Context.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

open class TabClickEvent protected constructor() : AbsEvent<TabClickEvent>(null as String?, null as Context?) {
    private var module: String? = null//模块名
    private var domain: String? = null//直播间入口
    private var tab_name: String? = null//tab名称
    private var rank: Int? = null//所在位置

    override fun eventData(data: MutableMap<String, Any?>) {
        data["module"] = module
        data["domain"] = domain
        data["tab_name"] = tab_name
        data["rank"] = rank
    }

    companion object
}
