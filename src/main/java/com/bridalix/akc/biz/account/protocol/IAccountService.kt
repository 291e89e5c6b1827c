/*
 * Routed service contract for logging an account in and for registering listeners that hear about
 * each login.
 */
package com.bridalix.akc.biz.account.protocol

import cn.altavik.android.rudolph.IRouteService

interface IAccountService : IRouteService {

    /**
     * 用户登录,通知各业务数据已刷新
     */
    fun login(account: IAccount)

    fun addAccountChangedListener(onAccountChangedListener: OnAccountChangedListener)
}
