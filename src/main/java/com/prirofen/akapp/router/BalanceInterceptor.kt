/*
 * Guards navigation to the balance page by returning true to block the route or false to let it
 * proceed. An unauthenticated user or a missing account blocks it at once. A user without an
 * opened e-bank account is also blocked, and the account-opening URL is fetched and opened in the
 * background.
 */
package com.prirofen.akapp.router

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.Rudolph

import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.mine.model.UserCenterModel
import com.prirofen.akapp.utils.isAuthentication
import com.prirofen.akapp.utils.log.AKLog
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

/**
 * 余额路由拦截：未认证或未开通电子账户时拦截，未开户则跳转开户页
 */
object BalanceInterceptor {
    @JvmStatic
    fun intercept(context: Context?): Boolean {
        if (!isAuthentication(context as FragmentActivity, 0)) {
            AKLog.i("BalanceInterceptor", "未认证！")
            return true
        }
        val userAccount = App.getAppConfig().userAccount
        if (userAccount == null) {
            AKLog.i("BalanceInterceptor", "用户信息为空！")
            ToastUtils.getInstance().showShort("用户信息为空，请重新登录！")
            return true
        }
        // This is the only path that lets navigation continue.
        if (userAccount.isOpenEBank()) {
            return false
        } else {
            // This call is asynchronous, so the method returns true before it completes. On
            // success a non-empty url is opened, and on failure the error message is shown as a
            // toast.
            UserCenterModel.getInstance()
                .getComplianceAccountOpenInfo()
                .subscribe(object : AKCNetObserver<JsonObject>() {
                    override fun onSuccess(data: JsonObject?) {
                        if (data != null) {
                            val urlOpenPage = data["url"].asString
                            if (!TextUtils.isEmpty(urlOpenPage))
                                Rudolph.builder(urlOpenPage).execute(context);
                        }
                    }

                    override fun onFailed(e: MXNetException) {
                        ToastUtils.getInstance().showShort(e.message);
                    }
                })
            return true
        }
    }
}
