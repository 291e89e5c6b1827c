package com.bridalix.akc.common.dingxiang

/**
 * 顶象验证码回调
 */
interface VerifyCallback {
    /**
     * Token may be null when the success args carry no token.
     */
    fun onSuccess(token: String?)
    /**
     * desc receives the failure event's text from the captcha SDK.
     */
    fun onFail(desc: String?)
}
