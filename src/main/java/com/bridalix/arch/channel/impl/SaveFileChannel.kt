/*
 * Saves a batch of remote images, videos and posters to device storage for a channel request, and
 * reports the outcome through one callback. Both entry points reset the shared fields and reverse
 * the file list in place. Each entry then reaches handlerUrls, either directly or after the poster
 * delegate resolves its real URL. handlerUrls counts arrivals under a lock, and after the last one
 * it orders the URLs by index and starts a storage task under either a progress-count dialog or a
 * lightweight alert dialog. Because the counters, URL map, scode and task are instance fields, a
 * new request overwrites the state of one still in progress.
 */
package com.bridalix.arch.channel.impl

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.impl.entity.Poster
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.channel.protocol.entity.PosterParams
import com.bridalix.arch.channel.protocol.onArgumentError
import com.bridalix.arch.channel.protocol.onSuccess
import com.bridalix.arch.dialog.ProgressCountDialog
import com.bridalix.arch.dialog.interf.TipsOptionType
import com.bridalix.arch.dialog.lightAlert.MXLightAlertDialog
import com.bridalix.arch.dialog.lightAlert.body.DownloadingParams
import com.bridalix.arch.dialog.listener.LightAlertOptionListener
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.protocol.IMXStorageTask
import com.bridalix.arch.storage.protocol.MXStorageRouter
import com.bridalix.arch.storage.protocol.listener.OnMultiStorageListener
import com.bridalix.arch.storage.protocol.obj.toStorageObjectList
import com.bridalix.arch.storage.protocol.progress.MXMultiStoreProgress
import com.bridalix.arch.utils.StringUtils
import java.util.concurrent.atomic.AtomicInteger

class SaveFileChannel : IMXChannel {

    /**
     * Guards handlerUrls so that the counter increment, the map write, the scode append and the
     * completion check run as one step, even when poster results arrive concurrently.
     */
    private val lock = Any()

    /**
     * Number of entries expected for the current request; handlerUrls starts the save only when
     * the counter equals it.
     */
    private var totalCounts = 0
    /**
     * Replaced with a fresh counter at the start of each request, so arrivals from a new request
     * count from zero.
     */
    private var mCurrentCounts: AtomicInteger? = null

    /**
     * Created anew by saveFile for the default flow; outside code can read it but not replace it.
     */
    var progressCountDialog: ProgressCountDialog? = null
        private set
    var lightAlertDialog: MXLightAlertDialog? = null
        private set

    /**
     * Set by saveFileLight; it chooses album or default storage in the light flow and is read by
     * the short sendCallBack overload.
     */
    private var saveToAlbum = false

    /**
     * Collects the scodes returned for posters, each followed by a comma, for example "a," then
     * "a,b,"; sendCallBack trims the trailing comma and clears it.
     */
    private var scode: String = ""

    /**
     * Keyed by index in the reversed list. Insertion order follows arrival order, not index, which
     * is why handlerUrls sorts it before use.
     */
    private val urlsMap: MutableMap<Int, String?> = LinkedHashMap()

    /**
     * Storage task of the light flow, kept so that cancelSaveFile and the next saveFileLight can
     * cancel it; the default flow keeps its task in a local variable instead.
     */
    private var task: IMXStorageTask? = null

    /**
     * Reset on every saveFileLight call so that UI settings do not carry over between requests.
     */
    private var showUI = true
    private var copyMessageTips: String? = ""
    private var progressTips: String? = ""

    /**
     * 保存文件
     */
    fun saveFile(
        request: MXChannelRequest<SaveFileBody>,
        callback: MXChannelCallback
    ) {
        val content = request.params.data?.files
        // A null or empty file list fails at once with an argument error, before any shared state
        // changes.
        if (content.isNullOrEmpty()) {
            MXLog.e(TAG, "natSaveFile 参数异常！")
            callback.onArgumentError()
            return
        }
        // The storage builder takes its permissions from a FragmentActivity, so any other activity
        // type is rejected.
        val containerActivity = request.activity as? FragmentActivity
        if (containerActivity == null) {
            MXLog.e(TAG, "natSaveFile  containerActivity is not FragmentActivity")
            // An argument error is sent on this path.
            callback.onArgumentError()
            return
        }

        // 初始化数据
        urlsMap.clear()
        // Clears poster codes left over from a previous request.
        scode = ""
        // 反转文件顺序
        content.reverse()
        // The list was reversed in place just above, so every index from here on, including
        // originalList[key] in handlerUrls, refers to the reversed order; for example [A,B,C]
        // becomes [C,B,A], and index 0 is C.
        totalCounts = content.size
        mCurrentCounts = AtomicInteger(0)

        // 处理相关数据
        progressCountDialog = ProgressCountDialog(request.context)
        // Plain entries complete synchronously inside this loop, while poster entries complete
        // when the delegate calls back, so the save starts on whichever arrival comes last.
        content.forEachIndexed { index, saveFile ->
            /**
             * 如果是海报的话，先获取海报真实的url
             */
            if (saveFile.type == SAVE_TYPE_POSTER && saveFile.poster != null) {
                // An entry with the poster type but no poster object falls through to the else
                // branch and is treated as a plain URL.
                getPosterUrl(containerActivity, saveFile.poster, content, callback, index, DEFAULT_DIALOG)
            } else {
                handlerUrls(containerActivity, content, callback, index, saveFile.url, "", DEFAULT_DIALOG)
            }
        }
    }

    /**
     * 轻量化的弹窗保存文件
     * @param request MXChannelRequest<SaveFileBody>
     * @param callback MXChannelCallback
     */
    fun saveFileLight(
        request: MXChannelRequest<SaveFileBody>,
        callback: MXChannelCallback
    ) {
        val content = request.params.data?.files
        // A missing flag counts as false, which selects default storage.
        saveToAlbum = request.params.data?.saveToAlbum ?: false

        //支持native控制UI的默认配置
        val uiConfig = request.params.data?.uiConfig
        showUI = true
        copyMessageTips = ""
        progressTips = ""
        scode = ""

        // 取消上一次尚未结束的保存任务
        task?.cancel()

        // If uiConfig is present but showUI is null, the UI turns off; without any uiConfig the UI
        // stays on.
        if (uiConfig != null) {
            showUI = uiConfig.showUI ?: false
            copyMessageTips = uiConfig.copyMessageTips ?: ""
            progressTips = uiConfig.progressTips ?: ""
        }

        MXLog.i(TAG, "saveFileLight, saveToAlbum=$saveToAlbum,showUI=$showUI,copyMessageTips=$copyMessageTips,progressTips=$progressTips,files=${content?.size ?: 0}")
        // This check runs after the previous task has been cancelled and the settings reset, so
        // even a rejected request stops an earlier save.
        if (content.isNullOrEmpty()) {
            MXLog.e(TAG, "natSaveFileLight 参数异常！")
            callback.onArgumentError()
            return
        }

        val containerActivity = request.activity as? FragmentActivity
        if (containerActivity == null) {
            MXLog.e(TAG, "natSaveFileLight containerActivity is not FragmentActivity")
            // An argument error is sent on this path.
            callback.onArgumentError()
            return
        }

        // 初始化数据
        urlsMap.clear()

        // 反转文件顺序
        content.reverse()
        // Same per-request setup as in saveFile; scode was already cleared above.
        totalCounts = content.size
        mCurrentCounts = AtomicInteger(0)

        // 处理相关数据
        if (showUI) {
            // An empty or null tip is derived from the file types in the list.
            if (TextUtils.isEmpty(progressTips)) {
                progressTips = getProgressTips(content)
            }

            val params = DownloadingParams(content.size, copyMessageTips, progressTips)

            // The dialog's cancel option only cancels and drops the task; no callback is sent from
            // here directly.
            lightAlertDialog =
                MXLightAlertDialog.getInstance(containerActivity).showDownloadingProgressDialog(params)
                    .setTipsOptionListener(object : LightAlertOptionListener {
                        override fun onTipsOption(@TipsOptionType type: Int, dialog: MXLightAlertDialog) {
                            when (type) {
                                TIPS_OPTION_TYPE_CANCEL -> {
                                    cancelSaveFile()
                                }
                            }
                        }
                    })
        }

        content.forEachIndexed { index, saveFile ->
            /**
             * 如果是海报的话，先获取海报真实的url
             */
            if (saveFile.type == SAVE_TYPE_POSTER && saveFile.poster != null) {
                // Passing LIGHT_DIALOG makes handlerUrls end in showLightDownloadDialog.
                getPosterUrl(containerActivity, saveFile.poster, content, callback, index, LIGHT_DIALOG)
            } else {
                handlerUrls(containerActivity, content, callback, index, saveFile.url, "", LIGHT_DIALOG)
            }
        }
    }

    /**
     * 主动取消下载文件
     * @param request MXChannelRequest<Any>
     * @param callback MXChannelCallback
     */
    fun saveFileCancel(
        request: MXChannelRequest<Any>,
        callback: MXChannelCallback
    ) {
        // Reaches only the task stored in the field, which belongs to the light flow, and reports
        // success whether or not a task was running.
        cancelSaveFile()
        callback.onSuccess()
    }

    /**
     * 处理海报类型的文件
     * @param containerActivity FragmentActivity
     * @param poster Poster
     * @param originalList MutableList<SaveFile>
     * @param callback MXChannelCallback
     * @param index Int  //下载第几个文件的下标
     * @param dialogType Int  //弹窗的样式
     */
    private fun getPosterUrl(
        containerActivity: FragmentActivity,
        poster: Poster,
        originalList: MutableList<SaveFile>,
        callback: MXChannelCallback,
        index: Int,
        dialogType: Int
    ) {
        // These fields are copied into PosterParams in constructor order. If the delegate is null,
        // the lambda never runs, so the count for this request never reaches totalCounts and no
        // save or callback follows.
        val posterType = poster.contentType
        val posterId = poster.safeContentId()
        val materialId = poster.materialId
        val src = poster.src
        val sid = poster.sid
        val skuId = poster.skuId
        val posterCode = poster.posterCode
        val contentExtra = poster.contentExtra
        val bizContentExtraObj = poster.bizContentExtraObj

        //构建海报参数
        val posterParams = PosterParams(
            posterId,
            posterType,
            materialId,
            src,
            sid,
            skuId,
            posterCode,
            contentExtra,
            bizContentExtraObj
        )
        // A missing result is still counted, with no URL.
        MXChannelServiceRouter.get().delegate?.getPosterUrl(posterParams) { result ->
            handlerUrls(containerActivity, originalList, callback, index, result?.posterUrl, result?.scode, dialogType)
        }
    }

    /**
     * 1、将匹配到的海报url或者其他文件的url回填到集合中
     * 2、判断文件个数是否下载完全
     * 3、将urls展示到ui上开始下载
     * @param containerActivity FragmentActivity
     * @param originalList MutableList<SaveFile>  初始数据列表
     * @param callback MXChannelCallback
     * @param downloadIndex Int  //下载第几个文件的下标
     * @param path String ? //下载文件路径
     */
    private fun handlerUrls(
        containerActivity: FragmentActivity,
        originalList: MutableList<SaveFile>,
        callback: MXChannelCallback,
        downloadIndex: Int,
        path: String?,
        scode: String?,
        dialogType: Int
    ) {
        // Every entry calls this method exactly once per request, whether its URL is resolved or
        // null, so the counter reaches totalCounts only after all entries have reported.
        synchronized(lock) {
            //更新已经下载文件的计数
            val total = mCurrentCounts?.addAndGet(1) ?: 0
            // total is the number of entries that have arrived so far, including this one.
            MXLog.i(TAG, "setTotal, total=$total/$totalCounts,path=$path")

            //记录下载第几个文件以及对应的url
            urlsMap[downloadIndex] = path

            // Only a non-empty scode is appended, so the trailing comma that sendCallBack expects
            // is always present once anything has been added.
            if (!scode.isNullOrEmpty()) {
                this.scode = this.scode + scode + ","
            }

            //全部都下载完成之后，再显示下载弹窗
            if (total == totalCounts && urlsMap.isNotEmpty()) {
                //按下标重新排序
                val sortUrlsMap = urlsMap.entries.sortedBy { it.key }.associate { it.toPair() }
                // ts collects the non-empty URLs in index order, and keyList holds the original
                // url at the same positions; for example sorted {0:"u0",1:null,2:"u2"} gives ts
                // [u0,u2] and keyList [orig0.url, orig2.url]. Poster entries without a url get an
                // empty key.
                val ts: ArrayList<String> = arrayListOf()
                val keyList = ArrayList<String>()

                if (sortUrlsMap.isNotEmpty()) {
                    sortUrlsMap.forEach { (key, value) ->
                        if (!value.isNullOrEmpty()) {
                            val data = value
                            ts.add(data)

                            //用于保存结果映射的 key，取原始文件的 url
                            val urlKey = if (originalList[key].url.isNullOrEmpty()) "" else originalList[key].url!!
                            keyList.add(urlKey)
                        }
                    }

                    // The dialog type was chosen by the entry point and passed unchanged through
                    // every call.
                    if (dialogType == LIGHT_DIALOG) {
                        showLightDownloadDialog(containerActivity, originalList, ts, this.scode, callback, keyList)
                    } else {
                        showNormalDownloadDialog(containerActivity, originalList, ts, callback)
                    }
                }
            }
        }
    }

    /**
     * Picks the progress text from the types present: video plus image or poster, video only, or
     * image or poster only; a list with none of these types gets the combined images-and-videos
     * text.
     */
    private fun getProgressTips(content: MutableList<SaveFile>): String {
        val haveVideo = content.find { it.type == SAVE_TYPE_VIDEO }
        val haveImage = content.find { it.type == SAVE_TYPE_IMAGE || it.type == SAVE_TYPE_POSTER }

        val tips: String = if (null != haveVideo && null != haveImage) {
            "正在下载图片和视频"
        } else if (null != haveVideo) {
            "正在下载视频"
        } else if (null != haveImage) {
            "正在下载图片"
        } else {
            "正在下载图片和视频"
        }

        return tips
    }

    /**
     * 所有的下载链接都到齐后，显示保存弹窗
     * 保存图片和视频的模式，不需要区分模式，一个dialog即可完成
     * @param containerActivity FragmentActivity
     * @param originalList MutableList<SaveFile>
     * @param urls MutableList<String> 经过处理后的文件地址集合
     * @param callback MXChannelCallback
     */
    private fun showLightDownloadDialog(
        containerActivity: FragmentActivity,
        originalList: MutableList<SaveFile>,
        urls: ArrayList<String>,
        scode: String,
        callback: MXChannelCallback,
        keyList: ArrayList<String>
    ) {
        // The list is empty when every entry resolved to a null or empty URL; the light dialog
        // shown earlier is dismissed along with the error.
        if (urls.isEmpty()) {
            MXLog.e(TAG, "下载内容为空!")
            callback.onArgumentError()
            lightAlertDialog?.dismiss()
            return
        }

        // Storage type 2 is album and 1 is default.
        val stype = if (saveToAlbum) {
            STORAGE_TYPE_ALBUM
        } else {
            STORAGE_TYPE_DEFAULT
        }

        // Stored in the field so that the dialog's cancel option, saveFileCancel and the next
        // saveFileLight can all reach it.
        task = MXStorageRouter.get().createMixStorageBuilder().list(urls.toStorageObjectList()).storageType(stype)
            .ignoreError(false).permissionsFrom(containerActivity).build().saveTo(object : OnMultiStorageListener {
                override fun onProgress(storeProgress: MXMultiStoreProgress) {
                    // The denominator is the full request size, which includes entries dropped for
                    // having empty URLs.
                    lightAlertDialog?.setProgress(storeProgress.position + 1, originalList.size)
                }

                override fun onError(e: Throwable) {
                    sendCallBack(STATUS_FAILURE, emptyMap(), callback)
                    lightAlertDialog?.dismiss()
                    MXLog.e(TAG, "saveFileLight，failed!", e)
                }

                override fun onCancel() {
                    super.onCancel()
                    sendCallBack(STATUS_CANCEL, emptyMap(), callback)
                    lightAlertDialog?.dismiss()
                    MXLog.e(TAG, "saveFileLight，onCancel!")
                }

                // Results are matched to keyList by position, so they rely on the storage output
                // keeping the order of urls. Entries that share an original url, or several
                // posters with empty keys, collapse into one map entry, and the later one wins.
                override fun onFinish(data: List<String>) {
                    val result = LinkedHashMap<String, String>()
                    data.forEachIndexed { index, s ->
                        val key = keyList[index]
                        result[key] = s ?: ""
                    }

                    // Passes the scode gathered for this request; sendCallBack clears the field
                    // once it has been used.
                    sendCallBack(STATUS_SUCCESS, result, scode, saveToAlbum, callback)

                    lightAlertDialog?.dismiss()
                }
            })
    }

    /**
     * 所有的下载链接都到齐后，显示保存弹窗
     * 存在保存图片到相册或者保存视频到相册的功能
     * @param containerActivity FragmentActivity
     * @param originalList MutableList<SaveFile>
     * @param urls MutableList<String> 经过处理后的文件地址集合
     * @param callback MXChannelCallback
     */
    private fun showNormalDownloadDialog(
        containerActivity: FragmentActivity,
        originalList: MutableList<SaveFile>,
        urls: ArrayList<String>,
        callback: MXChannelCallback
    ) {
        if (urls.isEmpty()) {
            MXLog.e(TAG, "下载内容为空!")
            callback.onArgumentError()
            return
        }

        // Based on the full request size, while the multi-file counter below uses urls.size.
        val isOneFile = originalList.size == 1

        // The title differs only for a single video entry; every other case uses the album-saving
        // title.
        progressCountDialog?.setTitle(
            if (originalList.size == 1 && originalList.first().type == SAVE_TYPE_VIDEO) {
                "视频下载中"
            } else {
                "相册保存中"
            }
        )

        // Always saves to the album, and this local task is never stored in the field, so only the
        // dialog's cancel button can stop it.
        val task =
            MXStorageRouter.get().createMixStorageBuilder().list(urls.toStorageObjectList()).storageType(STORAGE_TYPE_ALBUM)
                .ignoreError(false).permissionsFrom(containerActivity).build().saveTo(object : OnMultiStorageListener {
                    override fun onProgress(storeProgress: MXMultiStoreProgress) {
                        // For a single file the raw percent is shown, for example 42.7 becomes 42
                        // out of 100, shown as "42%"; otherwise the position + 1 of urls.size.
                        if (isOneFile) {
                            val percent = storeProgress.percent.toInt()
                            progressCountDialog?.updateComposeProgress(percent, 100, String.format("%d%%", percent))
                        } else {
                            val i = storeProgress.position + 1
                            val size = urls.size
                            progressCountDialog?.updateComposeProgress(i, size, String.format("第%d张/共%d张", i, size))
                        }
                    }

                    override fun onError(e: Throwable) {
                        sendCallBack(STATUS_FAILURE, emptyMap(), callback)
                        progressCountDialog?.dismiss()
                        MXLog.e(TAG, "saveFile failed!", e)
                    }

                    // Unlike the light flow, the keys here are the resolved download URLs rather
                    // than the original urls.
                    override fun onFinish(data: List<String>) {
                        val result = LinkedHashMap<String, String>()
                        data.forEachIndexed { index, s ->
                            val key = urls[index]
                            result[key] = s ?: ""
                        }

                        sendCallBack(STATUS_SUCCESS, result, callback)
                        progressCountDialog?.dismiss()
                    }
                })
        // Here a cancel sends the cancel status directly, after cancelling the task.
        progressCountDialog?.setOnCancelCallBack(object : ProgressCountDialog.PosterComposeCallBack {
            override fun onClickCancelTask() {
                task.cancel()
                sendCallBack(STATUS_CANCEL, emptyMap(), callback)
            }
        })
        progressCountDialog?.show()
    }

    /**
     * 用于下载的任务的取消行为
     */
    private fun cancelSaveFile() {
        task?.cancel()
        task = null
    }

    /**
     * 发送自定义的成功消息
     * @param status Int
     * @param urlMap Map<String, String> 文件地址集合 key:为文件的key(string) value:为文件地址 只有成功的时候才会出现数据
     * @param callback MXChannelCallback
     */
    private fun sendCallBack(status: Int, urlMap: Map<String, String>, callback: MXChannelCallback) {
        // Passes an empty scode, so these results never include or clear scode; saveToAlbum is
        // forwarded from the field.
        sendCallBack(status, urlMap, "", saveToAlbum, callback)
    }

    /**
     * 发送自定义的成功消息
     * @param status Int
     * @param urlMap Map<String, String> 文件地址集合 key:为文件的key(string) value:为文件地址 只有成功的时候才会出现数据
     * @param callback MXChannelCallback
     */
    private fun sendCallBack(
        status: Int,
        urlMap: Map<String, String>,
        scode: String?,
        saveToAlbum: Boolean,
        callback: MXChannelCallback
    ) {
        // 1：取消、-1：失败、 0：成功
        val data: MutableMap<String, Any> = LinkedHashMap()
        // The value is one of the STATUS_ constants: -1 failure, 0 success, 1 cancel.
        data["status"] = status

        // Failure and cancel pass an empty map, so their payload has no files key.
        if (urlMap.isNotEmpty()) {
            data["files"] = urlMap
        }
        // The scode is added only when it is non-empty and ends with a comma; for example "a,b,"
        // is sent as "a,b", and the field is then cleared for the next request.
        if (!StringUtils.isEmpty(scode) && scode!!.last() == ',') {
            val htmlId: String = scode.substring(0, scode.length - 1)
            data["scode"] = htmlId
            this.scode = ""
        }
        // Every outcome, failure and cancel included, is delivered through onSuccess; callers tell
        // them apart by the status field.
        callback.onSuccess(data)
    }

    @Keep
    data class SaveFileBody(
        var files: MutableList<SaveFile>?,
        var saveToAlbum: Boolean?, //是否保存到相册 默认false
        var uiConfig: UIConfig?
    )

    /**
     * type is compared with the SAVE_TYPE_ constants, and poster is read only when type is the
     * poster value.
     */
    @Keep
    data class SaveFile(
        val type: Int = 0, val url: String? = null, val poster: Poster?
    )

    /**
     * Each null field is handled in saveFileLight: showUI turns off, and the two tips become empty
     * strings.
     */
    @Keep
    data class UIConfig(
        var showUI: Boolean?, //是否显示进度弹窗
        var copyMessageTips: String?, //取消文案界面复制文案
        var progressTips: String? //进度弹窗文案
    )

    /**
     * The save type codes are 0, 1 and 3; no type 2 is defined.
     */
    companion object {
        // 保存文件类型  0图片 1视频 3海报
        private const val SAVE_TYPE_IMAGE = 0
        private const val SAVE_TYPE_VIDEO = 1
        private const val SAVE_TYPE_POSTER = 3

        // -1：失败、 0：成功、 1：取消
        private const val STATUS_FAILURE = -1
        private const val STATUS_SUCCESS = 0
        private const val STATUS_CANCEL = 1

        // 弹窗的样式
        private const val DEFAULT_DIALOG = 0
        private const val LIGHT_DIALOG = 1

        // 轻量弹窗的取消操作
        private const val TIPS_OPTION_TYPE_CANCEL = 1

        // 存储类型
        private const val STORAGE_TYPE_DEFAULT = 1
        /**
         * Chosen in showLightDownloadDialog when saveToAlbum is set; the default flow always uses
         * it.
         */
        private const val STORAGE_TYPE_ALBUM = 2

        private const val TAG = "SaveFileChannel"
    }
}
