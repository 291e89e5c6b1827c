/*
 * Concrete date-mode school fragment for the XD layout: it hands the base class its list, refresh
 * layout, date strip and share button, and adds four home blocks above them. Each innerRefresh
 * method fills one block and then sets that block's visibility flag on the binding, which stays
 * false unless the data meets the block's minimum size. The banner carousel keeps its last
 * non-empty list in bannerDataList. Its auto-turning and page listener are stopped and restarted
 * in onPause, onResume and onDestroyView. Banner and capsule clicks go to the business delegation,
 * and banner page changes are tracked.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import android.view.View
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnPageChangeListener
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.databinding.LiveFragmentLanribexSchoolXdBinding
import com.normenia.android.business.xiangdian_live.databinding.LiveItemSchoolHomeBannerBinding
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeAtmosphereEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeBannerEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeCapsuleEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolHomeGuardianEntity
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
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import java.util.ArrayList

/**
 * 爱豆学堂直播课，日期fragment（享点的直播日期专场）
 */
class LiveLanribexSchoolFragment_Date_XD: LiveLanribexSchoolFragment_Date_Base<LiveFragmentLanribexSchoolXdBinding>(),LiveLanribexSchoolFragment.ICategoryRefreshListener {

    /**
     * Last non-empty banner list; a null or empty refresh hides the banner but leaves this value
     * as it was. The page listener indexes it by page position.
     */
    private var bannerDataList: ArrayList<LiveLanribexSchoolHomeBannerEntity>? = null

    private val mViewPagerChangeListener: OnPageChangeListener = object : OnPageChangeListener {

        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}

        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {}
        // Keeps the indicator in step with the carousel and logs an exposure for the page shown.
        // For example, pos 2 reports the third entry's jumpUrl with rank 2; with no list yet the
        // URL is empty.
        override fun onPageSelected(pos: Int) {
            binding?.vBannerIndicator?.onPageSelected(pos)
            val map: MutableMap<String, Any?> = ArrayMap<String, Any?>()
            map["page_name"] = "学堂"
            map["previous_page_name"] = "学堂"
            map["tab_name"] = "爱豆学堂"
            map["resource_type"] = "banner"
            map["resource_url"] = if (bannerDataList != null) bannerDataList!![pos]?.jumpUrl else ""
            map["resource_rank"] = pos
            LiveEGuan.track("resource_expose", map)
        }
    }

    override fun getBizDelegation(): SSLiveBusinessDelegation {
        // The cast throws if the shared delegation is of another type.
        return LiveModel.get().businessDelegation() as SSLiveBusinessDelegation
    }

    override fun extraInit() {
        // super runs first, so the date strip and share button are set up before the banner and
        // scroll view.
        super.extraInit()
        binding?.vBanner?.setOnPageChangeListener(mViewPagerChangeListener)
        // The date strip is given as the absorb view, but absorbing is reported as disabled.
        binding?.svContainer?.setAbsorbListener(object : SchoolNestedScrollView.IAbsorbListener {
            override fun getAbsorbView(): View? {
                return binding?.rvLanribexSchoolDate
            }

            override fun isAbsorbEnable(): Boolean {
                return false
            }

        })
    }

    override fun onPause() {
        super.onPause()
        // Only a looping carousel, which needs more than one page, is stopped; the listener is
        // detached so no exposure events fire while paused.
        if (!bannerDataList.isNullOrEmpty() && binding?.vBanner?.isCanLoop == true) {
            binding?.vBanner?.stopTurning()
            binding?.vBanner?.setOnPageChangeListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: restarts turning every 4000 ms and reattaches the page listener.
        if (!bannerDataList.isNullOrEmpty() && binding?.vBanner?.isCanLoop == true) {
            binding?.vBanner?.startTurning(4000)
            binding?.vBanner?.setOnPageChangeListener(mViewPagerChangeListener)
        }
    }

    override fun bindFragment() {
        // Gives the layout a reference to this fragment for its data-binding expressions.
        binding?.fragment = this
    }

    override fun getRecyclerView(): RecyclerView? {
        return binding?.rvLanribexSchool
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return binding?.srlLanribexSchool
    }

    override fun getRecyclerViewDate(): RecyclerView? {
        return binding?.rvLanribexSchoolDate
    }

    override fun getShareBtn(): View? {
        return binding?.ivLanribexSchoolTransfer
    }

    override fun getMode(): Int {
        return 2
    }
    /**
     * 刷新Banner数据
     */
    fun innerRefreshBannerList(list: ArrayList<LiveLanribexSchoolHomeBannerEntity>?) {
        // For example, three entries turn on looping, set up a three-dot indicator and start
        // turning every 4000 ms. One entry shows a still banner with no indicator, and null or
        // empty hides the whole block.
        var visibleFlag = false
        if (!list.isNullOrEmpty()) {
            visibleFlag = true
            bannerDataList = list;
            binding?.vBanner?.setPages(object : CBViewHolderCreator{
                override fun getLayoutId(): Int {
                    return R.layout.live_item_school_home_banner
                }

                override fun createHolder(itemView: View): Holder<*> {
                    // Each page holder gets the delegation so its click can open the entry's
                    // jumpUrl with its position.
                    return BannerViewHolder(
                        getBizDelegation(), itemView
                    )
                }
            },list)
            if (list.size > 1) {
                binding?.vBanner?.setCanLoop(true)
                binding?.vBannerIndicator?.visibility = View.VISIBLE
                binding?.vBannerIndicator?.init(list.size)
                binding?.vBanner?.startTurning(4000)
            } else {
                binding?.vBanner?.setCanLoop(false)
                binding?.vBannerIndicator?.visibility = View.GONE
            }
        }
        binding?.setBannerVisible(visibleFlag)
    }

    /**
     * 刷新守护数据--本期守护
     */
    fun innerRefreshGuardianList(list: ArrayList<LiveLanribexSchoolHomeGuardianEntity>?) {
        // Fewer than four entries hide the block; more than four are cut to the first four, so six
        // entries show indices 0 to 3. A new layout manager and adapter are built on every
        // refresh.
        var visibleFlag = false
        if (!list.isNullOrEmpty() && list.size >= 4) {
            visibleFlag = true
            var showList: List<LiveLanribexSchoolHomeGuardianEntity> = list
            if (list.size > 4) {
                showList = list.subList(0, 4)
            }
            binding?.rvGuardian?.layoutManager =
                ConsistencyGridLayoutManager(Ctx.get(), 5)
            val adapterGuardian = LiveLanribexSchoolHomeGuardianAdapter(activity)

            binding?.rvGuardian?.adapter = adapterGuardian
            adapterGuardian.setData(showList)
        }

        binding?.setGuardianVisible(visibleFlag)
    }

    /**
     * 刷新4个贴士盒子
     */
    fun innerRefreshCapsuleList(list: ArrayList<LiveLanribexSchoolHomeCapsuleEntity>?) {
        // Only the first four entries fill the four fixed image slots; extra entries are ignored
        // and fewer than four hide the block.
        var visibleFlag = false
        if (!list.isNullOrEmpty() && list.size >= 4) {
            visibleFlag = true
            GlideBindingAdapter.load(binding?.ivResourceLeftBg, list[0].imgUrl, null, null, false)
            GlideBindingAdapter.load(binding?.ivResourceRightTop, list[1].imgUrl, null, null, false)
            GlideBindingAdapter.load(binding?.ivResourceRightBottomLeft, list[2].imgUrl, null, null, false)
            GlideBindingAdapter.load(binding?.ivResourceRightBottomRight, list[3].imgUrl, null, null, false)

            // Each click passes its slot index 0 to 3 with that entry's jumpUrl. The lambdas
            // capture this list, so clicks use it until a later refresh with four or more entries
            // sets new listeners.
            binding?.ivResourceLeftBg?.setOnClickListener {
                getBizDelegation().onLanribexSchoolHomePageBannerClick(
                    0, list[0].jumpUrl
                )
            }
            binding?.ivResourceRightTop?.setOnClickListener {
                getBizDelegation().onLanribexSchoolHomePageBannerClick(
                    1, list[1].jumpUrl
                )
            }
            binding?.ivResourceRightBottomLeft?.setOnClickListener {
                getBizDelegation().onLanribexSchoolHomePageBannerClick(
                    2, list[2].jumpUrl
                )
            }
            binding?.ivResourceRightBottomRight?.setOnClickListener {
                getBizDelegation().onLanribexSchoolHomePageBannerClick(
                    3, list[3].jumpUrl
                )
            }
        }
        binding?.setCapsuleVisible(visibleFlag)
    }

    /**
     * 刷新猜你在学
     */
    fun innerRefreshAtmosphereList(list: ArrayList<LiveLanribexSchoolHomeAtmosphereEntity>?) {
        var visibleFlag = false
        // Any non-empty list turns the block on; null or empty hides it and leaves the marquee as
        // it was.
        if (!list.isNullOrEmpty()) {
            visibleFlag = true
            initMarqueeContent(binding?.marqueeLayout, list)
        }
        binding?.setAtmosphereVisible(visibleFlag)
    }

    /**
     * Banner page holder: binds the page layout once in initView and rebinds the data in updateUI
     * for each page shown.
     */
    private class BannerViewHolder(private var bizDelegation: SSLiveBusinessDelegation, itemView: View) :
        Holder<LiveLanribexSchoolHomeBannerEntity>(itemView) {

        private var binding: LiveItemSchoolHomeBannerBinding? = null

        protected override fun initView(itemView: View?) {
            if (null != itemView) {
                binding = DataBindingUtil.bind(itemView)
            }

        }

        override fun updateUI(data: LiveLanribexSchoolHomeBannerEntity?) {
            binding?.data = data
            // The click is tracked before the delegation handles it, both using the holder's
            // layout position as the rank.
            binding?.img?.setOnClickListener {
                reportClickEvent(data?.jumpUrl, layoutPosition)
                bizDelegation.onLanribexSchoolHomePageBannerClick(layoutPosition, data?.jumpUrl)

            }
        }

        private fun reportClickEvent(url: String?, pos: Int) {
            val map: MutableMap<String, Any?> = ArrayMap<String, Any?>()
            map["page_name"] = "学堂"
            map["previous_page_name"] = "学堂"
            map["tab_name"] = "爱豆学堂"
            map["resource_type"] = "banner"
            map["resource_url"] = url
            map["resource_rank"] = pos
            LiveEGuan.track("resource_click", map)
        }
    }

    private fun initMarqueeContent(marqueeLayout: MarqueeLayout?, data: List<LiveLanribexSchoolHomeAtmosphereEntity>) {
        // A new adapter over the given list is set on each call, and start begins scrolling it.
        val adapter = object : MarqueeLayoutAdapter<LiveLanribexSchoolHomeAtmosphereEntity>(data) {
            protected override fun getItemLayoutId(): Int {
                return R.layout.live_home_marqueelayout_item
            }

            protected override fun initView(
                view: View, position: Int, item: LiveLanribexSchoolHomeAtmosphereEntity?
            ) {
                val ivAvatar: ImageView = view.findViewById(R.id.iv_avatar)
                val tvName : TextView = view.findViewById(R.id.tv_name)
                // The name text is written only when the name is non-empty, with a fixed suffix
                // appended; the avatar is loaded as a circle either way.
                if (!TextUtils.isEmpty(item?.name)) {
                    tvName.text = item?.name + "正在学习"
                }
                GlideBindingAdapter.loadCircle(ivAvatar, item?.imgUrl, null, null, false)
            }
        }
        marqueeLayout?.setAdapter(adapter)
        marqueeLayout?.start()
    }

    override fun refreshCategoryList(list: ArrayList<LiveDetailTagEntity>) {

    }

    override fun onDestroyView() {
        // The carousel stops turning and drops its listener before the view is destroyed, whether
        // or not it was looping.
        binding?.vBanner?.setOnPageChangeListener(null)
        binding?.vBanner?.stopTurning()
        super.onDestroyView()
    }
}
