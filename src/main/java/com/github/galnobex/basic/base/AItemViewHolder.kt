/*
 * Builds a recycler holder from one layout and, on refresh, binds the row view, refreshes the view
 * model with the stored param, then passes binding and view model to setData.
 */
package com.github.galnobex.basic.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class AItemViewHolder<SRC : Any, VM : AViewModel<SRC>> : BaseViewModel<VM>(null) {

    /**
     * Must be assigned before refreshView runs, or reading it throws.
     */
    protected lateinit var param: SRC

    @LayoutRes
    abstract fun getHolderLayoutId(): Int

    override fun getHolder(context: Context?, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToParent false, because the recycler attaches rows itself.
        return BaseHolder(LayoutInflater.from(context).inflate(this.getHolderLayoutId(), parent, false))
    }

    override fun refreshView(context: Context?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (this.data != null && holder != null) {
            // Skipped when bind yields no binding.
            DataBindingUtil.bind<ViewDataBinding>(holder.itemView)
                    ?.let {
                        this.data!!.refresh(param)
                        this.setData(it, this.data!!)
                    }
        }
    }

}
