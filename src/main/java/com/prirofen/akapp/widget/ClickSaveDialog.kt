/*
 * Shows a bottom dialog where the user picks how to save images, with one tab of product image
 * styles (types 1 to 3) and one of QR code templates (types 4 to 6). onCreate runs initViews,
 * which sets tabIndex from settingList, and then initAdapters, which fills both lists and calls
 * updateTabIndicator to bind the matching adapter. Tapping a grid cell changes pictureType and the
 * highlight. The confirm button passes pictureType and a tab-derived callback type to
 * ClickSaveCallback, sends a tracking event and dismisses. Every click in onClick ends by running
 * updateTabIndicator again.
 */
package com.prirofen.akapp.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.ClickSaveAdapter
import com.prirofen.akapp.entity.SettingEntity
import com.prirofen.akapp.utils.SpmUtils
import com.github.galnobex.ubtservice.spm.onClickEnd
import com.github.galnobex.ubtservice.spm.onClickEnter

/**
 * 选择保存图片样式的弹窗，可保存商品图片、尺码图片和二维码图片
 */
class ClickSaveDialog(
    private val context: Context,
    private val productCount: Int,
    private val settingList: List<SettingEntity>,
    private val liveId: String,
    private val productIds: List<String>,
    private val callback: ClickSaveCallback,
) : Dialog(context, R.style.MyDialog), View.OnClickListener, AdapterView.OnItemClickListener {

    //当前页签,商品图片是0，二维码是1
    private var tabIndex = 0

    //商品图片和尺码图片list
    private val productImages = ArrayList<ClickSaveAdapter.ImageData>()

    //二维码list
    private val qrCodeImages = ArrayList<ClickSaveAdapter.ImageData>()

    //商品图片和尺码图片适配器
    private var productAdapter: ClickSaveAdapter? = null

    //二维码适配器
    private var qrCodeAdapter: ClickSaveAdapter? = null

    //保存的图片类型
    private var pictureType = 1

    private val tabOneType = 2

    private val tabTwoType = 1

    /**
     * 点击回调
     */
    interface ClickSaveCallback {
        /**
         * 相册中显示的图片类型
         * @param pictureType 保存的图片类型
         * @param callbackType 回调类型（1表示显示二维码，2表示显示商品图）
         */
        fun callback(pictureType: Int, callbackType: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_click_save_layout)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialogWindowAnim)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // initViews must run first, because the updateTabIndicator call at the end of initAdapters
        // reads the tabIndex chosen there.
        initViews()
        initAdapters()
        SpmUtils.trackExpose(buildTrackParams(), "1303")
    }

    private fun buildTrackParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["activity_id"] = liveId
        params["product_ids"] = productIds
        return params
    }

    fun initViews() {
        findViewById<TextView>(R.id.dialog_title)?.text =
            context.resources.getString(R.string.choose_picture_style_please)
        findViewById<TextView>(R.id.tv_selected_no)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_selected_no)?.text = "已勾选$productCount" + "款商品"
        findViewById<TextView>(R.id.dialog_btn_sure)?.text =
            context.resources.getString(R.string.save_picture)
        findViewById<ImageView>(R.id.dialog_close)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tab_one)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tab_two)?.setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_btn_sure)?.setOnClickListener(this)
        findViewById<GridView>(R.id.gv_style)?.selector = ColorDrawable(Color.TRANSPARENT)
        findViewById<GridView>(R.id.gv_style)?.onItemClickListener = this
        // With two or more settings the tab bar is shown and every entry is visited. A checked
        // entry sets tabIndex, so if several are checked the last one wins. Type 2 and type 1
        // entries label tab one and tab two. Example: [type 1 checked, type 2] gives tabIndex 1.
        if (settingList.size >= 2) {
            findViewById<LinearLayout>(R.id.ll_tab_layout)?.visibility = View.VISIBLE
            settingList.indices.forEach { indexs ->
                if (settingList[indexs].isChecked) {
                    tabIndex = settingList[indexs].type.toTabIndex()
                }
                if (settingList[indexs].type == 2) {
                    findViewById<TextView>(R.id.dialog_tab_one)?.text =
                        settingList[indexs].tab2Name
                }

                if (settingList[indexs].type == 1) {
                    findViewById<TextView>(R.id.dialog_tab_two)?.text =
                        settingList[indexs].tab2Name
                }
            }
        } else {
            // With fewer than two settings the tabs are hidden and the first entry decides the
            // tab, so settingList must not be empty here or indexing [0] throws.
            findViewById<LinearLayout>(R.id.ll_tab_layout)?.visibility = View.GONE
            tabIndex = settingList[0].type.toTabIndex()
        }

    }

    /**
     * Builds both lists with the first item of each marked selected and wraps each list in its own
     * adapter. It then binds the grid for the current tab.
     */
    private fun initAdapters() {
        //注册图片和尺码
        productImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_product_img_applet,
                1,
                true
            )
        )
        productImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_single_image_applet,
                2,
                false
            )
        )
        productImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_size_image_applet,
                3,
                false
            )
        )
        productAdapter = ClickSaveAdapter(context, productImages)

        //注册二维码
        qrCodeImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_template_qr_code_1,
                4,
                true
            )
        )
        qrCodeImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_template_qr_code_2,
                5,
                false
            )
        )
        qrCodeImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_template_qr_code_3,
                6,
                false
            )
        )
        qrCodeAdapter = ClickSaveAdapter(context, qrCodeImages)
        updateTabIndicator()
    }

    override fun onClick(v: View?) {
        onClickEnter(v)
        // Tab clicks only change tabIndex. The updateTabIndicator call after this block redraws
        // the tabs, resets pictureType to the tab's first style and rebinds the grid, so tapping
        // the tab that is already active also clears the user's grid choice.
        when (v?.id) {
            R.id.ll_tab_one -> tabIndex = 0
            R.id.ll_tab_two -> tabIndex = 1
            // The callback reads pictureType before updateTabIndicator runs after this block, so
            // it reports the style the user chose and not the reset default.
            R.id.dialog_btn_sure -> {
                //保存图片相册中显示的图片类型（1表示显示二维码，2表示显示商品图）
                callback.callback(pictureType, getCallbackType())
                trackSaveClick(v)
                dismiss()
            }
            R.id.dialog_close -> {
                SpmUtils.trackClick(
                    mapOf(Pair("activity_id", liveId)),
                    "1303",
                    "160"
                )
                dismiss()
            }
        }
        //刷新Tab指示器
        updateTabIndicator()
        onClickEnd(v)
    }


    /**
     * Maps the tab to the callback type described on ClickSaveCallback: product tab 0 gives 2 and
     * QR tab 1 gives 1.
     */
    private fun getCallbackType(): Int {
        return if (tabIndex == 0) {
            2
        } else {
            1
        }
    }

    /**
     * Each branch recolors the tabs, sets pictureType to the type of that tab's first entry (1 or
     * 4), selects position 0 and binds that tab's adapter. A tabIndex other than 0 or 1 changes
     * nothing.
     */
    private fun updateTabIndicator() {
        when (tabIndex) {
            0 -> {
                findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.VISIBLE
                findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(context.resources.getColor(R.color.color_999999))
                pictureType = 1
                selectItem(productImages, 0, productAdapter)
                showProductGrid()
            }
            1 -> {
                findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.INVISIBLE
                findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(context.resources.getColor(R.color.color_999999))
                findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(context.resources.getColor(R.color.color_333333))
                pictureType = 4
                selectItem(qrCodeImages, 0, qrCodeAdapter)
                showQrCodeGrid()
            }

        }

    }

    /**
     * Folds the six types into three style labels, because product type n and QR type n+3 share a
     * label. For example, pictureType 5 reports the single-image label. Any other type keeps the
     * initial composite label.
     */
    private fun trackSaveClick(v: View?) {
        val params = HashMap<String, Any>()
        var pictureStyle = "合成图(突出商品图)"
        when (pictureType) {
            1, 4 -> {
                pictureStyle = "合成图(突出商品图)"
            }
            2, 5 -> {
                //单张图
                pictureStyle = "单张图(首张图片)"

            }
            3, 6 -> {
                pictureStyle = "合成图(突出尺码表)"
            }
        }
        params["tab_name"] = getTabName()
        params["picture_type"] = pictureStyle
        params["activity_id"] = liveId
        SpmUtils.trackClick(params, "1303", "1304")
    }

    /**
     * Looks for the active tab's label among the first two settings. Tab 0 takes the entry at
     * index 0 if its type is 2 and otherwise the entry at index 1; tab 1 takes index 1 if its type
     * is 1 and otherwise index 0. Example: [type 1 "A", type 2 "B"] with tabIndex 0 gives "B". Any
     * exception, such as one from an empty list, is caught and gives an empty string.
     */
    private fun getTabName(): String {
        var result = ""
        try {
            if (settingList.size > 1) {
                result = if (tabIndex == 0) {
                    if (settingList[0].type == 2) {
                        settingList[0].tab2Name
                    } else {
                        settingList[1].tab2Name
                    }
                } else {
                    if (settingList[1].type == 1) {
                        settingList[1].tab2Name
                    } else {
                        settingList[0].tab2Name
                    }
                }
            } else {
                result = settingList[0].tab2Name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The guard only returns early when a list is empty. After initAdapters each list holds three
     * entries, so position indexes the active tab's list directly.
     */
    override fun onItemClick(p0: AdapterView<*>?, view: View?, position: Int, p3: Long) {
        if (productImages.size == 0 || qrCodeImages.size == 0) {
            return
        }
        pictureType =
            if (tabIndex == 0) productImages[position].type else qrCodeImages[position].type
        if (tabIndex == 0) {
            selectItem(productImages, position, productAdapter)
        } else {
            selectItem(qrCodeImages, position, qrCodeAdapter)
        }
    }

    /**
     * 显示二维码
     */
    private fun showQrCodeGrid() {
        findViewById<GridView>(R.id.gv_style)?.adapter = qrCodeAdapter
    }

    /**
     * 显示商品图和尺寸图
     */
    private fun showProductGrid() {
        findViewById<GridView>(R.id.gv_style)?.adapter = productAdapter
    }

    /**
     * 选中对应位置的图片,未被选中的置为false
     */
    private fun selectItem(
        images: ArrayList<ClickSaveAdapter.ImageData>,
        position: Int,
        adapter: ClickSaveAdapter?
    ) {
        // When position is in range exactly one entry ends up selected, and when it is out of
        // range none is. The adapter refresh then redraws the highlight.
        for (i in 0 until images.size) {
            images[i].isSelected = i == position
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * type为2对应第一个tab，其余对应第二个tab
     */
    private fun Int.toTabIndex(): Int {
        return if (this == 2) 0 else 1

    }
}
