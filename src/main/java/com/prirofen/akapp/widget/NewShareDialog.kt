/*
 * Shows a bottom sheet of share targets and carries out the chosen one: sending a webpage or image
 * to WeChat chat, timeline or favorites, saving the bitmap to the album, handing it to the system
 * share sheet, or copying a link. Callers fill the content fields (shareBitmap, shareUrl, logoUrl,
 * title, description, link) and pick a mode before showing. The mode decides which grid items
 * buildShareItems lists and whether WeChat gets a webpage or an image. A grid tap stores the item
 * id as resultChannel and passes it to shareByChannel, while every dismiss reports resultChannel
 * to the ShareCallBack and show resets it to -1. Separate entry points launch or share a WeChat
 * mini program without going through the grid.
 */
package com.prirofen.akapp.widget

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.DownloadAsyncTask
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.share.ForwardMoneyActivity
import com.prirofen.akapp.adapter.ShareAdapter
import com.prirofen.akapp.utils.DeviceUtil
import com.prirofen.akapp.utils.FileUtils
import com.prirofen.akapp.utils.ForwardAnchorPointUtils
import com.welrerio.im.ui.utils.ImagesUtils
import com.prirofen.akapp.utils.PermissionUtil
import com.prirofen.akapp.utils.SystemShareUtils
import com.prirofen.akapp.wxapi.WXEntryActivity
import com.welrerio.common.App
import com.welrerio.common.config.AppConfig
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.utils.StringUtils
import com.github.galnobex.utils.BitmapUtils
import com.bridalix.arch.utils.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/** 对话框样式 */
class NewShareDialog(context: Context) :
    Dialog(context, R.style.mydialog) {

    /**
     * Image URL that requestWebpageShare downloads for the webpage thumbnail; an empty value stops
     * that share with a toast.
     */
    var logoUrl: String = ""
    /**
     * Title and, below it, description of the WeChat webpage message; the mini-program share takes
     * its own values from its parameters instead.
     */
    var title: String = ""

    var description: String = ""

    /**
     * Set by both constructors. Permission requests, downloads and saves all run against it, and
     * the channels that cast it to FragmentActivity do nothing when it is a plain Context.
     */
    var mContext: Context = context
        private set


    /**
     * 微信分享使用的AppId
     */
    private val APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     *  IWXAPI 是第三方app和微信通信的openApi接口
     */
    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(App.getContext(), APP_ID, true)

    /**
     * Items for the grid, cleared and refilled in place by buildShareItems; onCreate hands this
     * same list to the ShareAdapter once.
     */
    private var shareItems: ArrayList<ShareAdapter.Data> = ArrayList()

    /**
     * One of the MODE_ constants. 0 is MODE_FULL, so a new dialog lists the full set until setMode
     * changes it.
     */
    private var mode: Int = 0
    /**
     * Read only by the copy-link channel.
     */
    private var link: String = ""


    companion object {
        /**
         * Holds the dialog made by the latest create call; each create overwrites it.
         */
        private var instance: NewShareDialog? = null

        fun getInstance(): NewShareDialog? {
            return instance
        }

        fun setInstance(dialog: NewShareDialog?){
            this.instance = dialog
        }

        /**
         * 完整样式
         * */
        val MODE_FULL = 0
        /**
         * 简单样式
         * */
        private val MODE_SIMPLE = 1
        /**
         * 复制链接样式
         * */
        val MODE_COPY_LINK = 2

        /**
         * 单例
         * */
        fun create(context: Context, callBack: ShareCallBack?): NewShareDialog? {
            // Builds with the callback constructor, stores it as the shared instance and returns
            // that same object.
            val dialog = NewShareDialog(context, callBack)
            setInstance(dialog)
            return getInstance()
        }
    }


    //分享场景（微信、朋友圈）
    var scene = 0
        /**
         * Set by shareByChannel just before each WeChat send and read when the request methods
         * build SendMessageToWX.Req.
         */
        private set
    /**
     * Page name written to WXEntryActivity.sharePageName after every WeChat send.
     */
    private val pageName: String
        get() = WXEntryActivity.PAGE_SHARE_SHARE_WHOLE_LIVE


    /**
     * Source image for the image share, album save and system share; setImageFromBase64 replaces
     * it.
     */
    var shareBitmap: Bitmap? = null

    /**
     * Webpage address for the MODE_SIMPLE WeChat share; an empty value stops that share with a
     * toast.
     */
    var shareUrl = ""

    /**
     * Id of the last tapped grid item, or -1 from show until a tap. dismiss hands it to the
     * callback, so a cancel reports -1.
     */
    private var resultChannel: Int = -1

    /**
     * The live-room share notice in shareByChannel fires only when both of these are non-empty.
     */
    private var liveRoomId = ""
    private var liveAnchorId = ""

    /**
     * 返回当前结果通道值
     * */
    fun getResultChannel(): Int = resultChannel

    /**
     * 回调
     * @param channel
     */
    interface ShareCallBack {
        /**
         * Receives resultChannel on every dismiss, including a cancel, where the value is -1.
         */
        fun onShareResult(channel: Int)
    }

    /**
     * 设置回调
     * */
    constructor(context: Context, callBack: ShareCallBack?) : this(context) {
        // this(context) has already run init, so the default item list exists before the callback
        // is stored.
        this.mContext = context
        this.callBack = callBack
    }

    /**
     * 设置base64格式的图片
     * */
    fun setImageFromBase64(base64Str: String) {
        // Decodes into shareBitmap and replaces any earlier image; the image channels read the
        // field at tap time.
        shareBitmap = ImagesUtils.base64ToBitmap(base64Str)
    }

    /**
     * 设置链接地址
     * */
    fun setDescriptionFromLink(link: String): NewShareDialog {
        // Returns this so the call can be chained with setMode.
        this.link = link
        return this
    }

    private var callBack: ShareCallBack? = null

    /**
     * Runs from the primary constructor, so both constructors register with WeChat and build the
     * MODE_FULL list.
     */
    init {
        // 将该app注册到微信
        wxApi.registerApp(APP_ID)
        //创建item的内容
        buildShareItems()
    }

    /**
     * 创建item的内容
     * */
    private fun buildShareItems() {
        // Clears first so that repeated setMode calls replace the list instead of appending to it.
        shareItems.clear()
        // A mode outside the three constants matches no branch and leaves the grid empty.
        when (this.mode) {
            // Ids are the channel codes that shareByChannel switches on: 0 chat, 1 timeline, 2
            // favorites, 3 save image, 4 system share, 5 copy link. Simple mode has no save item.
            MODE_SIMPLE -> {
                shareItems.add(
                    ShareAdapter.Data(
                        0,
                        R.drawable.ic_wechat,
                        "微信好友/群"
                    )
                )
                shareItems.add(
                    ShareAdapter.Data(
                        1,
                        R.drawable.ic_circle_of_friends,
                        "微信朋友圈"
                    )
                )
                shareItems.add(ShareAdapter.Data(2, R.drawable.ic_collection, "微信收藏"))
                shareItems.add(
                    ShareAdapter.Data(
                        4,
                        R.drawable.ic_more,
                        "更多"
                    )
                )
            }
            MODE_FULL -> {
                shareItems.add(
                    ShareAdapter.Data(
                        0,
                        R.drawable.ic_wechat,
                        "微信好友/群"
                    )
                )
                shareItems.add(
                    ShareAdapter.Data(
                        1,
                        R.drawable.ic_circle_of_friends,
                        "微信朋友圈"
                    )
                )
                shareItems.add(
                    ShareAdapter.Data(
                        2,
                        R.drawable.ic_collection,
                        "微信收藏"
                    )
                )
                shareItems.add(
                    ShareAdapter.Data(
                        3,
                        R.drawable.ic_download,
                        "保存图片"
                    )
                )
                shareItems.add(ShareAdapter.Data(4, R.drawable.ic_more, "更多"))
            }
            MODE_COPY_LINK -> {
                shareItems.add(
                    ShareAdapter.Data(
                        0,
                        R.drawable.ic_wechat,
                        "微信好友/群"
                    )
                )
                shareItems.add(
                    ShareAdapter.Data(
                        1,
                        R.drawable.ic_circle_of_friends,
                        "微信朋友圈"
                    )
                )
                shareItems.add(
                    ShareAdapter.Data(
                        2,
                        R.drawable.ic_collection,
                        "微信收藏"
                    )
                )
                shareItems.add(
                    ShareAdapter.Data(
                        3,
                        R.drawable.ic_download,
                        "保存图片"
                    )
                )
                // Copy link sits before More in the grid even though its id is higher; clicks go
                // by id, not by position.
                shareItems.add(ShareAdapter.Data(5, R.drawable.ic_copy_link, "复制链接"))
                shareItems.add(ShareAdapter.Data(4, R.drawable.ic_more, "更多"))
            }
        }
    }

    /**
     * 设置主题样式
     * @param mode
     */
    fun setMode(mode: Int): NewShareDialog {
        // The list is rebuilt at once. onCreate builds the adapter from it, so set the mode before
        // the first show.
        this.mode = mode
        //重新生成item的内容
        buildShareItems()
        return this
    }
    /**
     * 设置结果通道
     * @param channel
     */
    fun setResultChannel(channel: Int) {
        this.resultChannel = channel
    }

    /**
     * 小程序:请求拉起到小程序
     * @param appId 微信应用ID
     * @param userName 拉起的小程序的username
     * @param path 拉起的小程序的路径
     */
    fun launchMiniProgram(appId: String?, userName: String?, path: String?) {
        // Checks run in order, and the first failure shows a toast and sends nothing; path may be
        // empty.
        if (!DeviceUtil.isWeixinAvilible(mContext)) {
            ToastUtils.getInstance().showShort("您未安装微信,请先安装微信")
        } else if (StringUtils.isEmpty(appId)) {
            ToastUtils.getInstance().showShort("获取微信AppId失败")
        } else if (StringUtils.isEmpty(userName)) {
            ToastUtils.getInstance().showShort("获取小程序名失败")
        } else {
            // Uses a separate API object for the given appId rather than the field wxApi, and does
            // not register it.
            var api: IWXAPI = WXAPIFactory.createWXAPI(getContext(), appId)
            var req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path
            // 正式版
            req.miniprogramType = 0
            api.sendReq(req)
        }
    }

    /**
     * 按所选通道分享
     * @param channel
     */
    private fun shareByChannel(channel: Int) {
        // Code reported with the anchor point. The three WeChat channels set 1, 2 and 7, and copy
        // link leaves 0; for example, a timeline tap sets shareChannel to 2.
        var result = 0
        // Sent for every tapped channel, before that channel runs, when both live ids are set.
        if (!StringUtils.isEmpty(liveRoomId) && !StringUtils.isEmpty(liveAnchorId)) {
            SSLive.singleInstance.businessService().triggerShareLiveRoomMsg(liveRoomId)
        }
        when (channel) {
            0 -> {//微信好友
                scene = SendMessageToWX.Req.WXSceneSession
                // Simple mode sends a webpage link; the full and copy-link modes send shareBitmap
                // as an image.
                if (mode == MODE_SIMPLE) {
                    requestWebpageShare()
                } else {
                    requestImageShare()
                }
                result = 1
            }
            1 -> {//微信朋友圈
                scene = SendMessageToWX.Req.WXSceneTimeline
                if (mode == MODE_SIMPLE) {
                    requestWebpageShare()
                } else {
                    requestImageShare()
                }
                result = 2
            }
            2 -> {//微信收藏
                scene = SendMessageToWX.Req.WXSceneFavorite
                if (mode == MODE_SIMPLE) {
                    requestWebpageShare()
                } else {
                    requestImageShare()
                }
                result = 7
            }
            3 -> {//保存图片
                (mContext as? FragmentActivity)?.let {
                    // Needs a FragmentActivity for the permission request; with any other context
                    // this channel does nothing.
                    PermissionUtil.requestStoragePermission(it) {
                        // Writes shareBitmap to a file and copies that file into the album; the
                        // dialog stays open if this fails.
                        if (FileUtils.saveImageToAlbum(FileUtils.saveBitmapToFile(shareBitmap, false))) {
                            ToastUtils.getInstance()
                                .showShort("图片已保存到相册", ToastUtils.IMG_RIGHT)
                            dismiss()
                            // Posted after dismiss, so the callback has already received the
                            // channel when listeners run.
                            EventBus.getDefault()
                                .post(
                                    AppConfig.MessageEvent(
                                        "MESSAGE_EVENT_NEW_SHARE_SAVE_IMAGE"
                                    )
                                )
                        } else {
                            ToastUtils.getInstance()
                                .showShort("图片已保存失败", ToastUtils.IMG_ERROR)
                        }
                        result = 3
                    }
                }
            }
            4 -> {//系统分享
                (mContext as? FragmentActivity)?.let {
                    PermissionUtil.requestStoragePermission(it) {
                        // Passes the bitmap as a saved file with empty text, then closes the
                        // dialog.
                        SystemShareUtils.share(
                            mContext as FragmentActivity,
                            "",
                            arrayListOf(FileUtils.saveBitmapToFile(shareBitmap, true))
                        )
                        dismiss()
                        result = 99
                    }
                }
            }
            5 -> {//复制链接
                // With an empty link nothing is copied, but the dialog still closes.
                if (!TextUtils.isEmpty(link)) {
                    var cmb: ClipboardManager =
                        mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Stored as a raw URI clip, so the link is first parsed with Uri.parse.
                    var cm = ClipData.newRawUri("Label", Uri.parse(link))
                    cmb.setPrimaryClip(cm)
                    ToastUtils.getInstance()
                        .showShort(
                            "已复制到剪切板",
                            ToastUtils.IMG_RIGHT
                        )
                }
                dismiss()
            }
        }
        // The report runs on each tap once the channel's synchronous work is done; a null anchor
        // point or a srcPage of 0 skips it.
        val anchorPoint = ForwardAnchorPointUtils.getInstance()
            .anchorPoint
        //点位信息为空，srcPage为 0 则不上报点位信息
        if (anchorPoint != null && anchorPoint.srcPage != 0) {
            anchorPoint.shareChannel = result
            ForwardAnchorPointUtils.getInstance()
                .report(context)
        }
    }

    /**
     * 已选权限 -> 分享网页 -> 分享到微信
     * */
    private fun requestWebpageShare() {
        (mContext as? FragmentActivity)?.let {
            // After permission is granted, this validates shareUrl and then logoUrl, downloads the
            // logo, builds a 150x150 thumbnail, sends a webpage message for the current scene and
            // closes the dialog.
            PermissionUtil.requestStoragePermission(it) {
            if (StringUtils.isEmpty(shareUrl)) {
                ToastUtils.getInstance().showShort("分享链接不能为空")
            } else if (StringUtils.isEmpty(logoUrl)) {
                ToastUtils.getInstance().showShort("无法获取到正确的logo资源")
            } else {
                var imgUrls = ArrayList<String>()
                imgUrls.add(logoUrl)
                var task = DownloadAsyncTask(mContext)
                task.execute(imgUrls)
                // The listener does the send. If the download yields null or no bitmaps, nothing
                // is sent and the dialog stays open.
                task.setLoadListener { bitmaps ->
                    if (bitmaps != null && bitmaps.isNotEmpty()) {
                        val newShareView = ShareView()
                        var shareBitmap = newShareView.doGetBitmapNoCompress(bitmaps[0])
                        val msgWeb = WXWebpageObject()
                        //微信分享的是网页
                        msgWeb.webpageUrl = shareUrl
                        val msg = WXMediaMessage(msgWeb)
                        msg.title = title
                        msg.description = description
                        // The thumbnail is scaled to 150x150. The unscaled bitmap is recycled when
                        // scaling produced a new one, and the scaled copy goes to bmpToByteArray.
                        val bmp = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true)
                        if (bmp !== shareBitmap) shareBitmap?.recycle()
                        msg.thumbData = BitmapUtils.bmpToByteArray(bmp, true)
                        val req = SendMessageToWX.Req()
                        // Millisecond timestamp used as the transaction id, so sends made in
                        // different milliseconds get different ids.
                        req.transaction = System.currentTimeMillis().toString()
                        req.message = msg
                        req.scene = scene
                        wxApi.sendReq(req)
                        // Records in static fields of two other activities that a share was sent
                        // and which page sent it.
                        ForwardMoneyActivity.shareDialogPending = true
                        WXEntryActivity.sharePageName = pageName
                        dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * 已选权限 -> 分享图片 -> 分享到微信
     * */
    fun requestImageShare() {
        (mContext as? FragmentActivity)?.let {
            // Writes shareBitmap to a file for the image object and also scales it for the
            // thumbnail, so the field must be set before this runs.
            PermissionUtil.requestStoragePermission(it) {
                val imageObject = WXImageObject()
                imageObject.setImagePath(FileUtils.saveBitmapToFile(shareBitmap, false))
                val msg = WXMediaMessage()
                msg.mediaObject = imageObject

                // Whenever scaling makes a new bitmap, the field's bitmap is recycled, so the
                // field needs a fresh bitmap before it is used again.
                val bmp = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true)
                if (bmp !== shareBitmap) shareBitmap?.recycle()
                msg.thumbData = BitmapUtils.bmpToByteArray(bmp, true)

                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString() + ""
                req.message = msg
                req.scene = scene
                wxApi.sendReq(req)
                ForwardMoneyActivity.shareDialogPending = true
                WXEntryActivity.sharePageName = pageName
                dismiss()
            }

        }
    }

    /**
     * 小程序分享
     * */
    fun shareMiniProgram(
        appId: String?,
        imgUrl: String?,
        hdImageData: Boolean,
        weburl: String?,
        userName: String?,
        path: String?,
        title: String?,
        description: String?
    ) {
        // Checks run in order: WeChat installed, web URL, image URL, path, user name. appId is not
        // checked.
        if (!DeviceUtil.isWeixinAvilible(mContext)) {
            ToastUtils.getInstance().showShort("您未安装微信,请先安装微信")
        } else if (StringUtils.isEmpty(weburl)) {
            ToastUtils.getInstance().showShort("分享链接不能为空")
        } else if (StringUtils.isEmpty(imgUrl)) {
            ToastUtils.getInstance().showShort("无法获取到正确的logo资源")
        } else if (StringUtils.isEmpty(path)) {
            ToastUtils.getInstance().showShort("无法获取到正确的分享路径")
        } else if (StringUtils.isEmpty(userName)) {
            ToastUtils.getInstance().showShort("无法获取到正确的小程序用户名")
        } else {
            var imgUrls = ArrayList<String>()
            imgUrls.add(imgUrl.toString())
            // Downloads the image; the listener sends only when at least one bitmap arrives.
            var task = DownloadAsyncTask(mContext)
            task.execute(imgUrls)
            task.setLoadListener { bitmaps ->
                bitmaps?.let { bitmaps ->
                    if (bitmaps.isEmpty().not()) {
                        // A local API for the passed appId, registered here; it shadows the field
                        // wxApi.
                        val wxApi = WXAPIFactory.createWXAPI(App.getContext(), appId, true)
                        // 将该app注册到微信
                        wxApi.registerApp(appId)
                        val shareView = ShareView()
                        var shareBitmap = shareView.doGetBitmapNoCompress(bitmaps[0])
                        val miniProgramObj = WXMiniProgramObject()
                        miniProgramObj.withShareTicket = hdImageData //是否使用带shareTicket的分享
                        miniProgramObj.webpageUrl = weburl
                        // Chosen by the gateway's release flag, so non-release builds share the
                        // type 2 program.
                        if (MXGatewayRouter.get().isRelease()) {
                            miniProgramObj.miniprogramType = 0 // 正式版:0，测试版:1，体验版:2
                        } else {
                            miniProgramObj.miniprogramType = 2
                        }
                        miniProgramObj.userName = userName // 小程序原始id
                        miniProgramObj.path = path             //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        val msg = WXMediaMessage(miniProgramObj)
                        msg.title = title             // 小程序消息title
                        msg.description = description  // 小程序消息desc
                        // 300x300 thumbnail, larger than the 150x150 used by the dialog's own
                        // shares.
                        val bmp = Bitmap.createScaledBitmap(shareBitmap, 300, 300, true)                // 设置缩略图
                        if (bmp !== shareBitmap) shareBitmap?.recycle()
                        msg.thumbData = BitmapUtils.bmpToByteArray(bmp, true)               // 设置缩略图
                        val req = SendMessageToWX.Req()
                        req.transaction = "miniProgram" //transaction字段用于唯一标识一个请求
                        req.message = msg
                        req.scene = SendMessageToWX.Req.WXSceneSession  // 目前支持会话
                        wxApi.sendReq(req)
                        // Unlike the grid shares, this path does not dismiss the dialog.
                        ForwardMoneyActivity.shareDialogPending = true
                        WXEntryActivity.sharePageName = pageName
                        // Posts the forward event only when the stored user_type is 2.
                        if (App.getAppConfig().get("user_type", 0) == 2) {
                            EventBus.getDefault()
                                .post(
                                    AppConfig.MessageEvent(
                                        "MESSAGE_EVENT_PRODUCT_FORWARD_CALLBACK"
                                    )
                                )
                        }
                    }
                }
            }
        }
    }

    override fun dismiss() {
        // Reports before the window closes, so every close path, cancel included, reaches the
        // callback once per dismiss call.
        callBack?.onShareResult(resultChannel)
        super.dismiss()
    }

    override fun show() {
        super.show()
        // Reset after showing, so a reopened dialog reports -1 until the next tap.
        resultChannel = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_dialog_layout)
        // Anchored to the bottom at full width, with a height that fits the content.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps do not close it; only Cancel or a channel does.
        setCancelable(false)
        // Built once from shareItems, so the mode has to be set before the first show.
        val shareAdapter = ShareAdapter(mContext, shareItems)
        findViewById<GridView>(R.id.gridView)?.adapter = shareAdapter
        //取消
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
        //子view点击事件
        findViewById<GridView>(R.id.gridView)?.setOnItemClickListener { _, _, position, _ ->
            setResultChannel((shareAdapter.getItem(position) as ShareAdapter.Data).getId())
            shareByChannel(resultChannel)
        }

    }

    /**
     * 获取当前弹框的高
     * */
    fun getWindowHeight(): Int{
        // Height of the decor view, which is 0 until the window has been laid out.
        return window!!.decorView.height
    }
}
