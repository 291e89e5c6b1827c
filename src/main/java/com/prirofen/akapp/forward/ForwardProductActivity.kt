/*
 * Lets the user edit and forward one product as a link, a copied link, an image or a video.
 * initData asks the presenter for the product; the presenter answers through showProduct, and
 * bindForwardProduct then fills the editors, picks the forward mode and tab, and waits for a
 * layout pass before hosting ForwardProductFragment. Link sharing runs through three steps:
 * checkContent, then the presenter's sensitive-word check, then showCheckResults, which opens the
 * share dialog. The poster button shares a video or images, depending on the masterplate last
 * passed to onMasterplateChanged. forwardType, oldPoster, selectedMasterplate and confirmCount are
 * shared by the handlers, the tracking helpers and the fragment calls.
 */
package com.prirofen.akapp.forward

import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.copy2clipboard
import com.prirofen.akapp.R
import com.prirofen.akapp.activity.presenter.impl.ForwardProductPresenterImpl
import com.prirofen.akapp.activity.view.ForwardProductView
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.api.entity.ForwardLinkTrack
import com.prirofen.akapp.api.entity.forward.CheckContentResult
import com.prirofen.akapp.api.entity.forward.CopyLinkInfo
import com.prirofen.akapp.base.BaseActivity
import com.prirofen.akapp.business.forward.model.ForwardModel
import com.prirofen.akapp.constant.PageSource
import com.prirofen.akapp.forwardfunctions.ProductForwardSetActivity
import com.prirofen.akapp.share.ShareDialog
import com.prirofen.akapp.share.ShareInfo
import com.prirofen.akapp.share.SharePattern
import com.prirofen.akapp.share.ShareResultCallBack
import com.prirofen.akapp.utils.AKUUtils
import com.prirofen.akapp.utils.KeyboardUtil.GlobalLayoutListener
import com.prirofen.akapp.utils.KeyboardUtil.OnKeyboardChangedListener
import com.prirofen.akapp.utils.TrackLinkUtils
import com.prirofen.akapp.utils.VideoUtils
import com.prirofen.akapp.widget.EditTextWithScrollView
import com.prirofen.akapp.widget.ForwardMarkupDialog
import com.prirofen.akapp.widget.MyDialogUtils
import com.prirofen.akapp.widget.RoundImageView
import com.welrerio.common.App
import com.welrerio.common.utils.TDevice
import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardModeVO
import com.velvovio.ui.model.ForwardProductVO
import com.bridalix.arch.imageloader.MXImageLoader
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.mark.protocol.bean.event.ResourceExposeEvent
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils

/**
 * The route extras are injected by Rudolph.bind in initView. The keyboard listener interface is
 * served by onChange, which restores blank editors when the keyboard hides.
 */
@Page(name = "自定义转发", code = "", desc = "")
@Route("/allocateProduct/product")
class ForwardProductActivity : BaseActivity(), View.OnClickListener, ForwardProductView,
    OnKeyboardChangedListener {


    override fun getLayoutId(): Int {
        return R.layout.activity_forward_product
    }

    /**
     * Set just before each product load, in initData and on retry. It is passed into
     * buildTrackParams and reported as start_time in share events.
     */
    private var startTime: Long = 0

    /**
     * Assigned in initView. initData and the click handlers dereference it, so it has to exist
     * before they run.
     */
    private lateinit var mPresenterImpl: ForwardProductPresenterImpl
    /**
     * Stays null until the first layout pass gives forward_live_fl a positive height. Until then
     * every fragment?. call is skipped. Once built, the same instance is reused by later
     * commitFragment calls.
     */
    private var fragment: ForwardProductFragment? = null
    /**
     * Null until showProduct receives a product. It is replaced either by the next showProduct or
     * by an activity result with code 101.
     */
    private var forwardProduct: ForwardProductVO? = null
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Stays 0 until bindForwardProduct picks a mode. onDestroy persists it only when it is
     * positive, so a screen that never loaded leaves the saved mode alone.
     */
    private var forwardType = 0//小程序Mini转发1,H5转发2，转为海报3
    /**
     * Only the value 1 styles the first tab as selected; every other value, including 0, styles
     * the second tab.
     */
    private var selectedTab = 0//1是第一个tab，2是第二个tab
    /**
     * Read from the product in bindForwardProduct and changed by the poster-mode dialog or the
     * settings screen result. In mode 1 it turns the change-link button off.
     */
    private var oldPoster = true //是否是旧海报，true是旧，false新
    /**
     * Set only by onMasterplateChanged. It decides between video and image sharing and whether the
     * add-price button shows.
     */
    private var selectedMasterplate:ForwardMasterplateVO? = null
    /**
     * These fields keep their defaults until Rudolph.bind(this) in initView writes the route
     * extras into them.
     */
    @Extra
    var contentId: String? = ""
    @Extra
    var pageId: String? = ""
    /**
     * Mapped by getPageSource; an id that matches none of the listed sources yields UNKNOWN.
     */
    @Extra
    var pageSourceId = -1
    @Extra
    var roomId: String? = ""
    /**
     * Only 10, 20 and 30 give a live scene in trackShareEvent; any other value adds no live
     * fields.
     */
    @Extra
    var liveType = -1
    @Extra
    var sourceCode: String? = ""
    @Extra
    var sessionId: String? = ""
    /**
     * Set by trackShareEvent for every share target except 4. It is consumed by the next onResume,
     * so the success toast appears after the user comes back from the share target.
     */
    private var pendingSuccessToast=false
    /**
     * Reset to 0 on each showProduct and incremented by each press of the poster, link or
     * copy-link button. trackForwardLink sends it as confirmNum.
     */
    private var confirmCount = 0
    /**
     * Lets onResume skip the network check on the first resume, which comes before any product has
     * been loaded.
     */
    private var firstResume: Boolean = true
    /**
     * With isCheck true, the error layout shows when no product is loaded or the device is
     * offline, and hides otherwise. noNet true forces it to show. showProduct passes (false,
     * product == null): a null product shows the layout, and a real one leaves its visibility
     * untouched.
     */
    private fun showNoNetwork(isCheck: Boolean, noNet: Boolean) {
        if (isCheck) {
            if (forwardProduct == null || !TDevice.hasInternet()) {
                findViewById<View>(R.id.no_network_layout).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.no_network_layout).visibility = View.GONE
            }
        }
        if (noNet) {
            findViewById<View>(R.id.no_network_layout).visibility = View.VISIBLE
        }
    }

    /**
     * The fragment needs the container's measured height as its poster height, so this waits for
     * layout. The listener removes itself after the first positive height, so each call commits
     * the fragment once.
     */
    private fun observeLayoutHeight() {

        val viewTreeObserver = findViewById<FrameLayout>(R.id.forward_live_fl)
            .viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = findViewById<FrameLayout>(R.id.forward_live_fl).measuredHeight
                // Layout passes that report a height of 0 leave the listener attached so that a
                // later pass can try again.
                if (height > 0) {
                    commitFragment(height)
                    findViewById<FrameLayout>(R.id.forward_live_fl).viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }


            }

        })
    }

    private fun getPageSource(): PageSource {
        if (pageSourceId == PageSource.HOME.id) {
            return PageSource.HOME
        } else if (pageSourceId == PageSource.LIVE_DETAIL.id) {
            return PageSource.LIVE_DETAIL
        } else if (pageSourceId == PageSource.SEARCH.id) {
            return PageSource.SEARCH
        } else if (pageSourceId == PageSource.RED_ENVELOPE_FORWARD.id) {
            return PageSource.RED_ENVELOPE_FORWARD
        } else if (pageSourceId == PageSource.RADIL_LIVE_PAGE.id) {
            return PageSource.RADIL_LIVE_PAGE
        } else if (pageSourceId == PageSource.RADIL_TRAILER_PAGE.id) {
            return PageSource.RADIL_TRAILER_PAGE
        } else if (pageSourceId == PageSource.CART.id) {
            return PageSource.CART
        } else if (pageSourceId == PageSource.SEARCH_PHOTO.id) {
            return PageSource.SEARCH_PHOTO
        }
        return PageSource.UNKNOWN
    }

    /**
     * Counts UTF-16 chars of the raw text. For example, "hello" with a total of 26 gives "5/26",
     * and a null or empty text gives "0/26".
     */
    private fun formatCount(text: String?, total: Int): String {
        return if (TextUtils.isEmpty(text)) {
            "0/$total"
        } else {
            "${text!!.length}/$total"
        }
    }

    /**
     * Filled once in initView with "src" and "sid", and only for non-empty values. The same map
     * goes into every buildTrackParams call.
     */
    private val trackMap: HashMap<String, Any> by lazy {
        val map = HashMap<String, Any>()
        map
    }
    //转发链接埋点
    private fun trackForwardLink(type: Int) {
        // Any exception while building or sending the record is printed and swallowed. It
        // therefore never propagates into the share callbacks that call this method.
        try {
            // Mode 3 returns before anything is built, so no link record is sent in that mode.
            if (forwardType == 3) {
                return// 海报转发不上报
            }
            val masterplateVO = forwardProduct?.selectForwardMasterplateVO
            val selectLinkInfoVo = forwardProduct?.getLinkInfo()
            val forwardLink = ForwardLinkTrack()
            forwardLink.requestId = selectLinkInfoVo?.shareRequestId
            // In mode 1 a link share (type 1) gets repostFormType 30 and the other types get 10,
            // with scene taken from shareUrl. Mode 2 always uses entryType 20 and form 10, with
            // scene taken from miniShareUrl. Any other mode leaves these fields unset.
            if (forwardType == 1) {// 1=小程序 2=H5
                forwardLink.entryType = 10
                if (type == 1) {//1=链接转发 2=图片转发
                    forwardLink.repostFormType = 30
                } else {
                    forwardLink.repostFormType = 10
                }
                forwardLink.scene = masterplateVO?.shareUrl
            } else if (forwardType == 2) {
                forwardLink.entryType = 20
                forwardLink.repostFormType = 10
                forwardLink.scene = masterplateVO?.miniShareUrl
            }
            forwardLink.confirmNum = confirmCount
            val extraMap = ForwardLinkTrack.ExtraMap()
            extraMap.contentId = contentId
            extraMap.contentType = "6"
            // Type 3, which the video path sends, matches neither branch here. Only contentId and
            // contentType go into its extraMap, and it falls to form 10 above.
            when (type) {
                1 -> {//链接转发
                    val text = findViewById<EditText>(R.id.forward_live_title).text.toString()
                    extraMap.repostTitle = text.trim()
                    val text2 =
                        findViewById<EditTextWithScrollView>(R.id.forward_live_content).text.toString()
                    extraMap.repostDesc = text2.trim()
                    if (selectLinkInfoVo != null) {
                        // The default-choice flag is set only when both trimmed editor texts equal
                        // the link info's original title and description.
                        if (extraMap.repostTitle == selectLinkInfoVo.linkTitle && extraMap.repostDesc == selectLinkInfoVo.linkDesc) {
                            extraMap.setChooseDefault(true)
                        }
                    }
                }
                2 -> {//图片转发
                    // A null template type throws at this point. The outer catch absorbs the
                    // exception, so nothing is reported for that share.
                    extraMap.repostTemplateId = forwardProduct?.selectTemplateType!!
                    val masterplates = forwardProduct?.getForwardMasterplates()
                    masterplates?.forEach {
                        if (it != null && masterplateVO != null) {
                            if (it.masterplateKey == masterplateVO.masterplateKey) {
                                // Values are compared by their toString output. The flag is set
                                // when a masterplate in the list has the same key and prints the
                                // same values as the selected one.
                                if (it.masterplateValues.toString() == masterplateVO.masterplateValues.toString()) {
                                    extraMap.setChooseDefault(true)
                                }
                            }
                        }

                    }

                }
            }
            forwardLink.extraMap = extraMap
            TrackLinkUtils.confirmTrackLink(this, forwardLink)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Stores forwardType into the product before the fragment is built, so the fragment starts in
     * the current mode. replace with a fixed tag swaps in the same instance rather than stacking
     * copies. commit() is applied asynchronously.
     */
    private fun commitFragment(height: Int) {
        forwardProduct?.setSelectForwardType(forwardType)
        if (fragment == null) {
            val builder = ForwardProductFragmentRouter.newBuilder()
            builder.withForwardProduct(forwardProduct)
            builder.withLiveId(pageId)
            builder.withProductId(contentId)
            builder.withPosterHeight(height)
            fragment = builder.build()
                .execute() as ForwardProductFragment
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.forward_live_fl, fragment!!, "ForwardProductFragment")
        transaction.commit()
    }

    private fun showForwardSuccessToast() {
        ToastUtils.getInstance().showShort("转发成功")
    }

    /**
     * 修改海报模式
     * posterMode = 1 旧海报  2.新海报
     */
    private fun updatePosterMode(posterMode: Int) {
        // Persists the poster mode on the server. Both success and failure are ignored, because
        // the caller has already updated oldPoster locally.
        ForwardModel.Companion.get().savePosterMode(posterMode).subscribe(object : AKCNetObserver<Boolean>(this) {
            override fun onSuccess(`object`: Boolean?) {
            }

            override fun onFailed(e: MXNetException) {

            }

        })
    }

    /**
     * 按钮点击埋点
     */
    private fun trackButtonClick(name: String, eventExt: String) {
        // Every click event carries the page id, the content id and the current mode name from
        // getSelectedModeName. An empty name or value is simply not attached.
        val event = BtnClickEvent(this)
            .attach(mapOf("page_id" to pageId, "content_id" to contentId, "mode_name" to getSelectedModeName()))//商品contentId，转发模式选中的名字
        if(!StringUtils.isEmpty(name)){
            event.btnName = name//点击按钮名称
        }
        if(!StringUtils.isEmpty(eventExt)){
            event.attach(mapOf("btn_value" to eventExt))
        }
        // The page title is read from the header text, which initView sets.
        val text = findViewById<TextView>(R.id.common_title).text.toString()
        event.attach(mapOf("page_title" to text.trim()))// 页面名称
        Mark.get().track(this, event)


    }

    private fun trackResourceExpose(showSlot: Boolean) {
        val event = ResourceExposeEvent(this)
            .attach(mapOf("page_id" to pageId, "content_id" to contentId, "has_sensitive_word" to showSlot))//是否包含敏感词
        Mark.get().track(this, event)

    }

    private fun trackShareEvent(shareTarget: Int, forwardText: String) {
        // Only target 4 (saving the image) skips the success toast; every other target, including
        // 0 from the video path, arms it.
        if (shareTarget != 4){
            pendingSuccessToast = true
        }
        val longTarget = when (shareTarget) {
            1 -> "微信好友/群"
            2 -> "微信朋友圈"
            3 -> "微信收藏"
            4 -> "保存图片"
            else -> "更多"
        }
        // Template names are keyed by the product's selectTemplateType. A null type or an unlisted
        // type gives an empty name.
        val name : String = when
            (forwardProduct?.selectTemplateType) {
                210 ->
                    "突出商品图"
                220 ->
                    "商品首图"
                230 ->
                    "商品尺码图"
                240 ->
                    "四张图"
                310 ->
                    "视频"
                else -> ""
        }
        val event = ShareEvent(this)
        // share_medium drops the first two characters of the button label. A four-character label,
        // for example, is reported as its last two characters.
        event.attach(mapOf("content_type" to "商品", "share_medium" to forwardText.substring(2,forwardText.length),
            "page_id" to pageId, "content_id" to contentId, "template_name" to name,
            "live_id" to roomId))//直播间id
        event.shareChannel = longTarget
        //直播场景 10-直播预告 20-直播中 30-直播回放
        val liveStatus:String = when {
            liveType == 10 -> {
                "直播预告"
            }
            liveType == 20 -> {
                "直播中"
            }
            liveType == 30 -> {
                "直播回放"
            }
            else -> {
                ""
            }
        }
        if(!StringUtils.isEmpty(liveStatus)){
            event.attach(mapOf("live_scene" to liveStatus, "live_status" to liveStatus))
        }
        val text = findViewById<TextView>(R.id.common_title).text.toString()
        event.attach(mapOf("page_title" to text.trim(),//页面名称
            "shop_type" to when (forwardType) {
                1 -> "馋店小程序"
                2 -> "馋店H5"
                else -> "非馋店"
            },
            "start_time" to startTime))
        Mark.get().track(this, event)


    }


    /**
     * Runs on each non-null showProduct, so a retry binds the editors and picks the mode again.
     * The has-forwarded label is only ever made visible here, never hidden.
     */
    private fun bindForwardProduct() {
        oldPoster = forwardProduct?.isOldPoster!!
        if (forwardProduct?.getPosterInfo() != null) {
            if (forwardProduct?.getPosterInfo()!!.productInfo.forward != null) {
                if (forwardProduct?.getPosterInfo()!!.productInfo.forward!!)
                    findViewById<TextView>(R.id.forward_live_has_forward).visibility =
                        View.VISIBLE
            }
        }
        //链接
        val linkVO = forwardProduct?.getLinkInfo()
        forwardProduct?.selectLinkInfoVo = linkVO
        linkVO?.let {

            MXImageLoader.with(this).load(linkVO.linkLogo)
                .into(findViewById<RoundImageView>(R.id.forward_live_head))
            findViewById<EditText>(R.id.forward_live_title).setText(it.getLinkTitle())
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).setText(it.linkDesc)
            // 26 and 56 are the same limits the two text watchers print, so the counters stay
            // consistent while the user types.
            findViewById<TextView>(R.id.forward_live_title_number).text =
                formatCount(it.getLinkTitle(), 26)
            findViewById<TextView>(R.id.forward_live_content_number).text =
                formatCount(it.linkDesc, 56)
            findViewById<EditText>(R.id.forward_live_title).addTextChangedListener(titleWatcher)
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).addTextChangedListener(
                contentWatcher
            )
        }
        //tab
        val forwardModes: List<ForwardModeVO>? = forwardProduct?.modeInfos
        // With exactly one mode the tab group hides. With two or more, the first two modes name
        // the tabs; a list with no modes skips both the mode selection and the fragment.
        if (forwardModes?.isNotEmpty() == true) {
            if (forwardModes.size == 1) {
                findViewById<Group>(R.id.forward_type_tab_group).visibility =
                    View.GONE
            } else {
                findViewById<Group>(R.id.forward_type_tab_group).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.forward_live_mini).text = forwardModes[0].tabName
                findViewById<TextView>(R.id.forward_live_shop).text = forwardModes[1].tabName
            }
            // The first mode whose type equals the saved forwardMode wins and stops the loop.
            // Before that, every isDefault mode overwrites the choice. For example, with [A
            // default, B] and B saved, i=0 picks A, then i=1 matches B, giving tab 2. If nothing
            // matches and no mode is default, forwardType keeps its previous value.
            for (i in forwardModes.indices) {
                if (AkcSettingsRouter.get().forwardMode == forwardModes[i].type) {
                    forwardType = forwardModes[i].type
                    selectedTab = if (i == 0) {
                        1
                    } else {
                        2
                    }
                    break
                } else {
                    if (forwardModes[i].isDefault) {
                        forwardType = forwardModes[i].type
                        selectedTab = if (i == 0) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
           // The choice is saved and the layout listener is attached before the views are styled.
           // commitFragment runs later, on layout, and reads the forwardType chosen above.
           saveShopModeChoice()
            observeLayoutHeight()
            updateTabStyles()
            updateLayoutForType()
        }

        // Runs whether or not the product has modes; the dialog itself appears only for old
        // posters.
        showOldPosterDialog()
    }

    //切换转发方式后设置标题、内容输入框是否可编辑
    private fun setEditEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            findViewById<EditText>(R.id.forward_live_title).setTextColor(resources.getColor(R.color.color_666666))
            findViewById<TextView>(R.id.forward_live_title_number).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).setTextColor(resources.getColor(R.color.color_666666))
            findViewById<TextView>(R.id.forward_live_content_number).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<EditText>(R.id.forward_live_title).isEnabled=true
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).isEnabled = true
            findViewById<View>(R.id.share_title_view).alpha = 1.0f;
            findViewById<View>(R.id.share_content_view).alpha = 1.0f;
        } else {
            findViewById<EditText>(R.id.forward_live_title).setTextColor(resources.getColor(R.color.color_cccccc))
            findViewById<TextView>(R.id.forward_live_title_number).setTextColor(resources.getColor(R.color.color_cccccc))
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).setTextColor(resources.getColor(R.color.color_cccccc))
            findViewById<TextView>(R.id.forward_live_content_number).setTextColor(resources.getColor(R.color.color_cccccc))
            findViewById<EditText>(R.id.forward_live_title).isEnabled=false
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).isEnabled = false
            findViewById<View>(R.id.share_title_view).alpha = 0.4f;
            findViewById<View>(R.id.share_content_view).alpha = 0.4f;
        }
    }

    private fun setChangeLinkEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            findViewById<TextView>(R.id.forward_live_change_link_image)
                .setTextColor(resources.getColor(R.color.color_999999))
            findViewById<TextView>(R.id.forward_live_change_link_image).alpha = 1.0f
            findViewById<TextView>(R.id.forward_live_change_link_image).isEnabled=true
        } else {
            findViewById<TextView>(R.id.forward_live_change_link_image)
                .setTextColor(resources.getColor(R.color.color_cccccc))
            findViewById<TextView>(R.id.forward_live_change_link_image).alpha = 0.4f
            findViewById<TextView>(R.id.forward_live_change_link_image).isEnabled=false
        }
    }

    /**
     * Mode 1 shows all three buttons, mode 2 hides forward link, and mode 3 keeps only the poster
     * button. Other modes leave visibility as it was. The add-price button is re-evaluated every
     * time.
     */
    private fun updateActionButtons() {
        if (forwardType == 1) {
            findViewById<TextView>(R.id.copy_link).visibility = View.VISIBLE
            findViewById<TextView>(R.id.forward_link).visibility = View.VISIBLE
            findViewById<TextView>(R.id.forward_poster).visibility = View.VISIBLE
        } else if (forwardType == 2) {
            findViewById<TextView>(R.id.copy_link).visibility = View.VISIBLE
            findViewById<TextView>(R.id.forward_link).visibility = View.GONE
            findViewById<TextView>(R.id.forward_poster).visibility = View.VISIBLE
        } else if (forwardType == 3) {
            findViewById<TextView>(R.id.copy_link).visibility = View.GONE
            findViewById<TextView>(R.id.forward_link).visibility = View.GONE
            findViewById<TextView>(R.id.forward_poster).visibility = View.VISIBLE
        }
        updateAddPriceVisibility()
    }


    /**
     * Only mode 1 allows editing the title and content. Even then, changing the link image needs a
     * new poster, which means oldPoster is false.
     */
    private fun updateLayoutForType() {
        when (forwardType) {
            1 -> {
                setEditEnabled(true)
                setChangeLinkEnabled(!oldPoster)
                updateActionButtons()
            }
            2 -> {
                setEditEnabled(false)
                setChangeLinkEnabled(false)
                updateActionButtons()
            }
            3 -> {
                setEditEnabled(false)
                setChangeLinkEnabled(false)
                updateActionButtons()
            }
        }
    }

    /**
     * Only an old poster triggers the dialog. When the user's choice differs, it is persisted (1
     * for old, 2 for new), the layout is refreshed, and the fragment is told with true as the last
     * argument. The settings tip follows every answer.
     */
    private fun showOldPosterDialog() {
        if (oldPoster) {
            MyDialogUtils.showPosterModeDialog(this) { checked ->
                if (checked != oldPoster) {
                    oldPoster = checked
                    updatePosterMode(if (oldPoster) 1 else 2)
                    updateLayoutForType()
                    fragment?.updateForwardMode(forwardType, oldPoster, true)
                }
                MyDialogUtils.showSettingTip(findViewById<ImageView>(R.id.common_right), this)
            }
        }
    }

  /**
   * Modes 1 and 2 store 2 in app config. Every other value, including 0 and 3, stores 1.
   */
  private  fun saveShopModeChoice(){
        if (forwardType == 2 || forwardType == 1) {
            App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", 2)
        } else {
            App.getAppConfig().set("SHOP_MODE_CHOSE_MODE", 1)
        }
    }
    private fun updateTabStyles() {
        if (selectedTab == 1) {
            findViewById<TextView>(R.id.forward_live_mini).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.forward_live_shop).setTextColor(resources.getColor(R.color.color_666666))
            findViewById<TextView>(R.id.forward_live_mini).background =
                resources.getDrawable(R.drawable.ic_right_radian_white_bg, null)
            findViewById<TextView>(R.id.forward_live_shop).background =
                resources.getDrawable(R.drawable.ic_left_radian_gray_bg, null)
        } else {
            findViewById<TextView>(R.id.forward_live_mini).setTextColor(resources.getColor(R.color.color_666666))
            findViewById<TextView>(R.id.forward_live_shop).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.forward_live_mini).background =
                resources.getDrawable(R.drawable.ic_right_radian_gray_bg, null)
            findViewById<TextView>(R.id.forward_live_shop).background =
                resources.getDrawable(R.drawable.ic_left_radian_white_bg, null)
        }
    }

    /**
     * Recomputes the count from the editor's current text, not from s; the limit shown matches the
     * one formatCount used at bind time.
     */
    private val titleWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            findViewById<TextView>(R.id.forward_live_title_number).text =
                findViewById<EditText>(R.id.forward_live_title).text.toString().length.toString() + "/26";
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    private val contentWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            findViewById<TextView>(R.id.forward_live_content_number).text =
                findViewById<EditTextWithScrollView>(R.id.forward_live_content).text.toString().length.toString() + "/56";
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    fun getTitleText():String{
       return  findViewById<TextView>(R.id.common_title).text.toString().trim()
    }
    /**
     * The last mode info whose type equals the product's selected type gives the name. It returns
     * an empty string when there is no selection or no match.
     */
    fun getSelectedModeName():String{
        val mode = forwardProduct?.selectForwardType
        if(mode!=null){
            val modeInfos = forwardProduct?.modeInfos
            var name:String = ""
            if (modeInfos?.isNotEmpty() == true) {
                modeInfos.forEach {
                    if (it.type == mode) {
                        name = it.tabName
                    }
                }
            }
            return name
        }
        return ""

    }

    override fun initView() {
        // Must run before the extras are read, because sourceCode and sessionId below come from
        // the route.
        Rudolph.bind(this)//挂载路由
        findViewById<ImageView>(R.id.common_back).setOnClickListener(this)
        findViewById<TextView>(R.id.common_title).text = "转发商品"
        findViewById<TextView>(R.id.common_title).textSize =14f
        findViewById<TextView>(R.id.common_title).setTextColor(resources.getColor(R.color.color_333333))
        findViewById<TextView>(R.id.common_sub_title).text = "描述文字已复制，可长按粘贴"
        findViewById<TextView>(R.id.common_sub_title).visibility=View.VISIBLE
        findViewById<ImageView>(R.id.common_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.common_right).setImageResource(R.drawable.setting_black_icon)
        mPresenterImpl = ForwardProductPresenterImpl(this, this)
        if (!StringUtils.isEmpty(sourceCode)) {
            trackMap["src"] = "$sourceCode"
        }
        if (!StringUtils.isEmpty(sessionId)) {
            trackMap["sid"] = "$sessionId"
        }
        findViewById<TextView>(R.id.try_again).setOnClickListener(this)
        findViewById<ImageView>(R.id.common_right).setOnClickListener(this)
        findViewById<TextView>(R.id.forward_live_mini).setOnClickListener(this)
        findViewById<TextView>(R.id.forward_live_shop).setOnClickListener(this)
        findViewById<TextView>(R.id.add_price).setOnClickListener(this)
        findViewById<TextView>(R.id.copy_link).setOnClickListener(this)
        findViewById<TextView>(R.id.forward_link).setOnClickListener(this)
        findViewById<TextView>(R.id.forward_poster).setOnClickListener(this)
        findViewById<TextView>(R.id.forward_live_change_link_image).setOnClickListener(this)
        findViewById<EditText>(R.id.forward_live_title).setOnClickListener(this)
        findViewById<EditTextWithScrollView>(R.id.forward_live_content).setOnClickListener(this)
        // This global layout listener drives onChange whenever the keyboard shows or hides.
        val linearLayout = findViewById<LinearLayout>(R.id.forward_product_ll)
        linearLayout.viewTreeObserver
            .addOnGlobalLayoutListener(GlobalLayoutListener(linearLayout, this))

    }

    /**
     * The page view is reported before the request, and startTime is taken right before the
     * request, so the tracking params carry that moment.
     */
    override fun initData() {
        val pageData = PageData(this).pageName("自定义转发")
            .attach(mapOf("page_id" to pageId, "content_id" to contentId,
                "page_title" to findViewById<TextView>(R.id.common_title).text.toString().trim()))  // 标题
        Mark.get().pageView(this, pageData)//埋点参数
        startTime = System.currentTimeMillis()
        mPresenterImpl.loadProductInfo(
            this,
            contentId,
            AKUUtils.buildTrackParams("2.165.47", -1, startTime, getPageSource(), roomId, trackMap)
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Shows the loading state, which also hides the no-network layout, and then repeats
            // the same load that initData performs.
            R.id.try_again -> {
                setLoading(true)
                startTime = System.currentTimeMillis()
                mPresenterImpl.loadProductInfo(
                    this,
                    contentId,
                    AKUUtils.buildTrackParams("2.165.47", -1, startTime, getPageSource(), roomId, trackMap)
                )
            }
            R.id.common_back -> finish()
            R.id.forward_poster->{
                    confirmCount++
                    shareByMasterplateType()
            }
            // Uses request code 100. onActivityResult accepts the returned product for any request
            // whose result code is 101.
            R.id.forward_live_change_link_image -> {
                val builder = ChangeLinkImageActivityRouter.newBuilder()
                builder.withForwardProduct(forwardProduct)
                builder.withLiveId(pageId)
                builder.withProductId(contentId)
                val startNoLoginCheckRequest = builder.build()
                startNoLoginCheckRequest.startForResult(this, 100)
                trackButtonClick("换图","")
            }
            R.id.forward_link -> {
                confirmCount++
                checkContent()
            }
            // This branch and the mini branch differ only in the tab index and the mode entry they
            // use. They pass false to the fragment, whereas poster-mode changes pass true.
            R.id.forward_live_shop -> {
                selectedTab = 2
                updateTabStyles()
                val shopMode: ForwardModeVO? = forwardProduct?.modeInfos?.get(1)
                forwardType = shopMode!!.type
                //记录选择转发mode
                val modeType = forwardType
                forwardProduct?.setSelectForwardType(modeType)
                updateLayoutForType()
                fragment?.updateForwardMode(forwardType, oldPoster, false)
                val name = findViewById<TextView>(R.id.forward_live_shop).text.toString()
                trackButtonClick("转发模式tab",name.trim())
                saveShopModeChoice()

            }
            R.id.forward_live_mini -> {
                selectedTab = 1
                updateTabStyles()
                val miniMode: ForwardModeVO? = forwardProduct?.modeInfos?.get(0)
                forwardType = miniMode!!.type
                //记录选择转发mode
                val modeType = forwardType
                forwardProduct?.setSelectForwardType(modeType)

                updateLayoutForType()
                fragment?.updateForwardMode(forwardType, oldPoster, false)
                val name = findViewById<TextView>(R.id.forward_live_mini).text.toString()
                trackButtonClick("转发模式tab",name.trim())
                saveShopModeChoice()

            }
            // Uses request code 102. onActivityResult reads isOldPoster and price from the result.
            R.id.common_right -> startActivityForResult(
                Intent(
                    this,
                    ProductForwardSetActivity::class.java
                ), 102
            )
            R.id.forward_live_title->{
                trackButtonClick("标题输入框","")
            }
            R.id.forward_live_content->{
                trackButtonClick("内容输入框","")
            }
            R.id.copy_link->{
                confirmCount++
                mPresenterImpl.requestCopyLink(
                    this,
                    contentId, forwardType,
                    AKUUtils.buildTrackParams("2.165.47", -1, startTime, getPageSource(), roomId, trackMap)
                )
                //复制链接埋点
                trackButtonClick("复制链接","")
            }
            R.id.add_price -> {
                // The callback ignores the selected values and only asks the fragment to refresh
                // its price. The poster label changes through updatePriceLabel when a masterplate
                // is chosen.
                ForwardMarkupDialog(this, object : ForwardMarkupDialog.MarkupCallback {
                    override fun onMarkupSelected(markupPrice: Int, markupType: Int) {
                        fragment?.refreshPrice()
                    }
                }).show()
                //加价埋点
                trackButtonClick("加价","")
            }

        }
    }

    /**
     * The button shows only in mode 3 with masterplate key 210, 220 or 230. For example, mode 3
     * with key 240, or mode 1 with key 210, hides it.
     */
    private fun updateAddPriceVisibility() {
        val key = selectedMasterplate?.masterplateKey
        val modeOK = forwardType == 3
        val typeOK = key == 210 || key == 220 || key == 230
        findViewById<TextView>(R.id.add_price).visibility =
            if (modeOK && typeOK) View.VISIBLE else View.GONE
    }

    /**
     * Markup settings come from app config, defaulting to 0, and are copied onto the product's
     * poster info. With price 5, type 0 gives a (+5元) suffix and any other type gives (+5%). A
     * zero price or an unlisted key gives the plain label.
     */
    private fun updatePriceLabel(type: Int) {
        val markupType = App.getAppConfig().get("key_markup_type", 0)
        val markupPrice = App.getAppConfig().get("key_markup_price", 0)
        forwardProduct?.posterInfo?.productInfo?.setAddPrice(markupPrice.toDouble())
        forwardProduct?.posterInfo?.productInfo?.setAddPriceType(markupType)
        if (markupPrice > 0 && (type == 210 || type == 220 || type == 230)) {
            // 加价类型 0 按金额，其他按百分比
            val marker = if (markupType == 0) "元" else "%"
            findViewById<TextView>(R.id.forward_poster).text = "转发图片(+${markupPrice}${marker})"
        } else {
            findViewById<TextView>(R.id.forward_poster).text = "转发图片"
        }
        updateAddPriceVisibility()
    }

    /**
     * Checks run in order. A video masterplate wins first. Next, modes 1 and 2 with keys 210, 220,
     * 230 or 410 get the poster label. Mode 3 delegates to updatePriceLabel. Everything else gets
     * the plain image label. The mode comes from the product's selectForwardType, not from
     * forwardType.
     */
    fun onMasterplateChanged(forwardMasterPlate: ForwardMasterplateVO) {
        val type = forwardProduct?.selectForwardType
        this.selectedMasterplate = forwardMasterPlate
        val key = forwardMasterPlate.masterplateKey

        if (selectedMasterplate != null && selectedMasterplate!!.masterplateType == 20) {
            findViewById<TextView>(R.id.forward_poster).text = "转发视频"
        } else if (((type != null && type == 1) || (type != null && type == 2))
            && ((key != null && key == 210) || (key != null && key == 220) || (key != null && key == 230) || (key != null && key == 410))
        ) {
            findViewById<TextView>(R.id.forward_poster).text = "转发海报"
        } else if (type != null && type == 3) {
            // In mode 3 with a null key, the label keeps its previous text.
            if (key != null) {
                updatePriceLabel(key)
            }
        } else {
            findViewById<TextView>(R.id.forward_poster).text = "转发图片"
        }
    }


    private fun checkContent() {
        var text =
            findViewById<EditText>(R.id.forward_live_title).text.toString().trim()
        var text1 =
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).text.toString().trim()
        val linkInfo = forwardProduct?.getLinkInfo()
        // Blank fields are refilled from the link defaults with the cursor at the end. They are
        // then read again below, so the check and the share use the refilled text.
        if (TextUtils.isEmpty(text)) {
            if (linkInfo != null) {
                findViewById<EditText>(R.id.forward_live_title).setText(linkInfo.linkTitle)
                findViewById<EditText>(R.id.forward_live_title)
                    .setSelection(findViewById<EditText>(R.id.forward_live_title).text.toString().length)
            }
        }
        if (TextUtils.isEmpty(text1)) {
            if (linkInfo != null) {
                findViewById<EditTextWithScrollView>(R.id.forward_live_content).setText(linkInfo.linkDesc)
                findViewById<EditTextWithScrollView>(R.id.forward_live_content).setSelection(findViewById<EditTextWithScrollView>(R.id.forward_live_content).text.toString().length)
            }
        }
        text =
            findViewById<EditText>(R.id.forward_live_title).text.toString().trim()
        text1 =
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).text.toString().trim()

        // The order matters: showCheckResults reads index 0 as the title and index 1 as the
        // content.
        val list = ArrayList<String>()
        list.add(text)
        list.add(text1)
        mPresenterImpl.checkContent(this, list)


    }

    private fun setLoading(show: Boolean) {
        if (show) {
            // Takes the spinner from the view background each time it is shown. Hiding only stops
            // whatever animation was last started.
            loadingAnimation = (findViewById<ImageView>(R.id.progress_animation)
                .background as AnimationDrawable?)!!
            loadingAnimation!!.start()
            findViewById<View>(R.id.loading_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.no_network_layout).visibility = View.GONE
        } else {
            loadingAnimation?.stop()
            findViewById<View>(R.id.loading_layout).visibility = View.GONE
        }
    }

    /**
     * Type 20 shares a video and type 10 opens the image dialog. Any other type, or no masterplate
     * yet, does nothing, but confirmCount has already been incremented.
     */
    private fun shareByMasterplateType(){
        if (selectedMasterplate?.masterplateType == 20) {// 视频
            playVideoForward()
        } else if (selectedMasterplate?.masterplateType == 10) { // 图片
            showShareImageDialog()

        }
    }

    /**
     * Tracking here runs right after the share call and does not wait for a result. Target 0 is
     * reported as the catch-all channel and arms the success toast.
     */
    private fun playVideoForward() {
        val masterplateVideo = selectedMasterplate?.masterplateVideoValue
        if (masterplateVideo != null) {
            VideoUtils.shareVideo(
                this,
                masterplateVideo.videoUrl,
                ""
            )
            trackForwardLink(3)
            val str = findViewById<TextView>(R.id.forward_poster).text.toString().trim()
            trackShareEvent(0,str)

        }
    }

    /**
     * Images come from the fragment, so they are null if it has not been built. The copied
     * description is fetched with the poster flag set only in mode 3.
     */
    private fun showShareImageDialog() {
        val shareImages = fragment?.getShareImages()
        val shareInfo = ShareInfo()
        shareInfo.setSharePattern(SharePattern.IMAGE.TYPE);
        shareInfo.setShareImageList(shareImages);
        shareInfo.setShareCopyPasteboard(forwardProduct?.getForwardDesc(forwardType == 3))
        ShareDialog.Companion.createWithCallback(this, shareInfo, object : ShareResultCallBack {
            override fun onShareResult(isSuccess: Boolean, shareTarget: Int) {

                // Only a successful share marks the product as forwarded and sends the two
                // tracking records.
                if (isSuccess) {
                    findViewById<TextView>(R.id.forward_live_has_forward).visibility = View.VISIBLE
                    trackForwardLink(2)
                    val str = findViewById<TextView>(R.id.forward_poster).text.toString()
                    trackShareEvent(shareTarget,str.trim())
                }
            }
        }).show()
    }


    /**
     * A result code of 101 swaps in the returned product and reloads only the logo. Any other
     * result code is checked against request 102, the settings screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 101) {
            val forwardProduct =
                data?.getSerializableExtra("BUNDLE_KEY_FORWARD_PRODUCT") as ForwardProductVO?
            if (forwardProduct != null) {
                this.forwardProduct = forwardProduct
                val linkVO = forwardProduct.getLinkInfo()
                if (linkVO != null) {
                    MXImageLoader.with(this).load(linkVO.linkLogo)
                        .into(findViewById<RoundImageView>(R.id.forward_live_head));

                }
            }
        } else {
            if (requestCode == 102) {
                // Uses oldPoster as the default, so a missing extra changes nothing. Null data
                // yields null and is skipped.
                val isOldPoster = data?.getBooleanExtra("isOldPoster", oldPoster)
                if (isOldPoster != null && isOldPoster != oldPoster) {
                    oldPoster = isOldPoster
                    updateLayoutForType()
                    fragment?.updateForwardMode(forwardType, isOldPoster, true)
                }
                if (data != null && data.hasExtra("price")) {
                    fragment?.refreshPrice()
                }
            }
        }
    }

    /**
     * The saved mode is what bindForwardProduct's loop matches first the next time this screen
     * opens.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (forwardType > 0) AkcSettingsRouter.get().forwardMode = forwardType
    }

    /**
     * When the keyboard hides, blank title and content fields are refilled from the link info and
     * both lose focus. This mirrors what checkContent does before a share.
     */
    override fun onChange(isShown: Boolean, allHeight: Int, popupHeight: Int, keyboardHeight: Int) {
        if (!isShown) {
            val linkVO = forwardProduct?.getLinkInfo()
            val text = findViewById<EditText?>(R.id.forward_live_title).text.toString().trim()
            if (TextUtils.isEmpty(text)) {
                if (linkVO != null) {
                    findViewById<EditText>(R.id.forward_live_title).setText(linkVO.linkTitle)
                    findViewById<EditText>(R.id.forward_live_title).setSelection(findViewById<EditText>(R.id.forward_live_title).text.toString().length)
                }
            }
            findViewById<EditText>(R.id.forward_live_title).clearFocus()
            val text1 =
                findViewById<EditTextWithScrollView>(R.id.forward_live_content).text.toString()
                    .trim()
            if (TextUtils.isEmpty(text1)) {
                if (linkVO != null) {
                    findViewById<EditTextWithScrollView>(R.id.forward_live_content).setText(linkVO.linkDesc)
                    findViewById<EditTextWithScrollView>(R.id.forward_live_content).setSelection(findViewById<EditTextWithScrollView>(R.id.forward_live_content).text.toString().length)
                }
            }
            findViewById<EditTextWithScrollView>(R.id.forward_live_content).clearFocus()
        }
    }

    /**
     * A null product shows the no-network layout and still overwrites forwardProduct with null.
     * Binding happens only for a real product.
     */
    override fun showProduct(product: ForwardProductVO?) {
        confirmCount = 0
        showNoNetwork(false, product == null)
        forwardProduct = product
        if (product != null) {
            product.getOriginForwardMasterplates()
            bindForwardProduct()
        }
    }

    override fun hideLoading() {
        setLoading(false)
    }

    override fun showLoading() {
        setLoading(true)
    }

    /**
     * Mode 1 copies shareUrl; every other mode copies miniShareUrl. An optional message line goes
     * first, so copyMessage "Hi" with URL u becomes "Hi\nu\n". The toast shows only when the copy
     * reports success.
     */
    override fun showCopyLink(link: CopyLinkInfo?) {
        if (link == null) return
        val url: String?
        if (forwardType == 1) {
            url = link.shareUrl
        } else {
            url = link.miniShareUrl
        }
        val msg = StringBuffer()
        if (!TextUtils.isEmpty(link.copyMessage)) {
            msg.append(link.copyMessage)
            msg.append("\n")
        }
        msg.append(url)
        msg.append("\n")
        val result = msg.toString().copy2clipboard(this)
        if (result) {
            ToastUtils.getInstance().showShort("复制成功，去微信中粘贴吧")
        }
    }

    /**
     * The title result is checked before the content result. Either failure shows the toast,
     * reports the exposure with true and stops. If both pass, a link share is built from the
     * edited text and the selected link info's logo and URL.
     */
    override fun showCheckResults(checkList: List<CheckContentResult>?) {
        if (checkList != null && checkList.isNotEmpty()) {
            val checkResult4Title = checkList[0]
            val checkResult4Content = checkList[1]
            if (!checkResult4Title.isPass) {
                ToastUtils.getInstance().showShort("文案中包含敏感词，请修改", ToastUtils.IMG_ALERT)
                trackResourceExpose(true)
                return
            }
            if (!checkResult4Content.isPass) {
                ToastUtils.getInstance().showShort("文案中包含敏感词，请修改", ToastUtils.IMG_ALERT)
                trackResourceExpose(true)
                return
            }
            trackResourceExpose(false)
            val shareInfo = ShareInfo()
            shareInfo.setSharePattern(SharePattern.LINK.TYPE)
            shareInfo.setShareTitle(
                findViewById<EditText>(R.id.forward_live_title).text.toString().trim()
            )
            shareInfo.setShareContent(
                findViewById<EditTextWithScrollView>(R.id.forward_live_content).text.toString()
                    .trim()
            )
            val selectLinkInfoVo = forwardProduct?.getSelectLinkInfoVo()
            if (selectLinkInfoVo != null) {
                shareInfo.setShareLogoUrl(selectLinkInfoVo.linkLogo)
                shareInfo.setShareWebPageUrl(selectLinkInfoVo.shareUrl)
            }
            ShareDialog.Companion.createWithCallback(this, shareInfo, object : ShareResultCallBack {
                override fun onShareResult(isSuccess: Boolean, shareTarget: Int) {

                    if (isSuccess) {
                        findViewById<TextView>(R.id.forward_live_has_forward).visibility =
                            View.VISIBLE
                        trackForwardLink(1)
                        val str = findViewById<TextView>(R.id.forward_link).text.toString()
                        trackShareEvent(shareTarget,str.trim())
                    }
                }
            }).show()

        }
    }

    /**
     * The route's ssLiveType is bound here and not kept: nothing on this screen reads it.
     */
    fun noOpInt(ssLiveType: Int) {
    }

    /**
     * From the second resume on, the screen re-checks product and network state. A pending toast
     * is posted 200 ms later on this thread's looper, and the flag is cleared at once so the toast
     * shows a single time.
     */
    override fun onResume() {
        super.onResume()
        if(!firstResume){
            showNoNetwork(true, false)
        }
        firstResume = false
        if(pendingSuccessToast){
            Handler().postDelayed({
                showForwardSuccessToast()
            }, 200)
            pendingSuccessToast = false

        }
    }
}
