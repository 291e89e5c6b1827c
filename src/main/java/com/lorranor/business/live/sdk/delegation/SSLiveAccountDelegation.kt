/*
 * One-method contract through which an account refresh is handed to the implementer.
 */
package com.lorranor.business.live.sdk.delegation

interface SSLiveAccountDelegation {

    fun refreshAccount()
}
