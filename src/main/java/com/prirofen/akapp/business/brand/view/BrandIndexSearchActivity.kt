/*
 * Brand search screen where the user types a keyword and an IME search action loads results into
 * tab pages. There are two pages, live and herald, plus a hidden page when the app config's
 * hideActStatus is 1. Each page fragment reports its counts back through updateTabCounts, which
 * writes the numbers into custom tab views and may switch the visible page. The state shared
 * across callbacks is searchText, tabIndex and showAllTabs: a full search reloads every page,
 * while picking a tab reloads only that tab's page. initView must run before initData, because
 * initData uses the input field that initView binds.
 */
package com.prirofen.akapp.business.brand.view

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import butterknife.OnClick
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.BrandSidePagerAdapter
import com.prirofen.akapp.api.entity.LiveInfo
import com.prirofen.akapp.base.BaseActivity
import com.prirofen.akapp.business.brand.view.fragment.BrandIndexHeraldFragment
import com.prirofen.akapp.business.brand.view.fragment.BrandIndexHideFragment
import com.prirofen.akapp.business.brand.view.fragment.BrandIndexLiveFragment
import com.prirofen.akapp.widget.tablayout.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.welrerio.common.App
import com.welrerio.common.config.AppConfig
import com.bridalix.arch.utils.InputMethodUtils
import com.bridalix.arch.utils.StringUtils

class BrandIndexSearchActivity : BaseActivity(), BrandIndexLiveCountListener, 
    OnTabSelectedListener, TextView.OnEditorActionListener {
    /**
     * These views are looked up lazily on first access, because no layout exists yet when the
     * activity is constructed.
     */
    private val tabLayout: TabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val viewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }


    /**
     * Group of tab views that stays hidden until the first non-empty search in applySearch.
     */
    lateinit var mTabLayoutLL: Group

    lateinit var mDelete: ImageView

    lateinit var mInputEdittext: EditText

    /**
     * Kept equal to the input text by the watcher and read by every loadData call; it becomes
     * empty when the field is cleared.
     */
    var searchText: String = ""

    // 根据隐藏类型决定显示几个Tab
    var hideType: Int = 0
        /**
         * Read from app config in initView before setupTabs runs. A value of 1 adds the hidden
         * tab, and every use of brandIndexHideFragment is guarded by this check.
         */
        private set

    // Fragment实例
    lateinit var brandIndexLiveFragment: BrandIndexLiveFragment
    lateinit var brandIndexHeraldFragment: BrandIndexHeraldFragment
    /**
     * Initialised only when hideType is 1; reading it otherwise throws, so every access must stay
     * behind the hideType check.
     */
    lateinit var brandIndexHideFragment: BrandIndexHideFragment

    // 当前选中的Tab索引
    private var tabIndex = 0

    // 品牌ID
    private var brandId: String = "0"

    override fun getLayoutId(): Int = R.layout.activity_brand_index_search

    /**
     * Relies on initView having already assigned the lateinit mInputEdittext; if the order is
     * reversed, this line throws.
     */
    override fun initData() {

        InputMethodUtils.showSoftInput(this, mInputEdittext)
    }

    override fun initView() {
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The lateinit views are bound here, so no listener or method that touches them may run
        // before initView.
        mTabLayoutLL = findViewById(R.id.brand_index_search_tab_ll)
        mDelete = findViewById(R.id.brand_index_search_delete)
        mInputEdittext = findViewById(R.id.input_brand_et)
        mTabLayoutLL.visibility = View.GONE

        // 获取隐藏类型
        hideType = App.getAppConfig().hideActStatus

        // 初始化ViewPager和TabLayout
        setupTabs()
        // Registered only after setupTabs, so a tab selection made while the tabs are being built
        // cannot start a load.
        tabLayout.addOnTabSelectedListener(this)
        
        (findViewById<View>(R.id.brand_index_search_bg)
            .background as GradientDrawable)
            .setColor(resources.getColor(R.color.color_f8f8f8))

        // A search starts only from the IME search action; typing only updates searchText.
        mInputEdittext.setOnEditorActionListener(this)
        mInputEdittext.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field hides the delete button and empties every page and count, but
                // it does not hide the tab group.
                if (StringUtils.isEmpty(s.toString())) {
                    mDelete.visibility = View.GONE
                    searchText = ""
                    resetBrandCounts()
                } else {
                    mDelete.visibility = View.VISIBLE
                    searchText = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Builds the fragments and the tab titles from hideType, so both lists have the same length
     * and order. It then links the pager and installs a custom count view on each tab, with every
     * count starting at 0.
     */
    private fun setupTabs() {
        // 创建Fragment列表
        val fragmentList = createFragments()
        
        val adapter = BrandSidePagerAdapter(supportFragmentManager, fragmentList)

        // 设置TabLayout和ViewPager关联
        tabLayout.setupWithViewPager(viewPager, true)

        tabLayout.setSelectedTabIndicatorWidth(80)
        tabLayout.setIsIndicatorWidthNarrow(true)
        tabLayout.setmIsSetDisplayNumber(false)
        tabLayout.setmMarginLeft(1)
        tabLayout.setNeedSwitchAnimation(true)

        viewPager.adapter = adapter
        // There are at most three pages, so a limit of 3 keeps every fragment alive and lets
        // refreshFragments reload pages that are off-screen.
        viewPager.offscreenPageLimit = 3
        viewPager.currentItem = 0

        // 自定义Tab布局
        val size = createTabTitles().size
        if (size > 0) {
            for (i in 0 until size) {
                val tab = tabLayout.getTabAt(i)
                tab?.setCustomView(R.layout.brand_index_tab_layout)
                updateTabView(createTabTitles()[i], 0, i)
            }
        }
    }

    /**
     * The list order fixes the tab positions (0 live, 1 herald, 2 hidden) that refreshFragments
     * and updateTabCounts rely on. All fragments share one arguments Bundle with page type 1 and
     * report their counts back to this activity.
     */
    private fun createFragments(): List<Fragment> {
        val fragmentList = ArrayList<Fragment>()
        val arguments = Bundle().also {
            it.putInt("BUNDLE_KEY_PAGE_TYPE", 1)
        }

        // 热播Fragment
        brandIndexLiveFragment = BrandIndexLiveFragment()
        brandIndexHeraldFragment = BrandIndexHeraldFragment()
        brandIndexLiveFragment?.setArguments(arguments)
        brandIndexHeraldFragment?.setArguments(arguments)

        brandIndexLiveFragment?.setCountListenerValue(this)
        brandIndexHeraldFragment?.setCountListenerValue(this)
        fragmentList.add(brandIndexLiveFragment)
        fragmentList.add(brandIndexHeraldFragment)
        
        // 已隐藏Fragment（仅当hideType为1时显示）
        if (hideType == 1) {
            brandIndexHideFragment = BrandIndexHideFragment()
            brandIndexHideFragment?.setArguments(arguments)
            brandIndexHideFragment?.setCountListenerValue(this)
            fragmentList.add(brandIndexHideFragment)
        }

        return fragmentList
    }

    /**
     * Returns a new list on each call, in the same order as createFragments; index 2 exists only
     * when hideType is 1.
     */
    private fun createTabTitles(): List<String> {
        return object : ArrayList<String>() {
            init {
                add("热播")
                add("预告")
                if (hideType == 1) {
                    add("已隐藏")
                }
            }
        }
    }


    /**
     * The delete button clears the field, which triggers the watcher's empty branch and resets all
     * counts.
     */
    @OnClick(R.id.brand_index_search_delete)
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.brand_index_search_delete -> {
                mInputEdittext.setText("")
            }
            else -> {}
        }
    }

    /**
     * Returns true for every action id, so the editor action is always reported as consumed; only
     * the search action starts a search.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = mInputEdittext.text.toString()
            applySearch()
            InputMethodUtils.hideSoftInput(this, mInputEdittext)
        }
        return true
    }
    
    /**
     * 应用搜索功能，刷新所有Fragment的数据
     */
    fun applySearch() {
        // An empty keyword is ignored; otherwise the tabs are shown and every page reloads with
        // pageNext false.
        if (!StringUtils.isEmpty(searchText)) {
            mTabLayoutLL.visibility = View.VISIBLE
            showAllTabs = true
            refreshFragments(false, false)
        }
    }
    
    // 是否刷新全部Tab
    private var showAllTabs = true
    
    /**
     * Picking a tab reloads only that tab's page with pageNext true; for example, selecting
     * position 1 sets tabIndex to 1 and only the herald fragment loads. It also clears
     * showAllTabs, which stops updateTabCounts from jumping back to page 0.
     */
    override fun onTabSelected(tab: Tab?) {
        if (tab != null) {
            viewPager.currentItem = tab.position
            tabIndex = tab.position
            showAllTabs = false
            refreshFragments(false, true)
        }
    }

    override fun onTabUnselected(tab: Tab?) {
    }

    override fun onTabReselected(tab: Tab?) {
    }
    
    /**
     * 刷新当前Tab或全部Fragment的数据
     */
    private fun refreshFragments(isPullRefresh: Boolean, pageNext: Boolean) {
        // 刷新热播Fragment数据
        if (tabIndex == 0 || showAllTabs) {
            // A page loads if it is the current tab or a full refresh is requested; for example,
            // showAllTabs true with hideType 0 loads live and herald and skips the hidden page.
            brandIndexLiveFragment?.loadData(brandId, searchText, isPullRefresh, pageNext)
        }
        
        // 刷新预告Fragment数据
        if (tabIndex == 1 || showAllTabs) {
            brandIndexHeraldFragment?.loadData(brandId, searchText, isPullRefresh, pageNext)
        }
        
        // 刷新已隐藏Fragment数据
        if (tabIndex == 2 || showAllTabs) {
            if (hideType == 1) {
                brandIndexHideFragment?.loadData(brandId, searchText, isPullRefresh, pageNext)
            }
        }
    }
    
    /**
     * 重置品牌数量统计
     */
    fun resetBrandCounts() {
        // The same empty list is passed to each adapter. Zero counts then go through
        // updateTabCounts, which returns to page 0 when showAllTabs is set.
        val emptyList = ArrayList<LiveInfo>()
        brandIndexLiveFragment?.adapter?.setNewData(emptyList)
        brandIndexHeraldFragment?.adapter?.setNewData(emptyList)
        
        if (hideType == 1) {
            brandIndexHideFragment?.adapter?.setNewData(emptyList)
        }
        
        updateTabCounts(0, 0, 0)
    }
    
    /**
     * 更新Tab数量显示
     */
    override fun updateTabCounts(liveCount: Int, heraldCount: Int, hideCount: Int) {
        // Titles are rebuilt on each call, and the indices follow the fragment order.
        updateTabView(createTabTitles()[0], liveCount, 0) // 热播
        updateTabView(createTabTitles()[1], heraldCount, 1) // 预告
        
        if (hideType == 1) {
            updateTabView(createTabTitles()[2], hideCount, 2) // 已隐藏
        }

        // 设置默认选中的Tab
        if (liveCount == 0 && heraldCount > 0) {
            // When there are no live entries but some herald ones, for example 0 and 5, the herald
            // page is shown regardless of showAllTabs.
            viewPager.currentItem = 1 // 默认显示预告
            tabIndex = 1
        } else if (liveCount > 0 || (liveCount == 0 && heraldCount == 0)) {
            // In the other cases page 0 is restored only after a full search, so counts that
            // arrive after a tab pick do not move the user away from that tab.
            if (showAllTabs) {
                viewPager.currentItem = 0 // 默认显示热播
                tabIndex = 0
            }
        }
    }
    
    /**
     * 更新Tab视图
     */
    fun updateTabView(title: String, number: Int, tabIndex: Int) {
        // The tabIndex parameter shadows the field and only selects which tab to update. Tabs
        // without the custom view installed by setupTabs are left unchanged.
        val tab = tabLayout.getTabAt(tabIndex)
        if (tab != null && tab.customView != null) {
            val tabView = tab.customView
            val tabLayoutTitleTextView = tabView!!.findViewById<View>(R.id.brand_name) as TextView
            val tabLayoutOrderCountTextView = tabView.findViewById<View>(R.id.brand_count) as TextView
            tabLayoutTitleTextView.text = title
            tabLayoutOrderCountTextView.text = number.toString()
        }
    }
    override fun onMessageEvent(event: AppConfig.MessageEvent) {
        super.onMessageEvent(event)
        // The count refresh message reloads pages only when the hidden tab exists. It reloads
        // either the current tab or all pages, depending on showAllTabs.
        if (event.messageId == "MESSAGE_EVENT_REFRESH_BRAND_INDEX_COUNT") {
            if (hideType == 1)
                refreshFragments(
                        false,
                        true
                )
        }
    }
}
