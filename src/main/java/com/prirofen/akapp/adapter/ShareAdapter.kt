/*
 * Backs a plain ListView of share targets, each an icon with a name. getView inflates a row only
 * when no recycled view is given and stores a ViewHolder in the view's tag. Later calls reuse that
 * holder and skip the findViewById lookups. Rows are filled from the Data at the same position,
 * and getItemId returns the position itself, not Data's id.
 */
package com.prirofen.akapp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirofen.akapp.R

class ShareAdapter(context: Context, list: ArrayList<Data>) : android.widget.BaseAdapter() {
    private lateinit var context: Context
    /**
     * Nullable, but init always assigns it, so the double-bang reads below rely on that.
     */
    private var dataList: ArrayList<Data>? = null

    init {
        this.context = context
        this.dataList = list
    }

    override fun getCount(): Int {
        return dataList!!.size
    }

    override fun getItem(position: Int): Any {
        return dataList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            // The row is inflated without a parent view.
            view = LayoutInflater.from(context).inflate(R.layout.item_share_layout, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            // A recycled view always carries the holder set when it was first inflated, so the
            // cast holds.
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        }
        val data = dataList!![position]
        // image is a drawable resource id, set straight on the ImageView.
        viewHolder.getImageView().setImageResource(data.getImage())
        viewHolder.getNameView().text = data.getName()
        return view
    }

    public class Data {
        /**
         * The id is not read by this adapter.
         */
        private var id: Int = 0
        private var image: Int = 0
        private var name: String

        constructor(id: Int, image: Int, name: String) {
            this.id = id
            this.image = image
            this.name = name
        }

        fun getId() : Int {
            return id
        }

        fun getImage(): Int {
            return image
        }

        fun getName(): String {
            return name
        }
    }

    /**
     * Caches the icon and name views of one row so rebinding needs no view lookups.
     */
    class ViewHolder {
        private var imageView: ImageView
        private var nameView: TextView

        constructor(view: View) {
            this.imageView = view.findViewById(R.id.iv_share) as ImageView
            this.nameView = view.findViewById(R.id.tv_share_name) as TextView
        }

        fun getImageView(): ImageView {
            return imageView
        }

        fun getNameView(): TextView {
            return nameView
        }
    }
}
