/*
 * Posts and cancels simple system notifications when Dart asks over the "local_notification"
 * method channel. "register" reads an integer identifier, a title and content text. On Android O
 * and later it first makes sure a notification channel with the same id exists, then builds the
 * notification with NotificationCompat and posts it under that identifier. "remove" cancels a
 * notification by identifier. Both branches get the NotificationManager from FlutterBoost's
 * current activity, so they need an activity in front.
 */
package com.bridalix.flutter.runtime.channel

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.flutter.runtime.R
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.flutter.runtime.model.errorResponse
import com.bridalix.flutter.runtime.model.successResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

//  自定义极简系统通知
object NotificationChannel : AbsChannel() {
    /**
     * This one string names both the method channel and the Android notification channel created
     * in "register".
     */
    override fun getChannelName(): String {
        return "local_notification"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        //注册本地通知
        when (call.method) {
            "register" -> {

                // All four keys must be present. A missing key is reported through result.success
                // with an errorResponse payload, whereas "remove" reports through result.error
                // with code "10001".
                if (call.hasArgument("identifier") &&
                    call.hasArgument("title") &&
                    call.hasArgument("content") &&
                    call.hasArgument("deepLink")
                ) {
                    val activity = FlutterBoost.instance().currentActivity()
                    val identifier = call.argument("identifier") as Int?
                    val content = call.argument("content") as String?
                    val title = call.argument("title") as String?
                    val deepLink = call.argument("deepLink") as String?
                    //找到系统的通知服务（NotificationManager）
                    val notificationManager =
                        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel whose id already exists does not add a second one, so
                        // repeating this on every call is tolerated.
                        notificationManager.createNotificationChannel(
                            android.app.NotificationChannel(getChannelName(), "${DeviceUtils.getAppName()}", NotificationManager.IMPORTANCE_DEFAULT)
                        )
                    }

                    //消息的内容,标题,提示文案
                    val builder =  NotificationCompat.Builder(activity, getChannelName())
                    builder.setSmallIcon(R.mipmap.ak_icon)
                    builder.setTicker("来自${DeviceUtils.getAppName()}的通知")
                    builder.setAutoCancel(true)
                    // The value 1 equals NotificationCompat.PRIORITY_HIGH. On Android O and later,
                    // the channel importance set above decides instead.
                    builder.setPriority(1)
                    builder.setContentTitle(title)
                    builder.setContentText(content)

                    //提交
                    notificationManager.notify(identifier!!, builder.build())
                    result.success(successResponse(true))
                } else {
                    result.success(errorResponse("参数错误,缺少必要参数！"))
                }
            }
            "remove" -> {
                //删除本地通知
                if (call.hasArgument("identifier")) {
                    val identifier = call.argument("identifier") as Int?

                    if (identifier != null) {
                        //找到系统的通知服务（NotificationManager）
                        val notificationManager =
                            FlutterBoost.instance().currentActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Cancelling an identifier that is not shown does nothing, and the reply
                        // is still true.
                        notificationManager.cancel(identifier)
                        result.success(successResponse(true))
                    } else {
                        result.error("10001","参数错误","缺少必要参数！")
                    }
                } else {
                     result.error("10001","参数错误","缺少必要参数！")
                }

            }
            else -> {
                result.notImplemented()
            }
        }
    }
}
