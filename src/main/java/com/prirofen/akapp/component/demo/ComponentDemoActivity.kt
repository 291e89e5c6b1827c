/*
 * Lets a tester switch the backend environment and try a few app features, with each switch ending
 * the process. Clicks go through the single listener set in initBinding. Each environment button
 * passes a fixed name to PropertyConfig.switchEnv. On success it clears cached user info and calls
 * MXApp.exit after 1000 ms. onCreate also loads an environment list from the server, and picking
 * an entry there switches to "stable" the same way. The scan button launches a capture screen for
 * a result, which onActivityResult then opens through startUri.
 */
package com.prirofen.akapp.component.demo

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.torvirex.sczbar.CaptureActivityRouter
import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.AppManager
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.EnVAdapter
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.prirofen.akapp.api.manager.UsersApiManager
import com.prirofen.akapp.databinding.ActivityComponentDemoBinding
import com.prirofen.akapp.di.EmptyActivity
import com.prirofen.akapp.upgrade.AKCUpgradeManager
import com.prirofen.akapp.utils.startUri
import com.welrerio.common.App
import com.welrerio.common.entity.EnVInfo
import com.welrerio.common.utils.TDevice
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.github.galnobex.basic.base.RxBindingBaseActivity
import com.github.galnobex.utils.config.PropertyConfig
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.ActivityUtils
import com.bridalix.arch.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import okhttp3.Call

@Route("/demo/component")
class ComponentDemoActivity : RxBindingBaseActivity() {
    /**
     * Ties the scan launch to onActivityResult, which ignores results carrying any other request
     * code.
     */
    private val scanRequestCode = 1001
    /**
     * Assigned in initBinding; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityComponentDemoBinding

    /**
     * Binds the layout, wires every button through one click listener, then marks the button of
     * the current environment as selected.
     */
    override fun initBinding(layoutId: Int) {
        binding = bindContentView(layoutId) as ActivityComponentDemoBinding
        // The six environment branches repeat one pattern with a different name. If switchEnv
        // returns true, a toast says the process exits in one second, user cache is cleared, and
        // MXApp.exit runs 1000 ms later from the clicked view. If it returns false, only a failure
        // toast is shown.
        binding.setClickListener { view ->
            when (view.id) {
                R.id.id_text_dev -> {
                    if (PropertyConfig.instance.switchEnv(this@ComponentDemoActivity, "dev")) {
                        ToastUtils.getInstance()
                            .showShort("环境切换成功，1秒后退出进程")
                        AppManager.getAppManager().clearUserCacheInfo2()
                        view.postDelayed({ MXApp.exit() }, 1000)
                    } else {
                        ToastUtils.getInstance().showShort("环境切换失败")
                    }
                }
                R.id.id_text_outer_new -> {
                    if (PropertyConfig.instance.switchEnv(this@ComponentDemoActivity, "outer")) {
                        ToastUtils.getInstance()
                            .showShort("环境切换成功，1秒后退出进程")
                        AppManager.getAppManager().clearUserCacheInfo2()
                        view.postDelayed({ MXApp.exit() }, 1000)
                    } else {
                        ToastUtils.getInstance().showShort("环境切换失败")
                    }
                }
                // The button id and the environment name differ here and below: test2 maps to
                // "outerPro", product to "release", and release to "prerelease".
                R.id.id_text_test2 -> {
                    if (PropertyConfig.instance.switchEnv(this@ComponentDemoActivity, "outerPro")) {
                        ToastUtils.getInstance()
                            .showShort("环境切换成功，1秒后退出进程")
                        AppManager.getAppManager().clearUserCacheInfo2()
                        view.postDelayed({ MXApp.exit() }, 1000)
                    } else {
                        ToastUtils.getInstance().showShort("环境切换失败")
                    }
                }
                R.id.id_text_product -> {
                    if (PropertyConfig.instance.switchEnv(this@ComponentDemoActivity, "release")) {
                        ToastUtils.getInstance()
                            .showShort("环境切换成功，1秒后退出进程")
                        AppManager.getAppManager().clearUserCacheInfo2()
                        view.postDelayed({ MXApp.exit() }, 1000)
                    } else {
                        ToastUtils.getInstance().showShort("环境切换失败")
                    }
                }
                R.id.id_text_release -> {
                    if (PropertyConfig.instance.switchEnv(this@ComponentDemoActivity, "prerelease")) {
                        ToastUtils.getInstance()
                            .showShort("环境切换成功，1秒后退出进程")
                        AppManager.getAppManager().clearUserCacheInfo2()
                        view.postDelayed({ MXApp.exit() }, 1000)
                    } else {
                        ToastUtils.getInstance().showShort("环境切换失败")
                    }
                }
                R.id.id_text_pre -> {
                    if (PropertyConfig.instance.switchEnv(this@ComponentDemoActivity, "pre")) {
                        ToastUtils.getInstance()
                            .showShort("环境切换成功，1秒后退出进程")
                        AppManager.getAppManager().clearUserCacheInfo2()
                        view.postDelayed({ MXApp.exit() }, 1000)
                    } else {
                        ToastUtils.getInstance().showShort("环境切换失败")
                    }
                }
                // Opens EmptyActivity with no extras, leaving this screen on the stack.
                R.id.id_btn_spm -> {
                    ActivityUtils.startActivity(
                        this@ComponentDemoActivity,
                        EmptyActivity::class.java
                    )
                }
                R.id.id_btn_scan -> {
                    // The camera permission result arrives asynchronously in subscribe. A refusal
                    // only shows a toast asking for camera permission. A grant still needs TDevice
                    // to report a usable camera before the capture screen starts with
                    // scanRequestCode.
                    RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe { granted ->
                            if (granted) {
                                if (TDevice.isCameraAvailable()) {
                                    CaptureActivityRouter.builder().build()
                                        .startForResult(
                                            this@ComponentDemoActivity,
                                            scanRequestCode
                                        )
                                } else {
                                    ToastUtils.getInstance()
                                        .showShort(resources.getString(R.string.camera_is_not_available))
                                }
                            } else {
                                ToastUtils.getInstance().showShort("请设置相机权限")
                            }
                        }
                } R.id.id_btn_upgrade -> {
                   // Passes the fixed arguments true, false and an empty string to the upgrade
                   // check, with this activity as context.
                   AKCUpgradeManager.getInstance().checkUpgrade(this,true,false,"")
            }

                R.id.id_btn_new_web -> {
                    val bundle = Bundle()
                    val url =
                        "strmfaf://h5.shop.example/#/appActivity?shopId=VW"
                    bundle.putString("arg_url", url)
                    val uri = Uri.parse(url)
                    // Any URL whose scheme is "ftp" is refused with a toast that quotes it. The
                    // fixed URL above has a different scheme, so it always reaches startUri.
                    if ("ftp" != uri.scheme) {
                        startUri(
                            this@ComponentDemoActivity,
                            Uri.parse(url).toString()
                        )
                    } else {
                        ToastUtils.getInstance()
                            .showShort("非法的链接请求[" + url + ']')
                    }
                }
            }
        }
        // Selection reads the current environment name each time and compares it to the literal
        // each button switches to. The outer button also lights for "debug", and the product
        // button for either "product" or "release". After switching from the product button, which
        // writes "release", that button is selected again.
        binding.idTextDev.setSelected("dev" == PropertyConfig.instance.getCurrentEnv())
        binding.idTextOuterNew.setSelected(
            "outer" == PropertyConfig.instance.getCurrentEnv()
                    || "debug" == PropertyConfig.instance.getCurrentEnv()
        )
        binding.idTextRelease.setSelected("prerelease" == PropertyConfig.instance.getCurrentEnv())
        binding.idTextTest2.setSelected("outerPro" == PropertyConfig.instance.getCurrentEnv())
        binding.idTextPre.setSelected("pre" == PropertyConfig.instance.getCurrentEnv())
        binding.idTextProduct.setSelected(
            "product" == PropertyConfig.instance.getCurrentEnv()
                    || "release" == PropertyConfig.instance.getCurrentEnv()
        )
    }

    override fun parseIntent(intent: Intent) {}

    override fun doAfterView() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful scan started by this screen is handled; cancelled or unrelated results
        // return here.
        if (requestCode != scanRequestCode || resultCode != RESULT_OK) return
        if (null != data) {
            //返回的文本内容
            val content: String = data.getStringExtra("result")!!
            // An empty scan result is ignored; any other text is opened as a URI.
            if (content.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putString("arg_url", content)
                startUri(this@ComponentDemoActivity, content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_component_demo)
        // The environment list arrives asynchronously, so the RecyclerView is filled only in the
        // success callback. That callback relies on the layout set just above.
        UsersApiManager.getEnvList(object : JsonDataCallback() {
            override fun onApiSuccess(jsonObject: JSONObject, call: Call?, response: ApiResponse?) {
                super.onApiSuccess(jsonObject, call, response)
                // Reads the "list" field of the response as EnVInfo items; the null checks below
                // cover a missing list.
                val envInfoList: List<EnVInfo>? =
                    JSON.parseArray(jsonObject.getString("list"), EnVInfo::class.java)
                //系统记录的环境
                val akcEnVInfo: EnVInfo? = App.getAppConfig().getEnVInfo()
                // Marks an item as selected only when the app is on "stable" and a stored
                // environment exists. Items are matched by en_name using Kotlin's equals, so
                // several items with that name would all be marked.
                if ("stable" == PropertyConfig.instance.getCurrentEnv() && envInfoList != null && akcEnVInfo != null) {
                    for (envInfo in envInfoList) {
                        if (envInfo.getEn_name()== akcEnVInfo.getEn_name() ) {
                            envInfo.setSelect(true) //修改本地的环境的选中
                        }
                    }
                }
                // Each successful response builds a new adapter with a linear layout manager and
                // replaces whatever the list showed before.
                val enVAdapter=EnVAdapter(this@ComponentDemoActivity)
                findViewById<RecyclerView>(R.id.env_recycleView).adapter=enVAdapter
                //线性布局管理器
                findViewById<RecyclerView>(R.id.env_recycleView).layoutManager=LinearLayoutManager(this@ComponentDemoActivity)
                enVAdapter.setNewData(envInfoList)

                // Picking an entry stores it in the app config and passes its en_name to the
                // network router before switching to "stable", so both hold the choice before the
                // process ends. On success the user cache is cleared and exitApp runs 1000 ms
                // later on the current thread's looper. On failure only a toast is shown.
                enVAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val envInfo1=adapter.getItem(position) as EnVInfo
                    //系统记录的环境
                    App.getAppConfig().setEnVInfo(envInfo1)
                    MXNetServiceRouter.get().setStableName(envInfo1.getEn_name())
                    if (PropertyConfig.instance.switchEnv(this@ComponentDemoActivity.context, "stable")) {
                        ToastUtils.getInstance()
                            .showShort("环境切换成功，1秒后退出进程")
                        AppManager.getAppManager().clearUserCacheInfo2()
                        Handler().postDelayed({ exitApp() }, 1000)
                    } else {
                        ToastUtils.getInstance().showShort("环境切换失败")
                    }

                }
            }
        })


    }

    /**
     * Runnable target for the delayed exit after an environment picked from the list.
     */
    private fun exitApp() {
        MXApp.exit()
    }
}
