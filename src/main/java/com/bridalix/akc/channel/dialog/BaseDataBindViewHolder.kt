/*
 * Adds data binding to the adapter's view holder, binding the item view once when the holder is
 * created.
 */
package com.bridalix.akc.channel.dialog

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder

class BaseDataBindViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Get Binding
     */
    val binding: ViewDataBinding? = DataBindingUtil.bind(itemView)

}
