package com.prirofen.akapp.router

import android.app.Activity
import android.content.Context

import cn.altavik.android.rudolph.Rudolph

import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.utils.log.AKLog
import com.google.gson.JsonObject
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.dialog.MXLoadingDialog
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.optString

import org.greenrobot.eventbus.EventBus

class ApplicationMarkModel {

    companion object {
        private const val TAG = "ApplicationMarkModel"
    }

    /**
     * Created on first use, so the router is asked for the API only when a request is actually
     * made.
     */
    private val api: ApplicationMarkAPI by lazy {
        MXNetServiceRouter.get().createZuulApi(ApplicationMarkAPI::class.java)
    }

    /**
     * Set by queryApplicationAuth and dismissed from its callbacks and from authLogin; other
     * classes can read it but only this class can assign it.
     */
    var dialog: MXLoadingDialog? = null
        private set

    fun queryApplicationAuth(ctx: Context, rawUrl: String, applicationID: String, authSuccessEventName: String?) {
        AKLog.i(TAG, "queryApplicationAuth,rawUrl=$rawUrl,applicationID=$applicationID,authSuccessEventName=$authSuccessEventName")
        var context = ctx
        // A finishing or destroyed activity cannot host the dialog, so the current activity is
        // used instead; if there is none, the method returns without showing anything or making a
        // request.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            context = MXApp.getCurrentActivity() ?: return
        }
        AKLog.i(TAG, "queryApplicationAuth,context=$context")
        val loadingDialog = MXLoadingDialog(context)
        loadingDialog.show()
        dialog = loadingDialog
        api.gquery(applicationAuthRequest(applicationID))
            .compose(MXNetTransformer())
            .subscribe(object : AKCNetObserver<ApplicationAuthResp>(context) {
                override fun onSuccess(data: ApplicationAuthResp?) {
                    val applicationAuth = data?.applicationAuth
                    // A missing applicationAuth falls back to opening the Flutter page rather than
                    // ending silently.
                    if (applicationAuth == null) {
                        AKLog.e(TAG, "queryApplicationAuth error! data is null")
                        dialog?.dismiss()
                        openFlutterPage(context, rawUrl)
                        return
                    }
                    if (applicationAuth.isFirstAuth) {
                        dialog?.dismiss()
                        AKLog.i(TAG, "queryApplicationAuth, isFirstAuth!")
                        openFlutterPage(context, rawUrl)
                        return
                    }
                    if (applicationAuth.redirectUri?.startsWith("akapp://", true) == true) {
                        dialog?.dismiss()
                        if (shouldContinue(authSuccessEventName)) {
                            AKLog.i(TAG, "queryApplicationAuth, redirect=${applicationAuth.redirectUri}")
                            Rudolph.builder(applicationAuth.redirectUri).execute(context)
                        }
                    } else {
                        // The dialog stays visible here because authLogin dismisses it on each of
                        // its own outcomes.
                        authLogin(context, applicationID, applicationAuth, authSuccessEventName)
                    }
                }

                override fun onFailed(e: MXNetException) {
                    AKLog.e(TAG, "查询应用权限失败!", e)
                    dialog?.dismiss()
                }
            })
    }

    private fun openFlutterPage(context: Context, rawUrl: String) {
        val url = rawUrl.replace("native.app.example", "flutter.app.example")
        Rudolph.builder(url).putExtra("fromNative", true).build().execute(context)
    }

    /**
     * 有成功事件名时只发送事件并返回 false，否则返回 true 继续跳转
     */
    private fun shouldContinue(authSuccessEventName: String?): Boolean {
        AKLog.i(TAG, "shouldContinue")
        // A null or blank name falls through to true, so only a non-blank name suppresses
        // navigation.
        if (!authSuccessEventName.isNullOrBlank()) {
            AKLog.i(TAG, "shouldContinue, send event!")
            EventBus.getDefault().post(MXChannelEvent(authSuccessEventName, mutableMapOf()))
            return false
        }
        return true
    }

    private fun authLogin(
        context: Context,
        applicationID: String,
        model: ApplicationAuthModel?,
        authSuccessEventName: String?,
    ) {
        AKLog.i(TAG, "authLogin")
        val scope = model?.scope
        val redirectUri = model?.redirectUri
        // The check only rejects a non-null blank value, so a null redirectUri passes and is sent
        // as null in the map below.
        if (redirectUri?.isBlank() == true) {
            dialog?.dismiss()
            AKLog.e(TAG, "authLogin error! redirectUri=$redirectUri")
            return
        }
        // Scope is required, and without it no authorize call is made.
        if (scope == null) {
            dialog?.dismiss()
            AKLog.e(TAG, "authLogin error! scope=$scope")
            return
        }
        // Mirrors the query variables and adds redirectUri and scope. A missing user id is sent as
        // an empty string.
        val map = hashMapOf(
            "userId" to (AppSettings.getUserId() ?: ""),
            "appId" to applicationID,
            "redirectUri" to redirectUri,
            "scope" to scope,
            "userType" to 0,
            "responseType" to "code",
            "view" to 0,
            "terminal" to 0,
        )
        api.authorize(map)
            .compose(MXNetTransformer())
            .subscribe(object : AKCNetObserver<JsonObject>(context) {
                override fun onSuccess(data: JsonObject?) {
                    // Dismissed before the result is read, so the dialog closes even when no
                    // callBackUri comes back.
                    dialog?.dismiss()
                    data?.optString("callBackUri")?.let { callBackUri ->
                        AKLog.i(TAG, "autoLogin succeed!")
                        if (shouldContinue(authSuccessEventName)) {
                            AKLog.i(TAG, "autoLogin, callBackUri=$callBackUri")
                            Rudolph.builder(callBackUri).execute(context)
                        }
                    }
                }

                override fun onFailed(e: MXNetException) {
                    dialog?.dismiss()
                    AKLog.e(TAG, "autoLogin failed!", e)
                }
            })
    }

    /**
     * The variables map is sent alongside the query text. Each dollar sign is written as ${'$'} so
     * that Kotlin does not treat it as a string template.
     */
    private fun applicationAuthRequest(applicationID: String): MXBFFRequest {
        val variables = mutableMapOf(
            "userId" to (AppSettings.getUserId() ?: ""),
            "appId" to applicationID,
            "userType" to 0,
            "responseType" to "code",
            "view" to 0,
            "terminal" to 0,
        )
        val query = """
        query applicationAuth(${'$'}userId: String! ${'$'}appId: String!, ${'$'}userType: Int, ${'$'}responseType:String, ${'$'}view:Int) {
          applicationAuth(userId: ${'$'}userId, appId: ${'$'}appId,userType:${'$'}userType,responseType:${'$'}responseType,view:${'$'}view) { 
            redirectUri
            isFirstAuth
            scope{
                permissionPackId
                permissionPackName
            }
          }
        }
        """
        return MXBFFRequest(variables, query)
    }
}
