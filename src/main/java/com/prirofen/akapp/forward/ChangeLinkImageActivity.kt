/*
 * Lets the user pick one replacement image for a forwarded product's link and returns the edited
 * product to the caller. initData records a page view and, when a ForwardProductVO was passed in,
 * bindLinkInfo fills the header views and the shared linkInfo before initMaterialList preselects
 * the matching image and wires up the horizontal list. Taps in the list overwrite linkInfo's logo
 * and flag key and refresh the preview, while selectedCount drives the finish overlay. The finish
 * button copies linkInfo back into the product and finishes with result code 101.
 */
package com.prirofen.akapp.forward

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.ChangeImageAdapter
import com.prirofen.akapp.base.BaseActivity
import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.LinkInfoVO
import com.velvovio.ui.model.MasterplateValueVO
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.bridalix.arch.imageloader.MXImageLoader
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.StringUtils

@Route
@Page(code = "", desc = "", name = "链接更换图片")
class ChangeLinkImageActivity : BaseActivity(), View.OnClickListener {
    private lateinit var changeImageAdapter: ChangeImageAdapter
    /**
     * Number of images that must be chosen; it is never changed here, so the finish overlay hides
     * only when exactly one image is selected, matching setMaxSelect(1).
     */
    private var totalCount: Int = 1
    /**
     * Counts chosen items: preselection adds one per matching flag key, and each tap resets it to
     * 0 before counting the new choice.
     */
    private var selectedCount: Int = 0
    /**
     * Working copy of the link being edited: set by bindLinkInfo, changed in place by image taps
     * and written back to forwardProduct only when the finish button is pressed.
     */
    private var linkInfo: LinkInfoVO? = null

    @Extra
    private var forwardProduct: ForwardProductVO? = null

    /**
     * Lets callers assign pageCode directly, the same value initData and trackClick attach to
     * their events.
     */
    fun setPageCode(pageCode: String?) {
        this.pageCode = pageCode
    }

    fun setForwardProduct(forwardProduct: ForwardProductVO?) {
        this.forwardProduct = forwardProduct
    }

    fun setPageParam(pageParam: String?) {
        this.pageParam = pageParam
    }

    override fun initData() {
        val pageData = PageData(this).pageName("链接更换图片")
            .attach(mapOf("page_code" to pageCode, "page_param" to pageParam))
        Mark.get().pageView(this, pageData)

        // bindLinkInfo must run first because initMaterialList matches against the linkInfo it
        // sets; without a product neither runs and updateFinishButton is never called.
        if (forwardProduct != null) {
            bindLinkInfo()
            initMaterialList()
        }
    }

    override fun initView() {
        Rudolph.bind(this)
        findViewById<ImageView>(R.id.common_back).setOnClickListener(this)
        findViewById<TextView>(R.id.common_title).text = "更换图片"
        findViewById<TextView>(R.id.chang_image_finish).setOnClickListener(this)
    }

    private fun initMaterialList() {
        val materialInfos = forwardProduct?.getMaterialInfos()
        if (materialInfos != null) {
            if (materialInfos.isNotEmpty()) {
                // Preselect the image that matches the current link
                materialInfos.forEach {
                    it.setChoose(false)
                    // Matches against the edited linkInfo, falling back to the product's own link
                    // info when none was selected; if two items share the key, selectedCount
                    // reaches 2, which differs from totalCount and keeps the finish overlay
                    // visible.
                    if (it.getFlagKey() == (linkInfo ?: forwardProduct?.getLinkInfo())?.getFlagKey()) {
                        it.setChoose(true)
                        selectedCount++
                    }
                }
                updateFinishButton()
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                val dividerDecoration = DividerDecoration(
                        resources.getColor(R.color.white),
                        DisplayUtils.dpToPx(AppContext.getContext(), 8f), 0, 0)
                dividerDecoration.setDrawLastItem(true)
                findViewById<RecyclerView>(R.id.change_image_recycleview).addItemDecoration(dividerDecoration)
                findViewById<RecyclerView>(R.id.change_image_recycleview).layoutManager = linearLayoutManager
                changeImageAdapter = ChangeImageAdapter(this)
                changeImageAdapter.setMaxSelect(1)
                findViewById<RecyclerView>(R.id.change_image_recycleview).adapter = changeImageAdapter
                changeImageAdapter.setNewData(materialInfos)
                // Every item is cleared and the count reset before the tapped one is examined, so
                // the tapped item always reads as unchosen and tapping the current choice
                // reselects it rather than toggling it off.
                changeImageAdapter.setOnItemChildClickListener { adapter, _, position ->
                    val datas = changeImageAdapter.getData()
                    datas.forEach { it.setChoose(false) }
                    selectedCount = 0
                    if (adapter.getItem(position) is MasterplateValueVO) {
                        val materialValueVO = adapter.getItem(position) as MasterplateValueVO
                        if (!materialValueVO.isChoose()) {
                            selectedCount++
                            materialValueVO.setChoose(!materialValueVO.isChoose())
                            // When linkInfo is null these updates are skipped, yet the item is
                            // still marked chosen and the count still reaches 1.
                            linkInfo?.setLinkLogo(materialValueVO.getMaterialUrl())
                            linkInfo?.setFlagKey(materialValueVO.getFlagKey())
                            MXImageLoader.with(this).
                                    loadUrl(linkInfo?.getLinkLogo())
                                    .intoView(findViewById<ImageView>(R.id.chang_link_image))
                            changeImageAdapter.notifyDataSetChanged()
                            updateFinishButton()
                        }
                    }
                    // Recorded on every child click, including taps on items that are not
                    // MasterplateValueVO.
                    trackClick("图片")
                }
            }
        }
    }

    private fun bindLinkInfo() {
        linkInfo = forwardProduct?.getSelectLinkInfoVo()
        val forwarderVO = forwardProduct?.getForwarder()
        if (forwarderVO != null) {
            // The forwarder's logo falls back to change_link_head both while loading and on error.
            MXImageLoader.with(this).
                loadUrl(forwarderVO.getForwarderLinkLogo()).
                placeholder(R.drawable.change_link_head).
                error(R.drawable.change_link_head).
                intoView(findViewById<ImageView>(R.id.chang_link_head))
        }
        // Title, description and preview image are filled only when the product carries a selected
        // link.
        if (linkInfo != null) {
            MXImageLoader.with(this).
                loadUrl(linkInfo?.getLinkLogo()).
                intoView(findViewById<ImageView>(R.id.chang_link_image))
            findViewById<TextView>(R.id.change_link_title).text = linkInfo?.getLinkTitle()
            findViewById<TextView>(R.id.change_link_content).text = linkInfo?.getLinkDesc()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.common_back) {
            this.finish()
        } else if (id == R.id.chang_image_finish) {
            val intent = Intent()
            val bundle = Bundle()
            // Copies the edited linkInfo into the product so the serialized extra carries the
            // chosen image.
            forwardProduct?.setSelectLinkInfoVo(linkInfo)
            bundle.putSerializable("BUNDLE_KEY_FORWARD_PRODUCT", this.forwardProduct)
            intent.putExtras(bundle)
            // The calling screen receives result code 101 with the product under
            // BUNDLE_KEY_FORWARD_PRODUCT; the back button finishes without setting a result here.
            this.setResult(101, intent)
            this.finish()
            trackClick("完成")
        }
    }


    // The disabled overlay hides only while the required number of images is chosen
    private fun updateFinishButton() {
        if (selectedCount == totalCount) {
            findViewById<View>(R.id.chang_image_finish_unable).visibility = View.GONE
        } else {
            findViewById<View>(R.id.chang_image_finish_unable).visibility = View.VISIBLE
        }
    }

    /**
     * Each click event carries the same page_code and page_param values as the page view; an empty
     * button name leaves btnName unset.
     */
    private fun trackClick(btnName: String) {
        val event = BtnClickEvent(this).attach(mapOf("page_code" to pageCode, "page_param" to pageParam))
        if (!StringUtils.isEmpty(btnName)) {
            event.btnName = btnName
        }
        Mark.get().track(this, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_link
    }

    @Extra
    private var pageCode: String? = null

    @Extra
    private var pageParam: String? = null
}
