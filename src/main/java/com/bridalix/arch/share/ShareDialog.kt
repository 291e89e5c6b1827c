/*
 * A share panel dialog anchored to the bottom of the screen. It builds a list of share entries
 * from the sharer's channel, shows them in a grid and passes the picked entry to the sharer. The
 * entry list is filled by the three-argument constructor or by setShareInfo, and onCreate binds
 * the adapter to that list. A grid tap writes the entry id into the sharer's channel and starts
 * share with the hosting activity. Success, failure and every kind of cancel reach
 * shareResultCallBack, and failure and cancel both arrive as a "分享取消" exception.
 */
package com.bridalix.arch.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.adapter.ShareAdapter
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.ToastUtils
import unnamed.MXShareException

class ShareDialog : Dialog {
    internal val TAG = "ShareDialog"
    //默认不能复制链接
    private var mIsCopyLink = false
    //默认不能使用微信视频号分享
    private var mIsWXVideoLink = false

    private var mContext: Context
    private lateinit var mRootLayout: LinearLayout
    private lateinit var mGridView: GridView
    private lateinit var mCancel: TextView
    private val mShareStyleList = ArrayList<ShareAdapter.Data>()
    private var mShareInfo: ISharer? = null

    var adapter: ShareAdapter? = null
        private set

    /**
     * Starts at 270dp. Only setShareStyleList changes it: 186dp for the link list, 270dp for the
     * image list, and no change otherwise. Nothing here uses it for layout, so it is only read
     * from outside.
     */
    var height: Int? = DisplayUtils.dip2px(MXApp.getContext(), 270f)
        private set

    internal var shareResultCallBack: ISharer.Callback? = null

    private var showPoserDialog: Dialog? = null

    /**
     * A null argument keeps the current sharer, but the list is still rebuilt. Call this after
     * setIsCopyLink and setIsWXVideoLink so their flags are included.
     */
    fun setShareInfo(shareInfo: ISharer?) {
        if (shareInfo != null) {
            mShareInfo = shareInfo
        }
        setShareStyleList()
    }

    /**
     * Returns this for chaining. The flag only takes effect the next time setShareStyleList
     * rebuilds the list.
     */
    fun setIsCopyLink(isCopyLink: Boolean): ShareDialog {
        this.mIsCopyLink = isCopyLink
        return this
    }
    fun setIsWXVideoLink(videoLink: Boolean): ShareDialog {
        this.mIsWXVideoLink = videoLink
        return this
    }

    /**
     * Both other constructors delegate here, so every instance uses the share_MyDialog style.
     */
    internal constructor(context: Context) : super(context, R.style.share_MyDialog) {
        mContext = context
    }

    /**
     * Builds no entry list, so the grid stays empty until setShareInfo is called.
     */
    internal constructor(
        context: Context,
        shareResultCallBack: ISharer.Callback?
    ) : this(context) {
        this.shareResultCallBack = shareResultCallBack
    }

    /**
     * Builds the list at once, while both flags still have their default value of false. To get
     * the copy-link or video entries, set the flags and then call setShareInfo.
     */
    internal constructor(
        context: Context,
        shareInfo: ISharer?,
        shareResultCallBack: ISharer.Callback?
    ) : this(context) {
        if (shareInfo != null) {
            mShareInfo = shareInfo
        }
        this.shareResultCallBack = shareResultCallBack
        setShareStyleList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_dialog_bg_layout)
        mRootLayout = findViewById(R.id.rootLayout) as LinearLayout
        mGridView = findViewById(R.id.gridView) as GridView
        mCancel = findViewById(R.id.tv_cancel) as TextView
        // The root stays hidden only until setShareAdapter makes it visible, later in this same
        // onCreate.
        mRootLayout!!.visibility = View.GONE
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_dialogWindowAnim)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Covers the back key and touches outside the panel. The cancel button reports its own
        // cancel, because dismiss does not fire this listener.
        setOnCancelListener {
            shareResultCallBack?.onError(MXShareException("分享取消"))
        }
        setShareAdapter()
    }

    override fun show() {
        super.show()
    }

    /**
     * Runs only from onCreate, so mShareStyleList must be filled before the dialog is first shown.
     */
    private fun setShareAdapter() {
        mRootLayout!!.visibility = View.VISIBLE
        adapter = ShareAdapter(mContext, mShareStyleList)
        mGridView!!.adapter = adapter

        mCancel!!.setOnClickListener {
            MXLog.i(TAG, "分享弹窗，取消分享")
            if (shareResultCallBack != null) {
                shareResultCallBack!!.onError(
                    MXShareException("分享取消")
                )
            }
            dismiss()
        }

        // This is the same listener object that BubbleGuideListener calls directly.
        mGridView!!.onItemClickListener = itemClickListener
    }

    /**
     * Looks up the entry by position alone; parent, view and id are ignored, which is why the
     * bubble guide can pass nulls. With no adapter or no item, the tap does nothing. Example:
     * position 0 in the image list is the entry with id 1, so the sharer's channel becomes 1. This
     * overwrites the channel that chose the list, so a later setShareInfo with the same sharer
     * builds its list from the picked id.
     */
    val itemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val data = adapter?.getItem(position) as ShareAdapter.Data? ?: return@OnItemClickListener
            MXLog.i(
                TAG,
                "分享弹窗，分享面板点击:$position,data:${Gson().toJson(data)}"
            )
            if (mShareInfo != null) {
                mShareInfo!!.channel = data.id
            }
            (mContext as FragmentActivity?)?.let { activity ->
                mShareInfo?.share(
                    activity,
                    object : ISharer.Callback {
                        // Dismisses before the toast and before forwarding, so the caller's
                        // callback runs with the panel already closed.
                        override fun onSuccess(sharer: ISharer) {
                            MXLog.i(
                                TAG,
                                "分享弹窗，onSuccess:${sharer.channel}"
                            )
                            dismiss()
                            val channel = sharer.channel
                            // Channel 4 is the id of the "保存图片" entry, so only a saved image shows
                            // the toast.
                            when(channel){
                                // 4：保存图片
                                4->{
                                    ToastUtils.getInstance()
                                        .showLong("图片已保存到相册", ToastUtils.IMG_RIGHT)
                                }
                                else->{

                                }
                            }
                            if (shareResultCallBack != null) {
                                shareResultCallBack!!.onSuccess(sharer)
                            }
                        }

                        // Every failure reaches the caller as the same "分享取消" exception, with e
                        // as its cause.
                        override fun onError(e: Throwable) {
                            dismiss()
                            MXLog.i(
                                TAG,
                                "分享弹窗，onError:${Log.getStackTraceString(e)}"
                            )
                            if (shareResultCallBack != null) {
                                shareResultCallBack!!.onError(
                                    MXShareException("分享取消", e)
                                )
                            }
                        }
                    })
            }
        }

    /**
     * Also closes showPoserDialog whenever one is set, so both dialogs close together.
     */
    override fun dismiss() {
        super.dismiss()
        if (showPoserDialog != null) {
            showPoserDialog!!.dismiss()
        }
    }

    /**
     * Channel 2 gives ids 1, 2, 3, then 6 if copy link is on. Channel 1 gives 1, 2, 3, 4, then 7
     * if video link is on, then 6 if copy link is on, and always ends with 5. With both flags on,
     * channel 1 yields seven entries in the order 1, 2, 3, 4, 7, 6, 5. Any other channel, or no
     * sharer, leaves the list empty and height as it was.
     */
    private fun setShareStyleList() {
        // Clearing first keeps repeated calls from adding duplicate entries.
        mShareStyleList.clear()
        val shareChannel = if (mShareInfo != null) mShareInfo!!.channel else null
        if (2 == shareChannel) {
            MXLog.i(TAG, "分享弹窗，显示分享链接")
            height = DisplayUtils.dip2px(MXApp.getContext(), 186f)
            mShareStyleList.add(
                ShareAdapter.Data(
                    1,
                    R.drawable.share_ic_wechat,
                    "微信好友/群"
                )
            )
            mShareStyleList.add(
                ShareAdapter.Data(
                    2,
                    R.drawable.share_ic_circle_of_friends,
                    "微信朋友圈"
                )
            )
            mShareStyleList.add(
                ShareAdapter.Data(
                    3,
                    R.drawable.share_ic_collection,
                    "微信收藏"
                )
            )
            if (mIsCopyLink) {
                mShareStyleList.add(ShareAdapter.Data(6, R.drawable.share_ic_copy_link, "复制链接"))
            }
        } else if (1 == shareChannel) {
            MXLog.i(TAG, "分享弹窗，显示分享图片")
            height = DisplayUtils.dip2px(MXApp.getContext(), 270f)
            mShareStyleList.add(
                ShareAdapter.Data(
                    1,
                    R.drawable.share_ic_wechat,
                    "微信好友/群"
                )
            )
            mShareStyleList.add(
                ShareAdapter.Data(
                    2,
                    R.drawable.share_ic_circle_of_friends,
                    "微信朋友圈"
                )
            )
            mShareStyleList.add(
                ShareAdapter.Data(
                    3,
                    R.drawable.share_ic_collection,
                    "微信收藏"
                )
            )
            mShareStyleList.add(
                ShareAdapter.Data(
                    4,
                    R.drawable.share_ic_download,
                    "保存图片"
                )
            )
            if (mIsWXVideoLink) {
                mShareStyleList.add(
                    ShareAdapter.Data(
                        7,
                        R.drawable.share_icon_wxshipin,
                        "视频号链接"
                    )
                )
            }
            if (mIsCopyLink) {
                mShareStyleList.add(ShareAdapter.Data(6, R.drawable.share_ic_copy_link, "复制链接"))
            }
            mShareStyleList.add(
                ShareAdapter.Data(
                    5,
                    R.drawable.share_ic_more,
                    "更多"
                )
            )
        }
    }

    /**
     * The two-argument factory leaves the entry list empty until setShareInfo is called.
     */
    companion object {
        fun getInstance(
            context: Context,
            shareInfo: ISharer?,
            shareResultCallBack: ISharer.Callback?
        ): ShareDialog {
            return ShareDialog(context, shareInfo, shareResultCallBack)
        }

        fun getInstance(
            context: Context,
            shareResultCallBack: ISharer.Callback?
        ): ShareDialog {
            return ShareDialog(context, shareResultCallBack)
        }
    }
}
