/*
 * Supplies image cells to an AdapterView such as a grid. Each cell shows an ImageData drawable,
 * with a background overlay shown only while the item is selected, and views are reused through a
 * holder kept in the view's tag.
 */
package com.prirofen.akapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.prirofen.akapp.R

class ClickSaveAdapter(private var mContext: Context, private var images: List<ImageData>) : android.widget.BaseAdapter() {

    override fun getCount(): Int {
        return images.size
    }

    override fun getItem(position: Int): Any {
        return images[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_click_save_layout, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // A recycled view always carries the holder set when it was inflated.
            viewHolder = convertView.tag as ViewHolder
        }
        viewHolder.imageView.setImageResource(images[position].imgResource)
        // Both branches set the overlay, so a reused view does not keep the previous item's state.
        if (images[position].isSelected) {
            viewHolder.background.visibility = View.VISIBLE
        } else {
            viewHolder.background.visibility = View.GONE
        }
        return view
    }

    /**
     * An image of the grid: its drawable, the picture type it stands for and whether it is picked.
     */
    class ImageData(val imgResource: Int, val type: Int, var isSelected: Boolean)

    class ViewHolder(view: View) {
        /**
         * If iv_item or iv_bg is not an ImageView, this fails with a ClassCastException.
         */
        val imageView: ImageView = view.findViewById<View>(R.id.iv_item) as ImageView
        val background: ImageView = view.findViewById<View>(R.id.iv_bg) as ImageView
    }
}
