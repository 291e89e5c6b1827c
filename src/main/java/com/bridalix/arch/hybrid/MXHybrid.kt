/*
 * Sets up the hybrid web layer: a Tencent X5 (TBS) web kernel, a keyed registry of native services
 * that H5 pages can call, and lists of JS bridge handlers and URL interceptors that callers fill
 * through the add methods. init(context) runs three steps in order: it starts the X5 environment,
 * loads provider classes named by asset files so that each one registers into the provides map,
 * and then initialises StackUtils with the Application. A separate static helper,
 * setDataDirectorySuffix, gives WebView a per-process data directory on Android P and later. It
 * also checks the WebView lock file, and if that file cannot be locked it deletes and recreates
 * it.
 */
package com.bridalix.arch.hybrid

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.collection.ArrayMap

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.basic.StackUtils
import com.bridalix.arch.hybrid.annotations.IProvider
import com.bridalix.arch.hybrid.annotations.JSProviderInfo
import com.bridalix.arch.hybrid.protocol.IHybrid
import com.bridalix.arch.hybrid.protocol.JSBridgeHandler
import com.bridalix.arch.hybrid.protocol.JSInterceptor
import com.bridalix.arch.hybrid.protocol.OnInitX5CallBack
import com.bridalix.arch.hybrid.util.TbsUtil
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.ProcessUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener

import java.io.File
import java.io.RandomAccessFile

/**
 * 混合开发基础能力引擎，通过 init(context) 初始化
 *
 * @see IHybrid
 */
@Route("/hybrid")
@Export
class MXHybrid : IHybrid {

    companion object {
        private const val TAG = "MXHybrid"

        @JvmStatic
        fun setDataDirectorySuffix(context: Context) {
            try {
                // Below API 28 nothing is done, so no suffix is set and no lock file is touched.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    return
                }
                MXLog.i(TAG, "setDataDirectorySuffix")
                val forceOpenPaths: MutableSet<String> = HashSet()
                val currentDir = context.dataDir
                val dataDir = currentDir.absolutePath
                val packageName: String? = DeviceUtils.getPackageName()
                var processName = ProcessUtils.getCurrentProcessName()
                MXLog.i(
                    TAG,
                    "setDataDirectorySuffix, packageName=" + packageName + ", processName=" + processName
                )
                // Any process other than the main one gets its own suffix. For example, package
                // "com.x" with process "com.x:web" gives the lock path
                // "$dataDir/app_webview_com.x:web/webview_data.lock".
                if (packageName != processName) {
                    // An empty process name falls back to the package name, so the suffix is never
                    // just "_".
                    if (TextUtils.isEmpty(processName)) {
                        processName = context.packageName
                    }
                    MXLog.i(TAG, "setDataDirectorySuffix, suffix=$processName")
                    MXWebView.setDataDirectorySuffix(processName)
                    val processNameSuffix = "_$processName"
                    forceOpenPaths.add("$dataDir/app_webview$processNameSuffix/webview_data.lock")
                    if (isHuaWei()) {
                        forceOpenPaths.add("$dataDir/app_hws_webview$processNameSuffix/webview_data.lock")
                    }
                } else {
                    // The main process sets no suffix, but it checks both the plain directory and
                    // the suffixed one, because either may hold a lock file.
                    val processNameSuffix = "_$processName"
                    forceOpenPaths.add("$dataDir/app_webview/webview_data.lock")
                    forceOpenPaths.add("$dataDir/app_webview$processNameSuffix/webview_data.lock")
                    if (isHuaWei()) {
                        forceOpenPaths.add("$dataDir/app_hws_webview/webview_data.lock")
                        forceOpenPaths.add("$dataDir/app_hws_webview$processNameSuffix/webview_data.lock")
                    }
                }
                // Only the first existing lock file is handled before the method returns. HashSet
                // order is not defined, so when several files exist, which one is checked can
                // vary.
                for (path in forceOpenPaths) {
                    val forceFile: File = File(path)
                    if (forceFile.exists()) {
                        tryLockOrRecreateFile(forceFile)
                        return
                    }
                }
            } catch (e: Exception) {
                MXLog.e(TAG, "setDataDirectorySuffix failed!", e)
            }
        }


        private fun isHuaWei(): Boolean {
            return "huawei".equals(Build.BRAND, ignoreCase = true)
        }

        /**
         * tryLock does not block. A null result means another process holds the lock, and the file
         * is then deleted and recreated empty. If the lock succeeds, it is released at once.
         */
        private fun tryLockOrRecreateFile(forceFile: File) {
            try {
                MXLog.e(TAG, "tryLockOrRecreateFile, file=$forceFile")
                val accessFile = RandomAccessFile(forceFile, "rw")
                accessFile.use {
                    val channel = accessFile.channel
                    val lock = channel.tryLock()
                    if (lock != null) {
                        MXLog.e(TAG, "tryLockOrRecreateFile, succeed!")
                        lock.close()
                    } else {
                        MXLog.e(TAG, "tryLockOrRecreateFile, failed!")
                        // The delete result is passed on as canCreate, so the file is recreated
                        // only if it was actually removed.
                        val canCreate = forceFile.delete()
                        createFile(forceFile, canCreate)
                    }
                }
            } catch (e: Exception) {
                MXLog.e(TAG, "tryLockOrRecreateFile, error!", e)
                val exists = forceFile.exists()
                // If an exception occurs and the file no longer exists, nothing is created.
                val canCreate = if (exists) forceFile.delete() else false
                createFile(forceFile, canCreate)
            }
        }

        private fun createFile(forceFile: File, canCreate: Boolean) {
            try {
                if (canCreate) {
                    if (!forceFile.exists()) {
                        forceFile.createNewFile()
                    }
                }
            } catch (e: Exception) {
                MXLog.e(TAG, "createFile failed!", e)
            }
        }
    }

    override val version: String
        get() = "4.1.9"


    // 暴露给h5的接口， 绑定全局
    override val jsBridgeHandler = mutableListOf<JSBridgeHandler>()

    // url拦截逻辑，在页面中执行拦截逻辑，判定是否需要跳转
    override val interceptors = mutableListOf<JSInterceptor>()

    // 页面跳转传参
    private val pageArgs = mutableMapOf<String, String>()

    // js 调用原生服务，与jsBridgeHandler相对应
    override val provides: ArrayMap<String, JSProviderInfo> = object : ArrayMap<String, JSProviderInfo>() {
        // On a key clash, an existing entry with strictly higher priority wins and the new value
        // is dropped. With an existing priority of 2, a new entry with priority 1 is ignored,
        // while a new entry with priority 2 or 3 replaces it.
        override fun put(key: String, value: JSProviderInfo): JSProviderInfo? {
            val old = get(key)
            Log.i(TAG, "add provides, $key = ${value.target}, priority=${value.priority}")
            old?.let {
                if (it.priority > value.priority) {
                    Log.i(TAG, "$key ==> ${value.target}")
                    return old
                }
            }
            return super.put(key, value)
        }
    }

    override var userAgent: String? = null

    override fun addInterceptor(interceptor: JSInterceptor) {
        interceptors.add(interceptor)
    }

    override fun addJSBridgeHandler(handler: JSBridgeHandler) {
        jsBridgeHandler.add(handler)
    }

    /**
     * initX5 is passed a null callback here, so kernel download progress and view-init results
     * only reach the log.
     */
    override fun init(context: Context) {
        MXLog.i(TAG, "init")

        // 初始化 hybrid
        initX5(context, null)

        // 注册H5调用JS
        initProvides(context)
        StackUtils.init(context.applicationContext as Application)
    }

    override fun init(bundle: Bundle?) {

    }

    /**
     * Each file name under assets "akchybrid/provides" is treated as a simple class name in
     * com.bridalix.arch.hybrid.jsbridges. For example, "UserProvider" loads
     * com.bridalix.arch.hybrid.jsbridges.UserProvider, which is created through its no-argument
     * constructor if it implements IProvider.
     */
    private fun initProvides(context: Context) {
        val assets = context.resources.assets
        try {
            val provides = assets.list("akchybrid/provides")
            if (provides == null || provides.isEmpty()) {
                return
            }
            // A missing class only skips that one name. Any other error, such as a failed
            // instantiation, reaches the outer catch and stops the remaining names from loading.
            provides.forEach { it ->

                try {
                    val interface_ = IProvider::class.java
                    val implClass = Class.forName("com.bridalix.arch.hybrid.jsbridges.$it")
                    if (interface_.isAssignableFrom(implClass)) {
                        val impl = implClass.newInstance() as IProvider
                        Log.i(TAG, "initProvides, <<< ${implClass.name} >>>")
                        impl.register(this@MXHybrid.provides)
                    }
                } catch (e: ClassNotFoundException) {
                    Log.e(TAG, "注册\"$it\"服务失败，请检查包名是否正确！", e)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "initProvides, failed!", e)
        }
    }

    /**
     * Every TBS listener event is logged. Download progress and the download-finish state code are
     * both forwarded to callBack.onProgress, and the view-init result goes to callBack.onFinish.
     */
    private fun initX5(context: Context, callBack: OnInitX5CallBack?) {
        MXLog.i(TAG, "initX5")
        TbsUtil.checkVersion(context)
        // 监听内核下载与安装进度
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(stateCode: Int) {
                MXLog.i(TAG, "onDownloadFinish, $stateCode %")
                callBack?.onProgress(stateCode)
            }

            override fun onInstallFinish(stateCode: Int) {
                MXLog.i(TAG, "onInstallFinish, code=$stateCode")
            }

            /**
             * 内核下载的进度
             * @param progress - 内核的下载进度
             */
            override fun onDownloadProgress(progress: Int) {
                MXLog.i(TAG, "onDownloadProgress, $progress %")
                callBack?.onProgress(progress)
            }
        })

        val map = HashMap<String, Any>()
        //加载优化
        map["use_speedy_classloader"] = true
        //共享DEXLOADER进程服务，降低内存使用
        map["use_dexloader_service"] = true
        // These settings are applied before initX5Environment so that they are in place when the
        // kernel loads.
        QbSdk.initTbsSettings(map)

        // The result is recorded as failed up front. It becomes true only if onCoreInitFinished
        // runs and reports a TBS version above 0, so an init that never completes stays recorded
        // as false.
        TbsUtil.setLastInitResult(false)
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(b: Boolean) {
                if (b) {
                    MXLog.i(TAG, "initX5, 初始化View成功! ")
                } else {
                    MXLog.e(TAG, "initX5, 初始化View失败!")
                }
                callBack?.onFinish(b)
            }

            // 内核初始化完成后记录本次初始化结果
            override fun onCoreInitFinished() {
                val tbsVersion = QbSdk.getTbsVersion(context)
                MXLog.i(TAG, "initX5, 初始化内核完成! tbsVersion=$tbsVersion")
                TbsUtil.setLastInitResult(tbsVersion > 0)
            }
        })
        MXLog.i(TAG, "initX5, tbsSdkVersion=" + QbSdk.getTbsSdkVersion())
    }

}
