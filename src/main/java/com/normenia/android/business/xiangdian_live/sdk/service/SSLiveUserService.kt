package com.normenia.android.business.xiangdian_live.sdk.service

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface SSLiveUserService {

}
