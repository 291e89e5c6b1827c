/*
 * Shows a popup sized to match its parent, with three linked wheels for choosing a province, a
 * city and an area from the address tree read by FileUtils.getAddressFormFile, and reports the
 * chosen names and ids to an OnAddressCListener on confirm. The constructor matches the starting
 * names to tree items. loadProvince then fills the province wheel and cascades through loadCity to
 * loadArea, and each step rebuilds the next wheel's adapter. Changing listeners rerun that cascade
 * from whichever wheel moved. The selectProvince, selectCity and selectArea fields carry the
 * current choice between the loads and onSure, and scroll-finished listeners enlarge the centred
 * item's text.
 */
package com.prirofen.akapp.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.LayoutAddressPopBinding
import com.prirofen.akapp.utils.AddressUtils.ChildrenItem
import com.prirofen.akapp.utils.FileUtils
import com.bridalix.android.library.kit.widget.wheel.OnWheelScrollListener
import com.bridalix.android.library.kit.widget.wheel.WheelView
import com.bridalix.android.library.kit.widget.wheel.adapter.AbstractWheelTextAdapter1
import com.bridalix.arch.logger.core.MXLog

class AddressPopWindow : PopupWindow {

    companion object {
        private const val TAG = "AddressPopWindow"
    }

    /**
     * Receives the confirmed choice; onSure passes empty strings, never null, for any level that
     * has no selection.
     */
    fun interface OnAddressCListener {
        fun onClick(
            province: String?,
            city: String?,
            area: String?,
            provinceId: String?,
            cityId: String?,
            areaId: String?
        )
    }

    private var binding: LayoutAddressPopBinding
    private var onAddressCListener: OnAddressCListener? = null
    /**
     * The current choice on each wheel; the load methods compare incoming items with these to
     * decide whether to keep a prior index, and onSure reads them.
     */
    private var selectProvince: ChildrenItem? = null
    private var selectCity: ChildrenItem? = null
    private var selectArea: ChildrenItem? = null
    /**
     * Kept so the scroll-finished listeners can read the text of a wheel's current item; each is
     * replaced whenever its wheel is reloaded.
     */
    private var provinceAdapter: AddressTextAdapter? = null
    private var cityAdapter: AddressTextAdapter? = null
    private var areaAdapter: AddressTextAdapter? = null
    /**
     * Starting names given to the constructor; they are read only there, to find the initial
     * items.
     */
    private var provinceName: String? = null
    private var cityName: String? = null
    private var areaName: String? = null

    constructor(
        context: Context?, provinceName: String?, cityName: String?,
        areaName: String?
    ) : super(context) {
        this.provinceName = provinceName
        this.cityName = cityName
        this.areaName = areaName
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_address_pop, null, false
        )
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(-0x50000000))
        // lyChangeAddress and btnCancel both dismiss without reporting; only btnSure reaches
        // onSure and the listener.
        binding.lyChangeAddress.setOnClickListener { dismiss() }
        binding.btnSure.setOnClickListener { onSure() }
        binding.btnCancel.setOnClickListener { dismiss() }
        // Any failure while reading the file or building the wheels is caught and printed, and the
        // wheels stay filled only as far as setup got.
        try {
            val child = FileUtils.getAddressFormFile()
            // A blank province name replaces all three names with fixed defaults, even if a city
            // or an area was passed.
            if (this.provinceName.isNullOrBlank()) {
                this.provinceName = "上海"
                this.cityName = "上海"
                this.areaName = "浦东新区"
            }
            // Each lookup searches only the children of the level above, so an unmatched name
            // gives null at that level and at every level below it; the load methods then fall
            // back to index 0.
            selectProvince = child.childrens.getItemByName(this.provinceName)
            MXLog.i(TAG,"selectProvince:" + this.provinceName + "(" + selectProvince?.id + ")")
            selectCity = selectProvince?.childrens?.getItemByName(this.cityName)
            MXLog.i(TAG,"selectCity:" + this.cityName + "(" + selectCity?.id + ")")
            selectArea = selectCity?.childrens?.getItemByName(this.areaName)
            MXLog.i(TAG,"selectArea:" + this.areaName + "(" + selectArea?.id + ")")
            setScrollingListener()
            // Moving the province wheel rebuilds the city and area wheels; for example, scrolling
            // to province index 3 passes an item that differs from selectProvince, so both lower
            // wheels restart at index 0.
            binding.wvProvince.addChangingListener { wheel, oldValue, newValue ->
                val item =
                    (wheel.viewAdapter as AddressTextAdapter).list[newValue]
                MXLog.d(TAG,"addChangingListener, Province=" + item.name)
                loadCity(context, item)
            }
            binding.wvCity.addChangingListener { wheel, oldValue, newValue ->
                val item =
                    (wheel.viewAdapter as AddressTextAdapter).list[newValue]
                MXLog.d(TAG,"addChangingListener, City=" + item.name)
                loadArea(context, item)
            }
            // The area wheel has no level below it, so only the selection field changes.
            binding.wvArea.addChangingListener { wheel, oldValue, newValue ->
                selectArea = (wheel.viewAdapter as AddressTextAdapter).list[newValue]
                MXLog.d(TAG,"addChangingListener, Area=" + selectArea!!.name)
            }

            binding.wvProvince.setVisibleItems(5)
            binding.wvCity.setVisibleItems(5)
            binding.wvArea.setVisibleItems(5)
            // The listeners are attached before this first load, which sets the starting index on
            // all three wheels.
            child.childrens?.let { loadProvince(context, it) }
        } catch (pe: Exception) {
            pe.printStackTrace()
        }
    }

    private fun loadProvince(ctx: Context?, list: List<ChildrenItem>) {
        // Falls back to 0 when selectProvince is null or is not in the list.
        val selectIndex = selectProvince?.let { list.getIndexByItem(it) } ?: 0
        MXLog.i(TAG,"loadProvince,selectIndex=" + selectIndex)
        val adapter =
            AddressTextAdapter(ctx, list, selectIndex, 14, 12)
        provinceAdapter = adapter
        binding.wvProvince.viewAdapter = provinceAdapter
        binding.wvProvince.setCurrentItem(selectIndex)
        // list[selectIndex] requires a non-empty list; an empty one throws into the constructor's
        // catch.
        loadCity(ctx, list[selectIndex])
    }

    private fun loadCity(ctx: Context?, item: ChildrenItem) {
        val selectIndex: Int
        // Equality with the current province holds on the first load, so the city found from the
        // starting name keeps its position; any other province clears selectCity, so loadArea then
        // also starts the area at 0.
        if (item == selectProvince) {
            selectIndex = item.childrens.getIndexByItem(selectCity)
        } else {
            selectCity = null
            selectIndex = 0
        }
        selectProvince = item
        MXLog.i(TAG,"loadCity:" + item.name + "(" + item.id + "),selectIndex=" + selectIndex)
        val adapter =
            AddressTextAdapter(ctx, item.childrens, selectIndex, 14, 12)
        cityAdapter = adapter
        binding.wvCity.viewAdapter = cityAdapter
        binding.wvCity.setCurrentItem(selectIndex)
        // Cascades to the area wheel with the city now shown; the province's children must be
        // non-empty or this indexing throws.
        loadArea(ctx, item.childrens[selectIndex])
    }

    private fun loadArea(ctx: Context?, item: ChildrenItem) {
        val selectIndex: Int
        // Same rule one level down: the same city keeps the earlier area's index, while a new city
        // resets it to 0.
        if (item == selectCity) {
            selectIndex = item.childrens.getIndexByItem(selectArea)
        } else {
            selectArea = null
            selectIndex = 0
        }
        selectCity = item
        // Set to the item now shown, so after this call selectArea is non-null unless the indexing
        // threw.
        selectArea = item.childrens[selectIndex]
        MXLog.i(TAG,"loadArea:" + item.name + "(" + item.id + "),selectIndex=" + selectIndex)

        val adapter =
            AddressTextAdapter(ctx, item.childrens, selectIndex, 14, 12)
        areaAdapter = adapter
        binding.wvArea.viewAdapter = areaAdapter
        binding.wvArea.setCurrentItem(selectIndex)
    }

    /**
     * Finds the item's position by equals and returns 0 for a null or absent item, so callers get
     * a usable index for any non-empty list.
     */
    private fun List<ChildrenItem>.getIndexByItem(item: ChildrenItem?): Int {
        if (item == null)
            return 0
        for ((index, child) in withIndex()) {
            if (child == item)
                return index
        }
        return 0
    }

    /**
     * Case-insensitive match that returns the first hit; a null or blank name returns null without
     * searching.
     */
    private fun List<ChildrenItem>.getItemByName(name: String?): ChildrenItem? {
        if (name.isNullOrBlank()) {
            return null
        }
        for (item in this) {
            if (item.name.equals(name, true))
                return item
        }
        return null
    }

    /**
     * The three listeners differ only in their wheel and adapter field; each reads the field when
     * scrolling finishes, so it sees the adapter set by the latest reload.
     */
    private fun setScrollingListener() {
        binding.wvProvince.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {}
            override fun onScrollingFinished(wheel: WheelView) {
                val tempValue = provinceAdapter
                if (tempValue != null) {
                    val temp = tempValue.getItemText(wheel.currentItem)
                    if (null != temp) {
                        setTextviewSize(temp.toString(), tempValue)
                    }
                }
            }
        })
        binding.wvCity.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {}
            override fun onScrollingFinished(wheel: WheelView) {
                val tempValue = cityAdapter
                if (tempValue != null) {
                    val temp = tempValue.getItemText(wheel.currentItem)
                    if (null != temp) {
                        setTextviewSize(temp.toString(), tempValue)
                    }
                }
            }
        })
        binding.wvArea.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {}
            override fun onScrollingFinished(wheel: WheelView) {
                val tempValue = areaAdapter
                if (tempValue != null) {
                    val temp = tempValue.getItemText(wheel.currentItem)
                    if (null != temp) {
                        setTextviewSize(temp.toString(), tempValue)
                    }
                }
            }
        })
    }

    //修改字体大小
    fun setTextviewSize(currentItemText: String, adapter: AddressTextAdapter?) {
        // adapter must be non-null; the scroll listeners call this only after checking their
        // adapter.
        val arrayList = adapter!!.testViews
        val size = arrayList.size
        for (i in 0 until size) {
            val fv = arrayList[i] as TextView
            // Matching is by text, so every view whose text equals the centred item's gets 14 and
            // all the rest get 12, the same sizes passed to each adapter.
            if (currentItemText == fv.text.toString()) {
                fv.textSize = 14f
            } else {
                fv.textSize = 12f
            }
        }
    }

    /**
     * Wheel adapter over one level's items; an item's name is its display text and its id is its
     * item number.
     */
    inner class AddressTextAdapter(
        context: Context?,
        val list: List<ChildrenItem>, currentItem: Int, maxSize: Int, minSize: Int
    ) : AbstractWheelTextAdapter1(context, R.layout.item_birth_year, 0, currentItem, maxSize, minSize) {
        init {
            // The text is placed in the view with id tempValue inside item_birth_year.
            setItemTextResource(R.id.tempValue)
        }

        override fun getItem(index: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getItem(index, convertView, parent)
            return view
        }

        override fun getItemsCount(): Int {
            return list.size
        }

        public override fun getItemText(index: Int): CharSequence {
            return list[index].name
        }

        override fun getItemNumber(index: Int): CharSequence {
            return list[index].id
        }
    }

    /**
     * Replaces any earlier listener; with null, confirming only dismisses.
     */
    fun setAddressListener(onAddressCListener: OnAddressCListener?) {
        this.onAddressCListener = onAddressCListener
    }

    /**
     * Dismisses after reporting, whether or not a listener is set.
     */
    private fun onSure() {
        if (null != onAddressCListener) {
            val provinceName = selectProvince?.name ?: ""
            val cityName = selectCity?.name ?: ""
            val areaName = selectArea?.name ?: ""
            val provinceId = selectProvince?.id ?: ""
            val cityId = selectCity?.id ?: ""
            val areaId = selectArea?.id ?: ""
            onAddressCListener?.onClick(
                provinceName,
                cityName,
                areaName,
                provinceId,
                cityId,
                areaId
            )
        }
        dismiss()
    }
}
