/*
 * Gives Flutter a local file path for a video's cover image. "getVideoCoverUrl" reads a url from
 * the params map and turns it into a cover address with getVideoCover. It downloads that image
 * through Glide on an IO thread and replies on the main thread with the cached file's path, or
 * with an error carrying the exception message. A null or empty url gets notImplemented, and
 * params without a url key get "success".
 */
package com.bridalix.flutter.runtime.channel

import com.bumptech.glide.Glide
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.getVideoCover
import com.bridalix.flutter.runtime.model.toRep

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.jvm.internal.Ref

object VideoFrameChannel : AbsChannel() {

    override fun getChannelName(): String = "videoFrame"

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when(call.method) {
            "getVideoCoverUrl" -> {
                // The empty default lets a call without params fall through to the "success"
                // reply.
                var params: Map<String, String> = HashMap()

                if (call.hasArgument("params")) {
                    // A params argument that is not a map throws ClassCastException here.
                    params = call.argument<Any>("params") as Map<String, String>
                }

                if (params.containsKey("url")) {
                    val url = params["url"]

                    if (url == null || url.isEmpty()) {
                        result.notImplemented()
                        return
                    }

                    // The ObjectRef holds the cover address so that the local function below can
                    // read it.
                    val vedioCovervUrl = Ref.ObjectRef<String>()
                    vedioCovervUrl.element = getVideoCover(url.toString())

                    // Downloads the cover image through Glide and emits the cached file path
                    fun fromFilePath(e: ObservableEmitter<String>) {
                        // downloadOnly asks Glide for the cached source file, and get() blocks
                        // until it is ready, which is why this work is subscribed on the IO
                        // scheduler. Exceptions thrown here reach onError through
                        // Observable.create.
                        val af: File = Glide.with(FlutterBoost.instance().currentActivity()).load(vedioCovervUrl.element).downloadOnly(100, 100).get()

                        val filePath = af.path
                        e.onNext(filePath)
                    }

                    // Nothing is downloaded until subscribe is called below.
                    val coverPathObser = Observable.create<String>({ fromFilePath(it) })

                    val callback = object : Observer<String>{
                        override fun onNext(strPath: String) {
                            result.success(strPath.toRep())
                        }

                        override fun onError(e: Throwable) {
                            // Falls back to toString when the throwable has no message.
                            result.error("getVideoCoverUrl", e.message ?: e.toString(), null)
                        }

                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {

                        }
                    }

                    // The download runs on io(), and observeOn delivers onNext and onError on the
                    // Android main thread, where the Flutter result is answered.
                    coverPathObser.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
                    // Returns so the "success" reply below is not also sent, because the real
                    // reply comes later from the callback.
                    return
                }

                result.success("success".toRep())
            }

            else -> result.notImplemented()
        }
    }

}
