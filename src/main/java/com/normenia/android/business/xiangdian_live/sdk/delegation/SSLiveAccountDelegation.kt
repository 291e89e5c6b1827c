/*
 * Declares one hook an implementer supplies to react when the live token is overdue.
 */
package com.normenia.android.business.xiangdian_live.sdk.delegation

interface SSLiveAccountDelegation {

    fun onLiveTokenOverdue()

}
