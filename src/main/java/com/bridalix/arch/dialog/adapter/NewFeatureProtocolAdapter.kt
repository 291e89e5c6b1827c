/*
 * Binds a nullable list of NewFeatureProtocol entries into RecyclerView rows. onCreateViewHolder
 * inflates one row layout, ViewHolder looks up its icon, title, description and divider views
 * once, and onBindViewHolder fills them by position. A null list gives a count of zero, so binding
 * never runs for it.
 */
package com.bridalix.arch.dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridalix.arch.dialog.R
import com.bridalix.arch.dialog.entity.NewFeatureProtocol

class NewFeatureProtocolAdapter(
    private val mContext: Context,
    private val mLists: List<NewFeatureProtocol>?
) : RecyclerView.Adapter<NewFeatureProtocolAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val icon: ImageView = itemView.findViewById(R.id.item_new_feature_protocol_icon)
        internal val title: TextView = itemView.findViewById(R.id.item_new_feature_protocol_title)
        internal val desc: TextView = itemView.findViewById(R.id.item_new_feature_protocol_desc)
        internal val viewDivider: View = itemView.findViewById(R.id.item_line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.mxpd_item_new_feature_protocol_layout, parent, false)
        return NewFeatureProtocolAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mLists?.let { lists ->
            val entity = lists[position]
            // The icon is set only for a positive resource id; an id of zero or below leaves the
            // ImageView as it already is.
            if (entity.resIcon > 0) {
                holder.icon.setImageResource(entity.resIcon)
            }

            holder.title.text = entity.title
            holder.desc.text = entity.desc

            // The last item has no divider below it
            if(position == lists.size - 1){
                holder.viewDivider.visibility = View.GONE
            }else{
                // Both branches are needed because rows are recycled: a view that was last, with
                // its divider gone, can be rebound to an earlier position.
                holder.viewDivider.visibility = View.VISIBLE
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list counts as empty rather than failing.
        return mLists?.size ?: 0
    }
}
