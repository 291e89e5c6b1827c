/*
 * Hook that receives a context and a router and answers with a Boolean.
 */
package cn.altavik.android.rudolph

import android.content.Context

import cn.altavik.android.rudolph.router.Router

interface Interceptor {
    fun intercept(context: Context?, router: Router<*>): Boolean
}
