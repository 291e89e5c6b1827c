/*
 * Bottom dialog that lets the user pick a share target and hands the choice to ShareManager. The
 * secondary constructors store the ShareInfo and fill items from its sharePattern before the
 * dialog is shown. onCreate then binds the views. For a mini-program it keeps the grid hidden and
 * starts the share at once; otherwise it calls setupViews to show the grid. A grid tap writes the
 * item id into shareInfo.shareType and starts ShareManager.shareWithPermission. A successful
 * result dismisses the dialog and posts a share-success event on EventBus before the optional
 * resultCallBack hears it.
 */
package com.prirofen.akapp.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.ShareAdapter
import com.welrerio.common.config.AppConfig
import org.greenrobot.eventbus.EventBus

class ShareDialog : Dialog {

    /**
     * Only stores the context; the secondary constructors delegate here and then set shareInfo and
     * build the item list.
     */
    constructor(context: Context) : super(context, R.style.mydialog) {
        this.context = context
    }

    /**
     * These three views are lateinit and are assigned only in onCreate, so setupViews must not run
     * before onCreate.
     */
    private lateinit var  rootLayout : LinearLayout
    private lateinit var gridView : GridView
    private lateinit var cancelView : TextView
    private var shareInfo: ShareInfo? = null
    /**
     * Filled by buildShareItems in the constructor and handed to the ShareAdapter in setupViews;
     * each Data id later becomes shareInfo.shareType.
     */
    private val items = ArrayList<ShareAdapter.Data>()
    private val appId = "YOUR_WECHAT_APP_ID"
    private val context : Context
    private var resultCallBack: ShareResultCallBack? = null

    constructor(context: Context, shareInfo: ShareInfo?) : this(context) {
        shareInfo?.run {
            this@ShareDialog.shareInfo = shareInfo
        }
        buildShareItems()
    }

    constructor(context: Context, shareInfo: ShareInfo?, shareResultCallBack: ShareResultCallBack?) : this(context) {
        shareInfo?.let {
            this@ShareDialog.shareInfo = shareInfo
        }
        resultCallBack = shareResultCallBack
        buildShareItems()
    }

    private fun setupViews() {
        rootLayout.visibility = View.VISIBLE
        val shareAdapter = ShareAdapter(context, items)
        gridView.adapter = shareAdapter

        // Cancel reports failure with code -1 to the caller's callback before dismissing.
        cancelView.setOnClickListener {
            resultCallBack?.let {
                it.onShareResult(false, -1)
            }
            dismiss()
        }

        // The item id (1 to 6) matches a ShareStyle TYPE, so it tells ShareManager.shareByStyle
        // which branch to run.
        gridView.setOnItemClickListener { _, _, position, _ ->
            val data = shareAdapter.getItem(position) as ShareAdapter.Data
            shareInfo?.let {
                it.shareType = data.getId()
            }
            shareInfo?.let {
                it.shareAppId = appId
            }
            ShareManager.create(context, shareInfo!!).shareWithPermission(object:
                ShareResultCallBack {
                override fun onShareResult(success: Boolean, code: Int) {
                    // On failure the dialog stays open so another target can be tried; the result
                    // reaches resultCallBack either way.
                    if (success) {
                        dismiss()
                        EventBus.getDefault().post(AppConfig.MessageEvent("MESSAGE_EVENT_SHARE_SUCCESS"))
                    }
                    resultCallBack?.let {
                        it.onShareResult(success, code)
                    }
                }
            })
        }
    }

    /**
     * Clears first so a repeated call does not duplicate entries. Patterns other than LINK, IMAGE
     * and POSTER, including a null shareInfo, leave the list empty. Example: an IMAGE share with
     * isShowCopyLink false yields ids 1, 2, 3, 4 and 6.
     */
    private fun buildShareItems() {
        items.clear()
        val sharePattern = shareInfo?.sharePattern
        when {
            SharePattern.LINK.TYPE == sharePattern -> {
                items.add(ShareAdapter.Data(1, R.drawable.ic_wechat, "微信好友/群"))
                items.add(ShareAdapter.Data(2, R.drawable.ic_circle_of_friends, "微信朋友圈"))
                items.add(ShareAdapter.Data(3, R.drawable.ic_collection, "微信收藏"))
            }
            SharePattern.IMAGE.TYPE == sharePattern || SharePattern.POSTER.TYPE == sharePattern -> {
                //        更多,复制链接,保存图片,微信收藏,微信朋友圈,微信 好友/群
                items.add(ShareAdapter.Data(1, R.drawable.ic_wechat, "微信好友/群"))
                items.add(ShareAdapter.Data(2, R.drawable.ic_circle_of_friends, "微信朋友圈"))
                items.add(ShareAdapter.Data(3, R.drawable.ic_collection, "微信收藏"))
                items.add(ShareAdapter.Data(4, R.drawable.ic_download, "保存图片"))
                if (null != shareInfo && shareInfo!!.isShowCopyLink) {
                    items.add(ShareAdapter.Data(5, R.drawable.ic_copy_link, "复制链接"))
                }
                items.add(ShareAdapter.Data(6, R.drawable.ic_more, "更多"))
            }
        }
    }

    /**
     * Reads the window's decor view, which reports a height of 0 until it has been laid out.
     */
    fun getDecorViewHeight() : Int {
        val decorView = this.window!!.decorView
        return decorView.height
    }

    companion object{
        fun create(context: Context, shareInfo: ShareInfo?): ShareDialog {
            return ShareDialog(context,shareInfo)
        }
        fun createWithCallback(context: Context, shareInfo: ShareInfo?, shareResultCallBack: ShareResultCallBack?): ShareDialog {
            return ShareDialog(context,shareInfo,shareResultCallBack)
        }
    }

    /**
     * Unlike the onCreate mini-program path, this dismisses only on success and does not notify
     * resultCallBack.
     */
    fun shareDirectly() {
        ShareUtils.shareMiniProgram(context,object: ShareResultCallBack{
            override fun onShareResult(success: Boolean, code: Int) {
                if (success){
                    dismiss()
                    EventBus.getDefault().post(AppConfig.MessageEvent("MESSAGE_EVENT_SHARE_SUCCESS"))
                }
            }

        }, shareInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_dialog_bg_layout)

        rootLayout = findViewById(R.id.rootLayout)
        gridView = findViewById(R.id.gridView)
        cancelView = findViewById(R.id.tv_cancel)
        // Stays hidden until setupViews runs, so the mini-program path never shows the grid.
        rootLayout.visibility = View.GONE

        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.dialogWindowAnim)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Mini-program shares skip the grid. The dialog dismisses whether or not the share
        // succeeded, and the description is copied afterwards with the false flag.
        if (shareInfo?.sharePattern == SharePattern.MINIPROGRAMS.TYPE){
            // 微信分享小程序，直接调起分享
            ShareUtils.shareMiniProgram(context,object: ShareResultCallBack{
                override fun onShareResult(success: Boolean, code: Int) {
                    dismiss()
                    if (success){
                        EventBus.getDefault().post(AppConfig.MessageEvent("MESSAGE_EVENT_SHARE_SUCCESS"))
                    }
                    resultCallBack?.onShareResult(success, code)
                }
            },shareInfo)
            ShareUtils.copyDescription(context,shareInfo,false)
        }else {
            setupViews()
        }


    }

}
