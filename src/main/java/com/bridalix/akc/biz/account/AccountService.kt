/*
 * Copies a logged-in account's user ID, token and sub-user ID into the settings router and then
 * tells every registered account listener about the login. The class is exposed as a routed
 * service.
 */
package com.bridalix.akc.biz.account

import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.akc.biz.account.protocol.IAccount
import com.bridalix.akc.biz.account.protocol.IAccountService
import com.bridalix.akc.biz.account.protocol.OnAccountChangedListener
import com.bridalix.akc.settings.protocol.AkcSettingsRouter

@Route("/akc/service/account")
@Export
class AccountService : IAccountService {

    /**
     * Created on the first listener registration, so while it is null a login notifies no one. An
     * ArrayList keeps duplicates, so a listener added twice is called twice per login.
     */
    private var listeners: MutableCollection<OnAccountChangedListener>? = null

    override fun init(data: Bundle?) {}

    override fun login(account: IAccount) {
        AkcSettingsRouter.get().userId = account.getUserId()
        AkcSettingsRouter.get().token = account.getToken()
        AkcSettingsRouter.get().setSubUserId(account.getSubUserId())
        // Listeners run only after all three settings are written, and they run in registration
        // order.
        listeners?.run {
            forEach {
                it.onLogin(account)
            }
        }
    }

    override fun addAccountChangedListener(onAccountChangedListener: OnAccountChangedListener) {
        if (listeners == null) listeners = ArrayList()
        listeners!!.add(onAccountChangedListener)
    }
}
