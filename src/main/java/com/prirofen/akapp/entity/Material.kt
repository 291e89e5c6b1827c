/*
 * Models one material entry that fastjson parses from JSON, holding its description, a type code
 * and its media urls. getItemType turns these into the view type that a multi-item list adapter
 * uses to lay the entry out.
 */
package com.prirofen.akapp.entity

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.entity.MultiItemEntity

class Material : MultiItemEntity {
    constructor()
    var detailId: String = ""
        set(value) {
            field = value
        }
    var desc: String = ""
        set(value) {
            field = value
        }
    var type: Int = 1
        set(value) {
            field = value
        }
    var urls: ArrayList<MaterialUrl> = arrayListOf()
        set(value) {
            field = value
        }

    override fun getItemType(): Int {
        // Type 1 yields 1 for exactly one url and 2 for none or several; type 2 yields 3; any
        // other type yields -1.
        return when (type) {
            1 -> {
                if (urls.size == 1) {
                    1
                } else {
                    2
                }
            }
            2 -> {
                3
            }
            else -> {
                -1
            }
        }
    }

    /** The urls of its pictures, as the image share takes them. */
    val imageList: List<String>
        get() = urls.map { it.getUrl() }

    companion object {
        fun parseList(json: String): ArrayList<Material> = ArrayList(JSON.parseArray(json, Material::class.java))
    }
}
