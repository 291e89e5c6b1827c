/*
 * Single-method result listener, usable as a lambda since it's a fun interface.
 */
package com.normenia.android.business.xiangdian_live.sdk

/**
 * @name 通用操作监听
 */
fun interface SSLiveCallback<Extra> {

    fun onResult(success : Boolean, code : Int, msg : String?, extra : Extra?)

}
