/*
 * Declares another empty subtype of SSLiveBizDelegation that adds no members of its own.
 */
package com.normenia.android.business.xiangdian_live.sdk.delegation

interface SSLiveBizXiangDianDelegation : SSLiveBizDelegation {
}
