/*
 * Immutable message row whose fields all default to empty strings or zero.
 */
package com.prirofen.akapp.entity

data class MaterialMessage(
        val name: String = "",
        val content: String = "",
        val avatar: String = "",
        val timestamp: Long = 0L,
        val unreadCount: Int = 0,
        val url: String = ""
)
