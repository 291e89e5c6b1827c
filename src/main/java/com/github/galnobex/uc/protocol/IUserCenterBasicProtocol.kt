/*
 * Defines the core user-center service exposed through IRouterService: login navigation, logout,
 * token and user access, channel and token refresh. It also supplies a default dispatcher that
 * turns user-center intents into callbacks.
 */
package com.github.galnobex.uc.protocol

import android.content.Context
import android.content.Intent

import com.github.galnobex.router_service.IRouterService

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer

interface IUserCenterBasicProtocol : IRouterService {
    /**
     * Every implementation reports the shared MODULE_NAME constant unless it overrides this.
     */
    override fun getModuleName(): String = MODULE_NAME

    fun navigateToLogin(context: Context, type: Int): Boolean

    fun navigateToLogin(context: Context): Observable<Boolean>

    fun logout(): Observable<Boolean>

    fun getAccessToken(): String

    fun getUserInfo(): UserDTO

    fun getChannel(): Int

    fun requestRefreshToken()

    /**
     * The extras are read with getStringExtra, so a missing token or userId reaches loginEvent as
     * null; an action not listed does nothing.
     */
    fun intentAccept(intent: Intent, loginEvent: BiConsumer<String, String>, abort: Action?) {
        when (intent.action) {
            ACTION_KEY_ON_LOGIN_SUCCESS,
            ACTION_KEY_ON_USER_REFRESH -> loginEvent.accept(
                intent.getStringExtra("token"),
                intent.getStringExtra("userId")
            )
            ACTION_KEY_ON_LOGOUT -> abort?.run()
        }
    }
}
