/*
 * Renders the consult list footer: a left description and a right action text, each hidden when
 * its string is empty. Tapping the action posts a LinkSpanClickEvent carrying the bean's click
 * value on IMBus. Whatever subscribes there handles the link, not this holder.
 */
package com.welrerio.im.ui.consult.holder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.basic.protocol.router.IMBus
import com.welrerio.im.ui.consult.entity.ConsultFooterBean
import com.welrerio.im.ui.databinding.RvItemConsultFooterViewBinding
import com.welrerio.im.ui.event.LinkSpanClickEvent
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.arch.utils.StringUtils

class ConsultFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var binding: RvItemConsultFooterViewBinding? = DataBindingUtil.bind(itemView)

    fun bindConsultFooterData(footerBean: ConsultFooterBean) {
        binding?.run {
            if (StringUtils.isEmpty(footerBean.contentLeft)) {
                tvDesc.visibility = View.GONE
            } else {
                tvDesc.visibility = View.VISIBLE
                tvDesc.text = footerBean.contentLeft
            }

            if (StringUtils.isEmpty(footerBean.contentRight)) {
                tvOperate.visibility = View.GONE
            } else {
                tvOperate.visibility = View.VISIBLE
                tvOperate.text = footerBean.contentRight
            }

            // The listener is set even when tvOperate is hidden. A tap is dropped if the
            // repeat-click check on itemView with 500 rejects it, or if click is empty, and then
            // no event is posted.
            tvOperate.setOnClickListener {
                if (!FastRepeatClickUtils.isInvalidClick(itemView, 500)) {
                    if (!StringUtils.isEmpty(footerBean.click)) {
                        IMLogger.d(TAG, "send onLinkSpanClickEvent:" + footerBean.click)
                        IMBus.get().post(LinkSpanClickEvent(footerBean.click))
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ConsultFooterVH"
    }
}
