/*
 * Shows a centered, dimmed member-level promotion popup with an entry animation, page-view
 * tracking and a button that opens the level-detail web page. The companion holds one instance:
 * getInstance reuses it while it is showing, setMemberGradeModel stores the bean and returns that
 * held instance, and dismiss clears it so the next call builds a fresh dialog. The bean has to be
 * set before show, because onStart reads it to fill the widgets and the tracking description, and
 * onCreate has to run before onStart since both use the binding.
 */
package com.prirofen.akapp.business.member

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import com.prirofen.akapp.R
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.business.member.entity.MemberGradeBean
import com.prirofen.akapp.business.member.model.MemberGradeModel
import com.prirofen.akapp.business.member.widget.MemberGradeWidget
import com.prirofen.akapp.databinding.DialogMemberGradeLayoutBinding
import com.prirofen.akapp.utils.startWeb
import com.prirofen.akapp.utils.YiGuanMarksUtil
import com.google.gson.JsonObject
import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ToastUtils

class MemberGradeDialog(val mContext: Context) : Dialog(mContext, R.style.customDialogTheme) {

    /**
     * Level data rendered in onStart and used as the description in both tracking events; when it
     * is null the widgets stay unfilled and the descriptions are null.
     */
    private var mMemberGradeInfo: MemberGradeBean? = null

    private lateinit var binding: DialogMemberGradeLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = LayoutInflater.from(mContext)
        binding = DataBindingUtil.inflate(
            dialog,
            R.layout.dialog_member_grade_layout,
            null,
            false
        )
        // Inflated without a parent, so the window attributes below decide the size: full width,
        // content height.
        setContentView(binding.root)

        val dialogWindow: Window? = window
        if (dialogWindow != null) {
            // A transparent background lets the layout's own shape show, with the rest of the
            // screen dimmed by half.
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.setDimAmount(0.5f)
            //设置Dialog大小
            val lp: WindowManager.LayoutParams = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

            dialogWindow.attributes = lp
        }

        // Back press and outside taps both close the dialog, and both paths end in dismiss, which
        // releases the held instance.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding.memberGradeView.setOnBottomBtnClickListener(object : MemberGradeWidget.OnBottomBtnClickListener {
            override fun onReceiveEquity() {
                // The target url comes from remote config; when it is absent no page opens, but
                // the toast, the tracking and the dismiss still run.
                val equityUrl = AkcApollo.get<String>("webRouter.levelDetail")
                equityUrl?.let { startWeb(mContext, equityUrl) }
                ToastUtils.getInstance().showShort("权益领取成功")
                trackBtnClick("领取专属权益")
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        //埋点打点
        trackPageData()
        // Runs on every start, so each show re-renders the stored bean and reports a page view.
        if (null != mMemberGradeInfo) {
            updateMemberGradeInfo()
        }
        startAnimator()
    }

    override fun dismiss() {
        super.dismiss()
        // Dropping the reference makes the next getInstance create a new dialog instead of
        // returning this dismissed one.
        mInstance = null
    }

    private fun startAnimator() {
        // Posting waits for layout so the widget is scaled from its measured size; it is made
        // visible only here, as the animation begins.
        binding.memberGradeView.post {
            binding.memberGradeView.visibility = View.VISIBLE
            val animatorSet = AnimatorSet()
            //光点旋转动画
            val objectAnimator =
                ObjectAnimator.ofFloat(binding.ivLight, "rotation", 0f, 360f).apply {
                    duration = 500
                    startDelay = 100
                    start()
                }

            // Keyframes 0.6, 1, 1 over 500 ms: full size is reached at 250 ms and held for the
            // rest.
            val animatorX = ObjectAnimator.ofFloat(binding.memberGradeView, "scaleX", 0.6f, 1f, 1f)
                .apply {
                    duration = 500
                }
            val animatorY = ObjectAnimator.ofFloat(binding.memberGradeView, "scaleY", 0.6f, 1f, 1f)
                .apply {
                    duration = 500
                }

            val objectAnimatorReverser =
                ObjectAnimator.ofFloat(binding.memberGradeView, "rotationY", 0f, 360f).apply {
                    duration = 300
                    // A large camera distance keeps the Y flip from being clipped or distorted; on
                    // a density-3 screen it is 30000.
                    val scale = context.resources.displayMetrics.density
                    binding.memberGradeView.cameraDistance = scale * 10000
                    startDelay = 200
                }
            // Both scales run together, then the flip; with its 200 ms delay the flip starts about
            // 700 ms in and ends near 1000 ms.
            animatorSet.play(animatorX).with(animatorY).before(objectAnimatorReverser)
            animatorSet.start()
        }
    }

    fun setMemberGradeModel(model: MemberGradeBean): MemberGradeDialog {
        this.mMemberGradeInfo = model
        // Returns the companion's held instance, so a chain that starts with getInstance keeps
        // working on that same dialog.
        return mInstance!!
    }

    fun updateMemberGradeInfo() {
        // The request's result is not used; the widgets are filled from the bean already stored.
        requestUpdateMemberGradeInfo()
        mMemberGradeInfo?.let {
            //更新信息
            binding.memberGradeView.setData(it)
            binding.memberGradePoster.setData(it)
        }
    }

    private fun requestUpdateMemberGradeInfo() = MemberGradeModel.getInstance().updateMemberGradeInfo()
        .subscribe(object : AKCNetObserver<JsonObject>() {
            override fun onFailed(e: MXNetException) {
            }

            override fun onSuccess(data: JsonObject?) {
            }
        })


    private fun trackPageData() {
        //埋点打点
        val data = PageData(context)
        data.pageName = "晋级弹窗"
        // The level alias is the page description; previousPageName comes from the current
        // activity's page args only when both the activity and the name exist.
        data.pageDesc = mMemberGradeInfo?.aliasName
        val current = MXApp.getCurrentActivity()
        if (null != current) {
            val pageName =
                Mark.get().getPageService().getPageArgsOfContext(current).pageName
            if (null != pageName) {
                data.previousPageName = pageName
            }
        }
        YiGuanMarksUtil.pageView(context, data)
    }

    private fun trackBtnClick(btnName: String?) {
        //埋点打点
        val data = BtnClickEvent(context)
        data.pageName = "晋级弹窗"
        data.btnName = btnName
        data.desc = mMemberGradeInfo?.aliasName
        YiGuanMarksUtil.btnClickMark(context, data)
    }

    companion object {
        private val TAG = "MemberGradeDialog"

        @SuppressLint("StaticFieldLeak")
        private var mInstance: MemberGradeDialog? = null

        @Synchronized
        fun getInstance(context: Context): MemberGradeDialog {
            if (mInstance == null || mInstance?.isShowing == false) {
                mInstance = MemberGradeDialog(context)
            }
            return mInstance!!
        }
    }
}
