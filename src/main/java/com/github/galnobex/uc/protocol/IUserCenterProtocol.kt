/*
 * Adds a username and password login with success and error callbacks to the default contract,
 * plus two shorter intent dispatch forms.
 */
package com.github.galnobex.uc.protocol

import android.content.Intent

import com.github.galnobex.basic.base.exception.ErrorDTO

import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

interface IUserCenterProtocol : IDefaultUserCenterProtocol {
    fun login(
        username: String,
        password: String,
        onSuccess: Consumer<UserDTO>,
        onError: Consumer<ErrorDTO>
    )

    /**
     * Delegates with a null abort, so a logout intent triggers nothing here.
     */
    fun intentAccept(intent: Intent, callback: BiConsumer<String, String>) {
        intentAccept(intent, callback, null)
    }

    /**
     * Handles only logout; login success and refresh intents are ignored.
     */
    fun intentAccept(intent: Intent, abort: Action?) {
        when (intent.action) {
            ACTION_KEY_ON_LOGOUT -> abort?.run()
        }
    }
}
