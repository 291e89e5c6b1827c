/*
 * Shows a full-width dialog that downloads an upgrade APK, shows its progress and can mirror that
 * progress in a status-bar notification. The version bean passed to the constructor supplies the
 * URLs, app id, channel name and force flag in initView, which then starts downLoad. The download
 * listener moves the dialog between three states: progress, failure with a retry or browser
 * button, and completion with an install button. mRetryCount, mFile, mBuilder and mManager are
 * shared between these callbacks. dismiss pauses the task, clears the notification unless the
 * download finished, and reports back through the callback.
 */
package com.bridalix.arch.upgrade.dialog

import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.bridalix.arch.upgrade.MXUpgradeHelper
import com.bridalix.arch.upgrade.R
import com.bridalix.arch.upgrade.entity.VersionUpdateResult
import com.bridalix.arch.upgrade.protocol.ResultCallback
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil

import java.io.File

class XUpgradeProgressDialog : Dialog {

    private val TAG = "MXUpgradeProgressDialog"
    /**
     * Every notify and cancel call in this class uses this one id, so each update replaces the
     * same notification.
     */
    private val NOTIFCATIONID = 1024

    private var mDownLoadUrl: String? = null
    private var mDefaultUrl: String? = null
    private var mAppId: String? = null
    private var mVersionUpdateBean: VersionUpdateResult.VersionUpdateBean? = null

    private var mCallback: ResultCallback? = null

    private var mProgressBar: ProgressBar? = null
    private var mTitleView: TextView? = null
    private var mErrorView: TextView? = null
    private var mProgressView: TextView? = null
    private var mRetryView: TextView? = null

    /**
     * Counts failures since the last success; retryDownload compares it against 3 to choose
     * between retrying here and opening the browser.
     */
    private var mRetryCount = 0
    /**
     * The APK target of the current attempt; completion and install both read it, so it is
     * reassigned on every downLoad call.
     */
    private var mFile: File? = null

    /**
     * Copied from the bean in initView; when true, setCancelable(false) keeps the back key from
     * closing the dialog.
     */
    private var isForce = false

    /**
     * Kept so dismiss can pause the transfer and check whether it completed.
     */
    private var downloadTask: BaseDownloadTask? = null

    /* 消息通知 */
    private var mManager: NotificationManagerCompat? = null
    private var mBuilder: NotificationCompat.Builder? = null
    private var mChannelName: String? = null
    private var mChannelId: String? = null

    /**
     * The bean may be null, in which case initView leaves every URL null and downLoad starts with
     * a null URL.
     */
    constructor(context: Context, versionUpdateBean: VersionUpdateResult.VersionUpdateBean?, callback: ResultCallback?) : super(context, R.style.DialogFullScreen) {
        this.mVersionUpdateBean = versionUpdateBean
        this.mCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upgrade_progress_dialog)
        // Not cancelable until initView reads the force flag, which then overrides this setting.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the window's layout is set only after the content view
        // exists; the dialog spans the width and sizes its height to the content.
        window!!.apply {
            val lp = attributes
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
    }

    /**
     * Must run after setContentView, because every later step dereferences the views found here
     * with !!.
     */
    private fun initView() {
        mVersionUpdateBean?.apply {
            mDownLoadUrl = this.url
            mDefaultUrl = this.defaultUrl
            mAppId = this.appId
            mChannelName = this.appName
            mChannelId = DeviceUtils.getChannel()
            isForce = this.isForceUpgrade
        }
        // An empty channel id would break the NotificationCompat builder and the channel, so a
        // fixed id is used instead.
        if (TextUtils.isEmpty(mChannelId))
            mChannelId = "1000"

        mTitleView = findViewById(R.id.upgrade_progress_dialog_title)
        mTitleView?.text = "正在下载中……"

        mErrorView = findViewById(R.id.upgrade_progress_error_message)

        mProgressBar = findViewById(R.id.upgrade_progress_progressbar)
        progressBG(mProgressBar)

        mProgressView = findViewById(R.id.upgrade_progress_textview)

        mRetryView = findViewById(R.id.upgrade_progress_btn_retry)

        setCancelable(!isForce)
        setCanceledOnTouchOutside(false)
        // The notification is built before the download starts, so the first progress callback
        // already has a builder to update.
        initIntent(MXUpgradeHelper.get().getOpenNotification())
        downLoad(mDownLoadUrl)
    }

    private fun downLoad(url: String?) {
        LoggerUtil.d(TAG, "downLoad ---> 当前下载的url：$url")
        mRetryView!!.visibility = View.GONE
        mTitleView!!.text = "正在下载中……"

        // The file name includes the current milliseconds, so each attempt, including a retry,
        // writes to a new file rather than reusing an earlier one.
        mFile = File("${context.getExternalFilesDir(null)}${File.separator}/AKDownload", "downLoad_apk_${System.currentTimeMillis()}.apk")
        downloadTask = FileDownloader.getImpl().create(url)
                    .setPath(mFile?.path)
                    .setListener(object : FileDownloadListener() {
                        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                            LoggerUtil.d(TAG, "pending ---> soFarBytes：$soFarBytes,totalBytes : $totalBytes")
                        }

                        override fun connected(task: BaseDownloadTask, etag: String, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
                            LoggerUtil.d(TAG, "connected ---> ")
                        }

                        // Updates the bar and label on every callback, but the notification only
                        // below 100 %, because completed and notifyIntent handle the final
                        // notification.
                        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                            LoggerUtil.d(TAG, "progress ---> soFarBytes：$soFarBytes,totalBytes : $totalBytes" +
                                    ",进度值：${getPercent(soFarBytes.toLong(), totalBytes.toLong())}")
                            // For example, 512 of 2048 bytes gives 25, which sets the bar to 25
                            // and the notification text to 25 %.
                            val percent = getPercent(soFarBytes.toLong(), totalBytes.toLong())
                            mProgressBar!!.progress = percent
                            mProgressView!!.text = "${percent}%"
                            if (percent == 100) {
                                LoggerUtil.d(TAG, "progress connected ---> 100")
                            } else {
                                mBuilder?.apply {
                                    val notification: Notification?
                                    setContentText("下载中……${percent}%")
                                    setProgress(100, percent, false)
                                    notification = build()
                                    LoggerUtil.d(TAG, "onProgress ---> notify")
                                    mManager?.notify(NOTIFCATIONID, notification)
                                }
                            }
                        }

                        override fun blockComplete(task: BaseDownloadTask) {
                            LoggerUtil.d(TAG, "blockComplete ---> ")
                        }

                        // Handled exactly like error: each library retry also counts as a failure
                        // and switches the dialog to its retry UI.
                        override fun retry(task: BaseDownloadTask, ex: Throwable, retryingTimes: Int, soFarBytes: Int) {
                            LoggerUtil.d(TAG, "retry ---> ")
                            ++mRetryCount
                            retryDownload()
                        }

                        // Install waits 800 ms on the callback's looper, so the 100 % state is
                        // visible first; the retry button is then turned into a manual install
                        // button in case the installer was left.
                        override fun completed(task: BaseDownloadTask) {
                            LoggerUtil.d(TAG, "completed ---> ")
                            mProgressBar!!.progress = 100
                            mProgressView!!.text = "100%"
                            mBuilder?.setProgress(100, 100, false)

                            val handler = Handler(Looper.myLooper()!!)
                            handler.postDelayed({
                                // Turns the ongoing progress notification into a tap-to-install
                                // one before the installer opens.
                                notifyIntent()
                                installApp(mFile)
                                // A successful download resets the failure count, so a later
                                // failure starts again at one.
                                mRetryCount = 0
                                mRetryView!!.text = "前去安装"
                                mTitleView!!.text = "下载完成"
                                mErrorView!!.visibility = View.GONE
                                mRetryView!!.visibility = View.VISIBLE
                                mRetryView!!.setOnClickListener {
                                    installApp(mFile)
                                }
                            }, 800)
                        }

                        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                            LoggerUtil.d(TAG, "paused ---> ")
                        }

                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            LoggerUtil.d(TAG, "error ---> ${e.message}")
                            // First failure: count 1, the button reruns downLoad; after the third
                            // failure (count 3) the button opens the browser instead.
                            ++mRetryCount
                            retryDownload()
                        }

                        override fun warn(task: BaseDownloadTask) {
                            LoggerUtil.d(TAG, "warn ---> ")
                        }
                    })
        downloadTask?.start()
    }

    /**
     * Resets the visible progress to 0 because the next attempt starts a new file from the
     * beginning.
     */
    private fun retryDownload() {
        mErrorView!!.visibility = View.GONE
        mRetryView!!.visibility = View.VISIBLE
        mProgressBar!!.progress = 0
        mProgressView!!.text = "0%"
        if (mRetryCount < 3) {
            mRetryView!!.text = "重新下载"
            mRetryView!!.setOnClickListener {
                downLoad(mDownLoadUrl)
            }
        } else {
            mRetryView!!.text = "前往浏览器下载"
            mRetryView!!.setOnClickListener {
                openBrowser()
            }
        }

        mTitleView!!.text = "下载失败，请重试"
    }

    private fun openBrowser() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // Prefers the bean's default URL, for example a download page, and falls back to the
        // direct APK URL when it is empty.
        val content_url: Uri = Uri.parse(if (!TextUtils.isEmpty(mDefaultUrl)) mDefaultUrl else mDownLoadUrl)
        intent.data = content_url
        context.startActivity(intent)
    }

    private fun initIntent(needNotice: Boolean) {
        if (needNotice)
            initNotification()
    }

    /**
     * Clears earlier notifications before creating the new one; mManager is assigned only in
     * createNotification, so on the first call the clearing step does nothing.
     */
    fun initNotification() {
        cleanNotice()
        createNotification()
    }

    private fun createNotification() {
        try {
            mManager = NotificationManagerCompat.from(context!!)
            mBuilder = NotificationCompat.Builder(context, mChannelId!!)
            // Channels exist only from Android O; minimum importance keeps the progress
            // notification quiet, together with the null sound and vibration below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val channel = NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_MIN)
                    notificationManager.createNotificationChannel(channel)
                    mBuilder?.setChannelId(mChannelId!!)
                } catch (e: Exception) {
                    Log.e(TAG, e.message!!)
                }
            }
            mBuilder?.setVibrate(null)
            mBuilder?.setSound(null)
            // Ongoing, so the user cannot swipe the notification away while the download runs.
            mBuilder?.setOngoing(true)
            mBuilder?.setDefaults(8)

            // The small icon depends on the app type; any value other than 1 or 2 leaves no small
            // icon set.
            if (1 == MXUpgradeHelper.getAppType(mAppId)) {
                mBuilder?.setSmallIcon(com.bridalix.arch.upgrade.R.mipmap.ak_icon)
            } else if (2 == MXUpgradeHelper.getAppType(mAppId)) {
                mBuilder?.setSmallIcon(com.bridalix.arch.upgrade.R.mipmap.ic_xapp_logo)
            }

            mBuilder?.setContentTitle("下载")?.setContentText("下载中……")?.setAutoCancel(true)

            val notification = mBuilder?.build()
            // Any failure while building is logged and swallowed, leaving mBuilder possibly set
            // but no notification shown.
            mManager?.notify(NOTIFCATIONID, notification!!)
        } catch (e: Exception) {
            Log.e(TAG, e.message!!)
        }
    }

    private fun cleanNotice() {
        try {
            //取消下载通知
            mManager?.cancelAll()
        } catch (e: Exception) {
            Log.e(TAG, e.message!!)
        }
    }

    /**
     * Runs only after completion; if the file is gone, all notifications are cancelled instead of
     * offering a broken install action.
     */
    private fun notifyIntent() {
        try {
            val notification: Notification?
            val resultIntent = installIntent(mFile, context)

            if (null != resultIntent) {
                // A max of 0 removes the progress bar from the notification.
                mBuilder?.setProgress(0, 0, false)
                mBuilder?.setContentTitle("下载完成，点击安装")
                mBuilder?.setContentText("下载完成，点击安装")
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The same value serves as the PendingIntent request code and the extra;
                // FLAG_UPDATE_CURRENT then replaces the extras of any earlier intent with that
                // code.
                val flags = 5
                resultIntent.putExtra("what", flags)
                //更新参数,注意flags要与上面的flags一致
                val pIntent = PendingIntent.getActivity(context, flags,
                        resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                mBuilder?.setContentIntent(pIntent)
                mBuilder?.setAutoCancel(true)
                notification = mBuilder?.build()
                LoggerUtil.d(TAG, "notifyIntent, notify")
                if (notification != null) {
                    mManager?.notify(NOTIFCATIONID, notification)
                }
            } else {
                LoggerUtil.e(TAG, "resultIntent == null")
                mManager?.cancelAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the file is missing there is nothing to install, so the dialog closes, which also
     * triggers the dismiss callback.
     */
    private fun installApp(file: File?) {
        try {
            val installIntent = installIntent(file, context)
            if (null != installIntent)
                context.startActivity(installIntent)
            else
                dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the file is null or not on disk; otherwise an ACTION_VIEW intent typed as
     * an APK package archive.
     */
    fun installIntent(mFile: File?, context: Context): Intent? {
        LoggerUtil.d(TAG, "--------installIntent : ${mFile?.exists()}")
        return if (null != mFile && mFile.exists()) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val authority = "${context.packageName}.upgrade.fileprovider"
                LoggerUtil.d(TAG, "--------authority: $authority")
                val apkUri = FileProvider.getUriForFile(context, authority, mFile)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive")
            }
            intent
        } else
            null
    }

    override fun dismiss() {
        super.dismiss()
        // Pausing stops the transfer so that no listener callback touches the dialog's views after
        // it closes.
        downloadTask?.pause()
        // A finished download keeps its "tap to install" notification.
        if (downloadTask?.status != FileDownloadStatus.completed) mManager?.cancel(NOTIFCATIONID)
        mCallback?.onProgressDialogDismiss()
    }

    /**
     * Uses Long arithmetic so 100 * startSize cannot overflow, and truncates: 1023 of 1024 gives
     * 99, not 100. A total of zero or less, for example when the size is unknown, gives 0.
     */
    fun getPercent(startSize: Long, totalSize: Long): Int {
        if (totalSize <= 0) return 0
        return (100 * startSize / totalSize).toInt()
    }

    /**
     * Builds the progress drawable in code: a gray rounded background and a red rounded layer
     * inside a horizontal ClipDrawable.
     */
    private fun progressBG(progressBar: ProgressBar?) {
        val drawableBg = GradientDrawable()
        drawableBg.cornerRadius = 15f
        drawableBg.setColor(Color.parseColor("#808080"))
        val drawable = GradientDrawable()
        drawable.cornerRadius = 15f
        drawable.setColor(Color.parseColor("#ff3037"))
        val clipDrawable = ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        val layerDrawable = LayerDrawable(arrayOf(drawableBg, clipDrawable))
        // ProgressBar finds its layers by these ids and sets the clip level of the progress layer,
        // which reveals the red bar from the left in proportion to the progress.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        progressBar?.progressDrawable = layerDrawable
    }
}
