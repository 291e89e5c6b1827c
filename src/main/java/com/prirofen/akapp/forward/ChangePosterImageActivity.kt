/*
 * Lets the user choose which material images fill the numbered slots of a product's selected
 * poster template, and returns the edited template to the caller. setMasterplateLayout shows one
 * of three preview views, picked by masterplateKey, and scales it to fit the screen. setImageData
 * then marks the images already in the template and fills a horizontal picker. Each tap updates
 * selectedCount, hands out a slot number through pollSmallestSelectNumber and redraws that slot in
 * the preview. On finish, setImageSelectResult writes each chosen image into the template list at
 * its slot number, and the template is returned with result code 100.
 */
package com.prirofen.akapp.forward

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.ChangeImageAdapter
import com.prirofen.akapp.base.BaseActivity
import com.prirofen.akapp.utils.StatusBarUtils
import com.velvovio.ui.model.ForwardMasterplateVO
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.MasterplateValueVO
import com.velvovio.ui.tpv.ProductFirstView
import com.velvovio.ui.tpv.ProductProtrudeView
import com.velvovio.ui.tpv.ProductSizeView
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.mark.protocol.bean.event.MXEvent
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils

@Route
@Page(name = "海报更换图片", code = "", desc = "")
class ChangePosterImageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Supplies the picker images (materialInfos) and the template being edited
     * (selectForwardMasterplateVO); when null, both setup methods return without doing anything.
     */
    @Extra
    var productInfo: ForwardProductVO? = null

    /**
     * pageId and pageSource are attached to the page view and to every button click event.
     */
    @Extra
    var pageId: String? = null

    @Extra
    var pageSource: String? = null

    /**
     * Assigned only in setImageData, after its early returns for a missing product or an empty
     * image list.
     */
    private lateinit var imageAdapter: ChangeImageAdapter

    /**
     * The same object as productInfo.selectForwardMasterplateVO, not a copy; its masterplateValues
     * list is edited in place and sent back as the result.
     */
    private var selectedMasterplate: ForwardMasterplateVO? = null

    /**
     * Number of slots in the template, and so the cap on chosen images; it stays 1 when the
     * template has no value list, which switches the picker to single-choice.
     */
    private var maxChoose: Int = 1

    /**
     * Template kind read from the product; 210, 220 and 230 each pick a preview view, and any
     * other value leaves the preview and slot drawing untouched.
     */
    private var masterplateKey: Int = 0

    /**
     * Count of chosen images; after a pick it is also the default slot number that
     * pollSmallestSelectNumber hands out.
     */
    private var selectedCount = 0

    /**
     * One past the last visible list index when scrolling stops, so it reads as a 1-based count of
     * items seen; sent as slide_position.
     */
    private var currentPosition: Int = 0

    /**
     * Slot numbers freed by deselected images, kept so the next pick can refill the lowest gap
     * instead of taking a new number.
     */
    private val selectNumbers = arrayListOf<Int>()

    override fun initData() {
        val pageData = PageData(this).pageName("链接更换图片")
            .attach(mapOf("page_id" to pageId, "page_source" to pageSource))
        Mark.get().pageView(this, pageData)

        // Sets masterplateKey, which the click handling in setSortNumber reads later to decide
        // which preview view to draw into.
        setMasterplateLayout()

        setImageData()
    }

    override fun initView() {
        Rudolph.bind(this)
        findViewById<ImageView>(R.id.common_back).setOnClickListener(this)
        findViewById<TextView>(R.id.common_title).text = "更换图片"
        findViewById<TextView>(R.id.chang_image_finish).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_image
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val vId = v.id
        if (vId == R.id.chang_image_finish) {
            // Must run before the bundle is built, so the serialized template already holds the
            // new image in each slot.
            setImageSelectResult()
            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("BUNDLE_KEY_TEMPLATE_RESOURCE", selectedMasterplate)
            intent.putExtras(bundle)
            // The back button finishes without setting a result, so only this path returns the
            // template to the caller.
            setResult(100, intent)
            finish()
            sendBtnClickEvent("完成")
        } else if (vId == R.id.common_back) {
            finish()
        }
    }

    private fun setMasterplateLayout() {
        if (productInfo == null) return
        val forwardMasterplateVO = productInfo?.selectForwardMasterplateVO
        if (forwardMasterplateVO == null) return
        masterplateKey = forwardMasterplateVO.masterplateKey
        //状态栏高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        //屏幕高度
        val screenHeight = DisplayUtils.getScreenHeight(AppContext.getContext())
        // Height left for the preview: screen height minus status bar minus 208dp; e.g. 2340px
        // minus 80px minus 624px (208dp at density 3) gives 1636px.
        val remainHeight = screenHeight - statusBarHeight - DisplayUtils.dp2px(AppContext.getContext(), 208f)
        val imgChangeYcv =
                findViewById<CardView>(R.id.change_image_ycv).layoutParams as ConstraintLayout.LayoutParams
        // Each branch shows one preview view, hides the other two, gives it the product, sizes the
        // card to the template's design size in dp, then scales it to fit. The scaleImageLayout
        // call passes the design height first and the width second.
        when (masterplateKey) {
            210 -> {
                findViewById<ProductProtrudeView>(R.id.poster_product).visibility = View.VISIBLE
                findViewById<ProductFirstView>(R.id.poster_first).visibility = View.GONE
                findViewById<ProductSizeView>(R.id.poster_size).visibility = View.GONE
                findViewById<ProductProtrudeView>(R.id.poster_product).setProductForwardInfo(
                        productInfo
                )
                imgChangeYcv.width = DisplayUtils.dp2px(AppContext.getContext(), 375f)
                imgChangeYcv.height = DisplayUtils.dp2px(AppContext.getContext(), 800f)
                findViewById<CardView>(R.id.change_image_ycv).layoutParams = imgChangeYcv
                findViewById<CardView>(R.id.change_image_ycv).let {
                    scaleImageLayout(
                            it, 800f, 375f, remainHeight * 1.0f
                    )
                }
            }
            220 -> {
                findViewById<ProductProtrudeView>(R.id.poster_product).visibility = View.GONE
                findViewById<ProductFirstView>(R.id.poster_first).visibility = View.VISIBLE
                findViewById<ProductSizeView>(R.id.poster_size).visibility = View.GONE
                findViewById<ProductFirstView>(R.id.poster_first).setProductForwardInfo(
                        productInfo
                )
                imgChangeYcv.width = DisplayUtils.dp2px(AppContext.getContext(), 375f)
                imgChangeYcv.height = DisplayUtils.dp2px(AppContext.getContext(), 760f)
                findViewById<CardView>(R.id.change_image_ycv).layoutParams = imgChangeYcv
                findViewById<CardView>(R.id.change_image_ycv).let {
                    scaleImageLayout(
                            it, 760f, 375f, remainHeight * 1.0f
                    )
                }
            }
            230 -> {
                findViewById<ProductProtrudeView>(R.id.poster_product).visibility = View.GONE
                findViewById<ProductFirstView>(R.id.poster_first).visibility = View.GONE
                findViewById<ProductSizeView>(R.id.poster_size).visibility = View.VISIBLE
                findViewById<ProductSizeView>(R.id.poster_size).setProductForwardInfo(
                        productInfo
                )
                // This template is wider than it is tall (550 by 507dp), so scaleImageLayout fits
                // it to the screen width rather than to remainHeight.
                imgChangeYcv.width = DisplayUtils.dp2px(AppContext.getContext(), 550f)
                imgChangeYcv.height = DisplayUtils.dp2px(AppContext.getContext(), 507f)
                findViewById<CardView>(R.id.change_image_ycv).layoutParams = imgChangeYcv
                findViewById<CardView>(R.id.change_image_ycv).let {
                    scaleImageLayout(
                            it, 507f, 550f, remainHeight * 1.0f
                    )
                }
            }
        }
    }

    /**
     * Works on the objects in productInfo.materialInfos directly; flags and numbers set here are
     * what the adapter shows and what the click handler later changes.
     */
    private fun setImageData() {
        if (productInfo == null) return
        val forwardMaterialInfoList = productInfo?.materialInfos
        if (forwardMaterialInfoList.isNullOrEmpty()) return
        val masterplateValueList =
                productInfo?.selectForwardMasterplateVO?.masterplateValues
        selectedMasterplate = productInfo?.selectForwardMasterplateVO
        if (masterplateValueList != null) {
            //设定最大可以选择数量
            maxChoose = masterplateValueList.size
            //更改原图片数据，标记已选图片并标序号
            for (forwardMaterialInfo in forwardMaterialInfoList) {
                // A material is chosen when its flagKey matches a template value. It keeps that
                // value's stored number, or takes the running count when none is stored; e.g. two
                // matches with no stored numbers become 1 and 2. A material matching several
                // values is counted once per match.
                for (masterplateValue in masterplateValueList) {
                    if (forwardMaterialInfo.flagKey == masterplateValue.flagKey) {
                        forwardMaterialInfo.isChoose = true
                        selectedCount++
                        if (masterplateValue.selectNumber == null) {
                            forwardMaterialInfo.selectNumber = selectedCount
                        } else {
                            forwardMaterialInfo.selectNumber = masterplateValue.selectNumber
                        }
                    }
                }
            }
        }
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // White 8dp gap between items, also drawn after the last item.
        DividerDecoration(ContextCompat.getColor(this, R.color.white), DisplayUtils.dp2px(AppContext.getContext(), 8f), 0, 0).run {
            setDrawLastItem(true)
            findViewById<RecyclerView>(R.id.change_image_recycleview).addItemDecoration(this)
        }
        findViewById<RecyclerView>(R.id.change_image_recycleview).layoutManager =
                linearLayoutManager
        imageAdapter = ChangeImageAdapter(this)
        imageAdapter.setMaxSelect(maxChoose)
        findViewById<RecyclerView>(R.id.change_image_recycleview).adapter = imageAdapter
        imageAdapter.setNewData(forwardMaterialInfoList)
        findViewById<RecyclerView>(R.id.change_image_recycleview).addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Handles only the stop of a scroll, so each fling is tracked once and not on
                // every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = linearLayoutManager.findLastVisibleItemPosition() + 1
                    sendListSlideEvent()
                }
            }
        })
        // With maxChoose 1, every image is cleared and the count reset before the toggle, so a tap
        // replaces the old choice. Tapping the image that is already chosen clears it, then
        // toggles it back on, so it stays chosen.
        imageAdapter.setOnItemChildClickListener { adapter, _, position ->
            if (maxChoose == 1) {
                imageAdapter.getData().forEach {
                    it.isChoose = false
                }
                selectedCount = 0
            }
            if (adapter.getItem(position) is MasterplateValueVO) {
                val item = adapter.getItem(position) as MasterplateValueVO
                // Picking a new image when the count already equals the cap only shows a toast;
                // returning here also skips the click event.
                if (!item.isChoose && maxChoose == selectedCount) {
                    ToastUtils.getInstance().showShort("最多只能选${maxChoose}张图片")
                    return@setOnItemChildClickListener
                }
                item.isChoose = !item.isChoose
                if (item.isChoose) {
                    selectedCount++
                } else {
                    // The freed slot number is queued so the next pick reuses it; e.g. with slots
                    // 1 to 3 filled, dropping slot 2 makes the next pick take 2 again.
                    selectedCount--
                    selectNumbers.add(item.selectNumber)
                }
                setFinishUnableLayout()
                setSortNumber(forwardMaterialInfoList, item)

                // Refreshes the whole list because single-choice mode can clear another row as
                // well as the tapped one.
                imageAdapter.notifyDataSetChanged()
            }
            sendBtnClickEvent("图片")
        }

    }

    private fun sendBtnClickEvent(resource: String) {
        val overPassHyperLinkEvent = BtnClickEvent(this)
            .attach(mapOf("page_id" to pageId, "page_source" to pageSource))
        // The button name is set only for a non-empty label.
        if (!StringUtils.isEmpty(resource)) {
            overPassHyperLinkEvent.btnName = resource
        }
        Mark.get().track(this, overPassHyperLinkEvent)
    }

    /**
     * Finds the first entry sharing the tapped item's flagKey and stops there. On selection it
     * gives that entry a slot number and draws the image into that slot of the active preview. On
     * deselection it clears the slot before resetting the number to 0, because the view is told
     * which slot to clear through item.selectNumber. The 220 preview takes only an image, with no
     * slot number.
     */
    private fun setSortNumber(masterplateValueList: List<MasterplateValueVO>?, item: MasterplateValueVO) {
        if (!masterplateValueList.isNullOrEmpty()) {
            for (masterplateValue in masterplateValueList) {
                if (masterplateValue.flagKey == item.flagKey) {
                    if (item.isChoose) {
                        // When the matched entry is the tapped item itself, the setImage calls
                        // below receive the number just assigned here.
                        masterplateValue.selectNumber = pollSmallestSelectNumber()
                        when (masterplateKey) {
                            210 -> {
                                findViewById<ProductProtrudeView>(R.id.poster_product).setImage(
                                        item.materialUrl,
                                        item.selectNumber
                                )
                            }
                            230 -> {
                                findViewById<ProductSizeView>(R.id.poster_size).setImage(
                                        item.materialUrl,
                                        item.selectNumber
                                )
                            }
                            220 -> {
                                findViewById<ProductFirstView>(R.id.poster_first).setImage(
                                        item.materialUrl,
                                )
                            }
                        }
                    } else {
                        when (masterplateKey) {
                            210 -> {
                                findViewById<ProductProtrudeView>(R.id.poster_product).setImage(
                                        "", item.selectNumber
                                )
                            }
                            230 -> {
                                findViewById<ProductSizeView>(R.id.poster_size).setImage(
                                        "", item.selectNumber
                                )
                            }
                            220 -> {
                                findViewById<ProductFirstView>(R.id.poster_first).setImage(
                                        "",
                                )
                            }
                        }
                        masterplateValue.selectNumber = 0
                    }
                    // Only the first matching image is updated
                    return
                }
            }
        }
    }

    /**
     * The chang_image_finish_unable view is hidden only when exactly maxChoose images are chosen;
     * e.g. 2 of 3 keeps it visible.
     */
    private fun setFinishUnableLayout() {
        if (selectedCount == maxChoose) {
            findViewById<View>(R.id.chang_image_finish_unable).visibility = View.GONE
        } else {
            findViewById<View>(R.id.chang_image_finish_unable).visibility = View.VISIBLE
        }
    }

    /**
     * Returns the lowest number freed by a deselection, or selectedCount when none is lower. With
     * selectedCount 3 and freed numbers [3, 2], it returns 2 and leaves [3]; with nothing freed it
     * returns 3 and the list is unchanged.
     */
    private fun pollSmallestSelectNumber(): Int {
        // selectedCount has already been increased for this pick, so with 2 images held before the
        // pick and no freed numbers, the new image gets 3.
        var smallestValue = selectedCount
        for (position in selectNumbers) {
            if (position < smallestValue) {
                smallestValue = position
            }
        }
        selectNumbers.remove(smallestValue)
        return smallestValue
    }

    /**
     * Each chosen image goes to index selectNumber minus 1 of the template's list, e.g. number 2
     * replaces index 1. Every chosen number must lie between 1 and the list size. The edited list
     * is then also set on the first template in forwardMasterplates with the same key.
     */
    private fun setImageSelectResult() {
        val imageList = selectedMasterplate?.masterplateValues
        val categoryList = imageAdapter.data
        if (!imageList.isNullOrEmpty()) {
            for (category in categoryList) {
                if (category.isChoose) {
                    imageList[category.selectNumber - 1] = category
                }
            }
        }
        val masterplateList = productInfo?.forwardMasterplates
        if (!masterplateList.isNullOrEmpty() && selectedMasterplate != null) {
            for (forwardMasterplate in masterplateList) {
                if (forwardMasterplate.masterplateKey == selectedMasterplate?.masterplateKey) {
                    forwardMasterplate.masterplateValues = selectedMasterplate!!.masterplateValues
                    break
                }
            }
        }

    }

    /**
     * Scales the card once, after its first layout pass, by a zero-length animation whose end
     * state is kept (fillAfter). This changes how the card is drawn, not its layout size. gWidth
     * carries the design height and gHeight the width, both in dp.
     */
    private fun scaleImageLayout(view: View, gWidth: Float, gHeight: Float, rHeight: Float) {
        try {
            val vto = view.viewTreeObserver
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val height = DisplayUtils.dp2px(AppContext.getContext(), gWidth)
                    val width = DisplayUtils.dp2px(AppContext.getContext(), gHeight)
                    // Despite its name, this is the screen width less 40dp; e.g. 1080px minus
                    // 120px gives 960px.
                    val remainHeight = DisplayUtils.getScreenWidth(AppContext.getContext()) - DisplayUtils.dp2px(
                            AppContext.getContext(), 40f
                    )
                    val scaleAnimation = when {
                        // Tall templates are scaled to fit rHeight, pivoting at the screen's
                        // horizontal centre and the card's top. For example, 800dp is 2400px at
                        // density 3, and 1636 divided by 2400 gives about 0.68.
                        height > width -> {
                            val scaleH: Float = rHeight / (height * 1.0f)
                            ScaleAnimation(
                                    1f,
                                    scaleH,
                                    1f,
                                    scaleH,
                                    Animation.ABSOLUTE,
                                    DisplayUtils.getScreenWidth(AppContext.getContext()) / 2f,
                                    Animation.RELATIVE_TO_SELF,
                                    0f
                            )
                        }
                        else -> {
                            // Wide templates are scaled to fit the screen width less 40dp,
                            // pivoting at the design centre; e.g. 960 divided by 1650 (550dp at
                            // density 3) gives about 0.58.
                            val scaleW = remainHeight / (width * 1.0f)
                            ScaleAnimation(
                                    1f,
                                    scaleW,
                                    1f,
                                    scaleW,
                                    Animation.ABSOLUTE,
                                    (width / 2).toFloat(),
                                    Animation.ABSOLUTE,
                                    (height / 2).toFloat()
                            )
                        }
                    }
                    scaleAnimation.duration = 0
                    scaleAnimation.repeatCount = 0
                    scaleAnimation.fillAfter = true
                    view.startAnimation(scaleAnimation)
                    // Removing the listener keeps later layout passes from applying the scale
                    // again.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendListSlideEvent() {
        val overPassHyperLinkEvent = MXEvent("pageScroll", this).pageName("海报更换图片")
            .attach(mapOf("list_name" to "图片列表", "slide_position" to currentPosition))
        val listInfo = productInfo?.materialInfos
        // list_size is added only when the product has images; otherwise the event carries just
        // the list name and position.
        if (!listInfo.isNullOrEmpty()) {
            overPassHyperLinkEvent.attach(mapOf("list_size" to listInfo.size))
        }
        Mark.get().track(this, overPassHyperLinkEvent)
    }
}
