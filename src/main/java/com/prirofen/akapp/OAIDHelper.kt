/*
 * Fetches the device's OAID through the MSA identifier SDK, first making sure the SDK's
 * certificate has been initialised. getOAID returns a cached non-blank value or calls
 * getDeviceIds, which runs initCert. initCert either reports an earlier success or gets a
 * certificate through getCert, which downloads it via checkCertUpgrade and falls back to the
 * bundled asset from getDefaultCert, and then hands it to MdidSdkHelper.InitCert. Results come
 * back on the main thread through consumers, with null or an empty string meaning failure.
 * isCertInit and oaid are state shared across those callbacks, and init, which loads the native
 * library, is not called by any other method here.
 */
package com.prirofen.akapp

import android.os.Build
import androidx.core.util.Consumer
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.io.MXFile
import com.bridalix.arch.logger.core.MXLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL

object OAIDHelper {

    /**
     * Set only after InitCert succeeds, and overwritten by getDeviceIds with each cert result, so
     * after a failure the next call fetches a certificate again.
     */
    private var isCertInit = false
    /**
     * Cache for getOAID: null before the first lookup, and an empty string after a failed lookup,
     * which getOAID treats as not cached.
     */
    private var oaid: String? = null

    @JvmStatic
    fun init() {
        // Loads the msaoaidsec native library; the cert and SDK calls below do not load it
        // themselves.
        System.loadLibrary("msaoaidsec")
        MXLog.i("OAIDHelper", "version:${MdidSdkHelper.SDK_VERSION_CODE}")
    }

    /**
     * Once a certificate has been accepted, this skips the download and InitCert and answers true
     * at once on the caller's thread.
     */
    private fun initCert(consumer: Consumer<Boolean>) {
        if (isCertInit) {
            consumer.accept(true)
            return
        }
        getCert {
            initCert(it, consumer)
        }
    }

    /**
     * Calls MdidSdkHelper.InitCert on an io thread and reports on the main thread; an exception
     * thrown inside create reaches onError and is reported as false, so consumer gets one answer
     * either way.
     */
    private fun initCert(cert: String, consumer: Consumer<Boolean>) {
        MXLog.d("OAIDHelper", "initCert")
        Observable.create<Boolean> {
            if (!MdidSdkHelper.InitCert(MXApp.getContext(), cert)) {
                it.onNext(false)
                it.onComplete()
                return@create
            }
            isCertInit = true
            it.onNext(true)
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Boolean>() {
                override fun onNext(result: Boolean) {
                    MXLog.d("OAIDHelper", "initCert, done! result=$result")
                    consumer.accept(result)
                }

                override fun onError(e: Throwable) {
                    MXLog.e("OAIDHelper", "initCert, failed!", e)
                    consumer.accept(false)
                }

                override fun onComplete() {
                }
            })
    }

    @JvmStatic
    fun getOAID(consumer: Consumer<String>?) {
        // A blank cached value, such as the empty string stored after a failed lookup, falls
        // through to a fresh query instead of being returned.
        oaid?.let {
            if (it.isNotBlank()) {
                consumer?.accept(it)
                return
            }
        }
        // Only the OAID is requested; if the SDK hands onSupport a null supplier, getDeviceIds
        // never calls back, and then neither does this consumer.
        getDeviceIds(true, false, false) {
            // A null supplier from a failed cert or SDK init becomes an empty string, as does the
            // all-zero id below, so the consumer always receives a non-null value.
            oaid = it?.oaid ?: ""
            if ("00000000-0000-0000-0000-000000000000" == oaid) {
                oaid = ""
            }
            consumer?.accept(oaid!!)
        }
    }

    @JvmStatic
    fun getDeviceIds(oaid: Boolean, vaid: Boolean, aaid: Boolean, consumer: Consumer<IdSupplier?>?) {
        try {
            // initCert may answer at once from the cached flag or later on the main thread; the
            // SDK is initialised only after it reports true.
            initCert { result ->
                isCertInit = result
                if (!result) {
                    consumer?.accept(null)
                    return@initCert
                }
                try {
                val context = MXApp.getContext()
                val delay = 5000L
                // Bounds how long the SDK waits for the ids, 5000 ms here.
                MdidSdkHelper.setGlobalTimeout(delay)
                // SDK debug mode follows the build: on for every package that is not a release
                // package.
                val isDebug = MXApp.isReleasePackage().not()
                val result = MdidSdkHelper.InitSdk(
                    context,
                    isDebug,
                    oaid,
                    vaid,
                    aaid,
                    object : IIdentifierListener {
                        override fun onSupport(supplier: IdSupplier?) {
                            // A null supplier is only logged, and consumer is not called in that
                            // case.
                            supplier ?: run {
                                MXLog.w("OAIDHelper", "onSupport: supplier is null")
                                return
                            }
                            consumer?.accept(supplier)
                        }
                    })
                // 1008614: result delivered asynchronously, 1008610: result ok
                if (result != 1008614 && result != 1008610) {
                    // Example: a return of 1008616 is neither accepted code, so the log reads
                    // "cert not init or check not pass" and consumer gets null; for 1008610 or
                    // 1008614 the answer comes only through onSupport.
                    MXLog.e("OAIDHelper", "getDeviceIds，failed! errMsg: ${getErrorMessage(result)}")
                    consumer?.accept(null)
                }
                } catch (e: Error) {
                    // Catches Error rather than Exception, which covers failures such as a library
                    // link error; exceptions are not caught by this block.
                    MXLog.e("OAIDHelper", "getDeviceIds，error!", e)
                    consumer?.accept(null)
                }
            }
        } catch (e: Error) {
            MXLog.e("OAIDHelper", "getDeviceIds，error!", e)
            consumer?.accept(null)
        }
    }

    /**
     * Maps SDK return codes to log text; any code not listed is reported with its number.
     */
    private fun getErrorMessage(errorCode: Int): String {
        return when (errorCode) {
            1008610 -> "result ok (sync)"
            1008614 -> "result delay (async)"
            1008612 -> "device not supported"
            1008611 -> "manufacturer not supported"
            1008613 -> "failed to load config file"
            1008616 -> "cert not init or check not pass"
            1008615 -> "sdk call error"
            else -> "unknown code: $errorCode"
        }
    }

    /**
     * Reads the bundled PEM asset line by line, adding '\n' after each line so the text always
     * ends with a newline; an IOException is logged and yields an empty string.
     */
    fun getDefaultCert(): String {
        try {
            MXLog.i("OAIDHelper", "getDefaultCert")
            return MXApp.getContext()
                .assets
                .open("com.prirofen.akapp.cert.pem")
                .use {
                    BufferedReader(InputStreamReader(it)).use { reader ->
                        val result = StringBuilder()
                        var line: String?
                        while (true) {
                            line = reader.readLine()
                            if (line == null) break
                            result.append(line).append('\n')
                        }
                        result.toString()
                    }
                }
        } catch (e: IOException) {
            MXLog.e("OAIDHelper", "getDefaultCert,error", e)
        }
        return ""
    }

    private fun getCertUrl(): String {
        // Release packages use the release host; every other build uses the test host.
        val baseUrl = if (MXApp.isReleasePackage()) {
            "https://cert-release.example"
        } else {
            "https://cert-test.example"
        }
        return baseUrl + "/android/app/settings/cert.pem"
    }

    /**
     * Downloads on an io thread and delivers on the main thread; any failure falls back to
     * getDefaultCert, so consumer always receives some string, possibly empty.
     */
    private fun getCert(consumer: Consumer<String>) {
        checkCertUpgrade()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<String>() {

                override fun onNext(t: String) {
                    MXLog.i("OAIDHelper", "getCert, success!")
                    consumer.accept(t)
                }

                override fun onError(e: Throwable) {
                    MXLog.e("OAIDHelper", "getCert, failed!", e)
                    consumer.accept(getDefaultCert())
                }

                override fun onComplete() {
                }
            })
    }

    /** Downloads the cert file unless the stored version matches the remote ETag. */
    private fun checkCertUpgrade(): Observable<String> {
        return Observable.create {
            try {
                // ETag saved after the last successful download; null or blank forces a download.
                val currentETag = AkcSettingsRouter.get().msaCertVersion
                MXLog.i("OAIDHelper", "checkCertUpgrade, current version=$currentETag")
                val certFile = File(MXApp.getContext().filesDir, "com.prirofen.akapp.cert.pem")
                val url = URL(getCertUrl())
                val openConnection = url.openConnection()
                openConnection.connect()
                val eTag = openConnection.getHeaderField("ETag")
                MXLog.i("OAIDHelper", "checkCertUpgrade, eTag=$eTag")
                // Reuse needs a stored tag, a case-insensitive match with the server's (stored
                // "abc" matches header "ABC"), and the file still present; a missing ETag header
                // gives null, which never matches.
                if (!currentETag.isNullOrBlank() && eTag.equals(currentETag, true) && certFile.exists()) {
                    MXLog.i("OAIDHelper", "checkCertUpgrade, 版本相同无需更新!")
                    it.onNext(certFile.readText())
                    return@create
                }
                val contentLength =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        openConnection.contentLengthLong
                    } else {
                        openConnection.contentLength.toLong()
                    }
                // A zero length, or -1 when the server does not send one, throws here and lands in
                // onError, so getCert falls back to the bundled cert.
                require(contentLength > 0) { "checkCertUpgrade, length=$contentLength" }
                val inputStream = openConnection.getInputStream() ?: throw Exception("下载失败")
                inputStream.use { input ->
                    MXFile(certFile.absolutePath).outputStream().write(input, null)
                    // The new ETag is saved only after the write returns, so a failed write leaves
                    // the stored tag unchanged.
                    AkcSettingsRouter.get().msaCertVersion = eTag
                    MXLog.i("OAIDHelper", "checkCertUpgrade, success!")
                }
                // Emits only while still subscribed, and sends the text read back from the saved
                // file.
                if (!it.isDisposed) {
                    it.onNext(certFile.readText())
                    it.onComplete()
                }
            } catch (e: Exception) {
                if (!it.isDisposed) {
                    it.onError(e)
                    it.onComplete()
                }
            }
        }
    }
}
