/*
 * A frame layout that hosts a floating, dismissable list of travels. On construction it inflates
 * its layout, attaches a FloatTravelListAdapter to the list, and makes a tap on the surrounding
 * container hide the view and call onClose. showTravels makes the view visible and hands the
 * chosen travel and the list to the adapter. Rows then report choices back through
 * operateListener.
 */
package com.prirofen.akapp.business.youxue.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelEntity
import com.prirofen.akapp.databinding.YxLayoutMineTravelFloatListBinding
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager

class YXFloatTravelListView constructor(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    private var adapter: FloatTravelListAdapter? = null

    private lateinit var binding: YxLayoutMineTravelFloatListBinding

    /**
     * Both container taps and row taps call this listener. When it is null, taps only hide the
     * view.
     */
    var operateListener: TravelOperateListener? = null

    private fun initView(context: Context) {
        // The !! throws during construction if bind returns null for this inflated layout.
        binding = DataBindingUtil.bind<YxLayoutMineTravelFloatListBinding>(LayoutInflater.from(context).inflate(R.layout.yx_layout_mine_travel_float_list, this, false))!!
        addView(binding.root)
        adapter = FloatTravelListAdapter(this)
        binding.floatList.setLayoutManager(ConsistencyLinearLayoutManager(context))
        binding.floatList.setAdapter(adapter)
        binding.container.setOnClickListener { view ->
            this@YXFloatTravelListView.setVisibility(View.GONE)
            operateListener?.onClose()
        }
    }

    fun showTravels(list: List<YXTravelEntity>, curChosenTravel: YXTravelEntity) {
        // An empty list leaves the visibility and the adapter's contents unchanged.
        if (list.isEmpty()) {
            return
        }
        visibility = View.VISIBLE
        // This is set before setData so rows bound from the new list see the new choice.
        adapter?.setCurChosenTravel(curChosenTravel)
        adapter?.setData(list)
    }

    /**
     * This block comes after the property initializers, so the null given to adapter at its
     * declaration runs first. The adapter that initView assigns is the one that stays.
     */
    init {
        initView(context)
    }
}
