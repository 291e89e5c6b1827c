/*
 * Opens links through Rudolph. startWeb sends http-prefixed URLs to the titled overload with an
 * empty title, which calls execute with a "title" extra; other URLs go to startUri, which calls
 * open.
 */
package com.prirofen.akapp.utils

import android.content.Context
import cn.altavik.android.rudolph.Rudolph
import com.velvovio.ui.util.StringUtils

/**
 * 跳转链接地址
 */
fun startUri(context: Context?, url: String?) {
    Rudolph.builder(url).build().open(context)
}


/**
 * 跳转web链接地址
 */
fun startWeb(context: Context?, url: String?) {
    // The prefix test also matches "https" URLs.
    if (url != null && url.startsWith("http")) {
        startWeb(context, url, "")
        return
    }
    startUri(context, url)
}

/**
 * 跳转web链接地址
 */
fun startWeb(context: Context?, url: String?, title: String?) {
    // An empty url returns without routing.
    if (StringUtils.isEmpty(url)) return
    Rudolph.builder(url)
        .putExtra("title", title)
        .build().execute(context)
}
