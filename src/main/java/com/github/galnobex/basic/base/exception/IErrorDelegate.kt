/*
 * Declares how Throwables become ErrorDTO callbacks, plus a helper that wraps a Kotlin lambda as
 * the Consumer<ErrorDTO> expected.
 */
package com.github.galnobex.basic.base.exception

import io.reactivex.functions.Consumer

/**
 *     desc   : 自定义错误通知类
 */
interface IErrorDelegate {

    /**
     * 将错误继续发射到回调方法中去
     */
    fun errorTransform(func: Consumer<ErrorDTO>): Consumer<Throwable>

}

/**
 * 将错误回调函数包装为 Consumer
 */
fun errorTransform(func: (error: ErrorDTO) -> Unit): Consumer<ErrorDTO> {
    return Consumer { func(it) }
}
