/*
 * Looks up a video's cover frame and hands back a local file path over the channel. The url
 * parameter passes through getVideoCover, and MXImageLoader downloads the result as a File inside
 * an RxJava Observable. The outcome reaches the callback on the main thread: a path goes to
 * onSuccess, and a load failure goes to onNotSupported.
 */
package com.bridalix.akc.channel.impl

import androidx.annotation.Keep

import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onNotSupported
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.imageloader.protocol.IMXDownloadListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.getVideoCover

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class VideoFrameChannel : IMXChannel {
    // Downloads the cover frame of the video given by "url" and returns the local file path.
    fun getFrameUrl(request: MXChannelRequest<VideoFrameBody>, callback: MXChannelCallback) {
        // With null data, null params, or no "url" key, the method returns without invoking the
        // callback.
        request.params.data?.params?.let {
            if (it.containsKey("url")) {
                val url = it["url"]

                // A "url" key that is present but null or empty is rejected with an argument
                // error.
                if (url.isNullOrEmpty()) {
                    callback.onArgumentError()
                    return
                }

                val videoCoverUrl = getVideoCover(url)
                // Subscribes on the io scheduler and observes on the main thread, so the callback
                // methods run on the main thread.
                Observable.create<String> { e ->
                    MXImageLoader.get().with(request.context)
                        .asFile()
                        .load(videoCoverUrl)
                        .into(object : IMXDownloadListener<File> {
                            // A failed download becomes an Observable error, which onError reports
                            // as not supported.
                            override fun onLoadFailed() {
                                e.onError(Exception("load err"))
                            }

                            override fun onResourceReady(resource: File) {
                                val path = resource?.path ?: ""
                                e.onNext(path)
                            }

                        })
                }
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(t: String) {
                            callback.onSuccess(t)
                        }

                        override fun onError(e: Throwable) {
                            callback.onNotSupported()
                        }

                    })

            }
        }
    }

    @Keep
    data class VideoFrameBody(
        var params: Map<String, String>?
    )
}
