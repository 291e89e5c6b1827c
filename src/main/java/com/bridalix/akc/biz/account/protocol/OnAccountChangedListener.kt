package com.bridalix.akc.biz.account.protocol

/**
 * @desc : 接收账号变化的接口
 */
interface OnAccountChangedListener {
    /**
     * 登录
     */
    fun onLogin(account: IAccount)
}
