/*
 * Turns a list of attachments into ViewPager pages. The init block sorts attachments by bizType,
 * then builds at most one video page, always at index 0, followed by image pages. views and
 * mediaItems are filled in step, so a pager position indexes both. Every view is created once in
 * init and reused. instantiateItem configures a view and adds it to the container, destroyItem
 * removes it and destroys its player, and a click opens a preview of all items starting at that
 * position.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBizCommonUtils
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity
import com.prirofen.akapp.utils.GlideUtils
import com.normenia.android.library.glide.GlideBindingAdapter
import com.bridalix.android.library.kit.util.FastClickJudge

/**
 * A null attachList produces zero pages.
 */
class YouxueDetailTopViewPagerAdapter(
    private val context: Context,
    attachList: List<YXMaterialAttachmentEntity>?
) : PagerAdapter() {
    /**
     * Parallel to mediaItems: index i in each belongs to the same page.
     */
    private val views: MutableList<View> = ArrayList()
    private val mediaItems: ArrayList<YXMediaItemEntity> = ArrayList()

    /**
     * Opens at index 0 because the only video page, when present, is always first.
     */
    private fun handleFirstClick(view: View) {
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        openViewer(0)
    }

    private fun handleItemClick(position: Int, view: View) {
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        openViewer(position)
    }

    /**
     * Passes the whole media list, so the preview can page beyond the clicked item.
     */
    private fun openViewer(position: Int) {
        YXBizCommonUtils.previewMedia(context, mediaItems, position)
    }

    /**
     * Runs each time a page comes back into range, so the same view is configured again on every
     * return.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        if (view is YouxueDetailTopVideoPlayerView) {
            view.loadCover()
            // Called on every instantiation, including after destroyItem has destroyed this
            // player.
            view.reset(true)
            view.getTouchView().setOnClickListener { handleFirstClick(it) }
        } else if (view is ImageView) {
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            view.setOnClickListener { handleItemClick(position, it) }
            // An empty url passes "" to the loader instead of a resized URL.
            GlideBindingAdapter.loadImage(
                view, if (!TextUtils.isEmpty(mediaItems[position].url)) GlideUtils.resizeUrl(
                    mediaItems[position].url!!,
                    "?x-oss-process=image/resize,w_900,limit_0"
                ) else "",
                ContextCompat.getDrawable(context, R.color.yx_color_failed),
                ContextCompat.getDrawable(context, R.color.yx_color_failed),
                true
            )
        }
        // ViewGroup.addView throws if the view already has a parent, so this relies on destroyItem
        // removing it before the page is instantiated again.
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = views[position]
        if (view is YouxueDetailTopVideoPlayerView) {
            // Releases the player when the page leaves range; instantiateItem calls reset(true) on
            // the same view if it returns.
            view.player.destroy()
        }
        container.removeView(views[position])
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity check works because instantiateItem returns the page view itself as its key.
        return view === obj
    }

    override fun getCount(): Int {
        return views.size
    }

    /**
     * Null when there are no pages or when no video page was built, since a video can only sit at
     * index 0.
     */
    val videoPlayerView: YouxueDetailTopVideoPlayerView?
        get() = if (views.size > 0 && views[0] is YouxueDetailTopVideoPlayerView) views[0] as YouxueDetailTopVideoPlayerView else null

    /**
     * Example: attachments with bizType 2 "v", 4 "c", 5 "p1" and 9 "d1" give no detail video, so
     * the video page uses v and c. Because the 9 list is non-empty, the pages are [video, d1], p1
     * is dropped, and the count is 2.
     */
    init {
        val picList: MutableList<String> = ArrayList()
        val detailPicList: MutableList<String> = ArrayList()
        var videoCoverUrl: String? = null
        var videoUrl: String? = null
        var detailVideoUrl: String? = null
        var detailVideoCoverUrl: String? = null
        if (attachList != null) {
            for (item in attachList) {
                when (item.bizType) {
                    // For the single-value types, a later attachment overwrites an earlier one;
                    // types 5 and 9 accumulate in order and skip empty content.
                    2 -> videoUrl = item.content
                    4 -> videoCoverUrl = item.content
                    5 -> if (!TextUtils.isEmpty(item.content)) {
                        picList.add(item.content!!)
                    }
                    6 -> detailVideoUrl = item.content
                    8 -> detailVideoCoverUrl = item.content
                    9 -> if (!TextUtils.isEmpty(item.content)) {
                        detailPicList.add(item.content!!)
                    }
                }
            }
        }
        // A non-empty detailVideoUrl wins, together with its own cover, even when that cover is
        // null and the type 4 cover is set.
        if (!TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(detailVideoUrl)) {
            val view = YouxueDetailTopVideoPlayerView(context)
            if (!TextUtils.isEmpty(detailVideoUrl)) {
                view.videoPath = detailVideoUrl
                view.coverUrl = detailVideoCoverUrl
            } else {
                view.videoPath = videoUrl
                view.coverUrl = videoCoverUrl
            }
            val mediaItemEntity = YXMediaItemEntity()
            // Only the video entry gets type 2; image entries keep the entity's default type.
            mediaItemEntity.type = 2
            mediaItemEntity.url = view.videoPath
            mediaItemEntity.coverUrl = view.coverUrl
            mediaItems.add(mediaItemEntity)
            views.add(view)
        }
        // A non-empty type 9 list replaces the type 5 list entirely; the two are never mixed.
        if (detailPicList.size > 0) {
            for (url in detailPicList) {
                // Created bare; scale type, click listener and image are all set later in
                // instantiateItem.
                val image: ImageView = ImageView(context)
                val mediaItemEntity = YXMediaItemEntity()
                mediaItemEntity.url = url
                mediaItems.add(mediaItemEntity)
                views.add(image)
            }
        } else {
            for (url in picList) {
                val image: ImageView = ImageView(context)
                val mediaItemEntity = YXMediaItemEntity()
                mediaItemEntity.url = url
                mediaItems.add(mediaItemEntity)
                views.add(image)
            }
        }
    }
}
