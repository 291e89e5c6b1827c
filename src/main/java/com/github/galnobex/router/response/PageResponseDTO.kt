/*
 * Holds one caller's success and cancel callbacks for a page result, tagged with the requesting
 * path. match checks that path exactly. deepCopy lets a newer request take over this holder: it
 * first warns the old owner through its onError, then takes the other holder's callbacks.
 */
package com.github.galnobex.router.response

import android.content.Context
import android.content.Intent
import com.github.galnobex.utils.kt.w
import io.reactivex.functions.Consumer

/**
 * 页面返回结果的回调实体
 *
 * @param onSuccess
 * 成功时的结果回调
 *
 * @param onCancel
 * 取消时的结果回调
 *
 * @param onError
 * 回调被其它调用方替换时收到异常通知。
 * 若置空，则不再回调，仅打印一行 log
 *
 */
class PageResponseDTO {

    var path: String = "" // 请求此 PageResponse 的 path

    private var fromName: String // 请求回调的 PageResponse 的调用方类名
    private var onSuccess: Consumer<Intent>
    private var onCancel: Consumer<Intent>

    private var onError: Consumer<Throwable>?

    @JvmOverloads
    constructor(context: Context
                , onSuccess: Consumer<Intent>
                , onCancel: Consumer<Intent>
                , onError: Consumer<Throwable>? = null) : this(context.javaClass.simpleName, onSuccess, onCancel, onError)

    /**
     * The Context constructor lands here with fromName set to the context's runtime simple class
     * name, such as the concrete Activity subclass.
     */
    constructor(fromName: String
                , onSuccess: Consumer<Intent>
                , onCancel: Consumer<Intent>
                , onError: Consumer<Throwable>?) {
        this.fromName = fromName
        this.onSuccess = onSuccess
        this.onCancel = onCancel
        this.onError  = onError
    }

    fun onSuccess(): Consumer<Intent> {
        return onSuccess
    }

    fun onCancel(): Consumer<Intent> {
        return onCancel
    }

    fun match(path: String): Boolean {
        return this.path == path
    }

    /**
     * The warning goes to the old onError before the fields are overwritten, so the caller being
     * replaced is told, not the new one. If onError is null, only the log line is written.
     */
    fun deepCopy(path: String, dto: PageResponseDTO) {
        val exception = NullPointerException("我的回调还没被消费的情况下，被${dto.fromName}替换了")
        w("===> 友好警告: " + exception.message)

        this.onError?.accept(exception)
        // The path comes from the argument, not from dto, so dto's own path is ignored.
        this.path = path
        this.fromName = dto.fromName
        this.onSuccess = dto.onSuccess
        this.onCancel  = dto.onCancel
        this.onError   = dto.onError
    }
}
