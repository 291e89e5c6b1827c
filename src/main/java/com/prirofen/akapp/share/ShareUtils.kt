/*
 * Carries out the app's share actions: it saves images to the album, sends text, images, web pages
 * and mini programs through the WeChat open SDK, and launches image share intents. Each SDK entry
 * point checks in turn that WeChat is installed, that ShareInfo is present and that the app id is
 * set, then builds a SendMessageToWX.Req stamped with the current time and sends it. Web page and
 * mini program shares first download one image with DownloadAsyncTask and finish in a private send
 * method called from the load listener. After a send, WXEntryActivity.sharePage is set and
 * ShareResultCallBack is told the result. When shouldUseMediaStore allows it, image files are
 * passed as MediaStore content URIs.
 */
package com.prirofen.akapp.share

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast

import com.prirofen.akapp.copy2clipboard
import com.prirofen.akapp.DownloadAsyncTask
import com.prirofen.akapp.activity.share.ForwardMoneyActivity
import com.prirofen.akapp.business.common.model.ApolloModel
import com.prirofen.akapp.utils.DeviceUtil
import com.prirofen.akapp.utils.FileUtils
import com.prirofen.akapp.widget.ShareView
import com.prirofen.akapp.widget.ToastCompat
import com.prirofen.akapp.wxapi.WXEntryActivity
import com.welrerio.common.App
import com.welrerio.common.config.AppConfig
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.share.utils.BitmapUtils
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * Holds no instance state: every member lives in the companion object, so callers use
 * ShareUtils.method directly.
 */
class ShareUtils {

    companion object {
        /**
         * 朋友圈
         */
        private var timelineActivity: String = "com.tencent.mm.ui.tools.ShareToTimeLineUI"

        /**
         * 收藏页面
         */
        private var favoriteActivity: String = "com.tencent.mm.ui.tools.AddFavoriteUI"

        /**
         * 微信图片分享页面
         */
        private var shareImageActivity: String = "com.tencent.mm.ui.tools.ShareImgUI"

        /**
         * 微信包名
         */
        private var wechatPackage: String = "com.tencent.mm"

        /**
         * 保存图片
         * @param info 分享信息
         * @param type 分享类型
         * @param showTips 是否展示tips给
         * @param back 返回callback
         */
        fun saveImage(
            info: ShareInfo?,
            type: Int,
            showTips: Boolean,
            back: ShareResultCallBack?
        ) {

            //分享的对象不是图片
            if (info == null || info.sharePattern != SharePattern.IMAGE.TYPE) return

            // Stays false unless the chosen branch fully succeeds. Any type other than 1 or 2
            // leaves it false and ends in the failure toast when showTips is set.
            var isSaveSuccess = false

            if (type == 1) {
                if (info?.shareImageList?.isNotEmpty() == true) {
                    // Type 1 counts as success only when every copied image is saved. With 3 paths
                    // and 2 saves, 2 != 3 and the whole call is treated as failed, and the two
                    // saves are not undone here.
                    if (info.shareImageList.size == FileUtils.copyImageList(info.shareImageList)
                            .count { FileUtils.saveImageToAlbum(it) }) {
                        isSaveSuccess = true
                    }
                }
            } else if (type == 2) {
                if (!StringUtils.isEmpty(info?.shareImageUrl)) {
                    // Type 2 copies the single shareImageUrl through FileUtils.copyImageURL and
                    // takes the album save result as the outcome.
                    isSaveSuccess = FileUtils.saveImageToAlbum(FileUtils.copyImageURL(info?.shareImageUrl))
                }
            }

            if (isSaveSuccess) {
                if (showTips) {
                    ToastUtils.getInstance().showShort("图片已保存到相册", ToastUtils.IMG_RIGHT)
                }
                // Posted only on success, after the optional toast and before the callback, so
                // subscribers hear of the save even when no callback was given.
                EventBus.getDefault().post(AppConfig.MessageEvent("MESSAGE_EVENT_NEW_SHARE_SAVE_IMAGE"))
                back?.onShareResult(true, info.shareType)
            } else {
                if (showTips) {
                    ToastUtils.getInstance().showShort("图片已保存失败", ToastUtils.IMG_ERROR)
                }
            }
        }

        /**
         * The three guards (install, info, app id) each show a toast and return. The activity is
         * used only for the install check, and the API object is built from the application
         * context.
         */
        fun shareTextToWechat(activity: Context?, info: ShareInfo?) {

            //判断有无安装微信
            if (!DeviceUtil.isWeixinAvilible(activity)) {
                ToastUtils.getInstance().showShort("您未安装微信,请先安装微信")
                return
            }

            if (info == null) {
                ToastUtils.getInstance().showShort("无法获取到正确的分享信息")
                return
            }

            if (info.shareAppId.isEmpty()) {
                ToastUtils.getInstance().showShort("无法获取到正确的AppId")
                return
            }

            /**
             * 微信api接口
             */
            val api = WXAPIFactory.createWXAPI(App.getContext(), info.shareAppId, true)

            val textObject = WXTextObject()
            textObject.text = info.shareContent

            val msg = WXMediaMessage()
            msg.mediaObject = textObject
            // The same content fills both the text object and the message description.
            msg.description = info.shareContent


            /**
             * 创建Req分享请求对象
             */
            val req = SendMessageToWX.Req()
            // The millisecond clock serves as the transaction id, so two requests in the same
            // millisecond would share an id.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            // shareTargetScene goes to the SDK unchanged, and no range check is done here.
            req.scene = info.shareTargetScene
            api.sendReq(req)

            // Records the whole-live page constant in WXEntryActivity's static field after the
            // request is sent. It is not cleared here.
            WXEntryActivity.sharePage = getWholeLivePage()
        }

        fun shareImageToWechat(
            activity: Context?,
            info: ShareInfo?,
            back: ShareResultCallBack?
        ) {

            //判断有无安装微信
            if (!DeviceUtil.isWeixinAvilible(activity)) {
                ToastUtils.getInstance().showShort("您未安装微信,请先安装微信")
                return
            }

            if (info == null) {
                ToastUtils.getInstance().showShort("无法获取到正确的分享信息")
                return
            }

            if (info.shareAppId.isEmpty()) {
                ToastUtils.getInstance().showShort("无法获取到正确的AppId")
                return
            }

            /**
             * 微信api接口
             */
            val api = WXAPIFactory.createWXAPI(App.getContext(), info.shareAppId, true)
            // The app is registered under the same id used to create the API before the request is
            // sent.
            api.registerApp(info.shareAppId)

            val imgObj = WXImageObject()
            //只有安卓11以上，并且开启了分享协议，才使用content Uri
            if (shouldUseMediaStore()) {
                // With MediaStore in use, the local path becomes a content URI string. If both the
                // lookup and the insert yield null, imagePath becomes null.
                val file = File(info.shareImageUrl)
                val uri = getMediaStoreUri(file)
                imgObj.imagePath = uri?.toString()
            }else{
                // Otherwise the raw file path is handed to the SDK.
                imgObj.imagePath = info.shareImageUrl
            }

            LoggerUtil.i("ShareUtils", "shareImage, uri=${imgObj.imagePath}")

            val msg = WXMediaMessage()
            msg.mediaObject = imgObj

            /**
             * 创建Req分享请求对象
             */
            val req = SendMessageToWX.Req()
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = info.shareTargetScene
            api.sendReq(req)
            WXEntryActivity.sharePage = getWholeLivePage()
            // Success is reported as soon as the request is handed to the SDK, not when the user
            // finishes sharing.
            back?.onShareResult(true, info.shareType)
        }

        /**
         * Five guards run in order: install, info, app id, page URL and logo URL. Each shows a
         * toast and returns without calling back, and only a request that passes all of them
         * starts the logo download.
         */
        fun shareWebPage(activity: Context?, info: ShareInfo?, back: ShareResultCallBack?) {

            //判断有无安装微信
            if (!DeviceUtil.isWeixinAvilible(activity)) {
                ToastUtils.getInstance().showShort("您未安装微信,请先安装微信")
                return
            }

            if (info == null) {
                ToastUtils.getInstance().showShort("无法获取到正确的分享信息")
                return
            }

            if (info.shareAppId.isEmpty()) {
                ToastUtils.getInstance().showShort("无法获取到正确的AppId")
                return
            }

            if (StringUtils.isEmpty(info.shareWebPageUrl)) {
                ToastUtils.getInstance().showShort("分享链接不能为空")
                return
            }

            if (StringUtils.isEmpty(info.shareLogoUrl)) {
                ToastUtils.getInstance().showShort("无法获取到正确的logo资源")
                return
            }

            /**
             * 微信api接口
             */
            val api = WXAPIFactory.createWXAPI(App.getContext(), info.shareAppId, true)
            api.registerApp(info.shareAppId)

            /**
             * 下载图片资源
             */
            val paths = mutableListOf<String>()
            // Only the logo is downloaded. It becomes the 150x150 thumbnail in sendWebPage.
            paths.add(info.shareLogoUrl)

            val downloadAsyncTask = DownloadAsyncTask(activity)
            downloadAsyncTask.execute(paths)
            // The listener passes the download result, the already registered api and the callback
            // to sendWebPage, which finishes the share.
            downloadAsyncTask.setLoadListener { picData: List<String?> -> sendWebPage(info, api, back, picData) }
        }

        /**
         * Type 1 shares every existing file in shareImageList, and any other type shares the
         * single shareImageUrl file. isSysShare chooses a system chooser over a fixed WeChat
         * activity.
         */
        fun shareImages(
            activity: Activity?,
            info: ShareInfo?,
            type: Int,
            back: ShareResultCallBack?,
            isSysShare: Boolean
        ) {

            fun getContentURI(file: File): Uri? {
              return  if (shouldUseMediaStore()) {
                  getMediaStoreUri(file)
                }else{
                  Uri.fromFile(file)
                }
            }

            val imageUriList = ArrayList<Uri?>()
            if (type == 1) {
                // Missing files are skipped silently: a list of 3 with 1 missing shares 2.
                for (path in (info?.shareImageList)!!) {
                    val file = File(path)
                    if (file.exists()) {
                        // A MediaStore lookup that yields null still adds a null entry, which
                        // counts toward the size check below.
                        imageUriList.add(getContentURI(file))
                    }
                }
            } else {
                val file = File(info?.shareImageUrl)
                if (file.exists()) {
                    imageUriList.add(getContentURI(file))
                }
            }

            // The method stops only when no file exists at all, with an alert toast and no
            // callback.
            if (imageUriList.size == 0) {
                ToastUtils.getInstance().showShort("图片不存在", ToastUtils.IMG_ALERT)
                return
            }

            //复制到剪切板
            val clipboard = activity?.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
            //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
            val clip = ClipData.newPlainText("sharelabel", info?.shareCopyPasteboard)
            //把数据集设置（复制）到剪贴板
            clipboard.setPrimaryClip(clip)


            // The copy text is placed on the clipboard first, then sent again inside the intent as
            // the custom "Kdescription" extra and as EXTRA_SUBJECT.
            val it = Intent(Intent.ACTION_SEND_MULTIPLE)
            it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList)
            it.putExtra("Kdescription", info?.shareCopyPasteboard)
            it.putExtra(Intent.EXTRA_SUBJECT, info?.shareCopyPasteboard)
            it.type = "image/*, text/plain"
            if (!isSysShare) {
                try {
                    // A scene other than 0, 1 or 2 leaves this empty, so the component gets an
                    // empty class name. If the start throws, the exception is only printed and no
                    // callback is made.
                    var targetActivity: String = ""
                    if (info?.shareTargetScene == 0) {
                        targetActivity = getShareImageActivity()
                    }else if (info?.shareTargetScene == 1) {
                        targetActivity = getTimelineActivity()
                    }else if (info?.shareTargetScene == 2) {
                        targetActivity = getFavoriteActivity()
                    }

                    it.component = ComponentName(getWechatPackage(), targetActivity)
                    // 1703 is the request code the calling activity receives back in
                    // onActivityResult.
                    activity?.startActivityForResult(it, 1703)
                    // The callback fires right after the activity is started, before the user has
                    // shared anything.
                    back?.onShareResult(true, info!!.shareType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // The chooser path uses the same request code and reports success only when info
                // is non-null.
                activity?.startActivityForResult(Intent.createChooser(it, "分享到"), 1703)
                info?.let { shareInfo -> back?.onShareResult(true, shareInfo.shareType) }
            }
        }

        /**
         * Copies shareCopyPasteboard through the copy2clipboard extension when it is present. The
         * long toast appears only when showTips is set and the text is non-empty, and a null info
         * does nothing.
         */
        fun copyDescription(activity: Context?, info: ShareInfo?, showTips: Boolean) {
            info?.shareCopyPasteboard?.let {
                it.copy2clipboard(activity)
            }

            if (showTips && !TextUtils.isEmpty(info?.shareCopyPasteboard)) {
                val toast = ToastCompat.makeText(activity, "描述文字已复制,请长按黏贴", Toast.LENGTH_LONG)
                toast.show()
            }
        }

        /**
         * Six guards run in order. Only the missing app id case also calls back with false, and
         * the others just toast and return.
         */
        fun shareMiniProgram(activity: Context?, back: ShareResultCallBack?, info: ShareInfo?) {
            //判断有无安装微信
            if (!DeviceUtil.isWeixinAvilible(activity)) {
                ToastUtils.getInstance().showShort("您未安装微信,请先安装微信")
                return
            }

            if (info == null) {
                ToastUtils.getInstance().showShort("无法获取到正确的分享信息")
                return
            }

            if (info.shareAppId.isEmpty()) {
                ToastUtils.getInstance().showShort("无法获取到正确的AppId")
                back?.onShareResult(false, info.shareType)
                return
            }

            if (StringUtils.isEmpty(info.shareWebPageUrl)) {
                ToastUtils.getInstance().showShort("分享链接不能为空")
                return
            }

            if (StringUtils.isEmpty(info.shareHdImageData)) {
                ToastUtils.getInstance().showShort("无法获取到正确的图片资源")
                return
            }

            if (StringUtils.isEmpty(info.sharePath)) {
                ToastUtils.getInstance().showShort("无法获取到正确的分享路径")
                return
            }

            if (StringUtils.isEmpty(info.shareUserName)) {
                ToastUtils.getInstance().showShort("无法获取到正确的小程序用户名")
                return
            }

            /**
             * 下载图片资源
             */
            val paths = mutableListOf<String>()
            // The hd image value is turned into a string and downloaded. The first result becomes
            // the thumbnail in sendMiniProgram.
            paths.add(info.shareHdImageData.toString())

            val downloadAsyncTask = DownloadAsyncTask(activity)
            // Here the listener is attached before execute, and it forwards the download result to
            // sendMiniProgram.
            downloadAsyncTask.setLoadListener { picData: List<String?> -> sendMiniProgram(activity, info, back, picData) }
            downloadAsyncTask.execute(paths)
        }


        private fun sendMiniProgram(
            activity: Context?,
            info: ShareInfo,
            back: ShareResultCallBack?,
            picData: List<String?>
        ) {
            // An empty download result ends the share silently, with no toast and no callback.
            if (picData == null || picData.isEmpty()) return
            val api = WXAPIFactory.createWXAPI(activity, info.shareAppId, true)
            api.registerApp(info.shareAppId)

            // Only the first entry of the download result is turned into a bitmap.
            val scaledBitmap = ShareView().doGetBitmapNoCompress(picData[0]!!)
            var bmp: Bitmap? = scaledBitmap

            /**
             * 设置小程序路径
             */
            val miniProgramObj = WXMiniProgramObject()
            miniProgramObj.withShareTicket = info.isShareWithShareTicket
            miniProgramObj.webpageUrl = info.shareWebPageUrl

            // The gateway's release flag picks miniprogramType: 0 in release, 2 otherwise.
            if (MXGatewayRouter.get().isRelease()) {
                //正式版
                miniProgramObj.miniprogramType = 0
            } else {
                //体验版
                miniProgramObj.miniprogramType = 2
            }

            miniProgramObj.userName = info.shareUserName
            miniProgramObj.path = info.sharePath

            /**
             * 创建分享消息对象
             */
            val msg = WXMediaMessage(miniProgramObj)
            msg.title = info.shareTitle
            msg.description = info.shareContent

            // Scaled to 300x300 without keeping the aspect ratio. The source is recycled only when
            // createScaledBitmap returned a new object, since it returns the same instance when
            // the size already matches.
            val nbmp = Bitmap.createScaledBitmap(bmp!!, 300, 300, true)
            if (nbmp !== bmp) bmp.recycle()
            msg.thumbData = BitmapUtils.bmpToByteArray(nbmp, true)
            //构建一个Req
            val req = SendMessageToWX.Req()
            //transaction字段用于唯一标识一个请求
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            // The scene is fixed to a chat session, and shareTargetScene is ignored on this path.
            req.scene = SendMessageToWX.Req.WXSceneSession //默认分享到会话

            //调用api接口，发送数据到微信
            api.sendReq(req)

            WXEntryActivity.sharePage = getWholeLivePage()
            back?.onShareResult(true, info.shareType)
        }

        /**
         * Copies the text if it is non-empty, then opens WeChat's launcher activity in a new task.
         * Any exception, including WeChat being absent, is reported as failure.
         */
        fun copyAndOpenWechat(activity: Activity, shareText: String, back: ShareResultCallBack?) {
            try {
                if (!TextUtils.isEmpty(shareText)) {
                    val clipboard = activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("sharelabel", shareText)
                    clipboard.setPrimaryClip(clipData)
                }
                //打开微信
                val intent = Intent(Intent.ACTION_MAIN)
                val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cmp
                activity.startActivity(intent)

                val toast = ToastCompat.makeText(activity, "素材已保存到相册，请选择发送！", Toast.LENGTH_SHORT)
                toast.show()

                // The result type is the literal 1 on both success and failure, not a ShareInfo
                // field.
                back?.onShareResult(true, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.getInstance().showShort("您未安装微信,请先安装微信")
                back?.onShareResult(false, 1)
            }
        }

        private fun sendWebPage(
            info: ShareInfo,
            api: IWXAPI,
            back: ShareResultCallBack?,
            picData: List<String?>?
        ) {
            // An empty or null download result ends the share silently, with no callback.
            if (picData == null || picData.isEmpty()) return

            val bmp: Bitmap?
            //构造一个缩略图参数
            bmp = ShareView().doGetBitmapNoCompress(picData[0]!!)

            /**
             * 初始化一个WXWebpageObject对象，填写url
             */
            val webpage = WXWebpageObject()
            webpage.webpageUrl = info.shareWebPageUrl

            /**
             * 创建分享消息对象
             */
            val msg = WXMediaMessage(webpage)
            msg.title = info.shareTitle
            msg.description = info.shareContent

            /**
             * 构建用于分享的图片
             */
            val nbmp = Bitmap.createScaledBitmap(bmp!!, 150, 150, true)
            if (nbmp !== bmp) bmp.recycle()
            msg.thumbData = BitmapUtils.bmpToByteArray(nbmp, true)


            /**
             * 构造一个Req
             */
            val req = SendMessageToWX.Req()

            /**
             * transaction字段用于唯一标识一个请求
             */
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            // Unlike the mini program path, this honors the caller's target scene.
            req.scene = info.shareTargetScene

            /**
             * 向微信发送分享请求
             */
            api.sendReq(req)
            // Only the web page path sets this static flag on ForwardMoneyActivity, and it does so
            // after sendReq.
            ForwardMoneyActivity.shareDialogPending = true

            WXEntryActivity.sharePage = getWholeLivePage()
            back?.onShareResult(true, info.shareType)
        }


        /**
         * True only on Android 11 (API 30) or later when the cached config's shareInfo has
         * wxImagePathType equal to 1. A missing cache or missing shareInfo gives false.
         */
        private fun shouldUseMediaStore(): Boolean {
            var should = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val apolloConfig = ApolloModel.cachedConfig
                val shareInfo = apolloConfig?.shareInfo
                val shareProtocol = apolloConfig != null
                        && shareInfo != null
                        && 1 == shareInfo.wxImagePathType

                if (shareProtocol) should = true
            }

            return should
        }

        private fun getMediaStoreUri(file: File): Uri? {
            LoggerUtil.i("ShareUtils", "getMediaStoreUri")

            val path = file.absolutePath
            var contentUri: Uri? = null
            MXApp.getContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_id"),
                MediaStore.Images.Media.DATA + "=? ",
                arrayOf(path),
                null
            ).use {
                // use closes the cursor even when the query returned null, and an empty cursor
                // leaves contentUri null.
                if (it != null && it.moveToFirst()) {
                    // _ID is the "_id" column requested in the projection, so the index lookup
                    // matches it.
                    val id = it.getInt(it.getColumnIndex(MediaStore.MediaColumns._ID))
                    val baseUri = Uri.parse("content://media/external/images/media")
                    contentUri = Uri.withAppendedPath(baseUri, "" + id)
                }
            }

            // The insert runs only after the lookup found nothing, so an already indexed file gets
            // no duplicate row.
            if (contentUri == null) {
                val value = ContentValues()
                value.put(MediaStore.Images.Media.DATA, path)
                contentUri = MXApp.getContext().contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value)
            }
            return contentUri
        }

        /**
         * The value stored in WXEntryActivity.sharePage by the text, image, web page and mini
         * program sends.
         */
        private fun getWholeLivePage(): String {
            return WXEntryActivity.PAGE_SHARE_SHARE_WHOLE_LIVE
        }

        /**
         * Public read access to the private names. shareImages uses these four getters to build
         * its explicit WeChat component.
         */
        fun getWechatPackage(): String =  ShareUtils.wechatPackage

        fun getShareImageActivity(): String =  ShareUtils.shareImageActivity

        fun getTimelineActivity(): String =  ShareUtils.timelineActivity

        fun getFavoriteActivity(): String =  ShareUtils.favoriteActivity
    }
}
