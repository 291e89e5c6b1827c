/*
 * Report body sent when a product card goes out in a chat session. It names the user, the session
 * and the product.
 */
package com.welrerio.im.akc.api.request

import androidx.annotation.Keep
import com.welrerio.im.akc.api.APIService

@Keep
class ReportForSendProductCardReq {
    var userAkid: String? = null //用户的akid
    var webChannel = APIService.getInstance().webChannel //渠道
    var sessionId: String? = null //会话ID
    var senderType = 0 // 发送人类型
    var channel: Int? = null //发送聊天消息渠道
    var productId: String? = null //商品ID
    var parentGroupId: String? = null
}
