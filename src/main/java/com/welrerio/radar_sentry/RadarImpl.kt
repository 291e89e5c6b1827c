/*
 * Implements IRadar with Sentry. init(Context) starts the SDK and sends its internal logs to
 * SentryLogger, setUser attaches a user to later events, and logMessage sends a message at a level
 * picked from an integer. Because Sentry is started only in init(Context), that call should come
 * before the others.
 */
package com.welrerio.radar_sentry

import android.content.Context
import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.welrerio.protocol.radar.IRadar
import io.sentry.android.core.SentryAndroid
import io.sentry.core.Sentry
import io.sentry.core.SentryLevel
import io.sentry.core.protocol.User

/**
 * @desc 基于sentry实现的radar插件
 */
@Route("/akc/radar")
@Export
public class RadarImpl: IRadar{
    override fun init(context: Context) {
        // The application context is passed, so the SDK does not keep an Activity; the options
        // block is empty, so the defaults apply.
        SentryAndroid.init(context.applicationContext, SentryLogger()) { }
    }

    override fun setUser(userId: String, username: String, properties: Map<String, String>?) {
        var sentryUser = User();
        sentryUser.id = userId;
        sentryUser.username = username;
        // Extra properties go into the user's others map and may be null.
        sentryUser.others = properties;

        Sentry.setUser(sentryUser)
    }

    override fun init(bundle: Bundle?) {
    }

    override fun logMessage(message: String, logLevel: Int) {
        // Levels 0 to 4 map to LOG, DEBUG, INFO, WARNING and ERROR, so 3 is sent as WARNING; any
        // other number sends nothing.
        when(logLevel) {
            0 -> {
                Sentry.captureMessage(message, SentryLevel.LOG);
            }
            1 -> {
                Sentry.captureMessage(message, SentryLevel.DEBUG);
            }
            2 -> {
                Sentry.captureMessage(message, SentryLevel.INFO);
            }
            3 -> {
                Sentry.captureMessage(message, SentryLevel.WARNING);
            }
            4 -> {
                Sentry.captureMessage(message, SentryLevel.ERROR);
            }
        }
    }


}
