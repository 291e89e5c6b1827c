/*
 * Fills the school home header from a single resource request: a banner carousel, a five-column
 * guardian grid, a four-slot capsule block and a scrolling marquee of learners.
 * refreshHomePageBannerList fetches all four lists, and each inner refresh method fills its
 * section and sets that section's visibility flag on the binding. bannerDataList is the state the
 * methods share: the banner refresh writes it, the lifecycle methods use it to decide whether to
 * pause or resume auto-turning, and the page listener reads jump URLs from it for exposure
 * tracking. The overrides near the end give the base fragment this layout's views.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnPageChangeListener
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolAkcBinding
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolHomeBannerBinding
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolHomeGuardianBinding
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeAtmosphereEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeBannerEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeCapsuleEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeGuardianEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveBizXiangDianResCallback
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter.LiveLanribexSchoolHomeGuardianAdapter
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.SchoolNestedScrollView
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.marquee.MarqueeLayout
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget.marquee.MarqueeLayoutAdapter
import com.normenia.android.business.xiangdian_live.sdk.delegation.SSLiveBusinessDelegation
import com.normenia.android.library.glide.GlideBindingAdapter
import com.bridalix.android.library.kit.util.ctx.Ctx
import com.bridalix.android.library.kit.widget.recycler.ConsistencyGridLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity
import java.util.ArrayList

/**
 * Implements the category refresh callback, but its body is empty, so category lists passed to it
 * are ignored.
 */
class LiveLanribexSchoolFragment_Date_Akc : LiveLanribexSchoolFragment_Date_Base<LiveFragmentLanribexSchoolAkcBinding>(),
        LiveLanribexSchoolFragment.ICategoryRefreshListener {
    /**
     * Holds the last non-empty banner list, and stays null until one arrives. A null or empty
     * refresh leaves the previous list in place.
     */
    private var bannerDataList: ArrayList<LiveLanribexSchoolHomeBannerEntity>? = null
    /**
     * Kept in a field so onResume can reattach the same instance that onPause and onDestroyView
     * detach.
     */
    private val mViewPagerChangeListener: OnPageChangeListener = object : OnPageChangeListener {
        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}

        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {}

        // Moves the indicator to the page and reports a resource_expose event. resource_rank is
        // the zero-based page position, so the second banner sends rank 1.
        override fun onPageSelected(position: Int) {
            binding?.vBannerIndicator?.onPageSelected(position)
            // 埋点
            val params: MutableMap<String, Any?> = ArrayMap()
            params["page_name"] = "学堂"
            params["previous_page_name"] = "学堂"
            params["tab_name"] = "爱豆学堂"
            params["resource_type"] = "banner"
            // Sends an empty URL when no banner list has been stored yet.
            params["resource_url"] = if (bannerDataList != null) bannerDataList!![position].jumpUrl else ""
            params["resource_rank"] = position
            LiveEGuan.track("resource_expose", params)
        }
    }

    override fun extraInit() {
        super.extraInit()
        binding?.vBanner?.setOnPageChangeListener(mViewPagerChangeListener)
        // Gives the date recycler as the view to absorb, but isAbsorbEnable returns false, so the
        // container is told absorbing is off.
        binding?.svContainer?.setAbsorbListener(object :SchoolNestedScrollView.IAbsorbListener{
            override fun getAbsorbView(): View? {
                return binding?.rvLanribexSchoolDate
            }

            override fun isAbsorbEnable(): Boolean {
                return false
            }

        })
    }

    override fun getBizDelegation(): SSLiveBusinessDelegation {
        // Casts the shared delegation to the live-specific type. Kotlin's `as` throws
        // ClassCastException if LiveModel holds a different implementation.
        return LiveModel.get().businessDelegation() as SSLiveBusinessDelegation
    }

    override fun onPause() {
        super.onPause()
        // With no banner loaded there is no turning to stop.
        if (bannerDataList == null || bannerDataList?.isEmpty() == true) {
            return
        }
        // Only a looping banner (more than one page) auto-turns. Removing the listener stops
        // exposure events while the fragment is paused.
        if (binding?.vBanner?.isCanLoop() == true) {
            binding?.vBanner?.stopTurning()
            binding?.vBanner?.setOnPageChangeListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        if (bannerDataList == null || bannerDataList?.isEmpty() == true) {
            return
        }
        if (binding?.vBanner?.isCanLoop() == true) {
            // Uses the same 4000 ms interval as the first load and reattaches the listener that
            // onPause removed.
            binding?.vBanner?.startTurning(4000)
            binding?.vBanner?.setOnPageChangeListener(mViewPagerChangeListener)
        }
    }

    fun refreshHomePageBannerList() {
        // A single request returns the banner, guardian, capsule and atmosphere lists together. On
        // failure the callback returns early, and every section keeps its current content and
        // visibility flag.
        getBizDelegation()?.getLanribexSchoolHomePageResourceList(object : LiveBizXiangDianResCallback<ArrayList<LiveLanribexSchoolHomeBannerEntity>, ArrayList<LiveLanribexSchoolHomeGuardianEntity>, ArrayList<LiveLanribexSchoolHomeCapsuleEntity>, ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>> {

            override fun onResult(success: Boolean, bannerList: ArrayList<LiveLanribexSchoolHomeBannerEntity>?, guardianList: ArrayList<LiveLanribexSchoolHomeGuardianEntity>?, capsuleList: ArrayList<LiveLanribexSchoolHomeCapsuleEntity>?, atmosphereList: ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>?) {
                if (!success) {
                    return
                }
                // Each section is handled on its own, so an empty list hides only that section.
                innerRefreshBannerList(bannerList)
                innerRefreshGuardianList(guardianList)
                innerRefreshCapsuleList(capsuleList)
                innerRefreshAtmosphereList(atmosphereList)
            }
        })
    }

    private fun innerRefreshBannerList(extra: ArrayList<LiveLanribexSchoolHomeBannerEntity>?) {
        var visible = false
        // A null or empty list leaves visible false, which hides the banner, and does not change
        // bannerDataList.
        if (extra != null && !extra.isEmpty()) {
            visible = true
            bannerDataList = extra
            // Each page is inflated from live_item_school_home_banner and bound by a
            // BannerViewHolder that carries the delegation for click handling.
            binding?.vBanner?.setPages(object : CBViewHolderCreator {
                override fun createHolder(itemView: View): Holder<*> {
                    return BannerViewHolder(getBizDelegation(), itemView)
                }

                override fun getLayoutId(): Int {
                    return R.layout.live_item_school_home_banner
                }
            }, extra)
            // Two or more pages loop and show an indicator sized to the count, so three entities
            // give three indicator positions. A single page neither loops nor shows the indicator.
            if (extra.size > 1) {
                binding?.vBanner?.setCanLoop(true)
                binding?.vBannerIndicator?.visibility = View.VISIBLE
                binding?.vBannerIndicator?.init(extra.size)
                // 开始自动播放
                binding?.vBanner?.startTurning(4000)
            } else {
                binding?.vBanner?.setCanLoop(false)
                binding?.vBannerIndicator?.visibility = View.GONE
            }
        }
        binding?.bannerVisible = visible
    }

    private fun innerRefreshGuardianList(extra: ArrayList<LiveLanribexSchoolHomeGuardianEntity>?) {
        var _extra: List<LiveLanribexSchoolHomeGuardianEntity>? = extra
        var visible = false
        // Fewer than five guardians hide the whole section. Four entries leave guardianVisible
        // false, while seven entries are cut to the first five.
        if (_extra != null && !_extra.isEmpty() && _extra.size >= 5) {
            visible = true
            // 最多展示 5 个
            if (_extra.size > 5) {
                _extra = _extra.subList(0, 5)
            }
            // A new five-column manager and adapter are created on each refresh, so one row holds
            // exactly the guardians shown.
            binding?.rvGuardian?.setLayoutManager(ConsistencyGridLayoutManager(Ctx.get(), 5))
            val guardianAdapter: BaseAdapter<LiveLanribexSchoolHomeGuardianEntity, SimpleViewModelViewHolder<LiveItemSchoolHomeGuardianBinding>> = LiveLanribexSchoolHomeGuardianAdapter(activity)
            binding?.rvGuardian?.setAdapter(guardianAdapter)
            guardianAdapter.setData(_extra)
        }
        binding?.guardianVisible = visible
    }

    private fun innerRefreshCapsuleList(extra: ArrayList<LiveLanribexSchoolHomeCapsuleEntity>?) {
        var visible = false
        // Needs at least four capsules. Only indexes 0 to 3 are used, and any extra entries are
        // ignored.
        if (extra != null && !extra.isEmpty() && extra.size >= 4) {
            visible = true
            GlideBindingAdapter.load(binding?.ivResourceLeftBg, extra[0].imgUrl, null, null, false)
            GlideBindingAdapter.load(binding?.ivResourceRightTop, extra[1].imgUrl, null, null, false)
            GlideBindingAdapter.load(binding?.ivResourceRightBottomLeft, extra[2].imgUrl, null, null, false)
            GlideBindingAdapter.load(binding?.ivResourceRightBottomRight, extra[3].imgUrl, null, null, false)
            // Each click passes its slot index and jump URL to the delegation. The lambdas capture
            // this refresh's list, and a later refresh replaces them with new listeners.
            binding?.ivResourceLeftBg?.setOnClickListener(){
                getBizDelegation().onLanribexSchoolHomePageCapsuleClick(0, extra[0].jumpUrl)
            }
            binding?.ivResourceRightTop?.setOnClickListener(){
                getBizDelegation().onLanribexSchoolHomePageCapsuleClick(1, extra[1].jumpUrl)
            }
            binding?.ivResourceRightBottomLeft?.setOnClickListener(){
                getBizDelegation().onLanribexSchoolHomePageCapsuleClick(2, extra[2].jumpUrl)
            }
            binding?.ivResourceRightBottomRight?.setOnClickListener(){
                getBizDelegation().onLanribexSchoolHomePageCapsuleClick(3, extra[3].jumpUrl)
            }
        }
        binding?.capsuleVisible = visible
    }

    private fun innerRefreshAtmosphereList(extra: ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>?) {
        var visible = false
        // Any non-empty list shows the marquee. Its item count is not limited here.
        if (extra != null && !extra.isEmpty()) {
            visible = true
            initMarqueeContent(binding?.marqueeLayout, extra)
        }
        binding?.atmosphereVisible = visible
    }

    /**
     * Builds a new adapter over the list on each refresh and starts scrolling right away.
     */
    private fun initMarqueeContent(marqueeLayout: MarqueeLayout?, list: List<LiveLanribexSchoolHomeAtmosphereEntity>) {
        val marqueeAdapter = object : MarqueeLayoutAdapter<LiveLanribexSchoolHomeAtmosphereEntity>(list) {
            override fun getItemLayoutId(): Int {
                return R.layout.live_home_marqueelayout_item
            }

            override fun initView(view: View, position: Int, item: LiveLanribexSchoolHomeAtmosphereEntity?) {
                val avatar = view.findViewById<ImageView>(R.id.iv_avatar)
                val nameText = view.findViewById<TextView>(R.id.tv_name)
                // The name line is set only when the name is non-empty; otherwise the TextView is
                // left as it was.
                if (!TextUtils.isEmpty(item?.name)) {
                    nameText.text = "${item?.name}正在学习"
                }
                // Loads imgUrl into the avatar as a circular image.
                GlideBindingAdapter.loadCircle(avatar, item?.imgUrl, null, null, false)
            }
        }
        marqueeLayout?.setAdapter(marqueeAdapter)
        marqueeLayout?.start()
    }

    /**
     * Binds one banner page. initView attaches the item view to its generated binding, and
     * updateUI sets the entity and the click handler.
     */
    private class BannerViewHolder(private val bizDelegation: SSLiveBusinessDelegation, itemView: View) : Holder<LiveLanribexSchoolHomeBannerEntity>(itemView) {
        private var binding: LiveItemSchoolHomeBannerBinding? = null
        private var itemView: View

        override fun updateUI(data: LiveLanribexSchoolHomeBannerEntity?) {
            binding?.data = data
            // Reports resource_click first, then hands the position and jump URL to the
            // delegation. layoutPosition is read when the click happens, not when the page is
            // bound.
            binding?.img?.setOnClickListener{
                reportClickEvent(data?.jumpUrl, layoutPosition)
                bizDelegation.onLanribexSchoolHomePageBannerClick(layoutPosition, data?.jumpUrl)
            }
        }

        override fun initView(itemView: View?) {
            if (itemView != null) {
                binding = DataBindingUtil.bind(itemView)
            }
        }

        /**
         * Sends the same fixed page and tab values as the exposure event, so clicks and exposures
         * for a banner share resource_type and resource_rank.
         */
        private fun reportClickEvent(url: String?, position: Int) { // 埋点
            val params: MutableMap<String, Any?> = ArrayMap()
            params.put("page_name", "学堂")
            params.put("previous_page_name", "学堂")
            params.put("tab_name", "爱豆学堂")
            params.put("resource_type", "banner")
            params.put("resource_url", url)
            params.put("resource_rank", position)
            LiveEGuan.track("resource_click", params)
        }

        init {
            this.itemView = itemView
        }
    }

    /**
     * Detaches the listener and stops turning before the base teardown runs, so page changes no
     * longer trigger tracking once the view is gone.
     */
    override fun onDestroyView() {
        binding?.vBanner?.setOnPageChangeListener(null)
        binding?.vBanner?.stopTurning()
        super.onDestroyView()
    }

    /**
     * Main list that the base fragment uses, taken from this layout's binding.
     */
    override fun getRecyclerView(): RecyclerView? {
        return binding?.rvLanribexSchool
    }

    /**
     * Refresh layout that the base fragment drives for pull-to-refresh.
     */
    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
       return  binding?.srlLanribexSchool
    }

    /**
     * Sets the fragment variable on the binding so layout expressions can call into this fragment.
     */
    override fun bindFragment() {
        binding?.fragment= (this)
    }

    /**
     * Date list, separate from the main list above. It is also the view named to the absorb
     * listener.
     */
    override fun getRecyclerViewDate(): RecyclerView? {
        return binding?.rvLanribexSchoolDate
    }

    /**
     * Share button view that the base fragment uses.
     */
    override fun getShareBtn(): View? {
        return binding?.ivLanribexSchoolTransfer
    }

    /**
     * Fixed mode value returned to the base fragment for this variant.
     */
    override fun getMode(): Int {
       return 2
    }

    /**
     * Left empty, so category updates from the parent fragment have no effect here.
     */
    override fun refreshCategoryList(list: ArrayList<LiveDetailTagEntity>) {
    }

}
