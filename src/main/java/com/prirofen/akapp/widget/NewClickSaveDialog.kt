/*
 * Shows a dialog at the bottom of the screen where the user picks a picture style for saving the
 * checked products, offering up to two tabs built from the settings entries, and hands the chosen
 * style id plus the active tab's setting type to the callback. onCreate sizes the window,
 * initViews picks the starting tab and wires listeners, and loadImages fills each tab's image list
 * and adapter before calling updateTabs. Grid taps move the check within the active tab's list.
 * Every tab or button click ends in updateTabs, which recolors the tabs, re-derives selectedStyle
 * from the checked item and swaps the grid's adapter.
 */
package com.prirofen.akapp.widget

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
import com.prirofen.akapp.entity.SettingEntity

/**
 * arg is the product count shown in the header, data supplies one settings entry per tab, and
 * callback receives the confirmed choice.
 */
class NewClickSaveDialog(
    private val context: Context,
    arg: Int,
    data: List<SettingEntity>,
    liveId: String,
    productIds: List<String>,
    callback: ClickSaveCallback
) : Dialog(context, R.style.MyDialog), View.OnClickListener,
    AdapterView.OnItemClickListener {

    private val selectedCount: Int = arg
    private val callback: ClickSaveCallback = callback
    private val settings: List<SettingEntity> = data

    /**
     * Index into settings of the active tab: 0 shows the first tab and 1 the second; confirm reads
     * the type of this entry.
     */
    private var tabIndex = 0
    /**
     * Items of the first tab, filled from settings[0] with style ids 1..3, the first item checked;
     * imagesTwo holds the second tab's items with ids 4..6.
     */
    private val imagesOne = ArrayList<ClickSaveAdapter.ImageData>()
    private val imagesTwo = ArrayList<ClickSaveAdapter.ImageData>()

    private var adapterOne: ClickSaveAdapter? = null
    private var adapterTwo: ClickSaveAdapter? = null

    /**
     * Style id reported on confirm; starts at 1, the item buildImages checks first on tab one.
     */
    private var selectedStyle = 1

    /**
     * Receives the chosen style id (1..3 on the first tab, 4..6 on the second) and the active
     * entry's type, just before the dialog dismisses.
     */
    interface ClickSaveCallback {
        fun onStyleSelected(styleId: Int, shareType: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_click_save_layout)
        // Pins the dialog to the bottom edge at full width, with height wrapping its content.
        window.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialogWindowAnim)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // initViews must run first: it sets tabIndex, and loadImages ends in updateTabs, which
        // reads tabIndex to pick the adapter and tab colors.
        initViews()
        loadImages()
    }

    fun initViews() {
        findViewById<TextView>(R.id.dialog_title)?.text =
            context.resources.getString(R.string.choose_picture_style_please)
        findViewById<TextView>(R.id.tv_selected_no)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_selected_no)?.text = "已勾选${selectedCount}款商品"
        findViewById<TextView>(R.id.dialog_btn_sure)?.text =
            context.resources.getString(R.string.save_picture)
        findViewById<ImageView>(R.id.dialog_close)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tab_one)?.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tab_two)?.setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_btn_sure)?.setOnClickListener(this)
        findViewById<GridView>(R.id.gv_style)?.selector = ColorDrawable(Color.TRANSPARENT)
        findViewById<GridView>(R.id.gv_style)?.onItemClickListener = this

        // Tabs appear only with two or more entries; with none or one the row is hidden and
        // tabIndex is forced to 0.
        if (settings.size >= 2) {
            findViewById<LinearLayout>(R.id.ll_tab_layout)?.visibility = View.VISIBLE
            for (i in settings.indices) {
                // The last entry with isChecked becomes the starting tab, so entries [checked,
                // checked] start on tab 1; with none checked tabIndex stays 0.
                if (settings[i].isChecked) {
                    tabIndex = i
                }
                // Only the first two entries get a label, taken from tab2Name.
                if (i == 0) {
                    findViewById<TextView>(R.id.dialog_tab_one)?.text = settings[i].tab2Name
                } else if (i == 1) {
                    findViewById<TextView>(R.id.dialog_tab_two)?.text = settings[i].tab2Name
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_tab_layout)?.visibility = View.GONE
            tabIndex = 0
        }
    }

    private fun loadImages() {
        // An empty settings list leaves both lists empty and both adapters null, so the grid gets
        // a null adapter.
        if (settings.isNotEmpty()) {
            for (i in settings.indices) {
                buildImages(settings[i].type, i)
            }
        }
        updateTabs()
    }

    // The first tab uses style ids 1..3, the second tab 4..6
    private fun buildImages(type: Int, position: Int) {
        // Position 0 fills the first tab's list and any other position the second's; each type
        // picks its own image set, and a type outside 1..3 adds no items and leaves that tab's
        // adapter null.
        when (type) {
            1 -> {
                if (position == 0) {
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_1, 1, true))
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_2, 2, false))
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_3, 3, false))
                    adapterOne = ClickSaveAdapter(context, imagesOne)
                } else {
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_1, 4, true))
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_2, 5, false))
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_qr_code_3, 6, false))
                    adapterTwo = ClickSaveAdapter(context, imagesTwo)
                }
            }
            2 -> {
                if (position == 0) {
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_product_img_applet, 1, true))
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_single_image_applet, 2, false))
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_size_image_applet, 3, false))
                    adapterOne = ClickSaveAdapter(context, imagesOne)
                } else {
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_product_img_applet, 4, true))
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_single_image_applet, 5, false))
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_size_image_applet, 6, false))
                    adapterTwo = ClickSaveAdapter(context, imagesTwo)
                }
            }
            3 -> {
                if (position == 0) {
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_1, 1, true))
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_2, 2, false))
                    imagesOne.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_3, 3, false))
                    adapterOne = ClickSaveAdapter(context, imagesOne)
                } else {
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_1, 4, true))
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_2, 5, false))
                    imagesTwo.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_3, 6, false))
                    adapterTwo = ClickSaveAdapter(context, imagesTwo)
                }
            }
        }
    }

    /**
     * Setting type of the active tab, sent with the confirmed style; reading it needs settings to
     * hold an entry at tabIndex.
     */
    private val currentType: Int
        get() = settings[tabIndex].type

    /**
     * Leaves exactly one item checked: position 2 in a three-item list gives false, false, true;
     * the redraw happens only if that tab's adapter exists.
     */
    private fun updateChecked(list: ArrayList<ClickSaveAdapter.ImageData>, position: Int, adapter: ClickSaveAdapter?) {
        for (i in list.indices) {
            list[i].isSelected = i == position
        }
        adapter?.notifyDataSetChanged()
    }

    private fun updateTabs() {
        // The check mark persists per tab: pick style 3 on tab one, switch to tab two and back,
        // and selectedStyle returns to 3 because imagesOne still marks that item.
        when (tabIndex) {
            0 -> {
                findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.VISIBLE
                findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.INVISIBLE
                findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(
                    context.resources.getColor(R.color.color_333333)
                )
                findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(
                    context.resources.getColor(R.color.color_999999)
                )
                // Matches the item checked on tab one (style 1 until another is picked).
                selectedStyle = imagesOne.firstOrNull { it.isSelected }?.type ?: 1
                showAdapterOne()
            }
            1 -> {
                findViewById<View>(R.id.dialog_indicator_one)?.visibility = View.INVISIBLE
                findViewById<View>(R.id.dialog_indicator_two)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_tab_one)?.setTextColor(
                    context.resources.getColor(R.color.color_999999)
                )
                findViewById<TextView>(R.id.dialog_tab_two)?.setTextColor(
                    context.resources.getColor(R.color.color_333333)
                )
                // Tab two's items use styles 4..6 (4 until another is picked), so ids stay distinct from tab one.
                selectedStyle = imagesTwo.firstOrNull { it.isSelected }?.type ?: 4
                showAdapterTwo()
            }
        }
    }

    private fun showAdapterOne() {
        findViewById<GridView>(R.id.gv_style)?.adapter = adapterOne
    }

    private fun showAdapterTwo() {
        findViewById<GridView>(R.id.gv_style)?.adapter = adapterTwo
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes the list shown in the grid, which updateTabs set to the active tab's
        // adapter, so on tab two position 1 yields style 5.
        selectedStyle = if (tabIndex == 0) {
            imagesOne[position].type
        } else {
            imagesTwo[position].type
        }
        // Moving the check in the same list keeps the next updateTabs deriving this same
        // selectedStyle.
        if (tabIndex == 0) {
            updateChecked(imagesOne, position, adapterOne)
        } else {
            updateChecked(imagesTwo, position, adapterTwo)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tab clicks only change tabIndex here; the visible switch happens in updateTabs after
            // the when.
            R.id.ll_tab_one -> tabIndex = 0
            R.id.ll_tab_two -> tabIndex = 1
            R.id.dialog_close -> dismiss()
            // The callback fires before dismiss, with selectedStyle and the active tab's type as
            // they stand at that moment.
            R.id.dialog_btn_sure -> {
                callback.onStyleSelected(selectedStyle, currentType)
                dismiss()
            }
        }
        // Every click ends here, so switching tabs sets selectedStyle to that tab's checked style;
        // confirm reads selectedStyle before this runs.
        updateTabs()
    }
}
