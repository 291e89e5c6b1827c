/*
 * A bottom-anchored, non-modal message card dialog that ties itself to the lifecycle of its
 * context. getInstance builds a new dialog on every call and stores it in the shared dialog field,
 * along with its listener and page value. setData has to run before show, because onStart binds
 * the card from messageBean and reports an exposure event. The card's exit callback dismisses the
 * dialog and unregisters the lifecycle observer. A stop or destroy of the owning context stops the
 * card and dismisses the dialog.
 */
package com.bridalix.akc.home.soul

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulMsgDialogBinding
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.akc.home.soul.listener.OnSoulClickListener
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.arch.utils.DisplayUtils

class SoulMsgDialog (private var mContext: Context): Dialog(mContext, R.style.soul_dialog_theme), LifecycleObserver {

    private var onSoulClickListener: OnSoulClickListener? = null
    private var pageEnum: String? = null
    private lateinit var binding: SoulMsgDialogBinding
    private var messageBean: SoulMessageBean? = null
    companion object {
        private val TAG = "SoulMsgDialog"
        var dialog: SoulMsgDialog? = null

        @Synchronized
        fun getInstance(context: Context, l: OnSoulClickListener?, pageEnum: String?
        ): SoulMsgDialog {
            // Each call replaces whatever instance dialog held; an earlier dialog object is not
            // reused.
            dialog = SoulMsgDialog(context)
            dialog?.onSoulClickListener = l
            dialog?.pageEnum = pageEnum
            return dialog!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.soul_msg_dialog,
            null,
            false
        )
        setContentView(binding.root)
        // Registration happens in onCreate, so only a dialog that has been shown observes the
        // context, and a context that is not a LifecycleOwner is never observed.
        registerLifecycle(mContext)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on each show, so the card is rebound from the current messageBean and a new
        // exposure event is sent every time.
        setWindow()
        binding.apply {
            msgCard.bind(messageBean, onSoulClickListener)
            msgCard.blinkAnimation()
            msgCard.setOnMsgCardListener(object : MsgCardWidget.OnMsgCardListener {
                override fun onFinishExit() {
                    if (isShowing)
                        dismiss()
                    (mContext as? LifecycleOwner)?.lifecycle?.removeObserver(this@SoulMsgDialog)
                }

            })
        }
        setExposeMark()
    }

    private fun setWindow() {
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.run {
                // With BOTTOM gravity, y lifts the window 70 dp above the bottom edge.
                y = DisplayUtils.dip2px(this@SoulMsgDialog.context, 70f)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // NOT_TOUCH_MODAL lets touches outside the card reach the windows behind it.
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            }
            attributes = layoutParams
            setDimAmount(0f)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.soul_dialogAnim)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setStatusBarColor(ContextCompat.getColor(this@SoulMsgDialog.context, R.color.soul_transparent))
            }
        }

    }

    fun setData(messageBean: SoulMessageBean?) {
        this.messageBean = messageBean
    }
    private fun registerLifecycle(context: Context) {
        if (context is LifecycleOwner) {
            val lifecycleOwner = context as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onLifecycleStop() {
        // Stopping the owner closes the dialog the same way as destroying it.
        onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        onDestroy()
    }

    private fun onDestroy() {
        // Acts only while the shared dialog field is set and this dialog is showing, so a stop or
        // destroy after dismissal changes nothing.
        if (dialog != null && isShowing) {
            binding.msgCard.stop()
            onSoulClickListener = null
            dismiss()
            dialog = null
        }
    }

    /**
     * 曝光打点
     */
    private fun setExposeMark(){
        // Any exception while building or sending the event is printed and swallowed, so a
        // tracking error does not stop onStart.
        try {
            val event = ResourceExposeEvent(context)
            event.pageName = pageEnum
                ?: "首页"
            event.resourceName = "店铺管家"
            val properties: MutableMap<String, Any?> = LinkedHashMap()
            properties["soul_message_id"] = messageBean?.messageId
            when (messageBean?.messageType) {
                1, 2 -> {
                    var groupMaterialNo = messageBean?.material?.groupMaterialNo

                    val circleMaterialNo = messageBean?.material?.circleMaterialNo
                    // Example: group "A" with circle "B" gives "A,B"; only circle "B" gives "B";
                    // only group "A" gives "A"; both empty give null.
                    val materialNo = if (!TextUtils.isEmpty(groupMaterialNo) && !TextUtils.isEmpty(circleMaterialNo)) {
                        "$groupMaterialNo,$circleMaterialNo"
                    } else if (TextUtils.isEmpty(groupMaterialNo)){
                        if (!TextUtils.isEmpty(circleMaterialNo)) circleMaterialNo else null
                    } else {
                        groupMaterialNo
                    }
                    event.materialId = materialNo
                }
            }

            // Type 1 adds a product id and name, and type 2 an activity id and name. Types 3 and 4
            // send only the message id, with no material id.
            when (messageBean?.messageType) {
                1 -> {
                    event.productId = messageBean?.commonId
                    properties["product_name"] = messageBean?.commonName
                }
                2 -> {
                    event.activityId = messageBean?.activityNo
                    properties["activity_name"] = messageBean?.commonName
                }
            }

            event.attach(properties)

            Mark.get().track(context, event)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
