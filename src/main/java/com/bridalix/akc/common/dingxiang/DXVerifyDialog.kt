package com.bridalix.akc.common.dingxiang

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.prirofen.commonlib.R
import com.prirofen.commonlib.databinding.DialogDxCertCaptchaBinding
import com.welrerio.common.App
import com.dx.mobile.captcha.DXCaptchaEvent
import com.dx.mobile.captcha.DXCaptchaListener
import com.google.gson.JsonElement
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter

import io.reactivex.Observable

import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 顶象验证码弹窗
 */
class DXVerifyDialog(
        context: Context,
        /**
         * 是否需要调用风控
         */
        private var needRisk: Boolean,
        /**
         * 是否可以外部关闭
         */
        private var canClose: Boolean,
        /**
         * 回调接口
         */
        private var callback: VerifyCallback?
) : Dialog(context, R.style.common_risk_dialog) {

    /**
     * 自定义DXCaptchaEvent类型的监听器
     */
    private var mListener: DXCaptchaListener? = null
    private var mAppID: String? = null
    private var mConfig: HashMap<String, Any>? = null

    private var mPerWidth = 80
    private val binding: DialogDxCertCaptchaBinding by lazy {
        DataBindingUtil.inflate<DialogDxCertCaptchaBinding>(LayoutInflater.from(context)
                , R.layout.dialog_dx_cert_captcha, null, false)
    }
    private val service: CaptchaAPI by lazy {
        MXNetServiceRouter.get().createZuulApi(CaptchaAPI::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = Point()
        wm.defaultDisplay.getSize(outMetrics)
        //设置弹框的宽度
        val layoutParam = binding.dxCaptchaView.layoutParams
        // Width is a percentage of screen width: 80 on a 1080-pixel-wide screen gives 864.
        layoutParam.width = (1.0 * mPerWidth / 100 * outMetrics.x).toInt()
        initView()
        initListeners()
    }

    /**
     * Must be called before show(), because onCreate reads the app ID, config and width. A
     * perWidth outside 1..200 is ignored and 80 stays in effect.
     */
    fun init(appid: String?, config: HashMap<String, Any>?, perWidth: Int) {
        mAppID = appid
        mConfig = config
        if (perWidth in 1..200) {
            mPerWidth = perWidth
        }
    }

    /**
     * initView.
     * 加载verify sdk.
     */
    private fun initView() {
        // Any failure while setting up the captcha view, including NoSuchFieldError, is only
        // logged, so the dialog stays shown without a loaded captcha and no callback fires.
        try {
            MXLog.d("DXVerifyDialog", "initView")
            //进行初始化界面
            binding.dxCaptchaView.init(mAppID)
            binding.dxCaptchaView.initConfig(mConfig)
            //是否显示关闭按钮
            binding.ivCloseRiskDialog.visibility = if (canClose) View.VISIBLE else View.GONE
            val webView = WebView(context)
            webView.pauseTimers()
            webView.destroy()
            binding.dxCaptchaView.setWebViewClient(WebViewClient())

            //顶象验证码统一监听器
            if (mListener != null) {
                //使用全局监听器进行回调，具体回调结果监听为顶象验证码统一定义的DXCaptchaEvent类型的监听器
                binding.dxCaptchaView.startToLoad(mListener)
            } else {
                binding.dxCaptchaView.startToLoad(DXCaptchaListener { view, event, args ->
                    MXLog.d("DXVerifyDialog", "DXCaptchaEvent :$event")
                    when (event) {
                        DXCaptchaEvent.DXCAPTCHA_SUCCESS -> {
                            try {
                                // The dialog is dismissed before the token is handled, so an
                                // exception further down still closes it but may skip onSuccess.
                                dismiss()
                                val riskToken = args["token"]
                                //记录验证通过的时间
                                App.getAppConfig().set("key_risk_captcha_time", System.currentTimeMillis())
                                //进行后续风控服务调用
                                if (needRisk) {
                                    // The risk request is asynchronous and runs before onSuccess;
                                    // its outcome never reaches the callback.
                                    requestRisk(riskToken)
                                }
                                callback?.onSuccess(riskToken)
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        }
                        // A failed check does not dismiss the dialog here.
                        DXCaptchaEvent.DXCAPTCHA_FAIL -> {
                            callback?.onFail(event.eventText)
                        }
                    }
                })
            }
        } catch (e: NoSuchFieldError) {
            MXLog.e("DXVerifyDialog", "noSuchFieldError ...", e)
        } catch (e: Exception) {
            MXLog.e("DXVerifyDialog", "exception ...", e)
        }
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        // The close button is only visible when canClose is true.
        binding.ivCloseRiskDialog.setOnClickListener {
            MXLog.d("DXVerifyDialog", "close riskDialog")
            dismiss()
        }
    }

    private fun requestRisk(token: String?) {
        MXLog.d("DXVerifyDialog", "requestRisk ---> token:$token")
        // Values may be null; userid and token are sent as they are.
        val map = HashMap<String, Any?>()
        map["token"] = token
        map["userid"] = App.getAppConfig().userId
        map["ip"] = getLocalIpAddress()
        val requestParams = HashMap<String, Any>()
        requestParams["meta"] = map
        val observable = service.captcha(map).compose(MXNetTransformer())
        observable.subscribe(object : MXNetObserver<JsonElement>(context){
            override fun onSuccess(data: JsonElement?) {
            }

            override fun onFailed(e: MXNetException) {
            }
        })
    }

    /**
     * The captcha view is destroyed once the window detaches, so a dismissed instance should not
     * be shown again.
     */
    override fun onDetachedFromWindow() {
        MXLog.d("DXVerifyDialog", "onDetachedFromWindow")
        super.onDetachedFromWindow()
        //销毁验证码view
        binding.dxCaptchaView.destroy()
    }

    private fun getLocalIpAddress(): String {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val inetAddresses = networkInterfaces.nextElement().inetAddresses
                while (inetAddresses.hasMoreElements()) {
                    val inetAddress = inetAddresses.nextElement()
                    //如果是IPV6类型，直接跳过
                    if (inetAddress is Inet6Address) {
                        continue
                    }
                    val ipString = inetAddress.hostAddress
                    if ("127.0.0.1" != ipString) {
                        return ipString
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return "0.0.0.0"
    }

    interface CaptchaAPI {

        /**
         * 验证码风控
         */
        @POST("/risk-gateway/api/captcha")
        fun captcha(@Body body: HashMap<String, Any?>): Observable<MXNetResponse<JsonElement>>

    }
    companion object
}
