/*
 * Shows a dialog at the bottom of the screen where the user picks one of six picture styles, split
 * over two tabs, and on confirm passes the chosen style and the active tab's setting type to a
 * ClickSaveCallback. onCreate first builds the views from the setting list, which decides whether
 * the tab bar shows and which tab starts active. It then creates one grid adapter per tab and
 * calls updateTabs to bind the grid. tabIndex (active tab and grid) and styleType (chosen style)
 * are the shared state: updateTabs resets styleType to the tab's first style, and grid taps change
 * it. Exposure, close and save events go to SpmUtils together with the live id.
 */
package com.prirofen.akapp.minishopfunctions.widget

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
import pnf.this_.`object`.does.not.Exist
import pnf.this_.`object`.does.not.Guard
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Handles its own clicks: onClick covers the close button, both tabs and the save button, and
 * onItemClick covers taps in the single style grid. settingList must hold at least one entry,
 * because initViews reads its first element when fewer than two are given.
 */
class ClickSaveDialog3(
    private val context: Context,
    private val selectedCount: Int,
    private val settingList: List<SettingEntity>,
    private val liveId: String,
    private val productIds: List<String>,
    private val callback: ClickSaveCallback
) :
    Dialog(context, R.style.MyDialog), View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * 0 means the first tab and the applet grid (styles 1 to 3), and 1 means the second tab and
     * the template grid (styles 4 to 6). getStyleTypeCode, getTabName and updateTabs all branch on
     * it.
     */
    private var tabIndex: Int = 0
    private var appletAdapter: ClickSaveAdapter? = null
    private var templateAdapter: ClickSaveAdapter? = null

    /**
     * Each list gets three ImageData entries, and selectItem keeps at most one of them flagged as
     * selected. The adapters wrap these same lists, so a flag change shows on screen once
     * notifyDataSetChanged runs.
     */
    private val appletImages: ArrayList<ClickSaveAdapter.ImageData> = ArrayList()
    private val templateImages: ArrayList<ClickSaveAdapter.ImageData> = ArrayList()

    /**
     * Style id of the current choice, 1 to 3 on the first tab and 4 to 6 on the second; the save
     * callback and reportSaveClick both read it.
     */
    private var styleType = 1

    private val typeTwo = 2

    private val typeOne = 1

    init {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_click_save_layout)
        // Pins the dialog to the bottom edge at full width, with the height following its content.
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.dialogWindowAnim)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // initViews must run first because it sets tabIndex from the settings, and updateTabs at
        // the end of initAdapters reads tabIndex to pick the grid and the default style.
        this.initViews()

        this.initAdapters()

        SpmUtils.trackExposure(this.buildTrackParams(), "1303")
    }

    private fun buildTrackParams(): Map<String, Any> {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        val params = HashMap<String, Any>()
        params["activity_id"] = this.liveId
        params["product_ids"] = this.productIds
        return params
    }

    fun initViews() {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        findViewById<TextView?>(R.id.dialog_title)?.setText(context.resources.getString(R.string.choose_picture_style_please))

        findViewById<TextView?>(R.id.tv_selected_no)?.setVisibility(View.VISIBLE)

        // Puts selectedCount into the label text, so a count of 3 appears as 3 between the two
        // text parts.
        findViewById<TextView?>(R.id.tv_selected_no)?.setText("已勾选" + this.selectedCount + "款商品")

        findViewById<TextView?>(R.id.dialog_btn_sure)?.setText(context.resources.getString(R.string.save_picture))

        findViewById<ImageView?>(R.id.dialog_close)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.ll_tab_one)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.ll_tab_two)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.dialog_btn_sure)?.setOnClickListener(this)
        findViewById<GridView?>(R.id.gv_style)?.setSelector(ColorDrawable(Color.TRANSPARENT))
        findViewById<GridView?>(R.id.gv_style)?.setOnItemClickListener(this)

        // With two or more settings both tabs show. tabIndex follows the selected setting: if
        // several are selected the last one wins, and if none is selected it stays 0. The type 2
        // setting names the first tab and the type 3 setting the second.
        if (this.settingList.size >= 2) {
            findViewById<LinearLayout?>(R.id.ll_tab_layout)?.setVisibility(View.VISIBLE)

            for (i in settingList.indices) {
                if (this.settingList[i].isSelected()) {
                    this.tabIndex = this.toTabIndex(this.settingList[i].getType())
                }

                if (this.settingList[i].getType() == 2) {
                    findViewById<TextView?>(R.id.dialog_tab_one)?.setText(this.settingList[i].getTab2Name())
                }
                if (this.settingList[i].getType() == 3) {
                    findViewById<TextView?>(R.id.dialog_tab_two)?.setText(this.settingList[i].getTab2Name())
                }
            }
        } else {
            findViewById<LinearLayout?>(R.id.ll_tab_layout)?.setVisibility(View.GONE)

            // With a single setting the tab bar is hidden and only that setting's type picks the
            // grid: type 2 gives the applet grid and any other type gives the template grid.
            this.tabIndex = this.toTabIndex(this.settingList[0].getType())
        }
    }

    private fun initAdapters() {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        // ImageData takes a drawable, a style id and an initial selected flag, so each grid starts
        // with its first style marked. The style id is what onItemClick copies into styleType.
        this.appletImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_product_img_applet,
                1,
                true
            )
        )
        this.appletImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_single_image_applet,
                2, false
            )
        )
        this.appletImages.add(
            ClickSaveAdapter.ImageData(
                R.drawable.ic_size_image_applet,
                3, false
            )
        )

        this.appletAdapter = ClickSaveAdapter(this.context, this.appletImages)

        this.templateImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_1, 4, true))
        this.templateImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_2, 5, false))
        this.templateImages.add(ClickSaveAdapter.ImageData(R.drawable.ic_template_3, 6, false))
        this.templateAdapter = ClickSaveAdapter(this.context, this.templateImages)


        // Binds the grid for the current tabIndex; until this runs the GridView has no adapter.
        this.updateTabs()
    }

    override fun onClick(v: View?) {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        v.onClickEnter()
        val id = if (v != null) v.getId() else null
        if (id != null && id == R.id.dialog_close) {
            // The close event carries only the activity id, unlike the exposure event, which also
            // carries the product ids.
            SpmUtils.trackClick(Collections.singletonMap<String?, Any?>("activity_id", liveId), "1303", "160")
            this.dismiss()
        } else if (id != null && id == R.id.ll_tab_one) {
            // Tab clicks only change tabIndex; the updateTabs call below redraws the tab bar and
            // swaps the grid's adapter.
            this.tabIndex = 0
        } else if (id != null && id == R.id.ll_tab_two) {
            this.tabIndex = 1
        } else if (id != null && id == R.id.dialog_btn_sure) {
            // Both the callback and the report read styleType before updateTabs below resets it to
            // 1 or 4, so they must stay ahead of that call.
            callback.callback(this.styleType, this.getStyleTypeCode())
            this.reportSaveClick(v)
            this.dismiss()
        }
        // This runs after every click, including tab switches, so switching tabs always restarts
        // at that tab's first style. updateTabs also moves the grid's selected flags to that item.
        this.updateTabs()
        v.onClickEnd()
    }

    private fun getStyleTypeCode(): Int {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        // Reverses toTabIndex, mapping the tab back to its setting type: tab 0 gives 2 and tab 1
        // gives 3.
        return if (this.tabIndex == 0) 2 else 3
    }

    private fun updateTabs() {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        // The active tab gets the visible indicator and the darker text color. The other indicator
        // is set INVISIBLE rather than GONE, so it keeps its space in the layout.
        when (this.tabIndex) {
            0 -> {
                findViewById<View?>(R.id.dialog_indicator_one)?.setVisibility(View.VISIBLE)
                findViewById<View?>(R.id.dialog_indicator_two)?.setVisibility(View.INVISIBLE)
                findViewById<TextView?>(R.id.dialog_tab_one)
                    ?.setTextColor(this.context.resources.getColor(R.color.color_333333))
                findViewById<TextView?>(R.id.dialog_tab_two)
                    ?.setTextColor(this.context.resources.getColor(R.color.color_999999))

                // Resets the choice to the tab's first style and marks item 0, which discards any
                // earlier grid tap on either tab.
                this.styleType = 1
                this.selectItem(this.appletImages, 0, this.appletAdapter)

                this.showAppletGrid()
            }

            1 -> {
                findViewById<View?>(R.id.dialog_indicator_one)?.setVisibility(View.INVISIBLE)
                findViewById<View?>(R.id.dialog_indicator_two)?.setVisibility(View.VISIBLE)
                findViewById<TextView?>(R.id.dialog_tab_one)
                    ?.setTextColor(this.context.resources.getColor(R.color.color_999999))
                findViewById<TextView?>(R.id.dialog_tab_two)
                    ?.setTextColor(this.context.resources.getColor(R.color.color_333333))

                this.styleType = 4
                this.selectItem(this.templateImages, 0, this.templateAdapter)

                this.showTemplateGrid()
            }
        }
    }

    private fun reportSaveClick(v: View?) {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        val params = HashMap<String?, Any?>()
        // The default label covers styles 1 and 4, styles 2 and 5 share a second label, and styles
        // 3 and 6 share a third.
        var pictureType = "合成图(突出商品图)"
        when (this.styleType) {
            2, 5 -> pictureType = "单张图(首张图片)"
            3, 6 -> pictureType = "合成图(突出尺码表)"
        }

        params["tab_name"] = this.getTabName()
        params["picture_type"] = pictureType
        params["activity_id"] = this.liveId

        SpmUtils.trackClick(params, "1303", "1304")
    }

    /**
     * Reads only the first two settings and returns the name of the one that belongs to the active
     * tab. Example: with types [3, 2] and tabIndex 0, entry 0 is not type 2, so entry 1's name
     * comes back; with tabIndex 1, entry 1 is type 2, so entry 0's name comes back.
     */
    private fun getTabName(): String? {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        try {
            if (this.settingList.size > 1) {
                return if (this.tabIndex == 0) {
                    if (this.settingList[0].getType() == 2) this.settingList[0].getTab2Name() else this.settingList[1].getTab2Name()
                } else {
                    if (this.settingList[1].getType() != 2) this.settingList[1].getTab2Name() else this.settingList[0].getTab2Name()
                }
            } else {
                // A single setting supplies the name whatever the tabIndex, and any exception
                // above ends in an empty string.
                return this.settingList[0].getTab2Name()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * styleType is the chosen style id (1 to 6), and typeCode is the setting type of the active
     * tab (2 or 3), as produced by getStyleTypeCode.
     */
    interface ClickSaveCallback {
        fun callback(styleType: Int, typeCode: Int)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        if (this.appletImages.size != 0 && this.templateImages.size != 0) {
            // position indexes the active tab's list, which is the list behind the adapter the
            // grid currently shows, so the tapped item's style id becomes the new choice.
            this.styleType =
                if (this.tabIndex == 0) this.appletImages[position].getType() else this.templateImages[position].getType()
            if (this.tabIndex == 0) {
                this.selectItem(appletImages, position, appletAdapter)
            } else {
                this.selectItem(templateImages, position, templateAdapter)
            }
        }
    }

    private fun showTemplateGrid() {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        // Swapping the adapter redraws the grid with the template images and their current
        // selected flags.
        findViewById<GridView?>(R.id.gv_style)?.setAdapter(this.templateAdapter)
    }

    private fun showAppletGrid() {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        // Swapping the adapter redraws the grid with the applet images and their current selected
        // flags.
        findViewById<GridView?>(R.id.gv_style)?.setAdapter(this.appletAdapter)
    }

    private fun selectItem(
        images: ArrayList<ClickSaveAdapter.ImageData>,
        position: Int,
        adapter: ClickSaveAdapter?
    ) {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        // Sets the flag only at position and clears all the others: position 1 of three gives
        // false, true, false, and a position outside the list clears every flag.
        val size = images.size
        for (i in 0..<size) {
            images[i].setSelected(i == position)
        }

        // With a null adapter only the flags change and the grid is not redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }

    // Type 2 settings belong to the first tab, all other types to the second
    private fun toTabIndex(type: Int): Int {
        if (this == null) {
            Guard.access0()
        }
        Exist.started()
        Exist.started = if (Exist.enabled) 1 else 0
        return if (type == 2) 0 else 1
    }
}
