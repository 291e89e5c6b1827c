/*
 * Evaluation-invite state for a consultation session, plus the prompt text used when it was
 * already invited.
 */
package com.welrerio.im.akc.api.response

import androidx.annotation.Keep

@Keep
class SatisfactionResp {
    /**
     * inviteState true:当前咨询会话已被评价，仅作展示
     * falseMessage：当前咨询已被邀评提示信息
     */
    var inviteState: Boolean? = false
    var falseMessage: String? = null
}
