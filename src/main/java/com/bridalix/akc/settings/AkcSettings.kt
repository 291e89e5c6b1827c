/*
 * Maps each user, forwarding, version and config property onto one AppSettings entry, reading 0,
 * false or "" when the key is unset. Token, user ids, avatar and nickname go through AppSettings'
 * own accessors instead of the keys below. The server addresses are read from MXGatewayRouter on
 * each access. getGlobalConfig parses the stored globalConfig text with Gson, and clearUserInfo
 * drops AppSettings' user info plus four keys this class writes.
 */
package com.bridalix.akc.settings

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.google.gson.Gson
import com.bridalix.akc.settings.protocol.IAkcSettings
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.AppSettings

/**
 * 应用配置信息：用户、店铺转发与前台配置，保存在 AppSettings 中
 */
@Route
@Export
class AkcSettings : IAkcSettings {

    override fun init(bundle: Bundle?) {}

    /**
     * Read-only here, because this class never writes KEY_FORWARD_STATUS; an unset key reads 0.
     */
    override val forwardStatus: Int
        get() = AppSettings.get(KEY_FORWARD_STATUS, 0)

    /**
     * The stored key name is lower-case, unlike the others, and renaming it would strand values
     * already saved under it.
     */
    override val outOfStock: Int
        get() = AppSettings.get(KEY_OUT_OF_STOCK, 0)

    /**
     * Token and userId bypass the companion keys and use AppSettings' dedicated getters and
     * setters.
     */
    override var token: String?
        get() = AppSettings.getToken()
        set(value) = AppSettings.setToken(value)

    override var userId: String?
        get() = AppSettings.getUserId()
        set(value) = AppSettings.setUserId(value)

    /**
     * Write-only here, because no getter for the sub user id is offered by this class.
     */
    override fun setSubUserId(subUserId: String?) = AppSettings.setSubUserId(subUserId)

    override var realName: String?
        get() = AppSettings.get(KEY_REAL_NAME, "")
        set(value) = AppSettings.set(KEY_REAL_NAME, value)

    override var creditLevel: Int
        get() = AppSettings.get(KEY_CREDIT_LEVEL, 0)
        set(value) = AppSettings.set(KEY_CREDIT_LEVEL, value)

    override var creditLevelName: String?
        get() = AppSettings.get(KEY_CREDIT_LEVEL_NAME, "")
        set(value) = AppSettings.set(KEY_CREDIT_LEVEL_NAME, value)

    override var forwardMode: Int
        get() = AppSettings.get(KEY_FORWARD_MODE, 0)
        set(value) = AppSettings.set(KEY_FORWARD_MODE, value)

    override var forwardType: Int
        get() = AppSettings.get(KEY_FORWARD_TYPE, 0)
        set(value) = AppSettings.set(KEY_FORWARD_TYPE, value)

    override var globalConfig: String?
        get() = AppSettings.get(KEY_GLOBAL_CONFIG, "")
        set(value) = AppSettings.set(KEY_GLOBAL_CONFIG, value)

    override var msaCertVersion: String?
        get() = AppSettings.get(KEY_MSA_CERT_VERSION, "")
        set(value) = AppSettings.set(KEY_MSA_CERT_VERSION, value)

    override var idolCode: String?
        get() = AppSettings.get(KEY_IDOL_CODE, "")
        set(value) = AppSettings.set(KEY_IDOL_CODE, value)

    override var rnNewVersion: String?
        get() = AppSettings.get(KEY_RN_NEW_VERSION, "")
        set(value) = AppSettings.set(KEY_RN_NEW_VERSION, value)

    override var rnCurrentVersion: String?
        get() = AppSettings.get(KEY_RN_CURRENT_VERSION, "")
        set(value) = AppSettings.set(KEY_RN_CURRENT_VERSION, value)

    override var rnAssetsVersion: String?
        get() = AppSettings.get(KEY_RN_ASSETS_VERSION, "")
        set(value) = AppSettings.set(KEY_RN_ASSETS_VERSION, value)

    /**
     * Reads false until something stores true under KEY_NEW_4_STEP_FINISH.
     */
    override var isNew4StepFinish: Boolean
        get() = AppSettings.get(KEY_NEW_4_STEP_FINISH, false)
        set(value) = AppSettings.set(KEY_NEW_4_STEP_FINISH, value)

    override var materialVersion: Int
        get() = AppSettings.get(KEY_MATERIAL_VERSION, 0)
        set(value) = AppSettings.set(KEY_MATERIAL_VERSION, value)

    override val userChannel: Int
        get() = AppSettings.get(KEY_USER_CHANNEL, 0)

    /**
     * The captcha and risk services sit behind the gateway; their scripts use the SDK's own.
     */
    override val constIDServer: String
        get() = MXGatewayRouter.get().zuul
    override val constID_js: String
        get() = ""
    override val captchaJS: String
        get() = ""
    /**
     * apiServer, riskUrl and keyURL all read MXGatewayRouter's zuul on every access, like
     * constIDServer, rather than caching it.
     */
    override val apiServer: String
        get() = MXGatewayRouter.get().zuul
    override val riskAppId: String
        get() = "YOUR_DX_APP_ID"
    override val riskUrl: String
        get() = MXGatewayRouter.get().zuul
    override val keyURL: String
        get() = MXGatewayRouter.get().zuul
    override val ua_js: String
        get() = ""

    /**
     * Holds the raw JSON text saved by AkcFrontSetting. This class offers no getter for it.
     */
    override fun setFrontSetting(string: String?) = AppSettings.set(KEY_FRONT_SETTING, string)

    /**
     * The area code saved for the current location.
     */
    override fun getAdCode(province: String): String = AppSettings.getString(KEY_AD_CODE, "") ?: ""

    /**
     * Null when no global config is saved or it does not parse as clazz.
     */
    override fun <T> getGlobalConfig(clazz: Class<T>): T? {
        // Goes through the globalConfig property, so an unset key arrives here as "".
        val json = globalConfig
        // Null, empty and whitespace-only text return null without calling Gson.
        if (json.isNullOrBlank()) return null
        return try {
            // Builds a fresh Gson per call. For example, stored text {"a":1} with a clazz that has
            // field a yields an instance with a = 1, and fields absent from the text keep their
            // defaults.
            Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            // Malformed text or a shape that does not fit clazz makes Gson throw, and that is
            // logged and turned into null.
            MXLog.e("AkcSettings", "getGlobalConfig failed!", e)
            null
        }
    }

    /**
     * AppSettings.clearUserInfo runs first. The four keys below are then removed, so realName and
     * creditLevelName read "" and creditLevel reads 0 afterwards.
     */
    override fun clearUserInfo() {
        AppSettings.clearUserInfo()
        AppSettings.remove(KEY_REAL_NAME)
        AppSettings.remove(KEY_CREDIT_LEVEL)
        AppSettings.remove(KEY_CREDIT_LEVEL_NAME)
        AppSettings.remove(KEY_IDOL_CODE)
    }

    override val wxAppId: String
        get() = "YOUR_WX_APP_ID"
    override val xdWXAppId: String
        get() = "YOUR_XD_WX_APP_ID"
    override val xdMiniProgramUserName: String
        get() = "YOUR_XD_MINI_PROGRAM_USER_NAME"

    override fun setAvatar(avatar: String?) = AppSettings.setAvatar(avatar)

    override fun setNickName(name: String?) = AppSettings.setNickName(name)

    override fun setBrandCenterTopImage(image: String?) = AppSettings.set(KEY_BRAND_CENTER_TOP_IMAGE, image)

    override fun setForwardConfigJson(forwardJson: String?) = AppSettings.set(KEY_FORWARD_CONFIG, forwardJson)

    override var activityListStyle: Int
        get() = AppSettings.get(KEY_ACTIVITY_LIST_STYLE, 0)
        set(value) = AppSettings.set(KEY_ACTIVITY_LIST_STYLE, value)

    /**
     * 0 doubles as "no style", so both an unset key and an explicitly stored 0 give false.
     */
    override val hasActivityListStyle: Boolean
        get() = activityListStyle != 0

    /**
     * These strings are the names under which values are persisted, so changing one makes earlier
     * stored values unreadable through this class.
     */
    companion object {
        private const val KEY_FORWARD_STATUS = "KEY_FORWARD_STATUS"
        private const val KEY_OUT_OF_STOCK = "key_out_of_stock"
        private const val KEY_REAL_NAME = "KEY_REAL_NAME"
        private const val KEY_CREDIT_LEVEL = "KEY_CREDIT_LEVEL"
        private const val KEY_CREDIT_LEVEL_NAME = "KEY_CREDIT_LEVEL_NAME"
        private const val KEY_FORWARD_MODE = "KEY_FORWARD_MODE"
        private const val KEY_FORWARD_TYPE = "KEY_FORWARD_TYPE"
        private const val KEY_GLOBAL_CONFIG = "KEY_GLOBAL_CONFIG"
        private const val KEY_MSA_CERT_VERSION = "KEY_MSA_CERT_VERSION"
        private const val KEY_IDOL_CODE = "KEY_IDOL_CODE"
        private const val KEY_RN_NEW_VERSION = "KEY_RN_NEW_VERSION"
        private const val KEY_RN_CURRENT_VERSION = "KEY_RN_CURRENT_VERSION"
        private const val KEY_RN_ASSETS_VERSION = "KEY_RN_ASSETS_VERSION"
        private const val KEY_NEW_4_STEP_FINISH = "KEY_NEW_4_STEP_FINISH"
        private const val KEY_MATERIAL_VERSION = "KEY_MATERIAL_VERSION"
        private const val KEY_USER_CHANNEL = "KEY_USER_CHANNEL"
        private const val KEY_FRONT_SETTING = "KEY_FRONT_SETTING"
        /**
         * Read by getAdCode with a "" fallback; nothing in this class writes it.
         */
        private const val KEY_AD_CODE = "adcode"
        private const val KEY_BRAND_CENTER_TOP_IMAGE = "KEY_BRAND_CENTER_TOP_IMAGE"
        private const val KEY_FORWARD_CONFIG = "KEY_FORWARD_CONFIG"
        private const val KEY_ACTIVITY_LIST_STYLE = "KEY_ACTIVITY_LIST_STYLE"
    }
}
