/*
 * Keeps the current backend environment as an integer code, loaded from AppSettings under "env" by
 * init and persisted by setEnv, which then tells each registered listener the new code and its
 * name. Each address, host and port getter maps that code to a fixed value through a when, and
 * code 5 or any unlisted code falls back to the production value. Stable info is saved as Gson
 * JSON, and saving it also switches the environment to 6 through setEnv, so listeners are
 * notified.
 */
package com.bridalix.arch.gateway

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.Gson
import com.bridalix.arch.gateway.protocol.IGateway
import com.bridalix.arch.gateway.protocol.OnEnvChangedListener
import com.bridalix.arch.gateway.protocol.StableInfo
import com.bridalix.arch.utils.AppSettings

@Route("/arch/gateway")
@Export
class MXGateway : IGateway {
    // 0 dev, 1 test1, 2 test2, 3 pre, 4 release, 5 production, 6 stable
    private var appEvn = 5
    /**
     * Created on first use. ArrayList.add does not check for duplicates, so a listener added twice
     * is notified twice, and one remove call drops only its first occurrence.
     */
    private val listeners by lazy {
        ArrayList<OnEnvChangedListener?>()
    }

    companion object {
        const val EVN_KEY = "env"
        const val USER_STABLE_INFO = "USER_STABLE_INFO"
    }

    override fun init(bundle: Bundle?) {
        // Default 5 means nothing saved yet starts on production; the bundle is not read.
        appEvn = AppSettings.get(EVN_KEY, 5)
    }

    override fun addOnEnvChangedListener(onEnvChangedListener: OnEnvChangedListener) {
        listeners.add(onEnvChangedListener)
    }

    override fun removeOnEnvChangedListener(onEnvChangedListener: OnEnvChangedListener) {
        listeners.remove(onEnvChangedListener)
    }

    override fun getEnv(): Int {
        return appEvn
    }

    /**
     * The field is set before getEnvName is called because that method reads the field; the code
     * is not validated, so setEnv(9) persists 9 and reports "production". Listeners are called in
     * the order they were added.
     */
    override fun setEnv(evn: Int) {
        appEvn = evn
        AppSettings.set(EVN_KEY, evn)
        val envName = getEnvName()
        for (listener in listeners) {
            listener?.OnEnvChanged(evn, envName)
        }
    }

    override fun getEnvName(): String {
        // Code 5 and every unlisted code both map to "production".
        return when (appEvn) {
            0 -> "dev"
            1 -> "test1"
            2 -> "test2"
            3 -> "pre"
            4 -> "release"
            6 -> "stable"
            else -> "production"
        }
    }

    override fun getStableInfo(): StableInfo? {
        // An empty value means nothing was saved, so null is returned; otherwise the JSON is
        // parsed again on each call.
        val stableInfoStr = AppSettings.get(USER_STABLE_INFO, "")
        if (stableInfoStr.isNullOrEmpty()) {
            return null
        }
        return Gson().fromJson(stableInfoStr, StableInfo::class.java)
    }

    override fun setStableInfo(info: StableInfo?) {
        // Gson writes null as the text "null", which is not empty, so getStableInfo later parses
        // it back to null instead of taking the empty-string branch.
        AppSettings.set(USER_STABLE_INFO, Gson().toJson(info))
        // Runs after the info is stored, so listeners reacting to code 6 can already read it.
        setEnv(6)
    }

    override fun isRelease(): Boolean {
        // True only for exactly 5, not for unlisted codes that otherwise act as production.
        return appEvn == 5
    }

    /**
     * For example, code 3 gives the pre "inner" host, unlike most getters, which use the plain pre
     * host.
     */
    override fun getH5(): String {
        return when (appEvn) {
            0 -> "http://fe-static.dev.example"
            1 -> "http://fe-static.test1.example"
            2 -> "http://fe-static.test2.example"
            3 -> "http://fe-static-inner.pre.example"
            4 -> "http://fe-static.release.example"
            6 -> "http://fe-static.stable.example"
            else -> "https://h5.prod.example"
        }
    }

    override fun getObs(): String {
        return when (appEvn) {
            0 -> "http://fileupload-dev.corp.example"
            1 -> "http://fileupload-test1.corp.example"
            2 -> "http://fileupload-test2.corp.example"
            3 -> "http://fileupload-pre.corp.example"
            4 -> "http://fileupload-release.corp.example"
            6 -> "http://fileupload-stable.corp.example"
            else -> "https://fileupload.prod.example"
        }
    }

    override fun getZuul(): String {
        return when (appEvn) {
            0 -> "http://zuul.dev.example"
            1 -> "http://zuul-test1.corp.example"
            2 -> "http://zuul-test2.corp.example"
            3 -> "http://zuul-pre.corp.example"
            4 -> "http://zuul-release.corp.example"
            6 -> "http://zuul-stable.corp.example"
            else -> "https://zuul.prod.example"
        }
    }

    /**
     * Unlike the other base addresses, every value here ends with a slash.
     */
    override fun getGozuul(): String {
        return when (appEvn) {
            0 -> "http://gozuul-dev.corp.example/"
            1 -> "http://gozuul-test1.corp.example/"
            2 -> "http://gozuul-test2.corp.example/"
            3 -> "http://gozuul-pre.corp.example/"
            4 -> "http://gozuul-release.corp.example/"
            6 -> "http://gozuul-stable.corp.example/"
            else -> "https://gozuul.prod.example/"
        }
    }

    override fun getImApi(): String {
        return when (appEvn) {
            0 -> "http://imapi.dev.example"
            1 -> "http://imapi.test1.example"
            2 -> "http://imapi.test2.example"
            3 -> "http://imapi.pre.example"
            4 -> "http://imapi.release.example"
            6 -> "http://imapi.stable.example"
            else -> "https://imngapi.prod.example"
        }
    }

    override fun getImPort(): Int {
        // Only code 5 gets 8881; codes 0-4, 6 and any unlisted code get 8883.
        return if (appEvn == 5) 8881 else 8883
    }

    /**
     * Used together with getImPort; code 5 pairs the production host with 8881.
     */
    override fun getImHost(): String {
        return when (appEvn) {
            0 -> "im-devdev.corp.example"
            1 -> "im-test1.corp.example"
            2 -> "im-test2.corp.example"
            3 -> "im-pre.corp.example"
            4 -> "im-release.corp.example"
            6 -> "im-stable.corp.example"
            else -> "imngpass.prod.example"
        }
    }

    override fun getXiangtuan(): String {
        return when (appEvn) {
            0 -> "http://msbackend.dev.example"
            1 -> "http://msbackend.test1.example"
            2 -> "http://msbackend.test2.example"
            3 -> "http://msbackend.pre.example"
            4 -> "http://msbackend.release.example"
            6 -> "http://msbackend.stable.example"
            else -> "https://console.team.example"
        }
    }

    override fun getXapp(): String {
        return when (appEvn) {
            0 -> "http://xdapp.dev.example"
            1 -> "http://xdapp.test1.example"
            2 -> "http://xdapp.test2.example"
            3 -> "http://xdapp-inner.pre.example"
            4 -> "http://xdapp.release.example"
            6 -> "http://xdapp.stable.example"
            else -> "https://t.brand.example"
        }
    }


    /**
     * Only codes 3, 4 and 6 have their own hosts; codes 0, 1 and 2 fall back to the production
     * store address, unlike getMallShop, which lists dev and test hosts.
     */
    override fun getH5shop2(): String {
        return when (appEvn) {
            3 -> "http://h5shop-pre.corp.example"
            4 -> "http://h5shop-release.corp.example"
            6 -> "http://h5shop-stable.corp.example"
            else -> "https://m.store.example"
        }
    }

    /**
     * Only codes 4 and 6 differ; dev, test, pre and production all get the production gateway
     * address.
     */
    override fun getWx(): String {
        return when (appEvn) {
            4 -> "http://wx-gateway-release.corp.example"
            6 -> "http://wx-gateway-stable.corp.example"
            else -> "https://wx-gateway.team.example"
        }
    }

    override fun getMallShop(): String {
        return when (appEvn) {
            0 -> "http://h5shop-dev.corp.example"
            1 -> "http://h5shop-test1.corp.example"
            2 -> "http://h5shop-test2.corp.example"
            3 -> "http://h5shop-pre.corp.example"
            4 -> "http://h5shop-release.corp.example"
            6 -> "http://h5shop-stable.corp.example"
            else -> "https://m.store.example"
        }
    }

    /**
     * Code 3 has no entry, so pre falls back to the production chat address.
     */
    override fun getSisiim(): String {
        return when (appEvn) {
            0 -> "http://oneservice-dev.corp.example"
            1 -> "http://oneservice-test1.corp.example"
            2 -> "http://oneservice-test2.corp.example"
            4 -> "http://oneservice-release.corp.example"
            6 -> "http://oneservice-stable.corp.example"
            else -> "https://app.chat.example"
        }
    }

    /**
     * Uses the same non-production hosts as getSisiim, and likewise sends code 3 to the production
     * address; only that fallback address differs.
     */
    override fun getLive(): String {
        return when (appEvn) {
            0 -> "http://oneservice-dev.corp.example"
            1 -> "http://oneservice-test1.corp.example"
            2 -> "http://oneservice-test2.corp.example"
            4 -> "http://oneservice-release.corp.example"
            6 -> "http://oneservice-stable.corp.example"
            else -> "https://live-api.brand.example"
        }
    }

    override fun getBh(): String {
        return when (appEvn) {
            // Codes 0, 1, 2, 4 and 6 share one test address, while code 3, code 5 and unlisted
            // codes get the production address.
            0,
            1,
            2,
            4,
            6 -> "http://bh-test.chat.example"
            else -> "https://bh.chat.example"
        }
    }

}
