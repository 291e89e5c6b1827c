/*
 * Binds the top section of a study-tour detail list: a paged media carousel with a page counter, a
 * live badge animation, an expandable talents grid, a looping avatar strip, activity and image
 * strips, and click handlers that copy the description or open live screens. All of this is driven
 * by bindItem. It registers listeners on the hosting activity's lifecycle once per holder, builds
 * a new carousel adapter on each bind, and reuses any list adapters already attached to the
 * layout. The expanded flag is shared with the talents adapter, and every change to it refreshes
 * that adapter through the callback set in init. Video playback pauses and resumes with the
 * activity and is released on finish or when the holder is recycled.
 */
package com.prirofen.akapp.business.youxue.detail.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import cn.altavik.android.rudolph.Rudolph

import com.prirofen.akapp.business.youxue.common.YXActivityStatusListener
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailEntity
import com.prirofen.akapp.business.youxue.detail.model.YouxueDetailItemEntity
import com.prirofen.akapp.business.youxue.detail.model.YouxueTalentEntity
import com.prirofen.akapp.databinding.YxItemDetailTopDetailBinding
import com.prirofen.akapp.router.RouterMethod
import com.prirofen.akapp.utils.ClipboardUtils
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.ScreenUtil
import com.bridalix.android.library.kit.util.ctx.Ctx
import com.bridalix.android.library.kit.widget.recycler.LinearOnlyInsideItemDecoration
import com.bridalix.arch.utils.ToastUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Keeps the list adapter as a property because the companion's onLiveClick reaches the hosting
 * activity through topDetail.adapter.
 */
class YouxueDetailVH_TopDetail(
    private val adapter: YouxueDetailAdapter,
    viewGroup: ViewGroup,
    layoutId: Int
) :
    YouxueDetailVH<YxItemDetailTopDetailBinding>(adapter, viewGroup, layoutId) {

    /**
     * Replaced on every bind that has a detail entity. The lifecycle listeners and onRecycled read
     * it at call time, so they act on the current carousel's video player.
     */
    var topViewPagerAdapter: YouxueDetailTopViewPagerAdapter? = null
        private set

    var talentsAdapter: YouxueDetailTalentsAdapter? = null
        private set
    val detailEntity = ObservableField<YouxueDetailEntity>()
    /**
     * Counter text such as "2/5" for the carousel; it is empty when the carousel has no pages.
     */
    val pageIndicator = ObservableField<String>()
    /**
     * Shared with the talents adapter, which is given this same instance. Toggling it through the
     * shareText click refreshes the grid via the init callback.
     */
    val expanded = ObservableBoolean(false)
    /**
     * Source for showTalentsDialog. It is refilled only when the tour is ongoing or under review,
     * so in other states it keeps the previous bind's members.
     */
    private val memberList = ArrayList<YouxueTalentEntity>()
    /**
     * These flags stop the two activity listeners from being registered again on every rebind of
     * this holder.
     */
    private var statusListenerAdded = false
    private var avatarListenerAdded = false
    /**
     * Held in a field so that bindItem can remove this exact instance before adding it, which
     * keeps a single copy attached across rebinds.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(i: Int) {
            updatePageIndicator(i)
        }
    }

    init {
        // Any flip of expanded redraws the talents grid, so the collapsed or expanded item count
        // shows without a new setData call.
        expanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                talentsAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Runs on every bind. Adapters that sit on the RecyclerViews are reused, while the carousel
     * adapter is always rebuilt from the entity's attachment list.
     */
    override fun bindItem(i: Int, youxueDetailItemEntity: YouxueDetailItemEntity?) {
        if (!statusListenerAdded && adapter.getActivity() is YouxueDetailActivity) {
            statusListenerAdded = true
            (adapter.getActivity() as YouxueDetailActivity).addStatusListener(object : YXActivityStatusListener {
                override fun onActivityCreate(activity: BaseBindingActivity<*>) {
                }

                override fun onActivityResume(activity: BaseBindingActivity<*>) {
                    topViewPagerAdapter?.videoPlayerView?.resumePlay()
                }

                override fun onActivityPause(activity: BaseBindingActivity<*>) {
                    topViewPagerAdapter?.videoPlayerView?.pausePlay()
                }

                override fun onActivityFinish(activity: BaseBindingActivity<*>) {
                    topViewPagerAdapter?.videoPlayerView?.release()
                }

                override fun onActivityDestroy(activity: BaseBindingActivity<*>) {
                }
            })
        }
        binding?.topDetail = this
        // Keeps up to ten pages on each side alive, so the video page is not destroyed while the
        // user swipes through other attachments.
        binding?.viewPager?.offscreenPageLimit = 10
        binding?.viewPager?.removeOnPageChangeListener(pageChangeListener)
        binding?.viewPager?.addOnPageChangeListener(pageChangeListener)

        val youxueDetailEntity = youxueDetailItemEntity?.youxueDetail
        youxueDetailEntity?.let {
            topViewPagerAdapter =
                YouxueDetailTopViewPagerAdapter(
                    activity!!,
                    youxueDetailEntity.attachmentList)
            binding?.viewPager?.adapter = topViewPagerAdapter
            // A fresh adapter starts on its first page, so the counter is reset; for example,
            // three attachments give "1/3".
            updatePageIndicator(0)
            topViewPagerAdapter?.videoPlayerView?.prepare()
            // hasAutoPlayed lives on the shared list adapter, so autoplay is triggered at most
            // once for that adapter even if this holder is bound again.
            if (!adapter.hasAutoPlayed) {
                topViewPagerAdapter?.videoPlayerView?.let {
                    adapter.hasAutoPlayed = true
                    // Plays after a one-second delay. The isAlive check skips playback if the
                    // activity has gone away in the meantime.
                    AndroidSchedulers.mainThread().scheduleDirect(/* run = */ {
                        if (adapter.getActivity().isAlive) {
                            topViewPagerAdapter?.videoPlayerView?.play()
                        }
                    }, 1, TimeUnit.SECONDS)
                }
            }
        }

        // The atmosphere animation appears only when the entity carries live data; otherwise it is
        // hidden and stopped.
        if (youxueDetailEntity?.live != null) {
            binding?.svgaImage?.visibility = View.VISIBLE

            // 加载svg动画
            val parser = SVGAParser(adapter.getActivity())
            parser.decodeFromAssets("live_list_item_atomsphere.svga", object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (adapter.getActivity().isAlive) {
                        binding?.svgaImage?.setVideoItem(videoItem)
                        binding?.svgaImage?.startAnimation()
                    }
                }

                override fun onError() {
                }
            })
        } else {
            binding?.svgaImage?.visibility = View.GONE
            // Passing true also clears the last drawn frame, so a recycled view does not show a
            // stale image.
            binding?.svgaImage?.stopAnimation(true)
        }

        // A tap on the badge is forwarded to the card, so it follows the same live-room path as
        // tapping the card itself.
        binding?.badgeImage?.setOnClickListener { v -> onPlayButtonClick(v) }
        binding?.cardView?.setOnClickListener { v ->
            onLiveClick(
                youxueDetailEntity,
                this, v
            )
        }
        binding?.talentLayout?.setOnClickListener { v ->
            openLiveRoute(
                youxueDetailEntity,
                this, v
            )
        }
        // 适配数据
        val tagListAdapter = binding?.tagList?.adapter
        // The grid adapter and its two-column layout are created only the first time; later binds
        // reuse the attached instance.
        talentsAdapter = if (tagListAdapter is YouxueDetailTalentsAdapter) {
            tagListAdapter
        } else {
            val context = adapter.getActivity()
            binding?.tagList?.setLayoutManager(GridLayoutManager(context, 2))
            val talentsAdapter = YouxueDetailTalentsAdapter(
                context,
                expanded
            )
            binding?.tagList?.setAdapter(talentsAdapter)
            talentsAdapter
        }

        talentsAdapter?.setTalentsExpanded(expanded)
        talentsAdapter?.setData(youxueDetailEntity?.memberList)
        binding?.shareText?.setOnClickListener { v -> onToggleExpand(v) }
        if (youxueDetailEntity != null && // 设置头像区域
            (youxueDetailEntity._isIng() || youxueDetailEntity._isReview())
        ) {
            // Four or more talents get no offset; fewer get a 6dp offset.
            binding?.setPosition(if (youxueDetailEntity._talentsNum() >= 4) 0 else ScreenUtil.dp2px(
                Ctx.getContext(),
                6
            ))
            memberList.clear()
            youxueDetailEntity.memberList?.let {
                memberList.addAll(youxueDetailEntity.memberList!!)
            }
        }
        // 学习中 设置头像列表
        if (youxueDetailEntity != null && youxueDetailEntity._isIng() && youxueDetailEntity._talentsNum() > 0) {
            val images: MutableList<String> = java.util.ArrayList()
            for (entity in youxueDetailEntity.memberList!!) {
                // Members without an avatar are skipped, so the loop view may get fewer images
                // than there are members.
                if (entity.avator == null) {
                    continue
                }
                images.add(entity.avator!!)
            }
            binding?.avatarLoopView?.setAvatarList(images)
            if (!avatarListenerAdded && adapter.getActivity() is YouxueDetailActivity) {
                avatarListenerAdded = true
                (adapter.getActivity() as YouxueDetailActivity).addStatusListener(object : YXActivityStatusListener {
                    override fun onActivityCreate(activity: BaseBindingActivity<*>) {}
                    override fun onActivityResume(activity: BaseBindingActivity<*>) {
                        binding?.avatarLoopView?.startAnimation()
                    }

                    override fun onActivityPause(activity: BaseBindingActivity<*>) {
                        binding?.avatarLoopView?.pauseAnimation()
                    }

                    override fun onActivityFinish(activity: BaseBindingActivity<*>) {
                        binding?.avatarLoopView?.stopAnimation()
                    }

                    override fun onActivityDestroy(activity: BaseBindingActivity<*>) {}
                })
            }
        }

        var activityAdapter: YXDetailActivityAdapter? =
            null
        // The adapter, layout manager and item decoration are set up only on creation, so the 6dp
        // inside spacing is not added again on each rebind.
        activityAdapter = if (binding?.imageList?.adapter is YXDetailActivityAdapter) {
            binding?.imageList?.adapter as YXDetailActivityAdapter
        } else {
            val context = adapter.getActivity()
            activityAdapter = YXDetailActivityAdapter(
                context,
                false,
                adapter.getYouxueId(),
                null
            )
            binding?.imageList?.setAdapter(activityAdapter)
            binding?.imageList?.setLayoutManager(LinearLayoutManager(adapter.getActivity(), LinearLayoutManager.HORIZONTAL, false))
            binding?.imageList?.addItemDecoration(LinearOnlyInsideItemDecoration(activity, 6f, 0))
            activityAdapter
        }
        activityAdapter?.setData(youxueDetailEntity?.activityList)
        // 图片附件
        var imageAdapter: YXDetailImageAdapter? =
            null
        imageAdapter = if (binding?.avatarList?.adapter is YXDetailImageAdapter) {
            binding?.avatarList?.adapter as YXDetailImageAdapter
        } else {
            val context = adapter.getActivity()
            imageAdapter = YXDetailImageAdapter(
                context,
                adapter.getYouxueId()
            )
            binding?.avatarList?.setAdapter(imageAdapter)
            binding?.avatarList?.setLayoutManager(LinearLayoutManager(adapter.getActivity(), LinearLayoutManager.HORIZONTAL, false))
            binding?.avatarList?.addItemDecoration(LinearOnlyInsideItemDecoration(activity, 6f, 0))
            imageAdapter
        }
        // The raw material list and its converted item entities are both handed to the adapter.
        imageAdapter?.liveEntities = youxueDetailEntity?.material
        imageAdapter?.setData(YXDetailImageAdapter.toItemEntities(youxueDetailEntity?.material))

        // The image strip is hidden when the material produces no items.
        if (imageAdapter?.data!!.isEmpty()) {
            binding?.avatarList?.visibility = View.GONE
        } else {
            binding?.avatarList?.visibility = View.VISIBLE
        }
        // Set after all views are configured; the layout reads it through the binding's topDetail
        // variable.
        detailEntity.set(youxueDetailItemEntity?.youxueDetail)

        // 点击复制游学描述
        binding?.titleView?.setOnClickListener { v -> copyStudytourDesc(youxueDetailEntity, v) }
    }

    private fun updatePageIndicator(selectedItem: Int) {
        // For example, with selectedItem 1 and four pages the result is "2/4"; with no adapter or
        // zero pages it is an empty string.
        val count = if (topViewPagerAdapter != null) topViewPagerAdapter!!.count else 0
        pageIndicator.set(if (count == 0) "" else (selectedItem + 1).toString() + "/" + count)
    }

    /**
     * Frees the carousel's video player when the list recycles this holder.
     */
    override fun onRecycled() {
        topViewPagerAdapter?.videoPlayerView?.release()
    }

    private fun onPlayButtonClick(v: View) {
        binding?.cardView?.performClick()
    }

    private fun onToggleExpand(v: View) {
        // Rapid repeated taps are ignored, so one burst of taps does not flip the state back and
        // forth.
        if (FastClickJudge.isFastDoubleClick()) {
            return
        }
        expanded.set(!expanded.get())
    }

    fun showTalentsDialog(v: View) {
        // Does nothing when no members were captured. Otherwise it sends the list under the "DATA"
        // key to the dialog.
        if (memberList.isEmpty()) return
        val bundle = Bundle()
        bundle.putParcelableArrayList("DATA", memberList)
        YouxueDetailTalentsDialog(activity as BaseBindingActivity<*>, bundle).show()
    }

    // 复制游学描述
    private fun copyStudytourDesc(youxueDetailEntity: YouxueDetailEntity?, v: View) {
        // Uses its own one-second throttle, keyed "copyDesc", separate from the default throttle
        // used by the other clicks.
        if (FastClickJudge.isFastDoubleClick(1000, "copyDesc")) {
            return
        }
        ClipboardUtils.get().setPrimaryClip(youxueDetailEntity?.studytourDesc)
        ToastUtils.getInstance().showShort("已复制")
    }

    companion object {
        /**
         * Opens the study-tour live screen with the entity's studytourId. A null entity or a fast
         * double tap does nothing.
         */
        private fun openLiveRoute(
            entity: YouxueDetailEntity?,
            topDetail: YouxueDetailVH_TopDetail,
            v: View
        ) {
            if (FastClickJudge.isFastDoubleClick()) {
                return
            }
            entity?.let {
                Rudolph.builder("akapp://prirofen.com/youxue_live")
                    .putExtra(
                        "studytourId",
                        it.studytourId
                    )
                    .build()
                    .open(topDetail.activity)
            }
        }

        // 点击直播间
        private fun onLiveClick(
            youxueDetailEntity: YouxueDetailEntity?,
            topDetail: YouxueDetailVH_TopDetail,
            v: View
        ) {
            // Stops when the entity or its live data is missing; otherwise it routes to the live
            // room by its liveNo.
            if (FastClickJudge.isFastDoubleClick() || youxueDetailEntity?.live == null) return
            RouterMethod.liveRoomInterceptor(topDetail.adapter.getActivity(), youxueDetailEntity.live!!.liveNo)
        }
    }
}
