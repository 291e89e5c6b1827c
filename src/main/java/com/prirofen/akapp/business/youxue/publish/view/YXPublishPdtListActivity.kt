/*
 * Lets the user pick up to nine products across tabbed pages, with one tab per activity fetched
 * for a study tour. Products passed in through the intent seed both the origin id set and the
 * total id set. Picks made on a page or returned from the search screen go through updateChosen,
 * which keeps totalChosenIds, chosenPdts and chosenCount in step. The search screen receives the
 * current page's activity id and both id sets, and its returned product is pushed to the visible
 * fragment. Confirming returns chosenPdts to the caller under PDT_CHOSEN_TOTAL_LIST.
 */
package com.prirofen.akapp.business.youxue.publish.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.databinding.ObservableInt

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.common.YXBaseBindingActivity
import com.prirofen.akapp.business.youxue.common.YXModel
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityListEntity
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity
import com.prirofen.akapp.business.youxue.publish.view.adapter.YxPublishPdtListTagPagerAdapter
import com.prirofen.akapp.databinding.YxActivityPublishPdtListBinding
import com.cyvarel.android.library.style.view.state.ObservablePageState
import com.bridalix.android.library.kit.util.AkCollectionUtils
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.rxjava.ValueObserver

class YXPublishPdtListActivity : YXBaseBindingActivity<YxActivityPublishPdtListBinding>(), IPdtChooseSearch {
    /** viewpager适配器 **/
    var pagerAdapter: YxPublishPdtListTagPagerAdapter? = null
        private set

    private val model = YXModel()

    /**
     * Ids of products passed in by the caller, filled only in doAfterView.
     */
    private val originChosenIds = HashSet<String>()
    /**
     * Product objects currently chosen, kept to one entry per productId by replaceChosenPdt and
     * removeChosenPdt. This list is what confirm returns.
     */
    private val chosenPdts = ArrayList<YXPdtEntity>()
    /**
     * Ids of every chosen product, passed-in ones included. Its size drives chosenCount and the
     * nine-item limit.
     */
    private val totalChosenIds = HashSet<String>()

    /** 页面集合 */
    private val activities = ArrayList<YXActivityEntity>()

    /** 界面状态机 */
    val pageState = ObservablePageState()

    /** 选中的产品数量 */
    val chosenCount = ObservableInt(0)

    override fun isSelectable(pdtId: String): Boolean {
        // True only for an id that is in the total set but not among the ids passed in.
        return !isOriginChosen(pdtId) && totalChosenIds.contains(pdtId)
    }

    override fun isOriginChosen(pdtId: String): Boolean {
        return originChosenIds.contains(pdtId)
    }

    /** 最多选择9个商品 */
    override fun isSelectionFull(): Boolean {
        // For example, nine ids in the total set, counting passed-in ones, make this true.
        return totalChosenIds.size >= 9
    }

    override fun doAfterView() {
        // Passed-in products count as already chosen, so they go into all three collections before
        // the view is set up.
        val list = intent.getSerializableExtra("productList") as ArrayList<YXPdtEntity>
        if (!AkCollectionUtils.isEmpty(list)) {
            list?.let {
                chosenPdts.addAll(it)
                it.forEach {
                    originChosenIds.add(it.productId)
                }
                totalChosenIds.addAll(originChosenIds)
            }

        }

        initView()

        val studytourId = intent.getStringExtra("studytourId")
        loadActivities(studytourId ?: "")
    }

    private fun initView() {
        binding?.backImage?.setOnClickListener { finish() }
        binding?.activity = this
        // The count starts from the passed-in list size; after that, updateChosen sets it from the
        // id set size.
        chosenCount.set(chosenPdts.size)
    }

    /**
     * 更新选中的产品
     */
    fun updateChosen(pdt: YXPdtEntity) {
        // The id set and the product list change together. For example, with two passed-in
        // products, choosing a third makes both hold three entries and sets the count to 3.
        if (pdt._chosen) {
            totalChosenIds.add(pdt.productId)
            replaceChosenPdt(pdt)
        } else {
            totalChosenIds.remove(pdt.productId)
            removeChosenPdt(pdt)
        }
        chosenCount.set(totalChosenIds.size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 搜索页返回的商品
            10 -> {
                if (resultCode != RESULT_OK) {
                    return
                }
                // A result that carries no product is ignored.
                val pdt = data?.getParcelableExtra<YXPdtEntity>("DATA") ?: return
                updateChosen(pdt)
                // The fragment is told after the activity's own state changes, so the visible list
                // shows the same chosen flag.
                notifyCurrentFragment(pdt)
            }
        }
    }

    fun onConfirmClick(v: View) {
        val intent = Intent()
        intent.putExtra("PDT_CHOSEN_TOTAL_LIST", chosenPdts)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yx_activity_publish_pdt_list)
    }

    fun onPageRefreshClick(v: View) {
        val studytourId = intent.getStringExtra("studytourId")
        loadActivities(studytourId ?: "")
    }

    fun onSearchClick(v: View) {
        val intent = Intent()
        intent.setClass(this@YXPublishPdtListActivity, YXPublishPdtSearchActivity::class.java)

        // The activity id comes from the page currently shown, so the search screen gets the tab
        // the user is on.
        if (activities.isNotEmpty()) {
            binding?.let {
                if (it.viewPager != null) {
                    intent.putExtra("activityId", activities[it.viewPager.currentItem].activityId)
                }
            }
        }

        intent.putExtra("PDT_CHOSEN_ORIGIN_LIST", originChosenIds)
        intent.putExtra("PDT_CHOSEN_TOTAL_LIST", totalChosenIds)
        startActivityForResult(intent, 10)
    }

    /*
     * 设置页面并更新
     * */
    private fun setupActivityTabs(list: ArrayList<YXActivityEntity>?) {
        // A null list keeps the activities that were already loaded.
        if (list != null) {
            activities.clear()
            activities.addAll(list)
        }

        for (pageEntity in activities) {
            val tab = binding?.tabLayout?.newTab()!!
            tab.setText(resources.getString(R.string.yx_brand_with_num, pageEntity.brandName, pageEntity.goodsNum))
            binding?.tabLayout?.addTab(tab)
        }

        // Keeps up to nine pages on each side of the current one alive, so their fragments are not
        // rebuilt while swiping.
        binding?.viewPager?.offscreenPageLimit = 9
        pagerAdapter = YxPublishPdtListTagPagerAdapter(this@YXPublishPdtListActivity.getActivity()?.supportFragmentManager,
                activities)
        binding?.let {
            it.viewPager.adapter = pagerAdapter
            it.tabLayout.setupWithViewPager(it.viewPager)
            it.viewPager.currentItem = 0
        }
    }

    /**
     * 加载标签列表
     * */
    private fun loadActivities(studytourId: String) {
        showLoadingDialog()
        model.queryActivityList(studytourId).subscribe(object : ValueObserver<YXActivityListEntity>() {
            override fun onException(e: Throwable) {
                super.onException(e)
                T.s(e.message)
                pageState.showError()
            }

            override fun onResult(t: YXActivityListEntity?) {
                dismissProgressDialog()
                // An empty or missing list builds no tabs and leaves the page state unchanged.
                if (t == null || t.activityList == null || t.activityList!!.isEmpty()) {
                    return
                }
                setupActivityTabs(t.activityList)
                pageState.showContent()
            }
        })
    }

    /**
     * 通知当前Fragment更新选中状态
     */
    private fun notifyCurrentFragment(pdt: YXPdtEntity) {


        binding?.let {

            it.viewPager?.let {
                val fragment = pagerAdapter?.getFragment(it.currentItem)
                fragment?.syncPdtChosen(pdt)
            }
        }
    }

    /**
     * Drops any entry with the same productId before appending. The newest object for that id then
     * sits at the end, and no id appears twice.
     */
    private fun replaceChosenPdt(pdt: YXPdtEntity) {
        var orgPdt: YXPdtEntity? = null
        for (orgPdtItem in chosenPdts) {
            if (TextUtils.equals(orgPdtItem?.productId, pdt.productId)) {
                orgPdt = orgPdtItem
                break
            }
        }
        if (orgPdt != null) {
            chosenPdts.remove(orgPdt)
        }
        chosenPdts.add(pdt)
    }

    /**
     * Removes only the first entry whose productId matches, and does nothing when none matches.
     */
    private fun removeChosenPdt(pdt: YXPdtEntity) {
        var orgPdt: YXPdtEntity? = null
        for (orgPdtItem in chosenPdts) {
            if (TextUtils.equals(orgPdtItem?.productId, pdt.productId)) {
                orgPdt = orgPdtItem
                break
            }
        }
        if (orgPdt != null) {
            chosenPdts.remove(orgPdt)
        }
    }
}
