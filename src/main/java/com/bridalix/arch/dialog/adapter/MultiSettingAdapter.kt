/*
 * Binds RadioSetting items into rows with a title, description, selection icon and divider.
 * Fixed-select items always show the fixed icon and ignore taps. Any other item toggles its own
 * isSelect on tap, rebinds the list and notifies the listener, so several items can be selected
 * together.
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

class MultiSettingAdapter(
        private val mContext: Context, private val mLists: List<RadioSetting>?
) : RecyclerView.Adapter<MultiSettingAdapter.ViewHolder>() {

    /**
     * Stays null until setRadioSettingListener is called. Taps still toggle without it.
     */
    private var mRadioSettingListener: RadioSettingListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mxpd_item_radio_setting_layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount is 0 for a null list, so rows exist only when mLists is non-null.
        if (mLists != null) {
            val setting = mLists[position]
            holder.title.text = setting.title
            holder.desc.text = setting.desc
            // isFixedSelect takes precedence over isSelect when choosing the icon.
            if (setting.isFixedSelect) {
                holder.selectIcon.setImageResource(R.drawable.mxpd_fixed_select)
            } else {
                if (setting.isSelect) {
                    holder.selectIcon.setImageResource(R.drawable.mxpd_red_select)
                } else {
                    holder.selectIcon.setImageResource(R.drawable.mxpd_red_unselect)
                }
            }
            // The divider is hidden only on the last row. For example, with 3 items, position 2
            // has none.
            if (position == mLists.size - 1) {
                holder.viewDivider.visibility = View.GONE
            } else {
                holder.viewDivider.visibility = View.VISIBLE
            }
            with(holder.itemView) {
                setOnClickListener {
                    // Fixed items return here without toggling, rebinding or calling the listener.
                    if (setting.isFixedSelect) {
                        return@setOnClickListener
                    } else {
                        setting.isSelect = !setting.isSelect
                    }
                    notifyDataSetChanged()
                    // The third argument is always true here. The setting has already been
                    // flipped, so the listener sees the new isSelect.
                    mRadioSettingListener?.onRadioSetting(setting, position, true)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mLists?.size ?: 0
    }

    fun setRadioSettingListener(listener: RadioSettingListener?) {
        mRadioSettingListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val selectIcon: ImageView = itemView.findViewById(R.id.item_radio_setting_select)
        internal val title: TextView = itemView.findViewById(R.id.item_radio_setting_title)
        internal val desc: TextView = itemView.findViewById(R.id.item_radio_setting_desc)
        internal val viewDivider: View = itemView.findViewById(R.id.item_line)
    }
}
