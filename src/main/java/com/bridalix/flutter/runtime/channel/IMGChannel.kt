/*
 * Serves the "web_image" channel. "download" fetches an image through Glide into a local file and
 * replies with that file's path. The blocking download runs in an Observable on the IO scheduler,
 * and the reply is delivered on the main thread.
 */
package com.bridalix.flutter.runtime.channel

import com.bumptech.glide.Glide
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.flutter.runtime.model.buildResponse
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutionException

object IMGChannel : AbsChannel() {


    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
        //图片下载
            "download" -> {
                val url = if (call.hasArgument("url")) call.argument<String>("url") else ""
                // Dart numbers arrive as Double and are truncated, so 150.7 becomes 150; either
                // size defaults to 100 when it is absent.
                val width = if (call.hasArgument("width")) call.argument<Double>("width")!!.toInt() else 100
                val height = if (call.hasArgument("height")) call.argument<Double>("height")!!.toInt() else 100
                // A missing or empty url is answered with notImplemented rather than an error.
                if (url.isNullOrEmpty()) {
                    result.notImplemented()
                    return
                }
                // subscribeOn(io) keeps Glide's blocking get off the main thread; exceptions
                // thrown inside downloadImage reach onError and reply with the error code
                // "download".
                Observable.create<String> { emitter -> downloadImage(url, width, height, emitter) }.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(strPath: String) {
                        result.success(buildResponse(strPath))
                    }

                    override fun onError(e: Throwable) {
                        result.error("download", e.message ?: e.toString(), null)
                    }

                    override fun onComplete() {

                    }
                })
            }
            else -> result.notImplemented()
        }
    }

    /**
     * 下载一个图片
     */
    @Throws(ExecutionException::class, InterruptedException::class)
    private fun downloadImage(url: String, w: Int, h: Int, e: ObservableEmitter<String>) {
        // get() blocks until Glide has the image on disk at the requested size, and the cached
        // file's path is emitted as the single value.
        val file = Glide.with(FlutterBoost.instance().currentActivity()).load(url).downloadOnly(w, h).get()
        e.onNext(file.path)
    }


    override fun getChannelName(): String {
        return "web_image"
    }
}
