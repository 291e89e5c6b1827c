/*
 * Shows a list of PriceBean entries in a grid, each as a check box labelled with the bean's name
 * and checked by its flag. Rows are recycled: a view is inflated only when none is passed in, and
 * its ViewHolder is kept in the view's tag for later reuse.
 */
package com.prirofen.akapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.prirofen.akapp.R

class GridViewAdapter(private val context: Context, private val priceList: List<PriceBean>) : BaseAdapter() {
    override fun getCount(): Int {
        return priceList.size
    }

    override fun getItem(position: Int): Any {
        return priceList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_view_layout, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // Safe to cast because every view this adapter inflates gets its holder in the tag
            // before it is returned.
            viewHolder = view.tag as ViewHolder
        }
        viewHolder.checkBox?.text = priceList[position].name
        // The box is reset from the bean on every bind, so a change must be written to checked to
        // survive scrolling.
        viewHolder.checkBox?.isChecked = priceList[position].checked
        return view
    }

    override fun getItemId(position: Int): Long {
        // The position serves as the id, so ids follow positions, not beans, when the list
        // changes.
        return position.toLong()
    }

    class ViewHolder(view: View) {
        val checkBox: CheckBox? = view.findViewById(R.id.item_cb)
    }

    /**
     * checked is mutable so callers can record the user's selection for the next bind.
     */
    class PriceBean(val name: String, val price: Int, var checked: Boolean)
}
