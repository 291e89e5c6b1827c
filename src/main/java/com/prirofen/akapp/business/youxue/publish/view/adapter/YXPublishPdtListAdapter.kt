/*
 * Adapts YXPdtEntity items into rows built from yx_item_publish_pdt. Each holder receives the
 * stored context, this adapter and mode.
 */
package com.prirofen.akapp.business.youxue.publish.view.adapter

import android.content.Context
import android.view.ViewGroup
import com.prirofen.akapp.R
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtEntity
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter

class YXPublishPdtListAdapter(activity: Context?, mode:Int) : BaseAdapter<YXPdtEntity, YXPublishPdtListVH>() {
    /**
     * Starts at 3, but the init block always replaces it with the constructor's mode.
     */
    private var mode: Int = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YXPublishPdtListVH {
        return YXPublishPdtListVH(context, this, parent, R.layout.yx_item_publish_pdt, mode)
    }

    override fun onBindViewHolder(holder: YXPublishPdtListVH, position: Int) {
        try {
            // Exceptions from bindItem are caught and ignored.
            holder.bindItem(this, position)
        } catch (e: Exception) {
        }
    }

    /**
     * Set at construction, so it is ready before onCreateViewHolder first runs.
     */
    private val context: Context? = activity

    init {
        this.mode = mode
    }

}
