/*
 * Holds the button styling and display duration for a light tip alert, and turns raw message maps
 * into tip rows when it is built.
 */
package com.bridalix.arch.dialog.lightAlert.body

import com.bridalix.arch.dialog.lightAlert.TipMessage

class LightTipParams(
    messages: List<Map<String, Any>>?,
    val btnTitle: String?,
    val btnTitleSize: Int,
    val btnTitleColor: String?,
    val btnBgColor: String?,
    val btnBgColorStart: String?,
    val btnBgColorEnd: String?,
    val duration: Int
) : IAlertParams {

    private val messages = messages

    val buttonText = btnTitle

    /**
     * Built from the messages property, which is declared above it and so is already set.
     */
    val contentList = generateTipList()

    private fun generateTipList(): List<TipMessage> {
        val list = ArrayList<TipMessage>()
        // A null messages list gives an empty list. A non-Int iconType becomes 0, and a missing or
        // non-string icon or message becomes an empty string.
        messages?.forEach {
            val iconType = it["iconType"]
            list.add(
                TipMessage(
                    iconType = if (iconType is Int) iconType else 0,
                    icon = it["icon"] as? String ?: "",
                    message = it["message"] as? String ?: ""
                )
            )
        }
        return list
    }
}
