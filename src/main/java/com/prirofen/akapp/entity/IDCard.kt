/*
 * Holds one identity document as a type code, a name and a number, and compares cards by value
 * over all three fields.
 */
package com.prirofen.akapp.entity

/**
 * desc   : 身份证信息
 */

class IDCard {
    var idType: Int = 0
        set(value) {
            field = value
        }

    var idName: String = ""
        set(value) {
            field = value
        }

    var idCode: String = ""
        set(value) {
            field = value
        }


    annotation class IDType {
        companion object {
        }
    }

    companion object {
        /**
         * Maps each supported type code (0, 1, 5) to its display label; idNumberCheck accepts the
         * same three codes.
         */
        val ID_MAP = hashMapOf(
            Pair(0, "二代身份证"),
            Pair(1, "港澳居民来往内地通行证"),
            Pair(5, "台湾居民来往内地通行证")
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IDCard) return false

        if (idType != other.idType) return false
        if (idName != other.idName) return false
        if (idCode != other.idCode) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal cards hash equally; e.g. type 1 gives 31*(31*1 +
     * name hash) + code hash.
     */
    override fun hashCode(): Int {
        var result = idType
        result = 31 * result + idName.hashCode()
        result = 31 * result + idCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "IDCard(idType=$idType, idName=$idName, idCode=$idCode)"
    }

}
