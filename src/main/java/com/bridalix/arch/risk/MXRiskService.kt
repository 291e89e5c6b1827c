/*
 * Fetches a risk token from RiskSdk on an IO thread and passes it to an MXRiskCallback on the main
 * thread. The SDK instance is built from the app context on first use and then kept for the life
 * of this service. Each getToken call runs one Observable that emits a single string and then
 * completes. A missing token becomes "", and any token of 50 or more characters is replaced by
 * "tokenTooLong".
 */
package com.bridalix.arch.risk

import android.os.Bundle
import android.text.TextUtils

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.dx.mobile.risk.RiskSdk
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.risk.protocol.IMXRiskService
import com.bridalix.arch.risk.protocol.MXRiskCallback

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Route
@Export
class MXRiskService : IMXRiskService {
    companion object {}

    //dx
    private val dxRisk by lazy {
        RiskSdk.setupInstance(
            MXApp.getContext()
        )
    }

    override fun init(bundle: Bundle?) {

    }

    override fun getToken(url: String, appId: String, dxTokenCallback: MXRiskCallback?) {
        Observable.create<String> { emitter ->
            val map = HashMap<String, String>()
            map["KEY_URL"] = url
            val token = dxRisk.getRiskApp(appId).getToken(map)
            if (!TextUtils.isEmpty(token)) {
                emitter.onNext(token!!)
            } else {
                // A null or empty token is emitted as "" because RxJava 2 rejects null values in
                // onNext.
                emitter.onNext("")
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : Observer<String> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(token: String) {
                    // The cutoff is inclusive: a 49-character token passes through, but a
                    // 50-character token is reported as "tokenTooLong".
                    if (token.length >= 50) {
                        dxTokenCallback?.onSuccess("tokenTooLong")
                    } else {
                        dxTokenCallback?.onSuccess(token)
                    }
                }

                // An exception thrown inside create, such as one from the SDK call, arrives here
                // on the main thread.
                override fun onError(e: Throwable) {
                    dxTokenCallback?.onFailed(e)
                }
            })
    }


}
