package cn.altavik.android.rudolph

import cn.altavik.android.rudolph.router.Router

/**
 * @Description:  路由监听器
 */
interface OnRouteListener {
    /**
     * 处理成功
     */
    fun onRouteSuccess(router: Router<*>?)

    /**
     * 降级处理
     */
    fun onRouteError(router: Router<*>?, e: Throwable?)
}
