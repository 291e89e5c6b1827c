/*
 * Shows a nullable list of RadioSetting rows with a select icon and lets a tap make a single
 * choice. Each bind sets the title, the description, the icon from the fixed and selected flags,
 * the divider on every row but the last, and a click listener. A click on a non-fixed row changes
 * the shared list in place. It clears isSelect on every non-fixed item and sets it on those whose
 * type matches the clicked one. It then redraws the whole list and reports the click to any
 * listener given to setRadioSettingListener.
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
import com.bridalix.arch.dialog.entity.RadioSetting
import com.bridalix.arch.dialog.listener.RadioSettingListener

class RadioSettingAdapter(
    private val mContext: Context,
    private val mLists: List<RadioSetting>?
) : RecyclerView.Adapter<RadioSettingAdapter.ViewHolder>() {

    /**
     * May stay null, in which case clicks still change the selection but nothing is reported.
     */
    private var mRadioSettingListener: RadioSettingListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val selectIcon: ImageView = itemView.findViewById(R.id.item_radio_setting_select)
        internal val title: TextView = itemView.findViewById(R.id.item_radio_setting_title)
        internal val desc: TextView = itemView.findViewById(R.id.item_radio_setting_desc)
        internal val viewDivider: View = itemView.findViewById(R.id.item_line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.mxpd_item_radio_setting_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mLists?.let { lists ->
            val entity = lists[position]

            holder.title.text = entity.title
            holder.desc.text = entity.desc

            // isFixedSelect takes precedence, so a fixed row shows the fixed icon whatever its
            // isSelect holds.
            if(entity.isFixedSelect){
                holder.selectIcon.setImageResource(R.drawable.mxpd_fixed_select)
            }else{
                if(entity.isSelect){
                    holder.selectIcon.setImageResource(R.drawable.mxpd_red_select)
                }else{
                    holder.selectIcon.setImageResource(R.drawable.mxpd_red_unselect)
                }
            }

            if(position == lists.size - 1){
                holder.viewDivider.visibility = View.GONE
            }else{
                holder.viewDivider.visibility = View.VISIBLE
            }

            // The lambda captures this bind's entity and position; the rebind that
            // notifyDataSetChanged causes replaces it with fresh values.
            holder.itemView.setOnClickListener {
                // Fixed items cannot be toggled
                if(entity.isFixedSelect){
                    return@setOnClickListener
                }

                // Single choice among the non-fixed items: select only those of the clicked type
                lists.forEach { item ->
                    if(item.isFixedSelect.not()){
                        item.isSelect = false
                    }

                    // Example: non-fixed rows of types A, B and A, with a type-A row clicked, end
                    // with rows 0 and 2 selected and row 1 cleared; fixed rows keep their isSelect
                    // untouched.
                    if(item.isFixedSelect.not() && entity.type == item.type){
                        item.isSelect = true
                    }
                }
                // The whole list is refreshed because a click can change the selection of any row,
                // not just the clicked one.
                notifyDataSetChanged()
                // The third argument is always true here.
                mRadioSettingListener?.onRadioSetting(entity, position, true)
            }
        }

    }

    override fun getItemCount(): Int {
        return mLists?.size ?: 0
    }

    // add listener
    fun setRadioSettingListener(listener: RadioSettingListener?){
        mRadioSettingListener = listener
    }
}
