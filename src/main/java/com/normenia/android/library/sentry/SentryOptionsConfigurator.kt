/*
 * Copies the values from a SentryConfiguration onto the SentryAndroidOptions that Sentry passes to
 * configure. These values are the DSN, debug flag, environment, release, NDK and session tracking
 * switches, and in-app packages.
 */
package com.normenia.android.library.sentry

import io.sentry.android.core.SentryAndroidOptions
import io.sentry.core.Sentry
import io.sentry.core.SentryOptions

/**
 *
 * Sentry 配置器
 */
internal class SentryOptionsConfigurator<T : SentryOptions?>(
    private val configuration: SentryConfiguration
) : Sentry.OptionsConfiguration<SentryAndroidOptions> {

    override fun configure(options: SentryAndroidOptions) {
        options.dsn = configuration.dsn
        // 是否开启调试
        options.isDebug = configuration.debuggable
        // 调试环境说明
        options.environment = configuration.environment
        // 版本说明
        options.release = configuration.version
        // 是否开启NDK捕获
        options.isEnableNdk = configuration.enableNdk
        //是否开启Session捕获
        options.isEnableSessionTracking = configuration.enableSessionTracking
        //捕获调试的包 哪些在配置中配置
        configuration.inAppIncludePackages?.forEach {
            // When inAppIncludePackages is null, no in-app includes are added. Otherwise each
            // package is added in list order.
            options.addInAppInclude(it)
        }
    }

}
