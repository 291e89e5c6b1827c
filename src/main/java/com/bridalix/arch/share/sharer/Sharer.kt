/*
 * Bridges share requests to WeChat and to the Android share sheet for subclasses configured
 * through a Builder with a channel, a transaction id and an app id. Bitmaps, URLs and mixed lists
 * first pass through an OnDelegate, which shows a loading dialog, saves the content through the
 * storage router, dismisses the dialog and hands content-URI strings to a share callback. Those
 * strings are then sent as a WX SDK request, a chooser intent or an explicit intent aimed at a
 * WeChat activity. Outcomes reach ISharer.Callback on activity result or, for the chooser, from a
 * one-shot ShareBroadcastReceiver, whichever fires first.
 */
package com.bridalix.arch.share.sharer

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.basic.launch.launchActivityForResult
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.interf.ShareChannel
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.storage.protocol.MXStorageRouter
import com.bridalix.arch.storage.protocol.listener.OnMultiStorageListener
import com.bridalix.arch.storage.protocol.listener.OnStorageListener
import com.bridalix.arch.storage.protocol.obj.MXStorageObject
import com.bridalix.arch.storage.protocol.obj.content.BitmapContent
import com.bridalix.arch.storage.protocol.obj.content.UrlContent
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.io.File
import java.net.URI
import unnamed.MXShareException

abstract class Sharer(builder: Builder<*, *>) : ISharer {

    companion object {
        /**
         * Package used for the explicit component in shareToWxByIntent; getFileUri passes its own
         * literal to grantUriPermission instead of this field.
         */
        private var WXPackageName: String = "com.tencent.mm"
    }

    /**
     * Only used as a log prefix, so subclasses override it to tell their log lines apart.
     */
    open val sharerName: String = "Sharer"

    /**
     * Read on every call by getWXScene and by each storageType choice, so reassigning it changes
     * how later shares are routed and stored.
     */
    override var channel = builder.channel
    open val transition = builder.transition
    open val wxAppId = builder.wxAppId
    private val clipboardText = builder.clipboardText

    /**
     * Null or blank text reports an error and leaves the clipboard as it was; otherwise success is
     * reported synchronously right after the copy.
     */
    fun shareToClipboard(text: String?, callback: ISharer.Callback?) {
        if (text.isNullOrBlank()) {
            MXLog.e("MXSharer", "$sharerName => shareBitmapTo, text is null or blank!")
            callback?.onError(MXShareException("内容为空！"))
        } else {
            ClipboardUtils.get().setPrimaryClip(text)
            callback?.onSuccess(this)
        }
    }

    // channel 1/2/3 map to the WeChat session, timeline and favorite scenes
    fun getWXScene(): Int {
        // Example: channel 2 yields scene 1. Any other value, such as 4 or 0, throws.
        // shareToWxByIntent catches this into onError, but shareToWX(message) calls this before
        // reaching the try block in the request overload, so the exception propagates to its
        // caller.
        return when (channel) {
            1 -> 0
            2 -> 1
            3 -> 2
            else -> throw Exception("不支持的分享类型")
        }
    }

    fun shareToWX(message: WXMediaMessage, callback: ISharer.Callback?) {
        val req = SendMessageToWX.Req()
        // Elvis binds looser than +, so this is transition ?: ("mx_share" + millis): a set
        // transition is used unchanged, otherwise a time-stamped id is built.
        req.transaction = transition ?: "mx_share" + System.currentTimeMillis()
        req.message = message
        req.scene = getWXScene()
        shareToWX(req, callback)
    }

    fun shareToWX(request: BaseReq, callback: ISharer.Callback?) {
        try {
            // Success is reported once sendReq returns without throwing; the boolean it returns is
            // not checked and no reply from the WX app is awaited.
            val air = MXShareRouter.get().createWXAPI(wxAppId)
            air.sendReq(request)
            callback?.onSuccess(this)
        } catch (ex: Exception) {
            MXLog.e("MXSharer", "$sharerName => shareToWX error!", ex)
            callback?.onError(ex)
        }
    }

    fun getFileUri(url: String?): Uri? {
        if (url.isNullOrBlank()) return null
        val uri = when {
            url.startsWith("file://", true) -> {
                MXStorageRouter.get().getUriForFile(File(URI.create(url)))
            }
            url.startsWith("/", true) -> {
                MXStorageRouter.get().getUriForFile(File(url))
            }
            else -> {
                Uri.parse(url)
            }
        }
        // The read grant goes to the WeChat package for every non-blank input, including URIs that
        // were already content URIs.
        MXApp.getContext().grantUriPermission("com.tencent.mm",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri
    }

    /**
     * Yields "" rather than null when the path is blank or unresolvable, so share callbacks get an
     * empty string when storage reports null data.
     */
    fun getFileUriString(path: String?): String {
        return getFileUri(path)?.toString().orEmpty()
    }

    /**
     * Saves the bitmap through the bitmap storage builder, asking the activity for permissions;
     * channel 4 selects storage type 2, every other channel type 1.
     */
    fun shareBitmapTo(
        bitmap: Bitmap?,
        format: Bitmap.CompressFormat,
        quality: Int,
        recycle: Boolean,
        activity: FragmentActivity,
        callback: OnShareBitmapCallback,
    ) {
        MXLog.i("MXSharer",
            "$sharerName => shareBitmapTo(Activity), format=$format, quality=$quality, recycle=$recycle")
        shareBitmapTo(bitmap, object : OnBitmapShareDelegate(activity) {
            override fun download(data: Bitmap, listener: OnStorageListener) {
                val builder = MXStorageRouter.get().createBitmapStorageBuilder()
                    .bitmap(data)
                    .format(format)
                    .quality(quality)
                    .recycle(recycle)
                    .permissionsFrom(activity)
                    .storageType(if (channel == 4) 2 else 1)
                    .build()
                builder.saveTo(listener)
            }
        }, callback)
    }

    /**
     * A null bitmap errors before the dialog is shown, so no dismissal is needed; otherwise the
     * dialog stays up until the storage listener fires, and both listener paths dismiss it before
     * invoking the callback.
     */
    private fun shareBitmapTo(bitmap: Bitmap?, delegate: OnBitmapShareDelegate, callback: OnShareBitmapCallback?) {
        if (bitmap == null) {
            MXLog.e("MXSharer", "$sharerName => shareBitmapTo, bitmap is null!")
            callback?.onError(MXShareException("图片不存在!"))
            return
        }
        delegate.showDialog()
        delegate.download(bitmap, object : OnStorageListener {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                delegate.dismiss()
                // The saved path is turned into a content-URI string, which also grants read
                // access, before the caller builds the actual share.
                callback?.share(getFileUriString(data), delegate)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                delegate.dismiss()
                callback?.onError(e)
            }
        })
    }

    /**
     * Activity overload: downloads through the URL storage builder, with channel 4 selecting
     * storage type 2 and any other channel type 1.
     */
    fun shareUrlTo(
        url: String?,
        activity: FragmentActivity,
        callback: OnShareUrlCallback?,
    ) {
        MXLog.i("MXSharer", "$sharerName => shareUrlTo(Activity), url=$url")
        shareUrlTo(url, object : OnUrlShareDelegate(activity) {
            override fun download(data: String, listener: OnStorageListener) {
                val builder = MXStorageRouter.get().createUrlStorageBuilder()
                    .url(data)
                    .permissionsFrom(activity)
                    .storageType(if (channel == 4) 2 else 1)
                    .build()
                builder.saveTo(listener)
            }
        }, callback)
    }

    open fun shareUrlTo(
        url: String?,
        delegate: OnUrlShareDelegate,
        callback: OnShareUrlCallback?,
    ) {
        MXLog.i("MXSharer", "$sharerName => shareUrlTo, url=$url")
        when {
            url.isNullOrBlank() -> {
                callback?.share(null, delegate)
            }
            url.startsWith("content://") -> {
                callback?.share(url, delegate)
            }
            url.startsWith("/") && channel != 4 -> {
                callback?.share(getFileUriString(url), delegate)
            }
            else -> {
                // The dialog appears only on this branch, because the other branches return
                // synchronously.
                delegate.showDialog()
                delegate.download(url, object : OnStorageListener {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        delegate.dismiss()
                        MXLog.i("MXSharer", "$sharerName => shareUrlTo, download success! data=$data")
                        callback?.share(getFileUriString(data), delegate)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        MXLog.i("MXSharer", "$sharerName => shareUrlTo, download error!")
                        delegate.dismiss()
                        callback?.onError(e)
                    }
                })
            }
        }
    }

    /**
     * Storage type: channel 4 gives 2; channel 2 gives 2 when there is more than one object and 1
     * for a single object; every other channel gives 1. Example: channel 2 with three objects
     * gives type 2. The outer urls size equals data size because data is urls passed through.
     */
    fun shareUrlsTo(
        urls: List<MXStorageObject<*>>?,
        activity: FragmentActivity,
        share: OnShareUrlsCallback?,
    ) {
        MXLog.i("MXSharer",
            "$sharerName => shareUrlsTo(Activity), urls=${storageObjectsToString(urls)}")
        shareUrlsTo(urls, object : OnUrlsShareDelegate(activity) {
            override fun download(data: List<MXStorageObject<*>>, listener: OnMultiStorageListener) {
                val builder = MXStorageRouter.get().createMixStorageBuilder()
                    .list(data)
                    .permissionsFrom(activity)
                    .storageType(if (channel == 4) 2 else if (channel == 2) {
                        if ((urls?.size ?: 0) > 1) 2 else 1
                    } else 1)
                    .build()
                builder.saveTo(listener)
            }
        }, share)
    }

    /**
     * Same as the activity overload, except that permissions and the dialog come from the
     * fragment; the dialog context is fragment.activity, which is null if the fragment is
     * detached.
     */
    fun shareUrlsTo(
        urls: List<MXStorageObject<*>>?,
        fragment: Fragment,
        share: OnShareUrlsCallback?,
    ) {
        MXLog.i("MXSharer",
            "$sharerName => shareUrlsTo(Fragment), urls=${storageObjectsToString(urls)}")
        shareUrlsTo(urls, object : OnUrlsShareDelegate(fragment) {
            override fun download(data: List<MXStorageObject<*>>, listener: OnMultiStorageListener) {
                val builder = MXStorageRouter.get().createMixStorageBuilder()
                    .list(data)
                    .permissionsFrom(fragment)
                    .storageType(if (channel == 4) 2 else if (channel == 2) {
                        if ((urls?.size ?: 0) > 1) 2 else 1
                    } else 1)
                    .build()
                builder.saveTo(listener)
            }
        }, share)
    }

    /**
     * Objects of type 1 are cast to UrlContent and all other types to BitmapContent, so data of
     * any other class throws ClassCastException while this log text is built. A null list returns
     * null, which prints as "null".
     */
    private fun storageObjectsToString(urls: List<MXStorageObject<*>>?): String? {
        return urls?.map {
            if (it.type == 1) {
                (it.data as UrlContent).let { content ->
                    "{url=${content.url}, type=${content.defaultFileType}}"
                }
            } else {
                (it.data as BitmapContent).let { content ->
                    val format = content.format
                    val quality = content.quality
                    val recycle = content.recycle
                    "{bitmap, format=$format, quality=$quality, recycle=$recycle}"
                }
            }
        }?.toString()
    }

    /**
     * An empty or null list errors before the dialog is shown. onFinish maps each stored path to a
     * content-URI string. onCancel only dismisses the dialog, so the callback gets neither share
     * nor onError in that case.
     */
    private fun shareUrlsTo(
        urls: List<MXStorageObject<*>>?,
        delegate: OnUrlsShareDelegate,
        callback: OnShareUrlsCallback?,
    ) {
        if (urls.isNullOrEmpty()) {
            MXLog.e("MXSharer", "$sharerName => shareUrlsTo, urls is null or empty!")
            callback?.onError(MXShareException("参数错误，无可分享的图片!"))
            return
        }

        delegate.showDialog()
        delegate.download(urls, object : OnMultiStorageListener {
            override fun onFinish(data: List<String>) {
                super.onFinish(data)
                delegate.dismiss()
                callback?.share(data.map {
                    getFileUriString(it)
                }.toMutableList(), delegate)
            }

            override fun onCancel() {
                super.onCancel()
                delegate.dismiss()
            }
        })
    }

    /**
     * Blank entries are dropped and the rest go through getFileUri, which also grants read access.
     * If nothing is left, onError is reported here and null returned. More than one entry in files
     * selects ACTION_SEND_MULTIPLE with every URI; otherwise ACTION_SEND carries the first one.
     */
    private fun createIntent(
        mimeType: String?,
        files: List<String>?,
        description: String?,
        callback: ISharer.Callback?,
    ): Intent? {
        MXLog.i("MXSharer", "$sharerName => createIntent")
        val fileList = files
            ?.filter {
                it.isNotBlank()
            }?.map {
                getFileUri(it)
            }

        if (fileList.isNullOrEmpty()) {
            MXLog.e("MXSharer", "$sharerName => createIntent, fileList is null or empty!")
            callback?.onError(MXShareException("无可用分享文件!"))
            return null
        }
        MXLog.i("MXSharer", "$sharerName => createIntent, fileList=$fileList")

        return if (files!!.size > 1) {
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                this.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(fileList))
            }
        } else {
            Intent(Intent.ACTION_SEND).apply {
                this.putExtra(Intent.EXTRA_STREAM, fileList.firstOrNull())
            }
        }.apply {
            // The description goes under both a custom "Kdescription" key and EXTRA_SUBJECT; the
            // MIME type is set after the branch, so it applies to both actions.
            putExtra("Kdescription", description)
            putExtra(Intent.EXTRA_SUBJECT, description)
            type = mimeType
        }
    }

    fun shareFileToSystemByIntent(
        title: String? = null,
        mimeType: String?,
        files: List<String>?,
        description: String?,
        delegate: OnDelegate<*, *>,
        callback: ISharer.Callback?,
    ) {

        try {
            MXLog.i("MXSharer",
                "$sharerName => shareFileToSystemByIntent, title=$title, mimeType=$mimeType, description=$description, files=$files")
            // createIntent has already reported the error when it returns null, so returning here
            // avoids a second callback.
            val intent = createIntent(mimeType, files, description, callback) ?: return
            var receiver: ShareBroadcastReceiver? = null
            // On API 22+ the chooser gets an IntentSender whose broadcast is sent once a target is
            // picked, letting the receiver report success before the activity result arrives;
            // below that only the activity result reports.
            val chooser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // The action is prefixed with the app's own package and setPackage keeps delivery
                // within this app.
                val action = DeviceUtils.getPackageName() + ".SHARE_ACTION"
                val broadcastIntent = Intent(action).setPackage(DeviceUtils.getPackageName())
                // API 31+ requires an explicit mutability flag; mutable lets the system add
                // EXTRA_CHOSEN_COMPONENT. Request code 0 with FLAG_UPDATE_CURRENT means every
                // share reuses the same PendingIntent.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else PendingIntent.FLAG_UPDATE_CURRENT
                val pendingIntent = PendingIntent
                    .getBroadcast(delegate.context, 0, broadcastIntent, flags)

                // A new receiver is registered for every share. It is unregistered on its first
                // broadcast or when the chooser returns.
                receiver = ShareBroadcastReceiver(sharerName, this, callback)
                delegate.context?.registerReceiver(receiver,
                    IntentFilter(action))

                Intent.createChooser(intent,
                    if (!title.isNullOrBlank()) title else "分享到",
                    pendingIntent.intentSender)
            } else {
                Intent.createChooser(intent, if (!title.isNullOrBlank()) title else "分享到")
            }
            // The description is copied to the clipboard before launch, whatever the share outcome
            // turns out to be.
            if (!description.isNullOrBlank()) {
                ClipboardUtils.get().setPrimaryClip(description)
            }
            // Unless the receiver has already reported, onSuccess fires on any activity result,
            // whatever its result code.
            delegate.startActivityForResult(chooser) {
                // Below API 22 receiver stays null, so the result always reports success. release
                // returns false once onReceive has run, which keeps onSuccess from firing twice.
                val r = receiver
                if (r == null || r.release(delegate.context)) {
                    callback?.onSuccess(this)
                }
            }
        } catch (ex: Exception) {
            MXLog.e("MXSharer", "$sharerName => shareToSystemByIntent, error!", ex)
            callback?.onError(ex)
        }
    }

    /**
     * Shares files straight into a WeChat activity chosen by scene, skipping the chooser; the
     * description is also copied to the clipboard.
     */
    fun shareToWxByIntent(
        mimeType: String?,
        files: List<String>?,
        description: String?,
        delegate: OnDelegate<*, *>,
        callback: ISharer.Callback?,
    ) {
        try {
            MXLog.i("MXSharer",
                "$sharerName => shareToWxByIntent, mimeType=$mimeType,description=$description,files=$files")
            // Checks the raw list; blank entries are filtered out later in createIntent, which can
            // still report an error.
            if (files.isNullOrEmpty()) {
                callback?.onError(MXShareException("无可用分享文件!"))
                return
            }
            if (!description.isNullOrBlank()) {
                ClipboardUtils.get().setPrimaryClip(description)
            }
            // Several files for scene 1 (channel 2) send no file intent at all: a toast appears
            // and the WX launch intent starts after 500 ms. This pairs with shareUrlsTo choosing
            // storage type 2 for channel 2 with more than one object.
            if (files.size > 1 && 1 == getWXScene()) {
                ToastUtils.getInstance().showShort("图片已保存到相册")
                // Runs after this method has returned, so it needs its own try; the outer catch no
                // longer covers it.
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        delegate.startActivity(MXShareRouter.get().createWXIntent())
                        callback?.onSuccess(this)
                    } catch (ex: Exception) {
                        callback?.onError(ex)
                    }
                }, 500)
                return
            }

            val intent = createIntent(mimeType, files, description, callback) ?: return
            // For a single file getWXScene is first evaluated here, so an unsupported channel
            // throws at this point and the outer catch reports it.
            val className = when (getWXScene()) {
                0 -> "ShareImgUI"
                1 -> "ShareToTimeLineUI"
                2 -> "AddFavoriteUI"
                else -> "ShareImgUI"
            }
            intent.component = ComponentName(WXPackageName, "com.tencent.mm.ui.tools.$className")
            delegate.startActivityForResult(intent) {
                callback?.onSuccess(this)
            }
        } catch (ex: Exception) {
            MXLog.e("MXSharer", "$sharerName => shareToWxByIntent error!", ex)
            callback?.onError(ex)
        }
    }

    abstract class OnDelegate<I, O>(val ctx: Context?, private val launcher: ILauncher) {
        val context get() = ctx
        /**
         * Built on first access; dismiss also accesses it, so calling dismiss without showDialog
         * still creates the dialog.
         */
        private val dialog by lazy {
            LoadingDialog(ctx)
        }

        /**
         * fragment.activity is null when the fragment is not attached, which leaves context null
         * for dialogs and receiver registration.
         */
        constructor(fragment: Fragment) : this(fragment.activity, FragmentLauncher(fragment))

        constructor(activity: FragmentActivity) : this(activity, ActivityLauncher(activity))

        fun showDialog() {
            dialog.show()
        }

        /**
         * Exceptions are logged and swallowed, for instance when the host window is already gone
         * by the time storage finishes.
         */
        fun dismiss() {
            try {
                dialog.dismiss()
            } catch (ex: Exception) {
                MXLog.e("Sharer", ex)
            }
        }

        fun startActivity(intent: Intent) {
            launcher.startActivity(intent)
        }

        fun startActivityForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
            launcher.startActivityForResult(intent, callback)
        }

        abstract fun download(data: I, listener: O)

    }

    /**
     * Lets OnDelegate start activities the same way whether it wraps a Fragment or a
     * FragmentActivity.
     */
    interface ILauncher {
        fun startActivity(intent: Intent)
        fun startActivityForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>)
    }

    private class FragmentLauncher(private val fragment: Fragment) : ILauncher {
        override fun startActivity(intent: Intent) {
            fragment.startActivity(intent)
        }

        override fun startActivityForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
            fragment.launchActivityForResult(intent, null, callback)
        }
    }

    private class ActivityLauncher(private val activity: FragmentActivity) : ILauncher {
        override fun startActivity(intent: Intent) {
            activity.startActivity(intent)
        }

        override fun startActivityForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
            activity.launchActivityForResult(intent, null, callback)
        }
    }

    /**
     * Bitmap and single-URL delegates can only be built from an activity; only the multi-object
     * delegate also accepts a fragment.
     */
    abstract class OnBitmapShareDelegate(activity: FragmentActivity) : OnDelegate<Bitmap, OnStorageListener>(activity)

    abstract class OnUrlShareDelegate(activity: FragmentActivity) : OnDelegate<String, OnStorageListener>(activity)

    abstract class OnUrlsShareDelegate : OnDelegate<List<MXStorageObject<*>>, OnMultiStorageListener> {
        constructor(fragment: Fragment) : super(fragment)
        constructor(activity: FragmentActivity) : super(activity)
    }

    /**
     * Forwards both results to the wrapped callback; with a null wrapped callback both are no-ops.
     */
    abstract class AbsCallback(private val callback: ISharer.Callback?) : ISharer.Callback {
        override fun onSuccess(sharer: ISharer) {
            callback?.onSuccess(sharer)
        }

        override fun onError(e: Throwable) {
            callback?.onError(e)
        }
    }

    abstract class OnShareBitmapCallback(callback: ISharer.Callback?) : AbsCallback(callback) {
        abstract fun share(file: String?, delegate: OnBitmapShareDelegate)
    }

    abstract class OnShareUrlCallback(callback: ISharer.Callback?) : AbsCallback(callback) {
        abstract fun share(file: String?, delegate: OnUrlShareDelegate)
    }

    abstract class OnShareUrlsCallback(callback: ISharer.Callback?) : AbsCallback(callback) {
        abstract fun share(files: List<String>?, delegate: OnUrlsShareDelegate)
    }


    /**
     * Self-typed builder: each setter returns this cast to B, which holds only when the subclass
     * declares itself as B. transition has no setter here, so it stays null unless it is set
     * elsewhere.
     */
    abstract class Builder<B : Builder<B, R>, R : Sharer> : ISharer.IBuilder<B, R> {

        var clipboardText: String? = null
            private set
        var transition: String? = null
            private set
        var wxAppId: String? = null
            private set
        /**
         * Defaults to 1, which getWXScene maps to scene 0.
         */
        open var channel: Int = 1

        override fun clipboardText(clipboardText: String?): B {
            this.clipboardText = clipboardText
            return this as B
        }

        override fun channel(@ShareChannel channel: Int): B {
            this.channel = channel
            return this as B
        }

        override fun wxAppId(wxAppId: String?): B {
            this.wxAppId = wxAppId
            return this as B
        }
    }

    /**
     * One-shot receiver for the chooser's broadcast, sharing a handled flag with release so that
     * exactly one of the two paths reports success and unregisters.
     */
    class ShareBroadcastReceiver(
        private var tag: String,
        private val sharer: Sharer,
        private var callback: ISharer.Callback?,
    ) : BroadcastReceiver() {

        /**
         * Whichever of release or onReceive runs first sets this flag; the other then does
         * nothing.
         */
        private var handled = false

        /**
         * Unregisters from [context] unless a broadcast already arrived; returns true if none did.
         */
        fun release(context: Context?): Boolean {
            if (handled) return false
            handled = true
            context?.unregisterReceiver(this)
            return true
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            if (handled) return
            handled = true
            context?.unregisterReceiver(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // Filled in by the system from the chooser's IntentSender; it is only logged.
                val selected: ComponentName? = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)
                MXLog.i("MXSharer", "$tag => 分享回调, packageName=${selected?.packageName}")
            }
            // Success here means a target was picked, not that the target app finished sharing.
            callback?.onSuccess(sharer)
        }
    }
}
