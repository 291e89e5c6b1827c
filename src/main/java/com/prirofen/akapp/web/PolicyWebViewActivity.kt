/*
 * Shows the page given by the url extra in a WebView, with a back button and a title taken from
 * the title extra. onCreate calls Rudolph.bind before either field is read, then sets up the view,
 * configures the WebView and loads the URL.
 */
package com.prirofen.akapp.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R

@Route
class PolicyWebViewActivity : AppCompatActivity() {

    @Extra
    private var url = ""

    @Extra
    private var title = ""

    lateinit var webView: WebView

    /**
     * Public setters for the two extras. onCreate reads both fields after Rudolph.bind, so the
     * page uses whatever values they hold at that moment.
     */
    fun setUrl(url: String) {
        this.url = url
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before url and title are read below; until then both fields hold their empty
        // defaults.
        Rudolph.bind(this)
        setContentView(R.layout.acyivity_policy)
        val back = findViewById<ImageView>(R.id.leftImage)
        val tv_title = findViewById<TextView>(R.id.title)
        webView = findViewById(R.id.webView)
        back.setOnClickListener { finish() }
        // Settings are applied before loadUrl, so the first page load already uses them.
        initWebView()
        webView.loadUrl(url)
        tv_title.text = title
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val websetting = webView.settings
        webView.isVerticalScrollBarEnabled = false
        // JavaScript is on and local file access is off. The page viewport sets the layout width,
        // and text zoom is fixed at 100.
        websetting.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
            allowFileAccess = false //不允许访问本地文件
            useWideViewPort = true //自适应屏幕
            textZoom = 100
            saveFormData = false //不保存表单数据
            savePassword = false //不保存密码数据
        }
    }
}
