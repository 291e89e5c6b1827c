/*
 * Builds the rows for a downloading alert: an optional copy-message row, then a progress row that
 * starts at zero out of total.
 */
package com.bridalix.arch.dialog.lightAlert.body

import android.text.TextUtils
import com.bridalix.arch.dialog.lightAlert.TipMessage

class DownloadingParams(
    private var total: Int,
    private val copyMessageText: String?,
    private val progressTips: String?
) : IAlertParams {

    /**
     * Has two %d slots for done and total; with total 5 the first progress row ends in "(0/5)".
     */
    val saveProgressFormatText = "$progressTips (%d/%d)"

    val buttonText: String? = "取消"
    /**
     * Must be declared after saveProgressFormatText, because generateTipList reads that property
     * while the constructor runs.
     */
    val contentList = generateTipList()

    private fun generateTipList(): List<TipMessage> {
        val list = ArrayList<TipMessage>()
        // Skipped when copyMessageText is null or empty.
        if (!TextUtils.isEmpty(copyMessageText)) {
            list.add(
                TipMessage(
                    icon = "",
                    message = copyMessageText,
                    isLast = false,
                    isPointer = true
                )
            )
        }
        val messageText = String.format(saveProgressFormatText, 0, total)
        list.add(
            TipMessage(
                icon = "",
                message = messageText,
                isLast = true,
                isPointer = true
            )
        )
        return list
    }
}
