/*
 * Hosts a single MXWebFragment, routed at "/web", and passes web-specific behaviour through to it.
 * In onCreate, Rudolph.bind fills the @Extra fields; an empty url finishes the activity, and
 * otherwise the fragment is built through MXWebFragmentRouter from the intent extras. The fragment
 * is placed in R.id.container, tagged with uniqueId. onNewIntent generates a new uniqueId, so the
 * next openWebFragment call builds a fresh fragment that replaces the current one. Back presses
 * and activity results go to the current fragment, and the pause flag answers
 * IMXWebViewContainer.isPausing.
 */
package com.bridalix.arch.hybrid

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.channel.protocol.IMXWebViewContainer
import com.bridalix.arch.hybrid.protocol.router.MXWebFragmentRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.StatusBarUtil

import java.util.UUID

/**
 * MXHybridActivity 只负责承载 MXWebFragment，
 * 由创建出来的fragment进行打开网页的工作
 */
@Route("/web")
@Export
open class MXHybridActivity : AppCompatActivity(), IMXWebViewContainer {

    companion object {
        private const val TAG = "MXHybridActivity"
    }

    @Extra
    private var url: String? = null

    @Extra
    private var title: String? = null

    @Extra
    private var type: Int = 0

    @Extra
    private var nts: String? = null

    @Extra
    private var nbc: String? = null

    @Extra
    private var nt: Int = 0

    @Extra
    private var sh: String? = null

    @Extra
    private var ss: String? = null

    @Extra
    private var nh: String? = null

    /**
     * This is the fragment most recently placed in the container. It is null until openWebFragment
     * runs with non-null extras.
     */
    private var fragment: MXWebFragment? = null
    private var pausing: Boolean = false
    /**
     * This value is the fragment tag. Each new value makes findFragmentByTag miss, so a new
     * fragment is created.
     */
    private var uniqueId: String = UUID.randomUUID().toString()

    /**
     * These setters only change the fields. They do not reach a fragment that has already been
     * created, which reads the intent extras.
     */
    fun setUrl(url: String?) {
        this.url = url
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setNh(nh: String?) {
        this.nh = nh
    }

    fun setNbc(nbc: String?) {
        this.nbc = nbc
    }

    fun setNt(nt: Int) {
        this.nt = nt
    }

    fun setNts(nts: String?) {
        this.nts = nts
    }

    fun setSh(sh: String?) {
        this.sh = sh
    }

    fun setSs(ss: String?) {
        this.ss = ss
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding runs before the url check below, so url holds the extra by the time it is
        // tested.
        Rudolph.bind(this)
        StatusBarUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)

        MXLog.i(TAG, "onCreate, url=$url")
        setContentView(R.layout.akc_hybrid_activity_akweb)
        //键盘监听工具类
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AndroidBug5497Workaround15.assistActivity(this)
        } else {
            AndroidBug5497Workaround.assistActivity(this)
        }

        // An empty or null url finishes the activity before any fragment is created.
        if (TextUtils.isEmpty(url)) {
            MXLog.e(TAG, "onCreate, url is null!")
            finish()
        } else {
            openWebFragment(intent.extras)
        }
    }

    override fun onNewIntent(intent: Intent) {
        Rudolph.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // setIntent is required because openWebFragment reads getIntent().extras, which would
        // otherwise still be the old intent.
        setIntent(intent)

        MXLog.i(TAG, "onNewIntent")
        uniqueId = UUID.randomUUID().toString()
        openWebFragment(getIntent().extras)
    }


    protected fun openWebFragment(bundle: Bundle?) {
        MXLog.i(TAG, "openWebFragment($uniqueId)")
        val extras = bundle
        // Null extras leave the container and the fragment field unchanged.
        if (extras != null) {
            val fm = supportFragmentManager
            val tbsFragment = fm.findFragmentByTag(uniqueId)
            fragment = if (tbsFragment != null) {
                // 如果 fragment 已经存在， 不用再重新创建
                MXLog.d(TAG, "onCreate, fragment already exists")
                tbsFragment as MXWebFragment
            } else {
                MXLog.d(TAG, "onCreate, create fragment")
                // 如果不存在，创建一个
                val webFragmentRouter = MXWebFragmentRouter.builder().putExtra(bundle).execute()
                webFragmentRouter as MXWebFragment
            }
            // 网页创建完毕，将fragment添加到宿主上
            val fragmentTransition = fm.beginTransaction()
            // replace removes whatever fragment is already in the container. Because nothing is
            // added to the back stack, Back never restores an earlier fragment.
            fragmentTransition.replace(R.id.container, fragment as Fragment, uniqueId)
            // 提交， 不启用 addToBackStack， 不需要fragment回退
            fragmentTransition.commitAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * When the fragment disallows back, the key is consumed and nothing happens. Otherwise web
     * history is popped first, and only with no history left does the default behaviour (usually
     * finishing) run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.fragment?.let {
                // 不支持返回就直接返回true，禁止back键使用
                if (!it.getSupportPanBack()) {
                    return true
                }
                // 如果当前网页能够回退，那么直接回退， back键失效
                if (fragment?.canGoBack() == true) {
                    fragment?.goBack()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        MXLog.i(TAG, "onResume($uniqueId)")
        pausing = false
    }

    override fun onPause() {
        super.onPause()
        MXLog.i(TAG, "onPause($uniqueId)")
        pausing = true
    }

    /**
     * This returns true from onPause until the next onResume, and false before the first pause.
     */
    override fun isPausing(): Boolean {
        return pausing
    }

    override fun onDestroy() {
        super.onDestroy()
        MXLog.i(TAG, "onDestroy($uniqueId)")
    }

    override fun getContextActivity(): Activity? {
        return this
    }

}
