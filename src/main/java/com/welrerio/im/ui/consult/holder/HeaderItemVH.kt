/*
 * Binds one consult header row: a divider, an optional section title, the item text, an optional
 * hint, an optional action button and an optional picture. Each optional part is hidden when its
 * data is empty or null. The click handler is replaced on every bind, so it always captures the
 * current row's data when the holder is recycled. A click may post a link event on the IM bus and
 * record a tracking event, and it then notifies the adapter's listener.
 */
package com.welrerio.im.ui.consult.holder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welrerio.im.akc.api.response.smart.BaseConsultDataResp
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.basic.protocol.router.IMBus
import com.welrerio.im.ui.R
import com.welrerio.im.ui.consult.adapter.ConsultHeaderAdapter
import com.welrerio.im.ui.databinding.RvItemConsultItemHeaderBinding
import com.welrerio.im.ui.event.LinkSpanClickEvent
import com.welrerio.im.ui.utils.PxUtils
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.utils.StringUtils

open class HeaderItemVH(itemView: View, val clickListener: ConsultHeaderAdapter.OnItemClickListener?
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null when the item view carries no data-binding layout, in which case the whole bind step is
     * skipped.
     */
    var binding: RvItemConsultItemHeaderBinding? = DataBindingUtil.bind(itemView)


    fun bindHeaderItemData(itemInfo: BaseConsultDataResp.TabHeaderDTO, isLast:Boolean) {
        binding?.let {
            // The last row hides its divider with INVISIBLE rather than GONE, so the row keeps the
            // divider's space.
            if (isLast){
                binding!!.viewDivider.visibility = View.INVISIBLE
            }else{
                binding!!.viewDivider.visibility = View.VISIBLE
            }
            if (StringUtils.isEmpty(itemInfo.title)){
                binding!!.tvHeaderTitle.visibility = View.GONE
            }else{
                binding!!.tvHeaderTitle.visibility = View.VISIBLE
                binding!!.tvHeaderTitle.text = itemInfo.title
            }
            binding!!.tvItemTitle.text = itemInfo.text
            if (StringUtils.isEmpty(itemInfo.hint)){
                binding!!.tvItemSubTitle.visibility = View.GONE
            }else{
                binding!!.tvItemSubTitle.visibility = View.VISIBLE
                binding!!.tvItemSubTitle.text = itemInfo.hint
            }
            val buttonDTO = itemInfo.button
            if (buttonDTO == null){
                binding!!.btnOperate.visibility = View.GONE
            }else{
                binding!!.btnOperate.visibility = View.VISIBLE
                binding!!.btnOperate.text = buttonDTO.text
            }
            // The link event and the tracking event happen only for a button with a non-empty
            // click target, but the adapter listener is notified on every click either way.
            binding!!.btnOperate.setOnClickListener {
                if (buttonDTO != null) {
                    if(!StringUtils.isEmpty(buttonDTO.click)) {
                        IMLogger.d("HeaderItemVH", "send onLinkSpanClickEvent:${buttonDTO.click}")
                        IMBus.get().post(LinkSpanClickEvent(buttonDTO.click))
                        Mark.get().track(this.itemView.context, BtnClickEvent(this.itemView.context).btnName("提示线索").btnText(buttonDTO.text))
                    }
                }


                clickListener?.onItemClick(itemInfo)
            }
            // The placeholder and the error image use the same default drawable, and the corner
            // radius is 8 dp converted to pixels for the device.
            if(!StringUtils.isEmpty(itemInfo.imageUrl)){
                binding!!.ivHeaderPic.visibility = View.VISIBLE
                MXImageLoader.get().with(itemView.context)
                    .load(itemInfo.imageUrl)
                    .placeholder(R.drawable.icon_default_image)
                    .error(R.drawable.icon_default_image)
                    .roundedCorners(PxUtils.dp2px(itemView.context, 8f))
                    .into(binding!!.ivHeaderPic)
            }else{
                binding!!.ivHeaderPic.visibility = View.GONE
            }
        }
    }

}
