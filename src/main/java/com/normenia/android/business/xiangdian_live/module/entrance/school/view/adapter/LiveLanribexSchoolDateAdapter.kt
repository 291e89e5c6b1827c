/*
 * Adapter for a horizontal strip of dates. Each entity's observable chosen flag holds the
 * selection state. A click that is not a fast repeat goes to onItemDateClick, which makes the
 * clicked date the only chosen one, tells onDateChosenListener, and asks the view model to query
 * live days with this adapter. Only after that does it send a btn_click tracking event. The
 * fragment supplies the inflater context and the chosen-date text for tracking.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.databinding.LiveItemLanribexSchoolDateBinding
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolDateItemEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Base
import com.normenia.android.business.xiangdian_live.module.entrance.school.viewmodel.LiveLanribexSchoolViewModel
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.callback.ValueCallback

class LiveLanribexSchoolDateAdapter(
    private val fragment: LiveLanribexSchoolFragment_Date_Base<*>,
    private val viewModel: LiveLanribexSchoolViewModel
) : BaseAdapter<LiveLanribexSchoolDateItemEntity, LiveLanribexSchoolDateViewHolder>() {


    /**
     * Called only when the tapped date was not already chosen.
     */
    var onDateChosenListener: ValueCallback<LiveLanribexSchoolDateItemEntity>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveLanribexSchoolDateViewHolder {
        // The layout is inflated with fragment.context, so the fragment must be attached while
        // holders are created.
        return LiveLanribexSchoolDateViewHolder(DataBindingUtil.inflate<LiveItemLanribexSchoolDateBinding>(LayoutInflater.from(fragment.context), R.layout.live_item_lanribex_school_date, parent, false))
    }

    override fun onBindViewHolder(holder: LiveLanribexSchoolDateViewHolder, position: Int) {
        val itemData = getItemData(position)
        itemData?.let {
            // If the item is null, the binding keeps its previous data, and a failure while
            // setting the data is caught and ignored.
            runCatching {
                holder.binding.data = it
            }
        }
        // This is reset to false on every bind.
        holder.binding.isXiangDianAccess = false
        holder.binding.view0.setOnClickListener{
            // A tap that FastClickJudge reports as a fast repeat for the key "school_date_item"
            // within 600 returns before selecting or tracking anything.
            if (FastClickJudge.isFastDoubleClick(600, "school_date_item")) {
                return@setOnClickListener
            }
            onItemDateClick(holder)
            try {
                val params = ArrayMap<String,Any?>()
                params["page_name"] = "学堂"
                params["tab_name"] = "爱豆学堂"
                params["module"] = "tab列表"
                params["btn_name"] = "日期tab"
                params["btn_text"] = holder.binding.view1.text
                params["rank"] = position
                // This is read after onItemDateClick has run, so it is taken once the new date has
                // been selected.
                params["desc"] = fragment.getDateChosenStr()
                LiveEGuan.track("btn_click", params)

            }catch (e:Exception){}
        }
    }

    private fun onItemDateClick(holder: LiveLanribexSchoolDateViewHolder) {
        // This uses layoutPosition at click time, which can differ from the bind-time position
        // used as the tracking rank.
        val chosenPosition = holder.layoutPosition
        val itemData = getItemData(chosenPosition) ?: return
        // Example: dates A, B and C with B chosen. Tapping C at position 2 sets the flags to
        // false, false, true and passes C to the listener. Tapping C again changes nothing and
        // calls no listener.
        if (!itemData.chosen.get()) {
            for (i in data.indices) {
                (data[i] as LiveLanribexSchoolDateItemEntity).chosen.set(i == chosenPosition)
            }
            if (onDateChosenListener != null) {
                onDateChosenListener?.onResult(itemData)
            }
        }
        // This runs on every click that gets past the debounce, even when the date was already
        // chosen.
        viewModel.querySomeDaysHasLive(this)
    }


}
