/*
 * Shows a brand listing screen where a search field and a horizontal category list drive a
 * presenter, and each loaded category decides whether the page shows a tabbed pager of live,
 * herald and optional hidden fragments or a single routed fragment in a content frame. initView
 * binds views, builds the tabs and wires listeners. initData then asks the presenter for
 * categories and applies the themes. It relies on initView having run first, because the theme
 * methods read lateinit views. Results come back through onCategoryListLoaded and updateTabCounts.
 * The shared fields selectedCategoryId, searchKeyword, mCurrentTabIndex and hideActivityType
 * decide which fragment refreshCurrentFragment loads and with what arguments. A looping banner and
 * tracking calls through Mark run alongside.
 */
package com.prirofen.akapp.business.brand.view

import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import butterknife.OnClick

import cn.altavik.android.rudolph.Rudolph

import com.prirofen.akapp.R
import com.prirofen.akapp.activity.view.CategoryIndexView
import com.prirofen.akapp.adapter.BrandIndexCategoryAdapter
import com.prirofen.akapp.adapter.BrandSidePagerAdapter
import com.prirofen.akapp.base.BaseActivity
import com.prirofen.akapp.business.brand.model.BrandWallResources
import com.prirofen.akapp.business.brand.presenter.CategoryIndexPresenterImpl
import com.prirofen.akapp.business.brand.view.fragment.BrandIMGFragmentRouter
import com.prirofen.akapp.business.brand.view.fragment.BrandIndexHeraldFragment
import com.prirofen.akapp.business.brand.view.fragment.BrandIndexHideFragment
import com.prirofen.akapp.business.brand.view.fragment.BrandIndexLiveFragment
import com.prirofen.akapp.business.live.entity.ActivityCategory
import com.prirofen.akapp.theme.ThemeManager
import com.prirofen.akapp.utils.startUri
import com.prirofen.akapp.utils.StatusBarUtils
import com.prirofen.akapp.utils.log.AKLog
import com.prirofen.akapp.view.CenterLayoutManager
import com.prirofen.akapp.widget.GuideDialog
import com.prirofen.akapp.widget.tablayout.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.welrerio.common.App
import com.welrerio.common.config.AppConfig
import com.welrerio.common.config.EnvConfig
import com.welrerio.common.utils.TDevice
import com.bridalix.arch.imageloader.MXImageLoader
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.arch.mark.protocol.bean.event.TabExposeEvent
import com.bridalix.arch.mark.protocol.bean.event.getPageArgs
import com.bridalix.arch.utils.ColorUtils
import com.bridalix.arch.utils.InputMethodUtils
import com.bridalix.arch.utils.StringUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener


/**
 * The class is the presenter's view, the search field's editor-action listener, the fragments'
 * count listener and the tab selection listener, so all of those callbacks arrive here and share
 * the fields below.
 */
@Page(code = "", desc = "", name = "品牌列表")
class BrandIndexActivity : BaseActivity(), CategoryIndexView, TextView.OnEditorActionListener, BrandIndexLiveCountListener, OnTabSelectedListener {
    /**
     * These lazy lookups resolve through findViewById on first access, so they must not be read
     * before the content view exists.
     */
    private val tabLayout: TabLayout by lazy { findViewById<TabLayout>(R.id.tabLayout) }
    private val viewPager: ViewPager by lazy { findViewById<ViewPager>(R.id.viewPager) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val fl_content: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_content) }
    private val category_recycleview: RecyclerView by lazy { findViewById<RecyclerView>(R.id.category_recycleview) }
    private val banner_layout: View by lazy { findViewById<View>(R.id.banner_layout) }


    /**
     * Assigned in initView; onPause and onResume call it without a check, so they rely on initView
     * having run.
     */
    lateinit var mBanner: Banner<BrandWallResources,BrandBannerAdapter>

    /**
     * 是否展示已隐藏直播间
     */
    var hideActivityType:Int = 0//0 不展示 1 额外展示“已隐藏”页
        private set
    /**
     * Pager position of the selected tab, set in onTabSelected. Position 0 is live and 1 is
     * herald, matching the order in createFragments and createTabTitles. Position 2 is the hidden
     * tab and exists only when hideActivityType is 1.
     */
    private var mCurrentTabIndex = 0
    /**
     * Last hidden-tab count received, handed to the guide dialog.
     */
    private var mHideLiveCount = 0

    /**
     * These views are assigned in initView and read by applySearchTheme, applyNavigationTheme,
     * onResume and the click handlers.
     */
    lateinit var mNoNetWorkLayout: LinearLayout

    lateinit var mTopImageView: ImageView

    lateinit var mGap: View

    lateinit var mBrandIndexSearchBg: View

    lateinit var mSearchIcon: ImageView

    lateinit var mInputEdittext: TextView

    lateinit var mDelete:ImageView



    /**
     * Created in createFragments. brandIndexHideFragment is assigned only when hideActivityType is
     * 1, so any use of it has to be guarded by that check, as refreshCurrentFragment does.
     */
    private lateinit var brandIndexLiveFragment: BrandIndexLiveFragment
    private lateinit var brandIndexHeraldFragment: BrandIndexHeraldFragment
    private lateinit var brandIndexHideFragment: BrandIndexHideFragment
    private lateinit var brandIndexCategoryAdapter: BrandIndexCategoryAdapter
    /**
     * Built at construction with this activity as its view, so presenter results come back through
     * onCategoryListLoaded.
     */
    private val presenter:CategoryIndexPresenterImpl = CategoryIndexPresenterImpl(this)
    /**
     * The activityTagNo of the selected category, or empty when the tag is null.
     * selectActivityCategory compares against it so that tapping the current category does
     * nothing.
     */
    private var selectedCategoryId = ""
    /**
     * Holds the committed search text. Only an IME search action sets it and the delete icon
     * clears it, so typing alone never changes it.
     */
    private var searchKeyword: String = ""

    companion object {
        var keyword: String = ""
            private set
    }

    /**
     * Loads categories with refresh=true, which leads to onCategoryListLoaded and from there to
     * the fragment load. It then applies both themes and registers the page data used by the
     * tracking events.
     */
    override fun initData() {
        presenter.loadCategories(searchKeyword,true)
        applySearchTheme()
        applyNavigationTheme()
        val data = PageData(this)
        data.pageName = "品牌列表"
        setPageData(data)
    }

    /**
     * The suppression covers the touch listener on the search field, which only records a tracking
     * event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        StatusBarUtils.transparentStatusBar(this)
        this.toolbar.title = ""
        setSupportActionBar(this.toolbar)
        val actionBar = supportActionBar
        // The toolbar was just set as the support action bar, so the assertion expects a non-null
        // bar here and would throw otherwise.
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        mNoNetWorkLayout = findViewById(R.id.no_network_layout)
        mTopImageView = findViewById(R.id.top_img)
        mGap = findViewById(R.id.gap)
        mBrandIndexSearchBg = findViewById(R.id.brand_index_search_bg)
        mSearchIcon = findViewById(R.id.brand_search_icon)
        mInputEdittext = findViewById(R.id.input_brand_et)
        mDelete = findViewById(R.id.brand_index_search_delete)
        mBanner = findViewById(R.id.banner)

        // Must be read before initTabs, because createFragments, initTabs and createTabTitles all
        // branch on it; reading it later would build the tabs for the default value 0.
        hideActivityType = App.getAppConfig().hideActStatus
        initTabs()
        // Registered after initTabs, so the tab selection listener is added only after the tabs
        // are set up.
        tabLayout.addOnTabSelectedListener(this)

        // Items are a horizontal strip; selectActivityCategory and onCategoryListLoaded scroll it
        // with smoothScrollToPosition.
        category_recycleview.layoutManager = CenterLayoutManager(this)
        brandIndexCategoryAdapter = BrandIndexCategoryAdapter()
        category_recycleview.adapter = brandIndexCategoryAdapter

        // Tracks only ACTION_DOWN, so one tap gives one event. Returning false leaves the touch to
        // the field's own handling, so focus and the keyboard still work.
        mInputEdittext.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN){
                val mark = Mark.get()
                val clickEvent = BtnClickEvent(this)
                clickEvent.btnName = "搜索框"
                mark.track(this, clickEvent)
            }
            false
        }
        mInputEdittext.setOnEditorActionListener(this)

        mInputEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only toggles the delete icon. Clearing the text in onClick also passes through here
            // and hides the icon.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (StringUtils.isEmpty(s.toString())) {
                    mDelete.visibility = View.GONE
                } else {
                    mDelete.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // The banner uses a circle indicator and auto-loops. It is started and stopped by
        // initBannerView, onPause and onResume rather than here.
        mBanner.setIndicator(CircleIndicator(this))
        mBanner.setIndicatorGravity(2)

        mBanner.isAutoLoop(true)
        mBanner.setLoopTime(2000)

        mBanner.addOnPageChangeListener(object : OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Each selected page records an exposure with a 1-based rank, so position 0 is
            // reported as rank 1.
            override fun onPageSelected(position: Int) {
                val mark = Mark.get()
                val exposeEvent = ResourceExposeEvent(this@BrandIndexActivity)
                exposeEvent.resourceName = "banner"
                exposeEvent.resourceRank = position + 1
                mark.track(this@BrandIndexActivity, exposeEvent)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }

    override fun getContext(): Context {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hot_brand_index
    }

    @OnClick
    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.brand_index_search_delete ->{
                mInputEdittext.text = ""
                searchKeyword = ""
                presenter.loadCategories("",false)
            }
            R.id.no_net_work_layout ->{
                presenter.loadCategories(searchKeyword,true)

            }
            R.id.brand_index_platform_icon ->{
                startUri(this,EnvConfig.RECTANGLE_URL)

            }
        }

    }

    /**
     * Theme messages re-apply only the matching theme. The count message matters only when the
     * hidden tab exists; it reloads the current tab with refresh=false and resetFlag=true.
     */
    override fun onMessageEvent(event: AppConfig.MessageEvent) {
        super.onMessageEvent(event)

        when {
            event.messageId == "MESSAGE_UPDATE_THEME_COLOR" -> {
                applySearchTheme()
            }
            event.messageId == "MESSAGE_UPDATE_NAVIGATION_THEM_COLOR" -> {
                applyNavigationTheme()
            }
            event.messageId == "MESSAGE_EVENT_REFRESH_BRAND_INDEX_COUNT" -> {
                if (hideActivityType == 1) {
                    refreshCurrentFragment(false, true)
                }
            }
        }
    }

    /**
     * The gap takes the status bar height, and the top image takes that height plus the toolbar's,
     * so the image sits behind both. Without a theme or sideBar image, the gap and toolbar are
     * white. Otherwise the gap turns transparent, the sideBar image loads into the top image and
     * the toolbar background is removed so the image shows through. Exceptions are printed and
     * swallowed.
     */
    private fun applyNavigationTheme() {
        try {
            val theme = ThemeManager.getInstance().getNavigationTheme()
            val params = mGap.layoutParams
            params.height = TDevice.getStatuBarHeight()
            mGap.layoutParams = params
            mTopImageView.layoutParams.height = params.height + toolbar.layoutParams.height

            if (theme == null || StringUtils.isEmpty(theme.sideBar)) {
                mGap.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            } else {
                mGap.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                MXImageLoader.with(this).load(theme.sideBar).into(mTopImageView)
                toolbar.background = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Called from outside this class. It shows the banner only when at least one entry keeps a
     * non-empty imgUrl. For example, [a with url, b with null] becomes [a]: the layout shows, the
     * adapter is set and looping starts. [b with null] becomes empty, so the layout hides and
     * looping stops. A null list behaves the same as an empty one.
     */
    fun initBannerView(list: MutableList<BrandWallResources>?) {
        try {
            AKLog.i("BrandIndexActivity", "initBannerView")
            // Emptiness is checked before and after filtering. Entries with a null or empty imgUrl are
            // removed from the caller's list in place, so that list is changed by this call.
            if (list != null && list.isNotEmpty()) {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().imgUrl.isNullOrEmpty()) {
                        iterator.remove()
                    }
                }
                if (list.isEmpty()) {
                    banner_layout.visibility = View.GONE
                    mBanner.stop()
                    return
                }
                banner_layout.visibility = View.VISIBLE
                mBanner.setAdapter(BrandBannerAdapter(list))
                // A click opens appLinkUrl through Rudolph only when it is non-empty. It always
                // records a click with a 1-based rank, even when no link opens.
                mBanner.setOnBannerListener { data, position ->
                    data?.let {
                        it.appLinkUrl?.takeIf { url -> url.isNotEmpty() }?.let { _ ->
                            Rudolph.builder(it.appLinkUrl).build().open(this)
                        }
                    }
                    val mark = Mark.get()
                    val clickEvent = ResourceClickEvent(this)
                    clickEvent.resourceName = "banner"
                    clickEvent.resourceRank = position + 1
                    mark.track(this, clickEvent)

                }
                mBanner.start()

            } else {
                banner_layout.visibility = View.GONE
                mBanner.stop()
            }
        } catch (e: Exception) {
            AKLog.e("BrandIndexActivity", e)
        }

    }


    /**
     * Adapter items are cast to ActivityCategory, and the cast throws for any other type. A
     * repeated tap returns early. Otherwise the selection flag is cleared on every item and set on
     * this one, and the tag is stored. Brand-wall categories hide the banner, tabs and pager and
     * host the routed fragment in fl_content. Other categories restore the tabs, jump the pager to
     * page 0 and reload with refresh=true. The final notify redraws the selection state.
     */
    private fun selectActivityCategory(view: View, position: Int) {
        AKLog.i("BrandIndexActivity", "onSelectActivityCategory")
        val activityCategory = brandIndexCategoryAdapter.getItem(position) as ActivityCategory
        if (activityCategory.activityTagNo == selectedCategoryId) {
            return
        }
        category_recycleview.smoothScrollToPosition(position)
        brandIndexCategoryAdapter.data.forEach {
            (it as ActivityCategory).isSelect = false
        }
        activityCategory.isSelect = true
        selectedCategoryId = activityCategory.activityTagNo ?: ""
        AKLog.i("BrandIndexActivity", "onSelectActivityCategory, flag=" + activityCategory.isBrandWallNewCategoryFlag);
        if (activityCategory.isBrandWallNewCategoryFlag) {
            banner_layout.visibility = View.GONE
            mBanner.stop()
            tabLayout.visibility = View.GONE
            viewPager.visibility = View.GONE
            fl_content.visibility = View.VISIBLE
            // 打开品牌专区
            val builder = BrandIMGFragmentRouter.builder()
            builder.withId(selectedCategoryId)
            builder.withKeyword(searchKeyword)
            // The frame is replaced only when the router returns a fragment; a null result leaves
            // fl_content showing its previous content.
            builder.build().execute()?.let {
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(R.id.fl_content, it)
                ft.commit()
            }
        } else {
            tabLayout.visibility = View.VISIBLE
            viewPager.visibility = View.VISIBLE
            fl_content.visibility = View.GONE
            viewPager.currentItem = 0
            refreshCurrentFragment(true, false)
        }
        brandIndexCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * Looping stops only while the banner view is visible.
     */
    override fun onPause() {
        super.onPause()
        if (mBanner.visibility == View.VISIBLE){
            mBanner.stop()
        }
    }

    /**
     * The no-network layout shows only when no categories have loaded and there is no connection.
     * The banner restarts only if its layout is visible, so a banner hidden by initBannerView or a
     * brand-wall category stays stopped.
     */
    override fun onResume() {
        super.onResume()
        if (brandIndexCategoryAdapter.data.size == 0 && !TDevice.hasInternet()){
            mNoNetWorkLayout.visibility = View.VISIBLE
        }else{
            mNoNetWorkLayout.visibility = View.GONE
        }
        if (banner_layout.visibility == View.VISIBLE){
            mBanner.start()
        }
    }

    /**
     * Loads each entry's imgUrl into the holder's image; initBannerView passes only entries whose
     * imgUrl is non-empty.
     */
    class BrandBannerAdapter(mData: MutableList<BrandWallResources>?) : BannerImageAdapter<BrandWallResources>(mData) {
        override fun onBindView(holder: BannerImageHolder, data: BrandWallResources, position: Int, size: Int) {
            MXImageLoader.with(holder.itemView).load(data.imgUrl).into(holder.imageView)
        }

    }

    /**
     * Performs the same layout switch as selectActivityCategory for the first category that
     * arrives from the presenter. The non-brand-wall branch restores tabs and pager but does not
     * touch banner_layout and does not load data; onCategoryListLoaded calls
     * refreshCurrentFragment right after.
     */
    private fun showBrandWallContent(isBrandWall: Boolean) {
        if (isBrandWall) {
            banner_layout.visibility = View.GONE
            mBanner.stop()
            tabLayout.visibility = View.GONE
            viewPager.visibility = View.GONE
            fl_content.visibility = View.VISIBLE
            val builder = BrandIMGFragmentRouter.builder()
            builder.withId(selectedCategoryId)
            builder.withKeyword(searchKeyword)
            builder.build().execute()?.let {
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(R.id.fl_content, it)
                ft.commit()
            }
        } else {
            tabLayout.visibility = View.VISIBLE
            viewPager.visibility = View.VISIBLE
            fl_content.visibility = View.GONE
        }
    }

    /**
     * Takes the first matching branch. With refresh=true the first branch always matches, so only
     * the live fragment loads. With refresh=false it loads the fragment for mCurrentTabIndex. For
     * example, tab 1 loads the herald fragment, and tab 2 with hideActivityType 0 loads nothing.
     */
    private fun refreshCurrentFragment(refresh: Boolean,resetFlag:Boolean) {
        when {
            mCurrentTabIndex == 0 || refresh -> {
                brandIndexLiveFragment.loadData(selectedCategoryId, searchKeyword, refresh,resetFlag)
            }
            mCurrentTabIndex == 1 || refresh -> {
                brandIndexHeraldFragment.loadData(selectedCategoryId, searchKeyword, refresh,resetFlag)
            }
            (mCurrentTabIndex == 2 || refresh) && hideActivityType == 1 -> {
                brandIndexHideFragment.loadData(selectedCategoryId, searchKeyword, refresh,resetFlag)
            }
        }
    }

    /**
     * Fragments call this through the count listener. createTabTitles supplies the labels, and
     * indices 0 and 1 always update while 2 updates only when the hidden tab exists. The guide
     * flag defaults to true and is set false after the first showing, so the dialog appears at
     * most once per stored config.
     */
    override fun updateTabCounts(liveCount: Int, heraldCount: Int, hideCount: Int) {
        updateTabCount(createTabTitles()[0], liveCount, 0)
        updateTabCount(createTabTitles()[1], heraldCount, 1)
        if (hideActivityType == 1) {
            updateTabCount(createTabTitles()[2], hideCount, 2)
            mHideLiveCount = hideCount
            if (App.getAppConfig().get("guide_brand_index_category",true)){
                GuideDialog.createDialog("guide_brand_index_hide_live",mHideLiveCount).show(supportFragmentManager,"GuideDialog")
                App.getAppConfig().set("guide_brand_index_category",false)

            }
        }
    }

    /**
     * An empty list changes nothing, so previous categories and the no-network state stay.
     * Otherwise the first item becomes the selection, its exposure is tracked at rank 1, its
     * layout mode is applied and it loads with the given refresh flag. Callers pass true from
     * initData and search, and false from delete. The item click listener is set again on every
     * non-empty load.
     */
    override fun onCategoryListLoaded(list:List<ActivityCategory>,refresh: Boolean) {
        AKLog.i("BrandIndexActivity", "getCategoryList")
        if (list.isNotEmpty()) {
            mNoNetWorkLayout.visibility = View.GONE
            brandIndexCategoryAdapter.setNewData(list)
            selectedCategoryId = list[0].activityTagNo ?: ""
            list[0].isSelect = true
            viewPager.currentItem = 0
            trackTabExpose(list[0],0)
            category_recycleview.smoothScrollToPosition(0)
            showBrandWallContent(list[0].isBrandWallNewCategoryFlag)
            refreshCurrentFragment(refresh,false)
            brandIndexCategoryAdapter.setOnItemChildClickListener { _, view, position ->
                selectActivityCategory(view, position)
            }
        }
    }

    /**
     * 点击tab事件
     */
    override fun onTabSelected(tab: Tab?) {
        // A null tab leaves the index unchanged but still reloads the current tab with
        // refresh=false and resetFlag=true.
        if (tab != null){
            viewPager.currentItem = tab.position
            mCurrentTabIndex = tab.position
        }
        refreshCurrentFragment(false,true)
    }

    override fun onTabUnselected(tab: Tab?) {

    }

    override fun onTabReselected(tab: Tab?) {

    }


    /**
     * Only the search action commits the text, reloads the categories and hides the keyboard.
     * Every action returns true, so the editor event is always consumed.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword = mInputEdittext.text.toString()
            presenter.loadCategories(searchKeyword,true)
            InputMethodUtils.hideSoftInput(this, mInputEdittext)
        }
        return true
    }

    /**
     * Each of the four colors falls back to a resource color when the theme or field is missing,
     * and parseColor gets the same fallback for values it cannot parse. The search background must
     * be a GradientDrawable; any other drawable throws, the catch prints it, and the status bar
     * and navigation icon steps after it are skipped.
     */
    private fun applySearchTheme() {
        try {
            val theme = ThemeManager.getInstance().getHomeTheme()
            if (theme == null || StringUtils.isEmpty(theme.searchIconColor)) {
                mSearchIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_9b9b9b))
            } else {
                mSearchIcon.setColorFilter(ColorUtils.parseColor(theme.searchIconColor, ContextCompat.getColor(this, R.color.color_9b9b9b)))
            }
            if (theme == null || StringUtils.isEmpty(theme.searchHintColor)) {
                mInputEdittext.setHintTextColor(ContextCompat.getColor(this, R.color.color_cccccc))
            } else {
                mInputEdittext.setHintTextColor(ColorUtils.parseColor(theme.searchHintColor, ContextCompat.getColor(this, R.color.color_cccccc)))
            }
            if (theme == null || StringUtils.isEmpty(theme.searchBgColor)) {
                (mBrandIndexSearchBg.background as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.color_f8f8f8))
            } else {
                (mBrandIndexSearchBg.background as GradientDrawable).setColor(ColorUtils.parseColor(theme.searchBgColor,ContextCompat.getColor(this, R.color.color_f8f8f8)))
            }

            if (theme == null || StringUtils.isEmpty(theme.nagivationTextColor)) {
                applyStatusBarColor(ContextCompat.getColor(this, R.color.color_111111))
            } else {
                applyStatusBarColor(ColorUtils.parseColor(theme.nagivationTextColor, ContextCompat.getColor(this, R.color.color_111111)))
            }

            val navigationIcon = toolbar.navigationIcon
            if (theme == null || StringUtils.isEmpty(theme.nagivationIconColor)) {
                navigationIcon?.setColorFilter(ContextCompat.getColor(this, R.color.color_111111), PorterDuff.Mode.SRC_ATOP)
            } else {
                navigationIcon?.setColorFilter(ColorUtils.parseColor(theme.nagivationIconColor,ContextCompat.getColor(this, R.color.color_111111)), PorterDuff.Mode.SRC_ATOP)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyStatusBarColor(color: Int) {
        try {
            // A dark navigation text color asks for dark status bar icons.
            StatusBarUtils.setAndroidNativeLightStatusBar(this, !ColorUtils.isDayMode(color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All fragments share one Bundle with page type 0 and report counts back to this activity. The
     * order live, herald, hidden is what mCurrentTabIndex and the title indices rely on.
     */
    private fun createFragments(): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        val bundle = Bundle()
        bundle.putInt("BUNDLE_KEY_PAGE_TYPE", 0)
        brandIndexLiveFragment = BrandIndexLiveFragment()
        brandIndexHeraldFragment = BrandIndexHeraldFragment()
        brandIndexLiveFragment.arguments = bundle
        brandIndexHeraldFragment.arguments = bundle
        brandIndexLiveFragment.setCountListenerValue(this)
        brandIndexHeraldFragment.setCountListenerValue(this)
        fragments.add(brandIndexLiveFragment)
        fragments.add(brandIndexHeraldFragment)
        if (hideActivityType == 1){
            brandIndexHideFragment = BrandIndexHideFragment()
            brandIndexHideFragment.arguments = bundle
            brandIndexHideFragment.setCountListenerValue(this)
            fragments.add(brandIndexHideFragment)
        }
        return fragments
    }

    /**
     * The custom tab views and zero counts are applied after the adapter is attached. getTabAt
     * returning null for a missing tab is tolerated by the safe call and by updateTabCount. An
     * offscreen limit of 3 keeps up to three pages on each side retained, which covers every
     * fragment here.
     */
    private fun initTabs() {
        val itemList = createFragments()

        val fragmentPagerAdapter =
                BrandSidePagerAdapter(supportFragmentManager,itemList)
        tabLayout.setupWithViewPager(viewPager, true)
        tabLayout.setSelectedTabIndicatorWidth(80)
        tabLayout.setIsIndicatorWidthNarrow(true)
        tabLayout.setNeedSwitchAnimation(true)
        if (hideActivityType == 1){
            tabLayout.setTabMode(0)
        }else{
            tabLayout.setTabMode(1)
        }
        viewPager.adapter = fragmentPagerAdapter
        viewPager.offscreenPageLimit = 3
        viewPager.currentItem = 0
        val titles = createTabTitles()
        for (i in 0..titles.size-1){
            tabLayout.getTabAt(i)?.setCustomView(R.layout.brand_index_tab_layout)
            updateTabCount(titles[i], 0, i)
        }
    }

    /**
     * Builds a new list on every call through an anonymous subclass initializer: two titles, or
     * three when hideActivityType is 1.
     */
    private fun createTabTitles(): List<String> {
        return object : ArrayList<String>() {
            init {
                add("热播")
                add("预告")
                if (hideActivityType==1){
                    add("已隐藏")
                }
            }
        }
    }

    /**
     * Does nothing when the tab or its custom view is missing. A count under 10 clears the
     * number-display flag and sets the margin to 1, while 10 or more sets the flag. These flags
     * live on the shared tabLayout, so the last tab updated decides them: counts 12 then 3 leave
     * the flag off.
     */
    private fun updateTabCount(title: String, count: Int, index: Int) {
        val tabView = tabLayout.getTabAt(index)?.customView
        tabView?.let{
            val title1 = it.findViewById<TextView>(R.id.brand_name)
            val count1 = it.findViewById<TextView>(R.id.brand_count)
            title1.text = title
            count1.text = count.toString()
            if (count < 10){
                tabLayout.setmIsSetDisplayNumber(false)
                tabLayout.setmMarginLeft(1)
            }else{
                tabLayout.setmIsSetDisplayNumber(true)
            }
        }
    }


    /**
     * 埋点：活动分类 tab
     *
     * @param activityCategory
     * @param position
     */
    private fun trackTabExpose(activityCategory: ActivityCategory, position: Int) {
        // Called only for the first category in onCategoryListLoaded. It attaches tab_id, the tag
        // name, the activity count and a 1-based rank; failures are printed and swallowed so
        // tracking never breaks the load.
        try {
            val event = TabExposeEvent(getPageArgs())
            event.attach(mapOf("tab_id" to activityCategory.activityTagNo))
            event.tabName = activityCategory.activityTagName
            event.nums = activityCategory.activityCount
            event.rank = position + 1
            Mark.get().track(this, event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
