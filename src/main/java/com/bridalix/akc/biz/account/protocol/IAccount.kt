/*
 * Declares the three nullable account values that the account service copies into settings on
 * login.
 */
package com.bridalix.akc.biz.account.protocol

interface IAccount {

    /**
     * 用户ID
     */
    fun getUserId(): String?

    /**
     * token
     */
    fun getToken(): String?

    /**
     * 子账号ID
     */
    fun getSubUserId(): String?
}
