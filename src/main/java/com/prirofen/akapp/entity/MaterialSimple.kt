/*
 * Describes a single media entry by url, cover url and type code, plus a flag for its download
 * state. fromJson builds an entry from an org.json object.
 */
package com.prirofen.akapp.entity

import org.json.JSONObject

class MaterialSimple {
    var url: String = ""
        set(value) {
            field = value
        }
    var coverUrl: String = ""
        set(value) {
            field = value
        }
    var type: Int = 0
        set(value) {
            field = value
        }

    /** Whether it was downloaded to the album in this session. */
    var isDownloaded: Boolean = false

    /** A video (type 2), as the material types go; otherwise a picture. */
    val isVideo: Boolean
        get() = type == 2

    /**
     * isDownloaded takes no part here or in hashCode, so a downloaded copy and a fresh copy of the
     * same media compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaterialSimple) return false
        if (url != other.url) return false
        if (coverUrl != other.coverUrl) return false
        if (type != other.type) return false
        return true

    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "MaterialSimple(url=$url, coverUrl=$coverUrl, type=$type)"
    }

    companion object {
        /**
         * Missing keys leave url and coverUrl empty and type 0, which isVideo treats as a picture.
         */
        fun fromJson(json: JSONObject): MaterialSimple = MaterialSimple().apply {
            url = json.optString("url")
            coverUrl = json.optString("coverUrl")
            type = json.optInt("type")
        }
    }
}
