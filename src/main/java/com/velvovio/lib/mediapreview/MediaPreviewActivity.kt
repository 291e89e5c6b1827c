/*
 * Shows a swipeable full-screen preview of the MediaFile list passed in as route extras, starting
 * at a position that is clamped into range. onCreate binds the extras, builds the pager and
 * registers for EventBus, and each page selection then updates the title, the right-button text,
 * video playback and the poster request for that page. Poster URLs arrive later as PosterEvent on
 * the main thread and are written both into files and into any matching PosterItemView. The right
 * button acts by media type: types 1 and 3 download, and type 2 forwards through a
 * storage-permission check. A drag-down gesture fades the background and closes the page when it
 * ends.
 */
package com.velvovio.lib.mediapreview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.viewpager.widget.ViewPager
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.velvovio.lib.mediapreview.databinding.MpActivityMediaPreviewBinding
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.event.PosterEvent
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewServiceRouter
import com.velvovio.lib.mediapreview.utils.MediaVideoUtils
import com.velvovio.lib.video.PxUtils
import com.velvovio.lib.video.view.VideoPlayView
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.media.protocol.IMXMediaStore
import com.bridalix.arch.media.protocol.listener.OnDownloadListener
import com.bridalix.arch.media.protocol.router.MXMediaServiceRouter
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * 文件浏览页面
 */
@Route("/media/preview")
@Export
open class MediaPreviewActivity : AppCompatActivity() {

    /**
     * Media shown by the pager; when null or empty, onCreate finishes before building anything.
     */
    @Extra
    var files: List<MediaFile>? = null

    /**
     * Index of the current page: clamped in onCreate, rewritten on every page selection and saved
     * under KEY_POSITION.
     */
    @Extra
    var position: Int = 0

    @Extra
    var markBundle: Bundle? = null

    /**
     * Name of the channel event posted on right clicks; while null, sendEventToFlutter posts
     * nothing.
     */
    @Extra
    var eventName: String? = null

    /**
     * When non-empty, replaces the right-button text on type 2 pages and skips the router
     * notification there.
     */
    @Extra
    var videoRightText: String? = null

    /**
     * Passed straight through to MediaVideoUtils.shareVideoByUrl when a video is forwarded.
     */
    @Extra
    var shareVideo = true

    /**
     * Lazy, so the first access calls setContentView and inflates the layout, which in onCreate
     * happens at binding.data.
     */
    protected val binding: MpActivityMediaPreviewBinding by lazy {
        DataBindingUtil.setContentView<MpActivityMediaPreviewBinding>(
            this, R.layout.mp_activity_media_preview
        )
    }

    /**
     * Becomes true once onCreate has registered with EventBus; it can be read from outside but
     * only set here.
     */
    var isRegister = false
        private set
    /**
     * Scode per page position, recorded from request-type PosterEvents and sent with right-click
     * channel events.
     */
    private var scodeMap = mutableMapOf<Int, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate")
        // Fills the @Extra fields from the launching intent, so it must run before files and
        // position are checked.
        Rudolph.bind(this)
        if (files == null || files?.isNullOrEmpty() == true) {
            MXLog.w(TAG, "files is empty")
            finish()
            return
        }
        // Brings position into 0..size-1, e.g. 5 with three files becomes 2 and -1 becomes 0.
        if (position < 0) {
            MXLog.w(TAG, "参数有问题，position :$position 不应该小于0...")
            position = 0
        } else if (position >= files!!.size && position > 0) {
            MXLog.w(TAG, "参数有问题，position :${position} 不应该>= files:${files?.size}数据...")
            position = files!!.size - 1
        }
        // Created before initPager because the page listener and initPager itself write its
        // observable flags.
        data = PageScrollerUIController()
        binding.data = data
        // Stored for the drag-down fade, which scales opacity against a quarter of this height.
        screenHeight = PxUtils.getScreenSize(this).y.toFloat()
        initPager()
        EventBus.getDefault().register(this)
        isRegister = true
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(Activity.RESULT_OK)
        EventBus.getDefault().unregister(this)
    }

    private var screenHeight = 0f

    /**
     * Observable flags bound into the layout: isScrollDown follows the drag gesture, showBar
     * follows the fade timer, and isVideoType is true for type 2 pages.
     */
    inner class PageScrollerUIController {
        @JvmField
        var isScrollDown = ObservableField(false)

        @JvmField
        var showBar = ObservableField(true)

        @JvmField
        var isVideoType = ObservableField(true)
    }

    private var data: PageScrollerUIController? = null

    private var adapter: PageScrollerAdapter? = null

    /**
     * Handles two kinds of event. A request event stores its scode, saves its url into the
     * matching files entry and refreshes whichever pager views show that position; any other event
     * finds its position, by id if needed, and then updates the file and its item view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPosterEvent(posterEvent: PosterEvent) {
        MXLog.i(TAG, "onPosterEvent-message, $posterEvent")
        if (posterEvent.isRequest) {
            // running: url already saved into files; updated: current page already refreshed
            var running = false
            var updated = false
            val cacheMap = mutableMapOf<Int, Boolean>()
            // Stored before any view check, so the scode is kept even when no cached view matches.
            scodeMap[posterEvent.position] = posterEvent.scode
            adapter?.let { pagerView ->
                pagerView.cacheView?.let { cacheView ->
                    for (view in cacheView) {
                        val index = view.getTag(R.id.mp_page_position)
                        if (view is PosterItemView) {
                            // The files loop sits inside the view loop, and running makes it run
                            // for the first PosterItemView only.
                            if (!running) {
                                files?.let { list ->
                                    for ((index, media) in list.withIndex()) {
                                        posterEvent.position?.let {
                                            if (it == index) {
                                                media.uri = posterEvent.url
                                                Log.i(
                                                    TAG,
                                                    "onPosterEvent-saveUrl pos:${index}, url:${posterEvent.url}"
                                                )
                                                running = true
                                            }
                                        }
                                    }
                                }
                            }

                            try {
                                val tag = binding.pager.findCurrentView()
                                val position =
                                    tag?.getTag(R.id.mp_page_position)

                                // The visible view is refreshed at most once, and cacheMap then
                                // makes the else branch skip other cached views with the same
                                // position tag.
                                if (!updated && tag is PosterItemView && position != null && position == posterEvent.position) {
                                    MXLog.i(
                                        TAG,
                                        "onPosterEvent-updateCur pos:${posterEvent.position}, url:${posterEvent.url}"
                                    )
                                    tag.setUrl(posterEvent.url)
                                    updated = true
                                    cacheMap[posterEvent.position] = true
                                } else {
                                    if (index != null && index == posterEvent.position && !cacheMap.containsKey(
                                            posterEvent.position
                                        )
                                    ) {
                                        MXLog.i(
                                            TAG,
                                            "onPosterEvent-updateCache pos:${posterEvent.position}, url:${posterEvent.url}"
                                        )
                                        view.setUrl(posterEvent.url)
                                    }
                                }
                            } catch (e: Exception) {
                                MXLog.e(TAG, "onPosterEvent-exception... ${e.message}")
                            }
                        } else {
                            MXLog.d(TAG, "onPosterEvent-warn, view is ${view.javaClass}")
                        }
                    }
                }
            }
            return
        }

        // Without a position, look the poster up by its id
        var position = posterEvent.position
        // Only type 3 files are matched by id; the loop doesn't stop, so the last match wins.
        if (!(posterEvent.id.isNullOrEmpty()) && position == null) {
            files?.let { list ->
                for ((index, media) in list.withIndex()) {
                    if (media.type == 3 && media.id == posterEvent.id) {
                        position = index
                    }
                }
            }
        }

        // A null position and a negative one both end here without changes.
        if ((position ?: -1) < 0) {
            MXLog.i(TAG, "onPosterEvent, position=${position}")
            return
        }
        files?.let { list ->
            position?.let {
                // Rejects a position equal to the list size before indexing into files.
                if (it == list.size) {
                    MXLog.e(TAG, "onPosterEvent, position error!")
                    return
                }
                list[it].uri = posterEvent.url
                adapter?.let { pagerAdapter ->
                    pagerAdapter.getItemView(it)?.let { view ->
                        if (view is PosterItemView) {
                            view.setUrl(posterEvent.url)
                        } else {
                            MXLog.e(TAG, "onPosterEvent, view is ${view.javaClass}")
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets the adapter and page listener before choosing the start item, then applies title, right
     * text, video flag and playback for the start page.
     */
    private fun initPager() {
        adapter = PageScrollerAdapter(files)
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                position = i
                onPageSelectedListener()
                // Cancels a pending fade so the bar of the new page starts visible.
                binding.container.removeCallbacks(mFadeOut)
                data?.showBar?.set(true)
                data?.isVideoType?.set(getPageData(i)?.type == 2)
                updateTitle(i)
                updateRightText(getRightText(getPageData(i), i))
                playIfVideo()
            }
        })
        // Taps toggle the bar only on video pages; other pages ignore them.
        binding.pager.setOnClickListener {
            if (isCurrentItemVideo()) {
                if (data?.showBar?.get() == true) {
                    hideBar()
                } else {
                    showBar()
                }
            }
        }
        binding.pager.currentItem = position
        binding.pager.setScrollDownListener(DefaultScrollDownListener())
        updateTitle(position)
        updateRightText(getRightText(getPageData(position), position))
        data?.isVideoType?.set(getPageData(position)?.type == 2)
        playIfVideo()

        // ViewPager fires onPageSelected only when the item changes from its initial 0, so a start
        // page of 0 needs this manual call while any other start page already got it through
        // currentItem.
        if (position == 0) {
            onPageSelectedListener()
        }
    }

    /**
     * Tells the router which page is selected and, for a type 3 file with an empty uri and a
     * non-null id, asks it for a poster, whose reply comes back through onPosterEvent.
     */
    private fun onPageSelectedListener() {
        val pageData = getPageData(position)
        pageData?.let {
            MediaPreviewServiceRouter.get().onPageSelected(position, it)
            if (it.type == 3) {
                if (StringUtils.isEmpty(it.uri)) {
                    MXLog.i(TAG, "请求海报,id ---> ${it.id}")
                    it.id?.let {
                        MediaPreviewServiceRouter.get().onRequestPoster(position, pageData)
                    }
                } else {
                    MXLog.i(TAG, "不请求海报，uri：${it.uri}")
                }
            }
        }
    }

    /**
     * Pauses the previous player and every cached VideoPlayView, then starts the current page only
     * if it is type 2 and shows its bar, which starts the three-second fade.
     */
    private fun playIfVideo() {
        videoPlayView?.pause(true)
        videoPlayView = null
        adapter?.cacheView?.let { cacheView ->
            for (view in cacheView) {
                if (view is VideoPlayView) {
                    view.pause(true)
                }
            }
        }

        if (isCurrentItemVideo()) {
            videoPlayView = binding.pager.findCurrentView() as VideoPlayView?
            videoPlayView?.start()
            showBar()
        }
    }

    private fun isCurrentItemVideo(): Boolean {
        return getPageData(position)?.type == 2
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_POSITION, position)
    }

    /**
     * Only the field is reset here; the pager keeps the item chosen in onCreate.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        position = savedInstanceState.getInt(KEY_POSITION)
        if (isCurrentItemVideo()) {
            showBar()
        }
    }

    /**
     * Hides both the screen bar and the player's bar; showBar posts it after 3000 ms.
     */
    private val mFadeOut = Runnable {
        data?.showBar?.set(false)
        videoPlayView?.hidePlayBar()
    }

    /**
     * Removing before posting restarts the three-second countdown on each call.
     */
    private fun showBar() {
        data?.showBar?.set(true)
        videoPlayView?.showPlayBar()
        binding.container.removeCallbacks(mFadeOut)
        binding.container.postDelayed(mFadeOut, 3000)
    }

    private fun hideBar() {
        binding.container.removeCallbacks(mFadeOut)
        videoPlayView?.hidePlayBar()
        data?.showBar?.set(false)
    }

    private var videoPlayView: VideoPlayView? = null
    override fun onPause() {
        super.onPause()
        videoPlayView?.pause(false)
    }

    /**
     * Restarts the current page's video only while that page is a video.
     */
    override fun onResume() {
        super.onResume()
        (binding.pager.findCurrentView() as? VideoPlayView)?.let {
            if (isCurrentItemVideo()) {
                it.startPlayVideo()
            }
        }
    }

    private fun updateTitle(pos: Int) {
        binding.title.text = adapter?.getPageTitle(pos)
    }

    protected fun updateRightText(text: String?) {
        binding.right.text = text
    }

    /**
     * Relies on the caller passing an index inside files, which the clamp in onCreate provides for
     * position.
     */
    protected fun getPageData(position: Int): MediaFile? {
        return files?.get(position)
    }

    /**
     * A type 2 file with videoRightText set returns that text; otherwise the router is notified
     * with action 3, and the text is the download string for type 1 and the forward string for any
     * other type.
     */
    protected open fun getRightText(mediaFile: MediaFile?, position: Int): String {
        if (mediaFile == null) {
            return ""
        }
        val rightText: String
        if (mediaFile.type == 2 && (videoRightText?.isNotEmpty() == true)) {
            rightText = videoRightText!!
        } else {
            MediaPreviewServiceRouter.get().onNotifyClick(
                this, mediaFile.type,
                3, position, markBundle
            )
            rightText = if (mediaFile.type == 1) {
                getString(R.string.mp_download)
            } else {
                getString(R.string.mp_forward)
            }
        }
        return rightText
    }

    /**
     * An IllegalArgumentException thrown while dispatching is swallowed and the touch is reported
     * as not handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = try {
            super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
        return handled
    }

    private fun initListeners() {}

    fun onClose(view: View?) {
        finish()
    }

    /**
     * Reads the pager's currentItem directly rather than the position field.
     */
    fun onRightClick(view: View?) {
        onClickRight(
            view,
            getPageData(binding.pager.currentItem),
            binding.pager.currentItem
        )
    }

    /**
     * 右键点击了
     * @param mediaFile
     */
    protected open fun onClickRight(view: View?, mediaFile: MediaFile?, position: Int) {
        // The router is notified with action 2 for every type, but only types 1, 2 and 3 go on to
        // a channel event and an action.
        mediaFile?.let {
            MediaPreviewServiceRouter.get().onNotifyClick(
                this, it.type,
                2, position, markBundle
            )
            when (it.type) {
                1 -> {
                    sendEventToFlutter(position)
                    downloadStoreTask(it)
                }

                2 -> {
                    sendEventToFlutter(position)
                    onForward(it)
                }

                3 -> {
                    sendEventToFlutter(position)
                    downloadStoreTask(it)
                }
            }
        }
    }

    /**
     * Only onSuccess is overridden, so a success toast is the only feedback given here.
     */
    private fun downloadStoreTask(mediaFile: MediaFile): IMXMediaStore.IStoreTask? {
        val mediaStore = MXMediaServiceRouter.get().mediaStore
        return mediaStore.download(mediaFile.uri ?: "", object : OnDownloadListener {
            override fun onSuccess(uri: Uri?) {
                ToastUtils.getInstance().showShort("保存成功 ")
            }

        })
    }

    /**
     * Sends the page's stored scode and its index; a page with no poster request falls back to the
     * default value.
     */
    private fun sendEventToFlutter(position: Int) {
        var data = mutableMapOf<String, Any>()
        data["scode"] = scodeMap[position] ?: ""
        data["index"] = position
        eventName?.let {
            EventBus.getDefault()
                .post(MXChannelEvent(it, data))
        }
    }

    /**
     * Does nothing without a uri; otherwise asks for storage write permission and either shares
     * the video or shows a failure toast.
     */
    @SuppressLint("CheckResult")
    protected open fun onForward(mediaFile: MediaFile?) {
        if (TextUtils.isEmpty(mediaFile?.uri)) {
            return
        }
        RxPermissions(this).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                saveVideoToLocal(mediaFile?.uri)
            } else {
                Toast.makeText(this, "权限申请失败，无法保存！", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun saveVideoToLocal(url: String?) {
        MediaVideoUtils.shareVideoByUrl(this, url, "", shareVideo)
    }

    inner class DefaultScrollDownListener : ScaleViewPager.ScrollDownListener {
        override fun onStartScrollDown() {
            data?.isScrollDown?.set(true)
        }

        override fun onScrollDown(distanceX: Float, distantY: Float) {
            // Opacity falls linearly with vertical drag, e.g. screenHeight 2000 and a 250 px drag
            // give 1 - 250/500 = 0.5.
            val alpha = 1 - abs(distantY) / (screenHeight / 4)
            binding.background.alpha = alpha
        }

        override fun onCancelScrollDown() {
            data?.isScrollDown?.set(false)
        }

        /**
         * A completed drag-down closes the page, and onDestroy then sets RESULT_OK.
         */
        override fun onEndScrollDown() {
            finish()
        }
    }

    companion object {
        private const val KEY_POSITION = "POSITION"
        private const val TAG = "MediaPreviewActivity"
    }
}
