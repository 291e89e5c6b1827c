/*
 * Shows a grid of selectable material items, each with a cover image, a selection number, a saved
 * label and a video tag, and allows at most nine to be selected. Selection state is held in three
 * places that must stay in step: each item's index and isSelected, the selectedCount counter and
 * the selectedItems list. selectItem and deselectItem update all three, redraw the whole list and
 * then report the new count to the callback. Click listeners capture an item's flags when it is
 * bound, so every change is followed by notifyDataSetChanged to rebind them.
 */
package com.prirofen.akapp.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirofen.akapp.dp2px
import com.prirofen.akapp.loadInto
import com.prirofen.akapp.R
import com.prirofen.akapp.adapter.viewholder.BaseViewHolder
import com.prirofen.akapp.entity.MaterialSimple
import com.prirofen.akapp.entity.SelectedItem

class MaterialDownloadAdapter(private val context: Context, override var mItems: MutableList<SelectedItem<MaterialSimple>>) :
    BaseAdapter<BaseViewHolder, SelectedItem<MaterialSimple>>() {

    private var callback: Callback? = null
    /**
     * Number of selected items; it is also the highest index in use, because indexes run
     * 1..selectedCount.
     */
    private var selectedCount = 0
    private val selectedItems = mutableListOf<SelectedItem<MaterialSimple>>()


    @Synchronized
    private fun deselectItem(item: SelectedItem<MaterialSimple>) {
        val list = mItems
        // Closes the gap left by the removed item, so with A=1, B=2 and C=3 selected, deselecting
        // B leaves C at 2.
        for (it in list) {
            if (it.index > item.index) {
                it.index = it.index - 1
            }
        }
        // An index of 0 marks an unselected item and is shown as a blank badge.
        item.index = 0
        item.isSelected = false
        selectedItems.removeAll { it === item }
        --selectedCount
        notifyDataSetChanged()
        // Reports false for a deselection, with the count after the decrement.
        callback?.onComplete(false, selectedCount)
    }

    // At most nine items can be selected at once
    @Synchronized
    private fun selectItem(item: SelectedItem<MaterialSimple>) {
        // When nine are already selected the call returns without changing anything or invoking
        // the callback.
        if (selectedCount >= 9) {
            return
        }
        // The pre-increment hands out the next number: with two selected, this item gets 3 and the
        // count becomes 3.
        item.index = ++selectedCount
        item.isSelected = true
        selectedItems.add(item)
        notifyDataSetChanged()
        callback?.onComplete(true, selectedCount)
    }


    override fun getLayoutResId(itemViewType: Int): Int {
        return R.layout.item_material_download
    }

    override fun onBindViewHolder(holder: BaseViewHolder, item: SelectedItem<MaterialSimple>, position: Int) {
        val album_iv = holder.itemView.findViewById<ImageView>(R.id.album_iv)
        val checked_tv = holder.itemView.findViewById<TextView>(R.id.checked_tv)

        val video_tag_iv = holder.itemView.findViewById<ImageView>(R.id.video_tag_iv)
        val label_saved = holder.itemView.findViewById<TextView>(R.id.label_saved)
        val masker = holder.itemView.findViewById<View>(R.id.masker)
        val shadow_masker = holder.itemView.findViewById<View>(R.id.shadow_masker)

        val is_saved = isSaved(item)
        val is_selected = isSelected(item)
        val is_selection_full = isSelectionFull()
        // Once nine are selected, every unselected item gets a light overlay to show it can't be
        // picked.
        val is_dark_masker = is_selection_full && !is_selected
        val selectedItem = item
        // Falls back to the item's url when it has no cover URL.
        val imageUrl = if (selectedItem.item!!.coverUrl.isEmpty()) {
            selectedItem.item!!.url
        } else {
            selectedItem.item!!.coverUrl
        }
        loadInto(context, imageUrl, album_iv, 100.dp2px())
        // The listener keeps the full and selected flags as they were at bind time, so they stay
        // current only because each selection change rebinds every row.
        checked_tv.setOnClickListener(
            SelectClickListener(
                is_selection_full,
                is_selected,
                this,
                item,
                checked_tv
            )
        )
        checked_tv.text = if(item.index!=0)item.index.toString() else ""
        checked_tv.setBackgroundResource(
            if (is_selected) R.drawable.shape_selected_bg else R.drawable.shape_unselected_bg
        )
        label_saved.visibility = if (is_saved) View.VISIBLE else View.GONE
        // Selected items get a dark overlay, blocked items a light one, and all others have no
        // overlay.
        masker.visibility =
            if (is_selected || is_dark_masker) View.VISIBLE else View.GONE
        masker.setBackgroundColor(
            if (is_selected)
                context.resources.getColor(R.color.color_99333333)
            else if (is_dark_masker)
                context.resources.getColor(R.color.color_99ffffff)
            else
                context.resources.getColor(R.color.transparent)
        )
        val type = item.item!!.isVideo
        video_tag_iv.visibility = if (type) View.VISIBLE else View.GONE
        shadow_masker.visibility = if (type) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(root: View): BaseViewHolder {
        return BaseViewHolder(root)
    }

    private fun isSelectionFull(): Boolean {
        // Matches the cap in selectItem, which stops the count from rising past nine.
        return selectedCount == 9
    }

    private fun isSelected(item: SelectedItem<MaterialSimple>): Boolean  {
        return item.isSelected
    }

    private fun isSaved(item: SelectedItem<MaterialSimple>) :Boolean {
        return item.item!!.isDownloaded
    }


    fun setSelectionEnabled(enabled: Boolean) {
    }


    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    @Synchronized
    fun clearSelection() {
        // Resets both the current list and selectedItems, because selectedItems may hold items
        // from a list replaced by setData.
        val item = mItems
        item.forEach {
            it.index = 0
        }
        selectedCount = 0
        for (selectedItem in mItems) {
            selectedItem.isSelected = false
        }
        selectedItems.forEach {
            it.index = 0
            it.isSelected = false
        }
        selectedItems.clear()
        notifyDataSetChanged()
        // Reports clearing through onCancel instead of onComplete.
        callback?.onCancel()
    }

    fun getSelectedCount(): Int {
        return selectedCount
    }

    /** Shows items (the whole list or a filtered one) in place of the current ones. */
    fun setData(items: MutableList<SelectedItem<MaterialSimple>>) {
        // Only the list is swapped: selectedCount and selectedItems stay as they are, so
        // selections made earlier still count toward the limit of nine.
        mItems = items
        notifyDataSetChanged()
    }

    class SelectClickListener(
        private val is_selection_full: Boolean,
        private val is_selected: Boolean,
        private val adapter: MaterialDownloadAdapter,
        private val item: SelectedItem<MaterialSimple>,
        private val checked_tv: TextView,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // A click on an unselected item while the limit is reached is ignored.
            if (is_selection_full && is_selected.not()) {
                return
            }
            if (is_selected) {
                adapter.deselectItem(item)
            } else {
                adapter.selectItem(item)
                // Shows the new number at once, before the pending rebind repaints the row.
                checked_tv.text = adapter.getSelectedCount().toString()
            }

        }
    }


}
