/*
 * Binds a row's view to a typed data binding, refreshes the binding view model with the stored
 * param and that binding, then passes both binding and view model to setData.
 */
package com.github.galnobex.basic.base

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ABindingItemViewHolder<DB : ViewDataBinding, SRC : Any, VM : ABindingViewModel<DB, SRC>> : AItemViewHolder<SRC, VM>() {

    override fun refreshView(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Nothing happens without a view model or a holder, or when bind yields no binding.
        if (this.data != null && holder != null) {
            DataBindingUtil.bind<DB>(holder.itemView)
                    ?.let {
                        this.data!!.refresh(param, it)
                        this.setData(it, this.data!!)
                    }
        }
    }

}
