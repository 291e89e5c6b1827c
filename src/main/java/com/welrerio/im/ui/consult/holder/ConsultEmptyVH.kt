/*
 * Binds an empty-state row by showing the bean's desc text; when binding is null,
 * bindConsultEmptyData does nothing.
 */
package com.welrerio.im.ui.consult.holder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.ui.consult.entity.ConsultEmptyBean
import com.welrerio.im.ui.databinding.RvItemConsultEmptyViewBinding

class ConsultEmptyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: RvItemConsultEmptyViewBinding? = DataBindingUtil.bind(itemView)

    fun bindConsultEmptyData(emptyInfo: ConsultEmptyBean) {
        binding?.tvEmptyDesc?.text = emptyInfo.desc
    }
}
