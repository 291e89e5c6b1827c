/*
 * Reports a viewed search result under the name "view_other_search_result". Each field is set
 * through a chained setter that stores its argument, null allowed, and returns the same instance.
 * For example, event.keyWord("veil").resultNum(0) leaves key_word "veil", result_num 0 and
 * search_item null when eventData runs.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class ViewOtherSearchResultEvent : AbsEvent<ViewOtherSearchResultEvent> {

    /**
     * 搜索关键字
     */
    private var keyWord: String? = null

    /**
     * 页面入口: 小能助手
     */
    private var searchItem: String? = null

    /**
     * 结果数量
     */
    private var resultNum: Int? = null

    constructor(arg: MarkPageArgs?) : super("view_other_search_result", arg)

    constructor(context: Context) : this(context.getPageArgs())

    /**
     * Returns this so the calls can be chained; calling it again replaces the earlier value.
     */
    fun keyWord(keyWord: String?): ViewOtherSearchResultEvent {
        this.keyWord = keyWord
        return this
    }

    fun resultNum(resultNum: Int?): ViewOtherSearchResultEvent {
        this.resultNum = resultNum
        return this
    }

    fun searchItem(searchItem: String?): ViewOtherSearchResultEvent {
        this.searchItem = searchItem
        return this
    }

    override fun eventData(data: MutableMap<String, Any?>) {
        data["key_word"] = keyWord
        data["search_item"] = searchItem
        data["result_num"] = resultNum
    }

    companion object
}
