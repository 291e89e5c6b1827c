/*
 * Frame layout that shows a swipeable pager of media files with a title, back and share buttons,
 * and auto-hiding video controls. Construction inflates the binding and adds it at the given
 * height, or 477dp when viewHeight is 0 or less, and then builds the pager. On each page change it
 * updates the title, pauses the previous video and starts the new page's video.
 * PageScrollerController holds observable flags for bar visibility, video type and scroll-down
 * state, and mFadeOut hides the play bar 3000 ms after showBar. Back and share clicks go through
 * MediaPreviewServiceRouter.
 */
package com.velvovio.lib.mediapreview.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.viewpager.widget.ViewPager

import com.velvovio.lib.mediapreview.PageScrollerAdapter
import com.velvovio.lib.mediapreview.R
import com.velvovio.lib.mediapreview.ScaleViewPager
import com.velvovio.lib.mediapreview.databinding.MpWidgetMediaPreviewBinding
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewServiceRouter
import com.velvovio.lib.video.view.VideoPlayView
import com.bridalix.arch.utils.SizeUtils

/**
 * files is handed to the adapter once, in initPager. Reassigning it later changes what getPageData
 * looks up but not the pages shown.
 */
class MediaPreviewWidget @JvmOverloads constructor(
        context: Context, var files: List<MediaFile>? = ArrayList(),
        var position: Int = 0, var viewHeight: Int = 0, attrs: AttributeSet? = null, defStyleAttr: Int = -1)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "MediaPreviewWidget"
        private const val DefaultTimeout = 3000
        const val POSITION = "POSITION"
    }

    /**
     * Inflated without attaching, because init adds the root itself with explicit layout params.
     */
    private val binding: MpWidgetMediaPreviewBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mp_widget_media_preview, this, false)
    }
    private var videoPlayView: VideoPlayView? = null

    private var adapter: PageScrollerAdapter? = null

    private var data: PageScrollerController? = PageScrollerController()

    private val mFadeOut = Runnable {
        videoPlayView?.hidePlayBar()
    }

    init {
        // For example, viewHeight 0 falls back to 477dp converted to pixels, while viewHeight 600
        // uses 600 px as given.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (viewHeight > 0) viewHeight else SizeUtils.dp2px(477f))
        addView(binding.root, params)
        initView()
    }


    /**
     * Type 2 means video. A missing file, such as an out-of-range position or null files, counts
     * as not video.
     */
    private fun isCurrentItemVideo(): Boolean {
        var isVideo = false
        val mediaFile = getPageData(position)
        mediaFile?.let {
            if (it.type == 2) {
                isVideo = true
            }
        }
        return isVideo
    }

    private fun initView() {
        initPager()

        binding.back.setOnClickListener {
            onBackPressed()
        }
        binding.share.setOnClickListener {
            onShareClick()
        }
    }


    private fun initPager() {
        adapter = PageScrollerAdapter(files)
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Cancels a pending fade left over from the previous page before the bar is marked
                // visible.
                binding.container.removeCallbacks(mFadeOut)
                data?.showBar?.set(true)
                data?.isVideoType?.set(getPageData(position)?.type == 2)
                // The field must be updated before playIfVideo, because isCurrentItemVideo reads
                // this field and not the pager.
                this@MediaPreviewWidget.position = position
                updateTitle(position)

                playIfVideo()
            }

        })
        // Taps toggle the bar only on video pages; on other pages they do nothing.
        binding.pager.setOnClickListener {
            if (isCurrentItemVideo()) {
                if (data?.showBar?.get() == true) {
                    hideBar()
                } else {
                    showBar()
                }
            }
        }
        // The title, video type and playback are then set explicitly below, so the starting page
        // is prepared even when setting currentItem fires no page-change callback, as with
        // position 0.
        binding.pager.currentItem = position
        binding.pager.setScrollDownListener(DefaultScrollDownListener())
        updateTitle(position)
        data?.isVideoType?.let {
            it.set(getPageData(position)?.type == 2)
        }
        playIfVideo()
        data?.showBar?.set(true)
    }


    @Suppress("unchecked_cast")
    private fun playIfVideo() {
        // The previous page's player is paused and dropped before the new page is checked, so at
        // most one player is referenced.
        if (videoPlayView != null) {
            videoPlayView?.pause(true)
        }
        videoPlayView = null
        if (isCurrentItemVideo()) {
            val currentView: View? = binding.pager.findCurrentView()
            // Relies on a type-2 page's current view being a VideoPlayView. A null view leaves
            // videoPlayView null, so start is skipped.
            videoPlayView = currentView as VideoPlayView?
            videoPlayView?.start()
            showBar()
        }
    }


    private fun showBar() {
        data?.showBar?.set(true)
        videoPlayView?.showPlayBar()
        // Removing and then posting restarts the 3000 ms timer, so repeated calls extend it
        // instead of stacking fades.
        binding.container.removeCallbacks(mFadeOut)
        binding.container.postDelayed(mFadeOut, DefaultTimeout.toLong())
    }

    private fun hideBar() {
        binding.container.removeCallbacks(mFadeOut)
        videoPlayView?.hidePlayBar()
        data?.showBar?.set(false)

    }


    inner class PageScrollerController {
        @JvmField
        var isScrollDown = ObservableField<Boolean>(false)
        @JvmField
        var showBar = ObservableField<Boolean>(true)
        @JvmField
        var isVideoType = ObservableField<Boolean>(true)

    }

    /**
     * Type 1 gives the download label, any other type gives the forward label, and a null file
     * gives "".
     */
    fun getRightText(mediaFile: MediaFile?, position: Int): String = mediaFile?.run {
        if (type == 1) {
            context.getString(R.string.mp_download)
        } else {
            context.getString(R.string.mp_forward)
        }
    } ?: ""


    private fun onShareClick() {
        // Reads the pager's current item, not the position field.
        val position = binding.pager.currentItem
        onClickRight(getPageData(position), position)
    }

    private fun onBackPressed() {
        MediaPreviewServiceRouter.get().goBackOfMediaPreview()
    }

    private fun onClickRight(mediaFile: MediaFile?, position: Int) {
        if (mediaFile == null) {
            return
        }
        // Types 1, 2 and 3 all share the file's uri; any other type does nothing.
        when (mediaFile.type) {
            1, 2, 3 -> {
                MediaPreviewServiceRouter.get().onShareClickOfMediaPreview(mediaFile.uri)
            }
        }
    }

    private fun saveVideoToLocal(url: String?) {
    }

    @SuppressLint("CheckResult")
    fun onForward(mediaFile: MediaFile?) {
        // Returns early for a null file or a null or empty uri.
        if (TextUtils.isEmpty(mediaFile?.uri)) {
            return
        }
        saveVideoToLocal(mediaFile?.uri)
    }

    private fun updateTitle(pos: Int) {
        binding.title.text = adapter?.getPageTitle(pos)

    }

    /**
     * getOrNull returns null for an out-of-range index or when files is null, instead of throwing.
     */
    private fun getPageData(position: Int): MediaFile? {
        return files?.getOrNull(position)
    }

    inner class DefaultScrollDownListener : ScaleViewPager.ScrollDownListener {
        override fun onStartScrollDown() {
            data?.isScrollDown?.set(true)
        }

        override fun onScrollDown(distanceX: Float, distantY: Float) {
            // 计算改变后的背景透明度
            val f = 1 - Math.abs(distantY) / (height / 4)
            binding.background.alpha = f
        }

        override fun onCancelScrollDown() {
            // Only a cancel resets the flag; onEndScrollDown leaves it as set.
            data?.isScrollDown?.set(false)
        }

        override fun onEndScrollDown() {
        }
    }

}
