/*
 * Holds a user id, a sub-user id and a token, and hands them out through IAccount; any of them may
 * be null.
 */
package com.bridalix.akc.biz.account.protocol.model

import com.bridalix.akc.biz.account.protocol.IAccount

/**
 * The logged-in account handed to AccountService.login.
 */
class Account(
    private val id: String?,
    private val subId: String?,
    private val userToken: String?
) : IAccount {

    /**
     * The id given to the constructor serves as the user id.
     */
    override fun getUserId(): String? = id

    override fun getToken(): String? = userToken

    override fun getSubUserId(): String? = subId
}
