/*
 * Builds and shows a bottom-sheet share panel whose items depend on the sharer's channel, and can
 * also show a rotatable piece of share text that it copies to the clipboard. Callers configure it
 * before it is shown: the callback through a constructor, then setIsCopyLink, setCopyMessages and
 * setShareInfo. onCreate then binds the views, picks the first message and installs the adapter. A
 * tapped item's id is written into the sharer's channel before ISharer.share runs.
 * shareResultCallBack receives a success when a share completes, or an MXShareException when the
 * dialog is cancelled or a share fails.
 */
package com.bridalix.arch.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.adapter.OnItemOnclickListener
import com.bridalix.arch.share.adapter.ShareDialogAdapter
import com.bridalix.arch.share.adapter.SpaceItemDecoration
import com.bridalix.arch.share.bean.ShareItemInfo
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.SizeUtils
import com.bridalix.arch.utils.ToastUtils
import unnamed.MXShareException

class NewShareDialog : Dialog {
    private val TAG = "NewShareDialog"
    private val mContext: Context
    private lateinit var mRootLayout: LinearLayout
    private lateinit var mRlTop: RelativeLayout
    private lateinit var tvChange: TextView
    private lateinit var tvCopyMessages: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mCancel: TextView
    /**
     * Pixel height chosen from the channel, 270dp by default, 186dp for channel 2 and 255dp for
     * channel 1. It is readable from outside but can only be set inside this class.
     */
    var height = 0
        private set
    private var mShareInfo: ISharer? = null
    private var showPoserDialog: Dialog? = null
    private val mShareStyleList = ArrayList<ShareItemInfo>()
    /**
     * Candidate share texts. Each time one is shown, it is also copied to the clipboard.
     */
    private var copyMessages:List<String> = emptyList()
    /**
     * The message currently displayed, kept so that "change" can avoid picking the same one again.
     */
    private var oldMsg = ""


    /**
     * Both constructors end in the single-argument one, so mContext and the default height are
     * always set.
     */
    constructor(context: Context, shareResultCallBack: ISharer.Callback?) : this(context) {
        this.shareResultCallBack = shareResultCallBack
    }

    constructor(context: Context) : super(context, R.style.share_MyDialog) {
        mContext = context
        height = DisplayUtils.dip2px(MXApp.getContext(), 270f)
    }

    /**
     * A null sharer keeps the previous one, but the item list is still rebuilt from whatever
     * sharer is held.
     */
    fun setShareInfo(shareInfo: ISharer?) {
        if (null != shareInfo) {
            mShareInfo = shareInfo
        }
        setShareStyleList()
    }

    fun setCopyMessages(copyMessages:List<String>){
        this.copyMessages = copyMessages
    }



    private var shareResultCallBack: ISharer.Callback? = null

    private var mIsCopyLink: Boolean = false

    /**
     * setShareStyleList reads this flag only when it runs. So it must be set before setShareInfo,
     * or the copy-link item will not be listed.
     */
    fun setIsCopyLink(isCopyLink: Boolean): NewShareDialog {
        return apply { mIsCopyLink = isCopyLink }
    }

    /**
     * Every lateinit view is bound here, so helpers that touch views, such as setShareAdapter,
     * work only after this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_dialog)
        mRootLayout = findViewById(R.id.rootLayout)
        mRlTop = findViewById(R.id.rl_top)
        tvChange = findViewById(R.id.tv_change)
        tvCopyMessages = findViewById(R.id.tv_copyMessages)
        mRecyclerView = findViewById(R.id.recyclerview)
        mCancel = findViewById(R.id.tv_cancel)

        tvCopyMessages.movementMethod = ScrollingMovementMethod.getInstance()
        mRootLayout.visibility = View.GONE

        //设置窗口位于屏幕底部
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_dialogWindowAnim)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // This fires on back press or an outside touch. The cancel button calls dismiss instead,
        // so it reports the cancellation itself.
        setOnCancelListener {
            shareResultCallBack?.onError(MXShareException("分享取消"))
        }
        // This first pass is overridden by the copyMessages check below, which alone decides
        // whether the top bar is shown. Channels other than 1 and 2 leave the layout's own
        // visibility.
        when (mShareInfo?.channel) {
            2 ->{
                mRlTop.visibility = View.GONE
            }
            1 ->{
                mRlTop.visibility = View.VISIBLE
            }
        }

        // The change button is hidden when there is only one message, because nothing could
        // replace it.
        if (copyMessages.isNotEmpty()){
            mRlTop.visibility = View.VISIBLE
            if (copyMessages.size == 1){
                tvChange.visibility = View.GONE
            }else{
                tvChange.visibility = View.VISIBLE
            }
            // The first message is picked at random and copied to the clipboard at once, before
            // the user taps anything.
            oldMsg = copyMessages.random()
            tvCopyMessages.text  = oldMsg
            showShareMessage(oldMsg)
        }else{
            mRlTop.visibility = View.GONE
        }
        tvChange.setOnClickListener {
            if (!copyMessages.isNullOrEmpty() && copyMessages.size > 1){
                // Draws up to 50 times until a message differs from the current one. With two
                // distinct messages, each draw succeeds with probability 1/2. If every entry
                // equals oldMsg, the text stays unchanged.
                for ( i in 0 until 50){
                    val s = copyMessages.random()
                    if (oldMsg != s){
                        oldMsg = s
                        break
                    }
                }
                tvCopyMessages.text  = oldMsg
                showShareMessage(oldMsg)
            }
        }
        setShareAdapter()
    }

    /**
     * A toast appears only when the text is non-empty and the clipboard write reports success. An
     * empty or null msg does nothing.
     */
    fun showShareMessage(msg:String?){
        if (!TextUtils.isEmpty(msg) && ClipboardUtils.get().setPrimaryClip(msg)){
            //显示分享语成功
            ToastUtils.getInstance().showShort("已为您自动复制分享文案，可直接粘贴哦～")
        }
    }

    private fun setShareAdapter() {
        mRootLayout.visibility = View.VISIBLE
        mRecyclerView.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // Given the 1dp spacing in pixels and the item count as it stands now, so setShareInfo
        // must have run before onCreate.
        mRecyclerView.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(1f), mShareStyleList.size))
        val adapter = ShareDialogAdapter()
        mRecyclerView.adapter = adapter
        adapter.updateData(mShareStyleList)
        // Reports the same cancel exception as the cancel listener, then closes the dialog.
        mCancel.setOnClickListener {
            LoggerUtil.i(TAG, "分享弹窗，取消分享")
            shareResultCallBack?.onError(MXShareException("分享取消"))
            this.dismiss()
        }

        adapter.setOnItemOnclickListener(object : OnItemOnclickListener {
            override fun onItemClickListner(position: Int, info: ShareItemInfo) {
                MXLog.i(TAG, "分享弹窗，分享面板点击:$position,info:${Gson().toJson(info)}")
                // The sharer's channel is replaced by the tapped item's id, for example 4 for
                // "save image". A later setShareInfo call with the same sharer would rebuild the
                // list from that id.
                mShareInfo?.channel = info.id
                (mContext as FragmentActivity?)?.run {
                    mShareInfo?.share(
                        this,
                        object : ISharer.Callback {
                            // The dialog closes only on success. On failure it stays open, and the
                            // caller gets the same cancel exception as the cancel button, with e as
                            // its cause.
                            override fun onSuccess(sharer: ISharer) {
                                this@NewShareDialog.dismiss()
                                shareResultCallBack?.onSuccess(sharer)
                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                                MXLog.i(TAG, "分享弹窗，分享失败:$e")
                                shareResultCallBack?.onError(MXShareException("分享取消", e))
                            }
                        }
                    )
                }
            }
        })
    }

    /**
     * Closes any secondary dialog held in showPoserDialog together with this one.
     */
    override fun dismiss() {
        super.dismiss()
        showPoserDialog?.run {
            dismiss()
        }
    }

    /**
     * Rebuilds the list from scratch, so repeated calls never duplicate items. Channel 2 gives
     * three WeChat items, plus copy link. Channel 1 adds "save image" and "more", giving 5 or 6
     * items. A null or other channel leaves the list empty and the height unchanged.
     */
    private fun setShareStyleList() {
        mShareStyleList.clear()
        when (mShareInfo?.channel) {
            2 -> {//显示分享链接
                MXLog.i(TAG, "分享弹窗，显示分享链接")
                height = DisplayUtils.dip2px(MXApp.getContext(), 186f)
                mShareStyleList.add(ShareItemInfo(1, R.drawable.share_icon_wechat, "微信好友/群"))
                mShareStyleList.add(ShareItemInfo(2, R.drawable.share_icon_friends, "微信朋友圈"))
                mShareStyleList.add(ShareItemInfo(3, R.drawable.share_icon_collection, "微信收藏"))
                if (mIsCopyLink) {
                    mShareStyleList.add(
                        ShareItemInfo(
                            6,
                            R.drawable.share_icon_copy_link, "复制链接"
                        )
                    )
                }
            }
            1 -> {//显示分享图片
                MXLog.i(TAG, "分享弹窗，显示分享图片")
                height = DisplayUtils.dip2px(MXApp.getContext(), 255f)
                mShareStyleList.add(ShareItemInfo(1, R.drawable.share_icon_wechat, "微信好友/群"))
                mShareStyleList.add(ShareItemInfo(2, R.drawable.share_icon_friends, "微信朋友圈"))
                mShareStyleList.add(ShareItemInfo(3, R.drawable.share_icon_collection, "微信收藏"))
                mShareStyleList.add(ShareItemInfo(4, R.drawable.share_icon_download, "保存图片"))
                if (mIsCopyLink) {
                    mShareStyleList.add(
                        ShareItemInfo(
                            6,
                            R.drawable.share_icon_copy_link, "复制链接"
                        )
                    )
                }
                mShareStyleList.add(ShareItemInfo(5, R.drawable.share_icon_more, "更多"))
            }
        }
    }

    /**
     * A factory that matches the two-argument constructor.
     */
    companion object {
        /**
         * 返回一个Dialog
         */
        fun getInstance(context: Context, shareResultCallBack: ISharer.Callback?): NewShareDialog {
            return NewShareDialog(context, shareResultCallBack)
        }
    }
}
