/*
 * Binds a list of Data rows to an AdapterView, with one row per list entry. Each row is inflated
 * from share_item_layout only when no recycled view is passed in. The row's icon and label views
 * are cached in a ViewHolder kept in the view's tag. getView fills the row with the entry's image
 * and name.
 */
package com.bridalix.arch.share.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bridalix.arch.share.R

class ShareAdapter(context: Context, list: ArrayList<Data>) : BaseAdapter() {

    private var mContext: Context? = context
    private var list : ArrayList<Data>? = list

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes from the XML are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.share_item_layout, null)
            holder = ViewHolder(convertView!!)
            convertView.tag = holder
        } else {
            // Assumes every recycled view came from this adapter; any other tag type fails the
            // cast.
            holder = convertView.tag as ViewHolder
        }
        val data = list!![position]
        holder.imageView.setImageResource(data.image)
        holder.textView.text = data.name
        return convertView
    }

    override fun getItem(position: Int): Any {
        return list!![position]
    }

    override fun getCount(): Int {
        return list!!.size
    }

    /**
     * Row ids are positions, so Data.id is not used as the id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class Data(val id: Int, val image: Int, val name: String)

    class ViewHolder(view: View) {
        val imageView: ImageView = view.findViewById(R.id.iv_share)
        val textView: TextView = view.findViewById(R.id.tv_share_name)
    }

}
