/*
 * Satisfies SSLiveAccountDelegation with an overdue-token hook that does nothing.
 */
package com.normenia.android.business.xiangdian_live.sdk.delegation

class SSLiveAccountDelegationDefaultImpl: SSLiveAccountDelegation {

    override fun onLiveTokenOverdue() {}

}
