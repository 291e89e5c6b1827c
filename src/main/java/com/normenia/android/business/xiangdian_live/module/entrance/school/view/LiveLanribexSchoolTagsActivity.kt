/*
 * Shows live-course tags as tabs over a pager, one page per tag. The tag list comes from the
 * "tag_list" intent extra or, if that is missing or empty, from a tag query; either way an extra
 * first tab with a null key is put in front. An optional "tag_chosen" extra selects the starting
 * page, and tab clicks and tab exposures are tracked.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import android.os.Bundle
import android.text.TextUtils

import androidx.collection.ArrayMap

import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveSchoolTagsBinding
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter.SchoolLiveTagPagerAdapter
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.android.library.kit.widget.SimpleViewPagerChangeListener
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity
import com.lorranor.live.sdk.business.entity.LiveTagListEntity

class LiveLanribexSchoolTagsActivity : BaseBindingActivity<LiveActivityLiveSchoolTagsBinding>() {

    /**
     * Built in initPagers and cleared in onDestroy; it is null before tags arrive.
     */
    private var pagerAdapter: SchoolLiveTagPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_activity_live_school_tags)
    }

    override fun doAfterView() {
        binding?.view1?.setOnClickListener {
            onBackPressed()
        }
        val tagList = intent.getParcelableArrayListExtra<LiveDetailTagEntity>("tag_list")
        if (tagList.isNullOrEmpty()) {
            queryTags()
        } else {
            initPagers(tagList)
        }
    }

    override fun onResume() {
        super.onResume()
        LiveEGuan.pageView(this, getString(R.string.live_lanribex_school_categories), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter = null
    }

    private fun queryTags() {
        LiveController.getInstance().queryTagList().safeSubscribe(object : ValueObserver<LiveTagListEntity?>() {
            override fun onResult(entity: LiveTagListEntity?) {
                // The result is dropped once the activity is no longer alive; a null entity still
                // builds the pager with only the first tab.
                if (isAlive) {
                    initPagers(entity?.tagList)
                }
            }
        })
    }

    private fun initPagers(outTags: ArrayList<LiveDetailTagEntity>?) {
        // The extra tab sits at position 0, so every tag from the source is shifted by one: source
        // tags A and B become positions 1 and 2.
        val tags = ArrayList<LiveDetailTagEntity>()
        tags.add(LiveDetailTagEntity().apply {
            tagValue = getString(R.string.live_all)
            tagKey = null
        })
        if (outTags != null) {
            tags.addAll(outTags)
        }
        tags.forEach {
            binding!!.view2.addTab(binding!!.view2.newTab().setText(it.tagValue))
        }
        // Keeps up to five pages on each side of the current one alive.
        binding?.view3?.offscreenPageLimit = 5
        pagerAdapter = SchoolLiveTagPagerAdapter(activity?.supportFragmentManager, tags)
        binding?.view3?.adapter = pagerAdapter
        binding?.view2?.setupWithViewPager(binding?.view3)
        binding?.view3?.addOnPageChangeListener(object : SimpleViewPagerChangeListener {
            // Logs a click and an exposure for the tab at the new position; any exception from
            // tracking is caught and paging goes on.
            override fun onPageSelected(position: Int) {
                try {
                    LiveEGuan.track("btn_click", ArrayMap<String, Any>().apply {
                        put("page_name", getString(R.string.live_lanribex_school_categories))
                        put("tab_name", tags[position].tagValue)
                        put("module", "tab列表")
                        put("btn_name", "课程分类tab")
                        put("btn_text", tags[position].tagValue)
                    })
                    LiveEGuan.track("tab_expose", ArrayMap<String, Any>().apply {
                        put("page_name", getString(R.string.live_lanribex_school_categories))
                        put("tab_id", tags[position].tagKey)
                        put("tab_name", tags[position].tagValue)
                        put("nums", 0)
                        put("rank", position)
                    })
                } catch (e: Exception) {

                }
            }
        })
        val tagChosen = intent.getStringExtra("tag_chosen")
        var chosenPosition = 0
        // getPositionByTag returns a negative value for a tag it does not know, and that value is
        // reset to 0 so the exposure below reads a valid index.
        if (!TextUtils.isEmpty(tagChosen) && pagerAdapter != null) {
            chosenPosition = pagerAdapter!!.getPositionByTag(tagChosen)
            if (chosenPosition >= 0) {
                binding?.view3?.setCurrentItem(chosenPosition)
            } else {
                // unknown tag: the pager stays on the first tab
                chosenPosition = 0
            }
        }
        // Logs the tab shown at start, since no page change records it when the pager stays put;
        // with no chosen tag it reports position 0 with a null tab_id.
        LiveEGuan.track("tab_expose", ArrayMap<String, Any>().apply {
            put("page_name", getString(R.string.live_lanribex_school_categories))
            put("tab_id", tags[chosenPosition].tagKey)
            put("tab_name", tags[chosenPosition].tagValue)
            put("nums", 0)
            put("rank", chosenPosition)
        })
    }
}
