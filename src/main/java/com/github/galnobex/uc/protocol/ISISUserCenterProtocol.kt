/*
 * Adds a synchronous shop-id lookup that returns a UserDTO to the default user-center contract,
 * and restates the intent dispatch from the basic contract.
 */
package com.github.galnobex.uc.protocol

import android.content.Intent

import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer

interface ISISUserCenterProtocol : IDefaultUserCenterProtocol {
    fun updateUserByShopId(shopId: String): UserDTO

    /**
     * Login success and user refresh both pass the token and userId extras to loginEvent, logout
     * runs abort if one is given, and any other action is ignored.
     */
    override fun intentAccept(intent: Intent, loginEvent: BiConsumer<String, String>, abort: Action?) {
        when (intent.action) {
            ACTION_KEY_ON_LOGIN_SUCCESS,
            ACTION_KEY_ON_USER_REFRESH -> {
                loginEvent.accept(
                    intent.getStringExtra("token"),
                    intent.getStringExtra("userId")
                )
            }
            ACTION_KEY_ON_LOGOUT -> {
                abort?.run()
            }
        }
    }
}
