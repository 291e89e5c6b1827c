package com.prirofen.akapp.business.home.widget

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.altavik.android.rudolph.Rudolph
import com.prirofen.akapp.R
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.home.model.HomeModel
import com.prirofen.akapp.business.mine.entity.WechatLinkInfo
import com.prirofen.akapp.business.mine.model.UserCenterModel
import com.prirofen.akapp.databinding.DialogAddTutorBinding
import com.prirofen.akapp.router.HomeRouter
import com.prirofen.akapp.utils.YiGuanMarksUtil
import com.prirofen.akapp.utils.startWeb
import com.welrerio.common.App
import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.base.MXDialogFragment
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.StringUtils

class AddTutorDialog : MXDialogFragment(), DialogInterface.OnKeyListener {

    /**
     * These values are static and shared by every instance, and the latest `getInstance` call
     * wins. They must be set before a click handler runs, or the `lateinit` read throws.
     */
    companion object {
        private lateinit var linkInfo: WechatLinkInfo
        private lateinit var taskId: String
        private lateinit var from: String
        private fun hasData() = ::linkInfo.isInitialized && ::taskId.isInitialized && ::from.isInitialized
        fun getInstance(@NonNull linkInfo: WechatLinkInfo, taskId: String, from: String): AddTutorDialog {
            this.linkInfo = linkInfo
            this.taskId = taskId
            this.from = from
            val dialog = AddTutorDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.NoTitleDialogTheme1)
            return dialog
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window?.attributes
        // Together these give no dimming and a full-screen window, so the layout draws its own
        // backdrop.
        windowParams?.dimAmount = 0f
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = windowParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DialogAddTutorBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_add_tutor, container, false)
        initData(binding)
        return binding.root
    }

    private fun initData(binding: DialogAddTutorBinding) {
        try {
            if (!hasData()) {
                dismissAllowingStateLoss()
                return
            }
            Rudolph.bind(this)
            dialog?.setOnKeyListener(this)
            // The dialog can only be closed through its two buttons. Outside touches are ignored,
            // and `onKey` consumes back.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            binding.tvLookAgain.setOnClickListener {
                dismissAllowingStateLoss()
                // Both buttons set this flag, which makes `PersonalFragment.onResume` stop posting
                // task notifications.
                AkcSettingsRouter.get().isNew4StepFinish = true
                btnClickMark("再逛逛")
                sendNew5StepFinish(taskId)
                // When opened from "web", no level-detail page is opened.
                if(from != "web") {
                    val levelDetailUrl: String = AkcApollo.get<String>("webRouter.levelDetail") as String
                    // The page opens only when the configured URL is non-empty.
                    if(!TextUtils.isEmpty(levelDetailUrl)) startWeb(activity, levelDetailUrl)
                }


            }
            binding.ivAddTutor.setOnClickListener {
                dismissAllowingStateLoss()
                AkcSettingsRouter.get().isNew4StepFinish = true
                // The home screen is opened before WeChat is launched.
                HomeRouter.home(activity)
                btnClickMark("立即添加导师微信")
                gotoWeChat(linkInfo.urlScheme)
                // The response is only logged and is not used to update the dialog.
                getWechatLink()
                sendNew5StepFinish(taskId)
            }
        } catch (e: Exception) {
            MXLog.e("AddTutorDialog", e)
        }
    }

    private fun btnClickMark(btnName: String) {
        // After detach the context is null. Returning here keeps `requireContext()` from throwing.
        if (context == null) {
            MXLog.e("AddTutorDialog", "context is null")
            return
        }
        val event = BtnClickEvent(requireContext())
        event.pageName("数据中心").btnName(btnName).module("添加微信微信导师")
        YiGuanMarksUtil.btnClickMark(context, event)
    }

    private fun gotoWeChat(weChatLink: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(weChatLink)))
        } catch (e: Exception) {
            // Any launch failure, such as no app handling the scheme, leads to an install prompt
            // on the current activity. If there is no current activity, nothing is shown.
            val currentActivity = MXApp.getCurrentActivity() as FragmentActivity? ?: return
            val builder = AlertDialog
                .Builder(currentActivity)
            builder
                .setMessage("未检测到微信客户端，请安装后重试。")
                .setNegativeButton("取消", null)
                .setPositiveButton("立即安装") { _, _ ->
                    val target = Uri.parse("https://weixin.qq.com/")
                    currentActivity.startActivity(Intent(Intent.ACTION_VIEW, target))
                }
            val alertDialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }
    }

    private fun getWechatLink() {
        val userCode: String = App.getAppConfig().userInfo.yonghubianhao
        UserCenterModel.getInstance().getWechatLink(userCode, "NEW_USER_MISSION", true).subscribe(object : AKCNetObserver<WechatLinkInfo>() {
            override fun onSuccess(data: WechatLinkInfo?) {
                MXLog.i("AddTutorDialog", "getWechatLink,onSuccess")
            }

            override fun onFailed(e: MXNetException) {
                MXLog.e("AddTutorDialog", "getWechatLink,onFailed", e)
            }
        })
    }

    private fun sendNew5StepFinish(taskId: String) {
        // Without a task id, no completion request is sent.
        if (StringUtils.isEmpty(taskId)) {
            MXLog.i("AddTutorDialog", "sendNew5StepFinish, taskId is empty")
            return
        }
        HomeModel.get().getNew4StepTaskComplete(taskId).subscribe(object : AKCNetObserver<Boolean>() {
            override fun onSuccess(data: Boolean?) {
                MXLog.i("AddTutorDialog", "sendNew5StepFinish, onSuccess")
            }

            override fun onFailed(e: MXNetException) {
                MXLog.e("AddTutorDialog", "sendNew5StepFinish,onFailed ", e)
            }
        })
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only back is consumed, so it cannot close the dialog. Other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
