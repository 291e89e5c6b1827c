/*
 * Uploads local files, content URIs or base64 data to object storage and reports the resulting
 * URLs through listener callbacks. Regular uploads go as a multipart request through a lazily
 * built ObsApi, tagged with an app id chosen from the package name. Private-bucket uploads first
 * fetch a temporary token, then write directly through ObsClient and rewrite the returned URL's
 * host. Each public entry point builds an Observable of UploadResult and subscribes an observer
 * that relays to the listener. For list uploads, a result's extension tag holds the Int position
 * used to restore input order.
 */
package com.bridalix.arch.obs

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.core.net.toUri
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.io.toMediaFile
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.obs.api.ObsApi
import com.bridalix.arch.obs.protocol.IMXOBSService
import com.bridalix.arch.obs.protocol.listener.OnObsUploadFilesListener
import com.bridalix.arch.obs.protocol.listener.OnObsUploadListener
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import com.obs.services.ObsClient
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * OSS Service
 */
@Route
@Export
class MXOBSService : IMXOBSService {
    companion object {
        private const val TAG = "MXOBSService"
    }

    /**
     * Empty means not yet computed; getAppId fills it on first call and reuses it afterwards.
     */
    private var appIdCache = ""

    /**
     * Both listed package names map to the first id and every other package to the fallback, so
     * the result depends only on the installed package.
     */
    fun getAppId(): String {
        if (appIdCache.isEmpty()) {
            appIdCache = when (DeviceUtils.getPackageName()) {
                "com.prirofen.akapp","com.prirofen.akapp.test" -> "app_akc_android"
                else -> "app_x_android"
            }
        }
        return appIdCache
    }

    /**
     * OSS API
     */
    private val service: ObsApi by lazy {
        // Built on first use and shared by all upload and token requests, against the gateway's
        // obs base with app signing and 180 for connect, write and read timeouts.
        MXNetServiceRouter.get()
            .createApi(
                ObsApi::class.java,
                MXNetOptions.create(MXGatewayRouter.get().obs).addAppSign()
                    .connectTimeout(180)
                    .writeTimeout(180)
                    .readTimeout(180)
            )
    }

    override fun init(bundle: Bundle?) {

    }

    /**
     * Decodes the whole payload into memory and sends it as one multipart part; null or empty
     * input fails through the listener without any network call.
     */
    override fun uploadBase64(
        base64: String?,
        mimeType: String?,
        ext: String,
        listener: OnObsUploadListener
    ) {
        MXLog.i(TAG, "uploadBase64, mimeType=${mimeType},data=${base64?.length ?: 0}")
        if (base64.isNullOrEmpty()) {
            MXLog.e(TAG, "uploadBase64, data为空!")
            listener.onUploadFailed(IllegalArgumentException("data 不能为空!"))
            return
        }
        // Base64.decode throws IllegalArgumentException on malformed input, which reaches the
        // caller rather than the listener.
        val bs = Base64.decode(base64, Base64.DEFAULT)
        // A null mimeType falls back to application/octet-stream; a string that does not parse
        // gives a null media type.
        val type = (mimeType ?: "application/octet-stream").toMediaTypeOrNull()
        // A blank extension becomes jpg, so the uploaded name ends in ".jpg".
        val fileExt = if (ext.isBlank()) "jpg" else ext

        MXLog.i(TAG, "uploadData, mediaType=${type}, ext=$fileExt")
        upload(RequestBody.create(type, bs), fileExt)
            .compose(MXNetTransformer())
            .subscribe(object : MXNetObserver<String>() {
                override fun onSuccess(data: String?) {
                    MXLog.i(TAG, "uploadBase64, success! url=${data}")
                    // A null URL from the server is reported as an empty string.
                    listener.onUploadSuccess(data ?: "")
                }

                override fun onFailed(e: MXNetException) {
                    MXLog.e(TAG, "uploadBase64, failed! ", e)
                    listener.onUploadFailed(e)
                }

            })
    }

    override fun uploadFile(uri: Uri, listener: OnObsUploadListener) {
        uploadFile(uri.toString(), listener)
    }

    /**
     * Uses the strict mode: the first failed upload ends the batch.
     */
    override fun uploadFile(urls: List<String>, listener: OnObsUploadFilesListener) {
        uploadFile(urls, false, listener)
    }

    /**
     * With ignoreError true, concatDelayError runs the uploads one after another and raises errors
     * only after all have run. With false, merge runs them at once and the first error stops the
     * rest. Either way results can arrive in any order.
     */
    fun uploadFile(
        urls: List<String>,
        ignoreError: Boolean,
        listener: OnObsUploadFilesListener
    ) {
        val list = mutableListOf<Observable<UploadResult>>()
        // The index i becomes the extension tag, so every result can be put back in its input
        // slot.
        urls.forEachIndexed { i, url ->
            list += uploadFile(url, i)
        }
        val newOb = if (ignoreError) Observable.concatDelayError(list) else Observable.merge(list)
        newOb
            .compose(MXNetTransformer())
            .subscribe(object : MXSimpleObserver<UploadResult>() {
                // One slot per input URL; a slot stays null when its upload emits nothing.
                private val uris = arrayOfNulls<String>(urls.size)
                override fun onNext(t: UploadResult) {
                    MXLog.i(TAG, "uploadFile, success! index=${t.extension} url=${t.url}")
                    // The tag is the Int index set when building the list, e.g. the third URL
                    // writes uris[2].
                    uris[(t.extension as Int)] = t.url
                }

                override fun onComplete() {
                    // Delivers URLs in input order, however the uploads finished.
                    listener.onUploadSuccess(uris.toList() as List<String>)
                }

                override fun onError(e: Throwable) {
                    MXLog.e(TAG, "uploadFile, failed! ", e)
                    listener.onUploadFailed(e)

                    // In ignore mode, the partial results are also delivered after the error, with
                    // null in the slots that failed.
                    if (ignoreError) {
                        listener.onUploadSuccess(uris.toList() as List<String>)
                    }
                }
            })
    }

    override fun uploadFile(url: String, listener: OnObsUploadListener) {
        uploadFile(url)
            .compose(MXNetTransformer())
            .subscribe(object : MXSimpleObserver<UploadResult>() {
                override fun onNext(data: UploadResult) {
                    MXLog.i(TAG, "uploadFile, success! url=${data}")
                    listener.onUploadSuccess(data.url ?: "")
                }

                override fun onError(e: Throwable) {
                    MXLog.e(TAG, "uploadFile, error!", e)
                    listener.onUploadFailed(e)
                }

            })
    }


    private fun uploadFile(url: String, extension: Any? = null): Observable<UploadResult> {
        MXLog.i(TAG, "uploadFile, uri=${url}")
        val file = if (url.startsWith("file://", true) || url.startsWith(
                "content://",
                true
            )
        ) url.toUri().toMediaFile() else File(url).toMediaFile()
        // Streams the file into the request when OkHttp writes the body instead of loading it into
        // memory first.
        val body = object : RequestBody() {
            override fun contentType(): MediaType? {
                return file.mimeType.toString().toMediaTypeOrNull()
            }

            override fun contentLength(): Long {
                return file.length
            }

            override fun writeTo(sink: BufferedSink) {
                MXLog.d(TAG, "uploadFile, write file:${file.uri}")
                val stream = file.openReadStream() ?: return
                try {
                    stream.source().use {
                        sink.writeAll(it)
                    }
                } catch (e: Exception) {
                    // Rethrows after logging so the request itself fails and the error reaches the
                    // observer.
                    MXLog.e(TAG, "uploadFile, writeTo failed! file:${file.uri}", e)
                    throw e
                }
            }
        }
        val ext = file.getExtension()
        MXLog.i(TAG, "uploadFile, mediaType=${body.contentType()},ext=${ext}")
        // A response that is not successful becomes an error carrying the server message, so
        // onNext only ever sees successful uploads.
        return upload(body, ext)
            .flatMap {
                if (it.isSuccess) {
                    Observable.just(UploadResult(it.data, extension))
                } else Observable.error(Exception(it.message))
            }
            .compose(MXNetTransformer())
    }

    private fun upload(body: RequestBody, ext: String): Observable<MXNetResponse<String>> {
        MXLog.i(TAG, "upload")
        // Names the part from local time down to milliseconds, e.g. ext "png" gives seventeen
        // digits followed by ".png", sent under the form field "file".
        val sdf = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        val fileName = String.format("%s.$ext", sdf.format(Date()))
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", fileName, body)
        MXLog.i(TAG, "upload, appId=${getAppId()}, filename=${fileName}")
        return service.upload(getAppId(), part)
    }


    /**
     * 上传临时私有桶
     */
    override fun uploadPrivacyFile(uri: Uri, listener: OnObsUploadListener) {
        uploadPrivacyFile(uri.toString(), listener)
    }

    override fun uploadPrivacyFile(url: String, listener: OnObsUploadListener) {
        uploadPrivacyFile(url)
            .compose(MXNetTransformer())
            .subscribe(object : MXSimpleObserver<UploadResult>() {
                override fun onNext(data: UploadResult) {
                    listener.onUploadSuccess(data.url ?: "")
                }

                override fun onError(e: Throwable) {
                    listener.onUploadFailed(e)
                }

            })
    }

    /**
     * getTmpToken is awaited with blockingFirst on the subscribing thread, so emits happen on that
     * same thread. A failed token response emits a result with a null URL instead of an error,
     * which the listener sees as "".
     */
    private fun uploadPrivacyFile(url: String, extension: Any? = null): Observable<UploadResult> {
        MXLog.i(TAG, "uploadPrivacyFile")
        val file = if (url.startsWith("file://", true) || url.startsWith(
                "content://",
                true
            )
        ) url.toUri().toMediaFile() else File(url).toMediaFile()
        return Observable.create { emitter ->
            val resp = service.getTmpToken("AKC_UPLOAD").blockingFirst()
            if (!resp.isSuccess) {
                emitter.onNext(UploadResult(null, extension))
            } else {
                val tokenResp = resp.data
                // random() picks one configured domain per upload; if the data or the list is
                // null, nothing is uploaded and the stream only completes.
                val config = tokenResp?.domainConfigs?.random()
                if (tokenResp != null && config != null) {
                    val ext = file.getExtension()
                    // Object key is the dashless UUID, the user id, the current epoch milliseconds
                    // and the extension, joined as uuid_user_millis.ext.
                    val uuid = UUID.randomUUID().toString().replace("-", "")
                    val fileName =
                        uuid + '_' + AppSettings.getUserId() + '_' + System.currentTimeMillis() + "." + ext
                    file.openReadStream()?.use {
                        try {
                            // The client gets the temporary credential triple and an https
                            // endpoint from the chosen config; use closes it once putObject
                            // returns.
                            ObsClient(tokenResp.authResp?.credential?.access, tokenResp.authResp?.credential?.secret, tokenResp.authResp?.credential?.securitytoken, "https://${config.endpoint}").use { client ->
                                MXLog.i(TAG, "uploadPrivacyFile, objectKey=$fileName, upload...")
                                val objectUrl = client.putObject(
                                    config.name,
                                    fileName,
                                    it
                                ).objectUrl
                                //替换为配置的访问域名
                                val result = objectUrl.toUri().buildUpon()
                                    .authority(config.domainName)
                                    .build().toString()
                                // Only the authority changes; the path still carries the object
                                // key.
                                MXLog.i(TAG, "uploadPrivacyFile, result=${result}")
                                emitter.onNext(UploadResult(result, extension))
                            }
                        } catch (e:Exception) {
                            MXLog.e(TAG, "uploadPrivacyFile, failed!", e)
                            emitter.onError(e)
                        }
                    }
                }
            }
            // Runs after every branch, so the stream completes even when nothing was emitted.
            emitter.onComplete()
        }
    }

    /**
     * url is null when no URL was produced; extension is the caller's opaque tag, an Int index for
     * list uploads.
     */
    data class UploadResult(val url: String?, val extension: Any?)
}
