/*
 * Binds ActionBean items into the rows of an action sheet list. Tapping a row toggles that item's
 * selected flag, rebinds the whole list so its color shows the new state, then reports the item
 * and position to the listener. Nothing clears other items, so several can be selected at once.
 */
package com.bridalix.arch.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.R
import com.bridalix.arch.dialog.entity.ActionBean
import com.bridalix.arch.dialog.listener.ActionSheetListener
import com.bridalix.arch.utils.toColor

class ActionSheetAdapter(
        private val mContext: Context, private val actions: List<ActionBean>?
) : RecyclerView.Adapter<ActionSheetAdapter.ViewHolder>() {

    private var mActionSheetListener: ActionSheetListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mxpd_item_action_sheet, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so binding only happens when actions is
        // non-null.
        actions?.run {
            val action = get(position)
            action.titleColor?.run { holder.tvTitle.setTextColor(this.toColor(Color.BLACK, 1)) }
            holder.tvTitle.text = action.title
            action.titleSize?.run { holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.toFloat()) }
            // Selected items always show #FF4747, whatever titleColor holds. Otherwise titleColor
            // is applied again if it is set, or the layout's default title color is restored.
            if (action.selected) {
                holder.tvTitle.setTextColor(Color.parseColor("#FF4747"))
            } else {
                action.titleColor?.run { holder.tvTitle.setTextColor(this.toColor(Color.BLACK, 1)) }
                        ?: holder.tvTitle.setTextColor(holder.defaultTitleColors)
            }
            // The background is set only when bgColor is present.
            action.bgColor?.run { holder.rlAction.setBackgroundColor(this.toColor(Color.WHITE, 1)) }
            with(holder.itemView) {
                setOnClickListener {
                    // Mutates the ActionBean object itself, so anyone holding the same object sees
                    // the change. The position passed on is the one captured when this row was
                    // bound, and notifyDataSetChanged rebinds it.
                    action.selected = !action.selected
                    notifyDataSetChanged()
                    mActionSheetListener?.onActionSelectd(action, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return actions?.size ?: 0
    }

    /**
     * The listener is optional: without it, taps still toggle and rebind rows.
     */
    fun setActionSheetListener(listener: ActionSheetListener?) {
        mActionSheetListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val rlAction: RelativeLayout = itemView.findViewById(R.id.rl_action)
        internal val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        /**
         * Captured when the holder is created, before any bind recolors the title, so it keeps the
         * layout's default colors for restoring unselected rows.
         */
        internal val defaultTitleColors = tvTitle.textColors
    }
}
