/*
 * Builds and drives the home screen's bottom tab bar. It inflates a container and creates one
 * FootItemView per tab from HomeTabEnum.getTabsByGray(), then tracks which tab is selected. A tap
 * goes through onTabItemClick, which may send the MAIN tab to a real-name page instead; otherwise
 * it notifies the external listener and calls setCurrentItem to restyle icons, colours and
 * background. Optional server-supplied FootBtnInfo entries given to setBtnInfo change the look at
 * the next setCurrentItem, and the video-buy tab switches the bar to a dark style. realNameCheck
 * fetches the flag that gates MAIN, and the counter setters drive per-tab badges.
 */
package com.prirofen.akapp.business.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.prirofen.akapp.R
import com.prirofen.akapp.api.HttpConfig
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.prirofen.akapp.business.home.model.HomeModel
import com.prirofen.akapp.common.gray.GrayService
import com.prirofen.akapp.databinding.FootViewLayoutBinding
import com.welrerio.common.App
import com.welrerio.common.config.AppConfig
import com.welrerio.common.config.EnvConfig
import com.welrerio.common.entity.FootBtnInfo
import com.alibaba.fastjson.JSONObject
import com.lzy.okgo.OkGo
import com.bridalix.akc.common.AKCNetObserver
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNActivityRouter
import com.bridalix.arch.channel.protocol.MXChannelEvent
import com.bridalix.arch.imageloader.protocol.IMXRequestListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.ColorUtils
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

class FootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first use, which is the binding.vm assignment in init; passing this with
     * attachToRoot true makes the layout a child of this RelativeLayout.
     */
    private val binding : FootViewLayoutBinding by lazy {
        DataBindingUtil.inflate<FootViewLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.foot_view_layout,
            this,
            true
        )
    }
    /**
     * Tab list cached on first access; initView and initView4VideoBuy index it alongside tabItems,
     * while other methods call getTabsByGray() afresh, so positions line up only while that call
     * keeps returning the same order.
     */
    val items : List<HomeTabEnum> by lazy {
        HomeTabEnum.getTabsByGray()
    }
    /**
     * One view per tab, in tab order, so a single index addresses both this list and the tab list;
     * refilled by initTabItems.
     */
    private val tabItems : MutableList<FootItemView>  = mutableListOf()
    /**
     * Colour of the selected tab's label; starts at the built-in red, is replaced by initView from
     * the first FootBtnInfo, and is reset to red by initView4VideoBuy.
     */
    internal var selectedColor: Int
    /**
     * Colour of every unselected label; grey by default, the first FootBtnInfo's normalTextColor
     * in server style, white in the video-buy style.
     */
    private var unselectedColor: Int
    private var onClickListener: OnClickListener? = null
    private var currentSelectedIndex = 0
    /**
     * Server-supplied images and colours matched to tabs by index; when null or shorter than
     * tabItems, the built-in drawables are used instead.
     */
    private var btnInfos : List<FootBtnInfo>? = null
    /**
     * True only when btnInfos has at least one entry per tab; gates the click animation in
     * onTabItemClick.
     */
    private var isShowAnim : Boolean = false
    private var mAnimation : Animation? = null

    /**
     * selectedColor and unselectedColor have no initializer, so Kotlin requires them to be
     * assigned here before the binding and tab items are built.
     */
    init {
        selectedColor = ContextCompat.getColor(context,R.color.color_ff4747)
        unselectedColor = ContextCompat.getColor(context,R.color.color_666666)
        mAnimation = AnimationUtils.loadAnimation(context,R.anim.anim_btn_click)
        binding.vm = this
        initTabItems()
    }

    /**
     * Clearing both the container and tabItems first keeps a repeated call from leaving duplicate
     * views or stale entries.
     */
    private fun initTabItems() {
        binding.llTabContainer.removeAllViews()
        tabItems.clear()
        HomeTabEnum.getTabsByGray().forEachIndexed { index, tab ->
            val view = FootItemView(context).apply {
                // Only MAIN's go-to-top request scrolls home to the top; the same callback from
                // any other tab is ignored.
                config(index, tab, object : FootItemView.OnClickListener {
                    override fun onGoToTop(type: HomeTabEnum) {
                        if (type == HomeTabEnum.MAIN) {
                            this@FootView.onGoToTop()
                        }
                    }
                })
                // Called on the item view inside apply, so tapping an item invokes onTabItemClick
                // with the index and tab captured for that item.
                setOnClickListener { onTabItemClick(index, tab) }
                // Width 0 with weight 1 for every item makes the tabs share the bar's width
                // evenly.
                val param = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.0f)
                param.gravity = Gravity.CENTER
                layoutParams = param
            }
            binding.llTabContainer.addView(view)
            tabItems.add(view)
        }
    }

    /**
     * Written only by realNameCheck's success callback; until a reply arrives it stays false and
     * MAIN taps go through normally.
     */
    private var needRealName : Boolean = false //是否需要实名
    /**
     * With needRealName set, tapping MAIN opens the real-name input page and returns early, so the
     * listener is not told and the selection does not change; otherwise the animation (if
     * enabled), the listener and setCurrentItem run in that order.
     */
    private fun onTabItemClick(index : Int, tab: HomeTabEnum) {
        if (tab == HomeTabEnum.MAIN) {
            //主页Tab还要判断下是否要去到实名流程
            if (needRealName) {
                RNActivityRouter.builder().componentName(AKCPage.AuthInput.url).buildStart(context)
                return
            }
        }
        if (isShowAnim) {
            tabItems.getOrNull(index)?.startAnimation(mAnimation)
        }
        onClickListener?.onClick(tab)
        setCurrentItem(index)
    }

    /**
     * Sends a GET carrying the sub-user id, token and user id as query parameters and sets
     * needRealName when the reply arrives; taps made before then use the previous value, and a
     * failure leaves it unchanged.
     */
    fun realNameCheck() {
        var rs = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/member/vip/switchMyPageRealName"
        val httpParams = HashMap<String, String>()
        httpParams["subuserid"] = App.getAppConfig().getSubUserId()
        httpParams["token"] = App.getAppConfig().getToken()
        httpParams["userId"] = App.getAppConfig().getUserId()
        httpParams["zuul"] = "1"
        val url = HttpConfig.httpParamsUrl(rs, null, httpParams)
        OkGo.get<JSONObject>(url).execute(object : JsonDataCallback() {
            override fun onApiFailed(message: String, code: Int) {
            }

            override fun onApiSuccess(jsonObject: JSONObject, call: Call, jsonResponse: ApiResponse) {
                super.onApiSuccess(jsonObject, call, jsonResponse)

                //键值switchflag为1,代表需要开启实名验证页面，为0则不需要开启。
                var needRealName  = false
                try {
                    val switchflag = jsonObject.getIntValue("switchflag")
                    val userInfo = App.getAppConfig().getUserInfo()
                    if (null != userInfo){
                        // Example: identityflag 0 with switchflag 1 gives true; identityflag 1 or
                        // switchflag 0 gives false, and a null user info or an exception also
                        // leaves false.
                        if (userInfo.identityflag == 0 && switchflag == 1) {
                            //未实名且需要实名
                            needRealName = true
                        }
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
                this@FootView.needRealName = needRealName
            }
        })
    }

    /**
     * Callers pass the result to getOrNull, so an index outside tabItems is simply skipped.
     */
    fun getMainTabIndex(): Int {
        return HomeTabEnum.getTabIndex(HomeTabEnum.MAIN)
    }

    /**
     * Last requested rocket state, kept so setCurrentItem can restore it when MAIN is selected
     * again.
     */
    private var isShowRocket : Boolean = false
    /**
     * On the MAIN item the go-to-top icon and the normal icon plus label are shown alternately: a
     * visible rocket hides the icon and text, and hiding it shows them again.
     */
    fun setRocketVisible(isVisible : Boolean){
        isShowRocket = isVisible
        tabItems.getOrNull(getMainTabIndex())?.goTopIcon?.visibility = if (isVisible ) View.VISIBLE  else View.GONE
        val iconView = tabItems.getOrNull(getMainTabIndex())?.itemIcon
        val textView = tabItems.getOrNull(getMainTabIndex())?.itemText
        if (isVisible){
            iconView?.visibility = View.GONE
            textView?.visibility = View.GONE
        } else {
            iconView?.visibility = View.VISIBLE
            textView?.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the rocket before posting the scroll-to-top message and the channel event to
     * subscribers.
     */
    private fun onGoToTop() {
        setRocketVisible(false)
        EventBus.getDefault().post(AppConfig.MessageEvent("MESSAGE_EVENT_SCROLL_TO_TOP"))
        EventBus.getDefault().post(MXChannelEvent("event.notify.homeBackToTop"))
    }

    fun getItemCount(): Int {
        return tabItems.size
    }

    fun getCurrentItem(): Int {
        return this.currentSelectedIndex
    }

    /**
     * Out-of-range positions are ignored; valid ones take the same path as a tap, including the
     * real-name diversion and the listener callback.
     */
    fun switchTab(position: Int) {
        val tabs = HomeTabEnum.getTabsByGray()
        if (position >= 0 && position < tabs.size) {
            onTabItemClick(position, tabs[position])
        }
    }

    /**
     * Order matters: the base style (dark video-buy or initView's normal style) first resets every
     * tab to its unselected look, and only then is the chosen tab painted selected. Example: with
     * index at VIDEO_BUY and GrayService.isVideoBuy() true, the bar turns black with white icons
     * and the selected icon is the built-in drawable, never the server image.
     */
    fun setCurrentItem(index: Int){
        // Precondition: index must lie within the tab list, because tabs[index] below is indexed
        // directly.
        currentSelectedIndex = index
        val tabs = HomeTabEnum.getTabsByGray()
        //切换到 限量抢热推 -> 刷新数量、标记已读
        if (tabs[index] == HomeTabEnum.FLASH_NEWS) {
            refreshFlashNewsCount()
            markFlashNewsRead()
        }
        val needInit4VideoBuy = index < tabs.size && tabs[index] == HomeTabEnum.VIDEO_BUY && GrayService.isVideoBuy()

        if (needInit4VideoBuy) {
            initView4VideoBuy()
        } else {
            // Reapplies the stored background URL; setBackGround reads currentSelectedIndex, so
            // this must follow the assignment above.
            setBackGround(backGroundUrl)
            initView()
        }

        // Leaving MAIN hides its rocket without clearing isShowRocket, so the rocket returns when
        // MAIN is selected again.
        if (index == getMainTabIndex()){
           setRocketVisible(isShowRocket)
        } else {
            tabItems.getOrNull(getMainTabIndex())?.goTopIcon?.visibility = View.GONE
            tabItems.getOrNull(getMainTabIndex())?.itemIcon?.visibility = View.VISIBLE
            tabItems.getOrNull(getMainTabIndex())?.itemText?.visibility = View.VISIBLE
        }
        tabItems.getOrNull(index)?.apply {
            itemText.setTextColor(selectedColor)
            val imageView : ImageView = itemIcon
            val homeTab = tabs.getOrNull(index)
            homeTab?.let {home ->
                val url = btnInfos?.getOrNull(index)?.chooseImageUrl
                if (!TextUtils.isEmpty(url) && !needInit4VideoBuy) {
                    MXImageLoader.get().with(context).load(url)
                        .placeholder(imageView.drawable)
                        .error(getSelectedResourceId(home))
                        .cacheAll()
                        .listener(object : IMXRequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable): Boolean {
                                // The label colour is set again once the image is ready.
                                itemText.setTextColor(selectedColor)
                                return false
                            }

                            override fun onLoadFailed(e: Throwable?): Boolean {
                                return false
                            }
                        }).into(imageView)
                } else {
                    imageView.setImageResource(getSelectedResourceId(home))
                    itemText.setTextColor(selectedColor)
                }
            }
        }
    }

    /**
     * isSelectVideoBuy picks white variants for the dark bar; CART and VIDEO_BUY have one drawable
     * in both modes.
     */
    private fun getUnselectedResourceId(tab: HomeTabEnum, isSelectVideoBuy: Boolean) = when (tab) {
        HomeTabEnum.MAIN -> if (isSelectVideoBuy) R.drawable.akc_home_bottom_nav_home_white else R.drawable.akc_home_bottom_nav_home
        HomeTabEnum.MATERIAL -> if (isSelectVideoBuy) R.drawable.akc_home_bottom_nav_material_white else R.drawable.akc_home_bottom_nav_material
        HomeTabEnum.SHOP -> if (isSelectVideoBuy) R.drawable.akc_home_bottom_nav_shop_white else R.drawable.akc_home_bottom_nav_shop
        HomeTabEnum.CART -> R.drawable.akc_home_bottom_nav_cart
        HomeTabEnum.MINE -> if (isSelectVideoBuy) R.drawable.akc_home_bottom_nav_mine_white else R.drawable.akc_home_bottom_nav_mine
        HomeTabEnum.VIDEO_BUY -> R.drawable.akc_home_bottom_nav_video
        HomeTabEnum.FLASH_NEWS -> if (isSelectVideoBuy) R.drawable.akc_home_bottom_nav_news_white else R.drawable.akc_home_bottom_nav_news
    }

    /**
     * Selected drawables are the same in both modes.
     */
    private fun getSelectedResourceId(tab: HomeTabEnum) = when (tab) {
        HomeTabEnum.MAIN -> R.drawable.akc_home_bottom_nav_home_selected
        HomeTabEnum.MATERIAL -> R.drawable.akc_home_bottom_nav_material_selected
        HomeTabEnum.SHOP -> R.drawable.akc_home_bottom_nav_shop_selected
        HomeTabEnum.CART -> R.drawable.akc_home_bottom_nav_cart_selected
        HomeTabEnum.MINE -> R.drawable.akc_home_bottom_nav_mine_selected
        HomeTabEnum.VIDEO_BUY -> R.drawable.akc_home_bottom_nav_video_selected
        HomeTabEnum.FLASH_NEWS -> R.drawable.akc_home_bottom_nav_news_selected
    }

    /**
     * With btnInfos covering every tab, the server look is used: transparent bar, animation on,
     * colours from the first entry, server unselected images, selected images preloaded. When
     * btnInfos is too short or null, the bar is white with built-in drawables. In all cases every
     * label ends in unselectedColor, and setCurrentItem recolours the selected one afterwards.
     */
    private fun initView(){
        try {
            btnInfos?.let {
                if (it.size >= tabItems.size){
                    binding.rootImg.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    isShowAnim = true
                    // Reset to the built-in default first so that it is the fallback passed to
                    // parseColor, rather than a colour left from an earlier call.
                    selectedColor = ContextCompat.getColor(context,R.color.color_ff4747)
                    selectedColor = btnInfos?.firstOrNull()?.let {
                        ColorUtils.parseColor(it.selectTextColor, selectedColor)
                    } ?: selectedColor
                    unselectedColor = ContextCompat.getColor(context,R.color.color_666666)
                    unselectedColor = btnInfos?.firstOrNull()?.let {
                        ColorUtils.parseColor(it.normalTextColor, unselectedColor)
                    } ?: unselectedColor

                    btnInfos?.forEachIndexed { index, foot ->
                        if (!foot.chooseImageUrl.isNullOrBlank()){
                            // Selected images are only warmed in the cache here; setCurrentItem
                            // loads them when a tab becomes selected.
                            MXImageLoader.get().with(context).load(foot.chooseImageUrl).cacheAll().preload()
                        }
                        tabItems.getOrNull(index)?.itemIcon?.let {view ->
                            if (!foot.nochooseImageUrl.isNullOrBlank()){
                                // The error drawable falls back to MAIN's unselected icon when the
                                // index has no tab.
                                MXImageLoader.get().with(context).load(foot.nochooseImageUrl).error(
                                    getUnselectedResourceId(HomeTabEnum.getTabsByGray().getOrNull(index) ?: HomeTabEnum.MAIN, false)
                                ).cacheAll().into(view)
                            } else {
                                HomeTabEnum.getTabsByGray().getOrNull(index)?.let {home ->
                                    view.setImageResource(getUnselectedResourceId(home, false))
                                }
                            }
                        }
                    }
                } else {
                    isShowAnim = false
                    selectedColor = ContextCompat.getColor(context,R.color.color_ff4747)
                    unselectedColor = ContextCompat.getColor(context,R.color.color_666666)
                    // Entries exist but do not cover every tab, so the whole server style is
                    // dropped, not applied in part.
                    binding.rootImg.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    tabItems.forEachIndexed { index, item ->
                        val imageView : ImageView = item.itemIcon
                        items.getOrNull(index)?.let {
                            imageView.setImageResource(getUnselectedResourceId(it, false))
                        }
                    }
                }
            } ?: kotlin.run {
                isShowAnim = false
                selectedColor = ContextCompat.getColor(context,R.color.color_ff4747)
                unselectedColor = ContextCompat.getColor(context,R.color.color_666666)
                binding.rootImg.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                tabItems.forEachIndexed { index, item ->
                    val imageView : ImageView = item.itemIcon
                    items.getOrNull(index)?.let {
                        imageView.setImageResource(getUnselectedResourceId(it, false))
                    }
                }
            }
            tabItems.forEach { item ->
                item.itemText.setTextColor(unselectedColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dark mode: clears any background image, paints the bar black and shows white built-in icons
     * and white labels whatever btnInfos holds.
     */
    private fun initView4VideoBuy(){
        try {
            selectedColor = ContextCompat.getColor(context,R.color.color_ff4747)
            unselectedColor = ContextCompat.getColor(context, R.color.white)
            binding.rootImg.setImageDrawable(null)
            binding.rootImg.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            tabItems.forEachIndexed { index, item ->
                val imageView = item.itemIcon
                items.getOrNull(index)?.let {
                    imageView.setImageResource(getUnselectedResourceId(it, true))
                }
            }
            // Elvis binds tighter than >=, so null btnInfos gives -1 >= size, which is false; five
            // entries for five tabs gives true.
            isShowAnim = btnInfos?.size ?: -1 >= tabItems.size
            tabItems.forEach { item ->
                item.itemText.setTextColor(unselectedColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Distinct from View.setOnClickListener by parameter type; this listener receives the
     * HomeTabEnum of a tapped tab.
     */
    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick(type: HomeTabEnum)
    }

    /**
     * Only stores the list; the new look appears at the next setCurrentItem, which calls initView.
     */
    fun setBtnInfo(btn: List<FootBtnInfo>?){
        btnInfos = btn
    }

    /**
     * A null or blank color keeps the default tips colour; the tint is applied to every tab's tips
     * icon.
     */
    fun setTabTipsColor(color: String?) {
        try {
            var tipsColor = ContextCompat.getColor(context,R.color.color_ee524d)
            if (!color.isNullOrBlank()) {
                tipsColor = ColorUtils.parseColor(color, tipsColor)
            }
            tabItems.forEach {
                it.tipsIcon.setColorFilter(tipsColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setCartCount(count: Int) {
        HomeTabEnum.getTabIndex(HomeTabEnum.CART).takeIf { it >= 0 }?.let { index ->
            tabItems.getOrNull(index)?.unreadView?.let { textView ->
                if (count <= 0) {
                    textView.visibility = View.GONE
                } else {
                    textView.visibility = View.VISIBLE
                    textView.text = if (count >= 99) "99+" else count.toString()
                }
            }
        }
    }

    /**
     * Badge caps at 9: a count of 9 shows 9 and 10 shows 9+.
     */
    fun setFlashNewsCount(count: Int) {
        HomeTabEnum.getTabIndex(HomeTabEnum.FLASH_NEWS).takeIf { it >= 0 }?.let { index ->
            tabItems.getOrNull(index)?.unreadView?.let { textView ->
                if (count <= 0) {
                    textView.visibility = View.GONE
                } else {
                    textView.visibility = View.VISIBLE
                    textView.text = if (count > 9) "9+" else count.toString()
                }
            }
        }
    }

    /**
     * Same rule as setFlashNewsCount, applied to the MATERIAL item.
     */
    fun setMaterialsCount(count: Int) {
        HomeTabEnum.getTabIndex(HomeTabEnum.MATERIAL).takeIf { it >= 0 }?.let { index ->
            tabItems.getOrNull(index)?.unreadView?.let { textView ->
                if (count <= 0) {
                    textView.visibility = View.GONE
                } else {
                    textView.visibility = View.VISIBLE
                    textView.text = if (count > 9) "9+" else count.toString()
                }
            }
        }
    }

    /**
     * Only posts a channel event; this view does not change the badge here.
     */
    private fun refreshFlashNewsCount() {
        EventBus.getDefault().post(MXChannelEvent("event.notify.refreshFlashNews"))
    }

    /**
     * The badge is hidden only after the server call succeeds; a failure is logged and leaves the
     * badge as it was.
     */
    private fun markFlashNewsRead() {
        HomeModel.get().markFlashNewsRead().subscribe(object : AKCNetObserver<Any>() {
            override fun onFailed(e: MXNetException) {
                MXLog.e("requestFlashNewsCount error:", e)
            }

            override fun onSuccess(data: Any?) {
                val index = HomeTabEnum.getTabIndex(HomeTabEnum.FLASH_NEWS)
                tabItems.getOrNull(index)?.unreadView?.visibility = View.GONE
            }

        })
    }

    /**
     * Last URL passed to setBackGround, reused by setCurrentItem whenever the normal style is
     * restored.
     */
    private var backGroundUrl: String? = null
    /**
     * While VIDEO_BUY is selected the URL is stored but not shown, and the bar stays black; an
     * empty URL only sets a transparent background colour.
     */
    fun setBackGround(url: String?) {
        backGroundUrl = url
        if (currentSelectedIndex == HomeTabEnum.getTabIndex(HomeTabEnum.VIDEO_BUY)) {
            binding.rootImg.setImageDrawable(null)
            binding.rootImg.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            return
        }
        if (!TextUtils.isEmpty(url)) {
            MXImageLoader.get().with(context)
                .load(url).cacheAll().into(binding.rootImg)
        } else {
            binding.rootImg.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }
}
