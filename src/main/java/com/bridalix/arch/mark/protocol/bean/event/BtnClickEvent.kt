/*
 * Button-click event named btn_click that carries the page names of its screen plus twenty-one
 * click fields, grouped by where the click happens. The constructors take MarkPageArgs directly or
 * through getPageArgs() on a Context or Fragment and pass them to AbsEvent, whose init copies the
 * page names. Chained setters fill the fields, and eventData writes all of them, null or not, when
 * toMap runs.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class BtnClickEvent(arg:MarkPageArgs?) : AbsEvent<BtnClickEvent>("btn_click", arg) {

    constructor(context: Context) : this(context.getPageArgs())

    constructor(fragment: Fragment) : this(fragment.getPageArgs())

    //公共部分
    var activityId: String? = null
    var btnName: String? = null
    private var btnText: String? = null

    /**
     * Unlike pageName() in AbsEvent, these setters assign null or empty values too, so passing
     * null clears a field.
     */
    fun activityId(activityId: String?): BtnClickEvent {
        this.activityId = activityId
        return this
    }

    fun tabName(tabName: String?): BtnClickEvent {
        this.tabName = tabName
        return this
    }

    fun module(module: String?): BtnClickEvent {
        this.module = module
        return this
    }

    fun btnName(btnName: String?): BtnClickEvent {
        this.btnName = btnName
        return this
    }

    fun btnText(btnText: String?): BtnClickEvent {
        this.btnText = btnText
        return this
    }

    /**
     * Puts the same string in both btn_name and btn_text.
     */
    fun btnNameAndText(nameAndText:String?) : BtnClickEvent {
        this.btnText = nameAndText
        this.btnName = nameAndText
        return this
    }

    fun desc(desc: String?): BtnClickEvent {
        this.desc = desc
        return this
    }

    /**
     * Copies the view's text once; later text changes do not update the event.
     */
    fun button(txtView: TextView): BtnClickEvent {
        val txt = txtView.text.toString()
        btnName = txt
        btnText = txt
        return this
    }

    /**
     * Takes a non-null string, unlike the other setters.
     */
    fun domain(domain:String): BtnClickEvent {
        this.domain = domain
        return this
    }


    /*------直播------*/
    private var marketId: String? = null
    private var liveNo: String? = null
    private var liveStatus: String? = null

    /*------自选获取商品------*/
    private var tabName: String? = null
    private var nums: Int? = null

    /*------我的------*/
    private var module: String? = null
    private var itemId: String? = null
    /*------列表------*/
    private var rank: Int? = null
    /**
     * Public fields such as this one can also be set directly instead of through a chained setter.
     */
    var productId: String? = null
    private var brandId: String? = null

    /*------原创------*/
    var materialId: String? = null
    private var liveName: String? = null
    private var liveType: String? = null
    var desc: String? = null

    /*------弹窗------*/
    private var domain: String? = null

    /*------控件------*/
    var controlType: String? = null
    var bizId: String? = null
    var contentId: String? = null

    /**
     * Every key is written on each call, so the map always holds all twenty-one, with null for
     * unset fields; live_no is later replaced by AbsEvent.toMap.
     */
    override fun eventData(data: MutableMap<String, Any?>) {
        data["activity_id"] = activityId
        data["market_id"] = marketId
        data["live_status"] = liveStatus
        data["live_no"] = liveNo
        data["tab_name"] = tabName
        data["nums"] = nums
        data["module"] = module
        data["btn_name"] = btnName
        data["btn_text"] = btnText
        data["item_id"] = itemId
        data["rank"] = rank
        data["product_id"] = productId
        data["brand_id"] = brandId
        data["material_id"] = materialId
        data["live_name"] = liveName
        data["live_type"] = liveType
        data["desc"] = desc
        data["domain"] = domain
        data["control_type"] = controlType
        data["biz_id"] = bizId
        data["content_id"] = contentId
    }

    companion object {

    }
}
