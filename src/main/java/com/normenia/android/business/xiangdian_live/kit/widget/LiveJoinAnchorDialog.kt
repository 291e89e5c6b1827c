/*
 * Shows a centered invitation dialog with the inviter's name and avatar that back and outside
 * touches can't close; its refuse and accept buttons each dismiss it, then notify a
 * ResultCallback. setBasicInfo must come before the first show, because onCreate reads the name
 * and avatar URL only once, while building the views. A companion flag shared by every instance
 * blocks a second show while one is up, and dismiss or the host's ON_DESTROY clears it. When the
 * context is a LifecycleOwner, the dialog observes it, so destroying the host closes the dialog
 * and drops its callback.
 */
package com.normenia.android.business.xiangdian_live.kit.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.normenia.android.business.xiangdian_live.R
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog

/**
 * 邀请连麦
 */
class LiveJoinAnchorDialog(private val mContext: Context, callback: ResultCallback?) :
    Dialog(mContext, R.style.live_JoinAnchorDialogStyle), LifecycleObserver {

    // 点击结果回调
    var callback: ResultCallback? = null
        /**
         * Only the init block and onLifecycleDestroy assign this, so outside code can read the
         * callback but not replace it.
         */
        private set
    // 用户昵称
    private var userName: String? = null
    // 用户头像
    private var userUrl: String? = null

    // view
    private var ivInviterHeadIcon: ImageView? = null
    private var tvInviterLiveRoomName: TextView? = null
    private var tvInvitationRefuse: TextView? = null
    private var tvInvitationAccept: TextView? = null

    // 倒计时
    private var countTimer: CountDownTimer? = null

    // 连麦邀请方的直播间ID
    private var bindLiveNo: String? = null

    interface ResultCallback {
        fun refuseJoinAnchor()
        fun acceptJoinAnchor()
    }

    /**
     * The constructor parameter isn't a property, so init copies it into the field that has the
     * private setter.
     */
    init {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_layout_join_anchor_alert_dialog)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
        registerLifecycle(mContext)
    }

    /**
     * Runs once, from onCreate: a null name keeps the layout's own text and a null URL leaves the
     * avatar unloaded, and values set later are not shown.
     */
    fun initView() {
        ivInviterHeadIcon = findViewById<View>(R.id.iv_inviter_head_icon) as ImageView?
        tvInviterLiveRoomName = findViewById<View>(R.id.tv_inviter_live_room_name) as TextView?
        tvInvitationRefuse = findViewById<View>(R.id.tv_invitation_refuse) as TextView?
        tvInvitationAccept = findViewById<View>(R.id.tv_invitation_accept) as TextView?

        userName?.let {
            tvInviterLiveRoomName?.text = it
        }
        userUrl?.let {
            // The avatar is loaded from the URL and cropped to a circle.
            MXImageLoader.get().with(mContext).load(it).circleCrop().into(ivInviterHeadIcon!!)
        }
        tvInvitationRefuse?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Dismissing first means the shared flag is already cleared when the callback
                // runs, so the handler can show a dialog again.
                this@LiveJoinAnchorDialog.dismiss()
                if (callback != null) {
                    callback!!.refuseJoinAnchor()
                }
            }
        })
        tvInvitationAccept?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                this@LiveJoinAnchorDialog.dismiss()
                callback?.acceptJoinAnchor()
            }
        })
    }

    private fun registerLifecycle(context: Context) {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    /**
     * When the host is destroyed, a visible dialog is dismissed and loses its callback; the timer
     * and the shared flag are reset in every case.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        if (isShowing) {
            dismiss()
            callback = null
        }
        countTimer?.cancel()
        countTimer = null
        isShow = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
    }

    fun setBasicInfo(anchorName: String?, anchorHeadIcon: String?) {
        userName = anchorName
        userUrl = anchorHeadIcon
    }

    fun setBindLiveNo(liveNo: String?) {
        bindLiveNo = liveNo
    }

    /**
     * The guard checks the shared flag, not isShowing. For example, if dialog A is showing, show
     * on dialog B only logs and returns.
     */
    override fun show() {
        if (isShow) {
            MXLog.i("LiveJoinAnchorDialog", "show.")
            return
        }
        MXLog.i("LiveJoinAnchorDialog", "show.")
        super.show()
        isShow = true
        // dismiss removes the observer, so each show adds it back; adding an observer the registry
        // already holds has no effect.
        registerLifecycle(mContext)
        startCountTimer()
    }

    /**
     * Undoes what show set up: it clears the shared flag and unregisters from the host. The timer
     * is cancelled but, unlike in onLifecycleDestroy, not set to null.
     */
    override fun dismiss() {
        MXLog.i("LiveJoinAnchorDialog", "dismiss.")
        super.dismiss()
        isShow = false
        countTimer?.cancel()
        (mContext as? LifecycleOwner)?.lifecycle?.removeObserver(this)
    }

    private fun startCountTimer() {
        // todo，此处需要倒计时
    }

    companion object {
        private var isShow = false
        /**
         * Builds a new dialog on every call and never reuses one.
         */
        fun getInstance(context: Context, callback: ResultCallback?): LiveJoinAnchorDialog {
            return LiveJoinAnchorDialog(context, callback)
        }
    }
}
