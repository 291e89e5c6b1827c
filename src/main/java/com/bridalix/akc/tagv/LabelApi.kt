/*
 * Fetches an image's width and height by adding an image-info processing parameter to its URL and
 * requesting it through an API declared with Retrofit annotations. getInfo delivers the outcome to
 * a Consumer, so callers must handle null.
 */
package com.bridalix.akc.tagv

import android.content.Context
import android.net.Uri

import androidx.annotation.Keep
import androidx.core.util.Consumer

import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXLifecycleObserver

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.http.GET
import retrofit2.http.Url

object LabelApi {

    @Keep
    data class Result (
            val width: Int,
            val height: Int
    )

    private interface XImageAPI {

        @GET
        fun getInfo(@Url url: String): Observable<Result>
    }

    /**
     * Created on the first call to getInfo and reused afterwards.
     */
    private val api by lazy {
        MXNetServiceRouter.get().createApi(XImageAPI::class.java, MXNetOptions.create("https://image-store.example"))
    }

    fun getInfo(srcUrl: String?, context: Context, consumer: Consumer<Result?>) {

        // Null, empty or whitespace-only URLs return null at once on the calling thread. Network
        // results instead arrive on the main thread.
        if (srcUrl.isNullOrBlank()) {
            consumer.accept(null)
            return
        }

        // Existing query parameters are kept. For example, a.jpg?v=1 becomes
        // a.jpg?v=1&x-image-process=image%2Finfo.
        val url = Uri.parse(srcUrl)
                .buildUpon()
                .appendQueryParameter("x-image-process", "image/info")
                .build()
                .toString()

        // The request runs on the IO scheduler and its result is observed on the main thread.
        api.getInfo(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MXLifecycleObserver<Result>(context) {
                override fun onNext(data: Result) {
                    consumer.accept(data)
                }

                // Any failure, including a response that cannot be parsed, reaches the consumer as
                // null and is not thrown.
                override fun onError(e: Throwable) {
                    consumer.accept(null)
                }
            })
    }

}
