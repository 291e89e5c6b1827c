/*
 * Holds a nullable versionType whose setter is private, with equals, hashCode and toString all
 * based on it. A null versionType hashes to 0 through Kotlin's nullable hashCode.
 */
package com.prirofen.akapp.business.home.entity

class MaterialVersionInfo {
    var versionType: Int? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaterialVersionInfo) return false

        if (versionType != other.versionType) return false

        return true
    }

    override fun hashCode(): Int {
        return versionType.hashCode()
    }

    override fun toString(): String {
        return "MaterialVersionInfo(versionType=$versionType)"
    }
}
