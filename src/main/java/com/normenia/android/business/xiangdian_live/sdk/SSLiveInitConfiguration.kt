/*
 * Holds the settings given to SSLive.init. Only the context is required; the rest start with
 * defaults: debugging off, channel 20, environment -1, an empty environment identity and xid, and
 * the default delegation implementations. Callers can replace the var fields, but
 * liveSdkInitializer, tencentKeys and accessParty are vals fixed at null, a new LiveTencentKeys
 * and 0.
 */
package com.normenia.android.business.xiangdian_live.sdk

import android.content.Context
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveAccountDelegation
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveAccountDelegationDefaultImpl
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveBusinessDelegation
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveBusinessDelegationDefaultImpl
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveEGuanDelegation
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveEGuanDelegationDefaultImpl
import com.lorranor.live.sdk.common.LiveSdkInitializer
import com.lorranor.live.sdk.common.LiveTencentKeys

/**
 * @name SDK初始化配置信息
 */
class SSLiveInitConfiguration(
    val context: Context,
) {
    /**
     * sdk初始化器
     */
    val liveSdkInitializer: LiveSdkInitializer? = null

    /**
     * 腾讯云直播配置
     */
    val tencentKeys = LiveTencentKeys()

    /**
     * Fixed at 0 with no setter, so callers can't change it.
     */
    val accessParty: Int = 0

    /**
     * 调试开关
     */
    var debuggable : Boolean = false

    /**
     * 渠道id(默认20)
     */
    var channel : Int = 20

    /**
     * 环境枚举值
     */
    var environment : Int = -1

    /**
     * 环境标识
     */
    var headEnvIdentity : String = ""

    /**
     * Nullable, but starts as an empty string rather than null.
     */
    var xid : String? = ""

    /**
     * 业务监听器
     */
    var businessDelegation: SSLiveBusinessDelegation = SSLiveBusinessDelegationDefaultImpl()

    /**
     * Starts as the default implementation and can be reassigned before init, like the other
     * delegations.
     */
    var eGuanDelegation: SSLiveEGuanDelegation = SSLiveEGuanDelegationDefaultImpl()

    /**
     * 账号监听器
     */
    var accountDelegation: SSLiveAccountDelegation = SSLiveAccountDelegationDefaultImpl()
}
