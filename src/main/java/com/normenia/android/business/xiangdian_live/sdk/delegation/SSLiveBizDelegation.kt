/*
 * Declares an empty interface that the Akc and XiangDian delegation interfaces both extend.
 */
package com.normenia.android.business.xiangdian_live.sdk.delegation

interface SSLiveBizDelegation {
}
