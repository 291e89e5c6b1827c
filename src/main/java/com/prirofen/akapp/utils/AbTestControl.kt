/*
 * Applies the logged-in user's code as a config-center setting at most once per process.
 * initAbTest logs and returns when there is no user or the code is empty, leaving initialized
 * false so a later call can try again.
 */
package com.prirofen.akapp.utils

import androidx.collection.ArrayMap
import android.text.TextUtils
import com.prirofen.protocol.configcenter.ICenterConfigRouterServiceJava
import com.welrerio.common.App
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.utils.kt.i

fun initAbTest() {
    if (initialized) return
    val userInfo = App.getAppConfig().userInfo
    if (userInfo == null) {
        i("用户未登录")
        return
    }

    val yonghubianhao = userInfo.yonghubianhao

    if (TextUtils.isEmpty(yonghubianhao)) {
        i("用户代购编号为空")
        return
    }

    i("用户代购编号-->$yonghubianhao")

    i("AbTest初始化了---->")
    // The flag is set before the service lookup, so a failure in the lookup or in applyConfig
    // still blocks later calls.
    initialized = true

    val map = ArrayMap<String, Any>()
    map["key"] = "userCode"
    map["value"] = yonghubianhao

    val centerconfigService = RouterManager.getInstance().getService(
        "CenterConfig",
        ICenterConfigRouterServiceJava::class.java
    )
    centerconfigService.applyConfig(false, map)
}

private var initialized = false
