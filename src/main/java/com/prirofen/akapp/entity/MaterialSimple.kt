package com.prirofen.akapp.entity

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

    /**
     * Equal when url, coverUrl and type all match. hashCode combines the same three fields, so
     * update both together when a field is added.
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
    }
}
