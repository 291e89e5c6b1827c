/*
 * Bottom-sheet dialog that lets the user pick one of six image styles for a one-tap save, then
 * passes the chosen type number to ClickSaveCallback. Two fixed lists back two ClickSaveAdapter
 * instances, and a single GridView is switched between them. mode records the active tab: 0 for
 * the QR-code list, 1 for the template list. selectedType holds the type of the highlighted item.
 * onCreate binds views before initAdapters, because the config read there may hide the tab row and
 * choose the grid. Each save path runs the callback and tracking, then dismisses the dialog.
 */
package com.prirofen.akapp.oldfunctions.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.ClickSaveAdapter
import com.prirofen.akapp.utils.ModifyShopName
import com.prirofen.akapp.utils.SpmUtils
import com.welrerio.common.App
import com.welrerio.common.config.AppConfigManager
import com.github.galnobex.ubtservice.spm.onClickEnd
import com.github.galnobex.ubtservice.spm.onClickEnter

/**
 * Description: 一键保存弹窗
 */
class ClickSaveDialog2(
    private val context: Context,
    private val selectedCount: Int,
    private val liveId: String,
    private val productIds: List<String>,
    private val callback: ClickSaveCallback
) : Dialog(context, R.style.MyDialog), View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Template entries carry types 1 to 3 and QR-code entries carry types 4 to 6, so selectedType
     * alone shows which list the choice came from.
     */
    private val templateImages = arrayListOf<ClickSaveAdapter.ImageData>()   //模板图片数据源
    private val qrCodeImages = arrayListOf<ClickSaveAdapter.ImageData>()     //二维码图数据源
    private var normalAdapter: ClickSaveAdapter? = null   //模板图片适配器
    private var qrCodeAdapter: ClickSaveAdapter? = null   //二维码图片适配器
    /**
     * 0 means the QR-code tab is active and 1 the template tab; onItemClick and the save button
     * both branch on it.
     */
    private var mode = 0
    /**
     * Type number handed to the callback; it starts at 1, matching the template entry that
     * initAdapters preselects.
     */
    private var selectedType = 1
    /**
     * Holds the shareMode read from the app config, which is compared against the three constants
     * below.
     */
    private var configValue = 1
    private val configModeA = 2
    private val configModeB = 3
    private val configModeC = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_click_save_layout)
        // Bottom gravity, full width and wrapped height make the dialog sit as a sheet across the
        // bottom of the screen.
        window.let {
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.dialogWindowAnim)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Must run after setContentView, because both helpers look up views in the inflated
        // layout.
        bindViews()
        initAdapters()
        SpmUtils.trackExposure(buildTrackParams(), "1303")
    }

    private fun buildTrackParams(): Map<String, Any> {
        val params = hashMapOf<String, Any>()
        params["activity_id"] = liveId
        params["product_ids"] = productIds
        return params
    }

    /**
     * 绑定控件
     */
    private fun bindViews() {
        findViewById<TextView>(R.id.dialog_title)?.text = "一键保存"
        findViewById<TextView>(R.id.tv_selected_no)?.apply {
            visibility = View.VISIBLE
            text = "已勾选${selectedCount}款商品"
        }
        findViewById<TextView>(R.id.dialog_tab_one)?.text = context.resources.getString(R.string.place_order)
        findViewById<TextView>(R.id.dialog_tab_two)?.text = context.resources.getString(R.string.no_order)
        findViewById<TextView>(R.id.dialog_btn_sure)?.text = "保存到手机相册"
        findViewById<ImageView>(R.id.dialog_close)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tab_one)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tab_two)?.setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_btn_sure)?.setOnClickListener(this)
        findViewById<GridView>(R.id.gv_style)?.selector = ColorDrawable(Color.TRANSPARENT)
        findViewById<GridView>(R.id.gv_style)?.onItemClickListener = this
    }

    private fun initAdapters() {
        // The size checks keep a repeated call from appending duplicate entries; the first item of
        // each list starts selected.
        if (templateImages.size == 0){
            templateImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_1, 1, true))
            templateImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_2, 2, false))
            templateImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_3, 3, false))
        }
        normalAdapter = ClickSaveAdapter(context, templateImages)

        if (qrCodeImages.size == 0){
            qrCodeImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_1, 4, true))
            qrCodeImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_2, 5, false))
            qrCodeImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_3, 6, false))
        }
        qrCodeAdapter = ClickSaveAdapter(context, qrCodeImages)

        val manager: AppConfigManager = App.getAppConfig()
        configValue = manager.shareMode
        // Chooses the starting tab and grid. With shareMode 2 the QR-code grid shows and the tab
        // row stays. With 3 the tabs are hidden and the template grid is fixed with mode 1. With 1
        // the tabs are hidden but mode stays 0, so saving still goes through the shop name check.
        // Any other value leaves the grid without an adapter until a tab is tapped.
        when (configValue) {
            configModeA -> {
                selectedType = 4
                showQrCodeGrid()
            }
            configModeB -> {
                //隐藏“下单模式”、“阅览模式”
                findViewById<LinearLayout>(R.id.ll_tab_layout)?.visibility = View.GONE
                mode = 1
                selectedType = 1
                showTemplateGrid()
            }
            configModeC -> {
                //隐藏“下单模式”、“阅览模式”
                findViewById<LinearLayout>(R.id.ll_tab_layout)?.visibility = View.GONE
                selectedType = 4
                showQrCodeGrid()
            }
            else -> {
            }
        }
    }

    override fun onClick(view: View?) {
        onClickEnter(view)
        // Switching tabs resets the new list's highlight to its first entry and sets selectedType
        // to that entry's type (4 or 1), so a save right after a switch sends the first style.
        when (view?.id) {
            R.id.ll_tab_one -> {
                findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.VISIBLE
                findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(context.resources.getColor(R.color.color_333333))
                findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(context.resources.getColor(R.color.color_999999))
                mode = 0
                selectedType = 4
                updateSelection(qrCodeImages, 0, qrCodeAdapter)
                showQrCodeGrid()
            }
            R.id.ll_tab_two -> {
                findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.INVISIBLE
                findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(context.resources.getColor(R.color.color_999999))
                findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(context.resources.getColor(R.color.color_333333))
                mode = 1
                selectedType = 1
                updateSelection(templateImages, 0, normalAdapter)
                showTemplateGrid()
            }
            R.id.dialog_btn_sure -> { //一键保存
                // In mode 0 the callback, tracking and dismiss run only inside the lambda given to
                // verifyShopName; if that check never invokes it, the dialog stays open and
                // nothing is passed on.
                if (mode == 0) {
                    ModifyShopName.verifyShopName(context, "forward") {
                        //点一键保存时调用
                        callback.callback(selectedType)
                        trackSave(view)
                        dismiss()
                    }
                } else {
                    callback.callback(selectedType)
                    trackSave(view)
                    dismiss()
                }

            }

            R.id.dialog_close -> { //关闭弹窗
                SpmUtils.trackClick(
                    mapOf(Pair("activity_id", liveId)),
                    "1303",
                    "160"
                )
                dismiss()
            }
        }
        onClickEnd(view)

    }

    /**
     * 埋点-保存按钮
     */
    private fun trackSave(view: View?) {
        val params = hashMapOf<String, Any>()
        // The label comes from mode, not selectedType, so it names the tab that was active when
        // save was tapped.
        params["tab_name"] = if (mode == 0) {
            "饷店模式"
        } else {
            "阅览模式"
        }
        // Types pair up by position across the two lists, so the nth template and the nth QR-code
        // entry share a label; for example, types 2 and 5 both report the single-image label.
        // Unknown types fall back to the first label.
        params["picture_type"] = when (selectedType) {
            1, 4 -> "合成图(突出商品图)"
            2, 5 -> "单张图(首张图片)"
            3, 6 -> "合成图(突出尺码表)"
            else -> "合成图(突出商品图)"
        }
        params["activity_id"] = liveId
        SpmUtils.trackClick(params, "1303", "1304")
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes the list for the current mode. For example, in mode 1 a tap at position
        // 2 sets selectedType to 3 and highlights only the third template.
        if (qrCodeImages.size == 0 || templateImages.size == 0) return
        selectedType = if (mode == 0) {
            qrCodeImages[position].type
        } else {
            templateImages[position].type
        }
        if (mode == 0) {
            updateSelection(qrCodeImages, position, qrCodeAdapter)
        } else {
            updateSelection(templateImages, position, normalAdapter)
        }
    }

    /**
     * 显示二维码分享模式图片
     */
    private fun showQrCodeGrid() {
        findViewById<GridView>(R.id.gv_style)?.adapter = qrCodeAdapter
    }

    /**
     * 显示模板图片
     */
    private fun showTemplateGrid() {
        findViewById<GridView>(R.id.gv_style)?.adapter = normalAdapter
    }

    /**
     * 修改当前显示的Grid中的每一项的选中状态
     */
    private fun updateSelection(list: ArrayList<ClickSaveAdapter.ImageData>, position: Int, adapter: ClickSaveAdapter?) {
        // Afterwards only the item at position is flagged as selected, and a position outside the
        // list clears every flag; notifyDataSetChanged then redraws the grid from the updated
        // flags.
        for (index in 0 until list.size) {
            list[index].selected = index == position
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Receives selectedType, a value from 1 to 6, even though the parameter is named mode.
     */
    interface ClickSaveCallback {
        fun callback(mode: Int)
    }
}
