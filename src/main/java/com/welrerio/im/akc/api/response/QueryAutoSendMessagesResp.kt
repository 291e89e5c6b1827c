/*
 * One auto-send message: a clue type, optional text, and extension data kept as a raw Gson
 * JsonElement.
 */
package com.welrerio.im.akc.api.response

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
class QueryAutoSendMessagesResp {
    /**
     * clueType: 消息线索类型
     */
    var clueType: Int = 0
    var text: String?=null
    //扩展字段json对象
    var clue: JsonElement? = null
}
