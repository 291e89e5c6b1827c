/*
 * Data holder carrying a message's id, subtype, content and remarks.
 */
package com.prirofen.akapp.entity

data class SectionSlogan(
        var id: String,
        var msgSubType: String,
        var msgContent: String,
        var remarks: String) {
    companion object
}
