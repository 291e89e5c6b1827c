/*
 * Binds each member equity entry to a grid cell with its logo and a shortened title, tinted with a
 * colour and an alpha that depend on the member's theme and level. setThemeColor updates both
 * values and rebinds every row, so cells drawn earlier pick up the change.
 */
package com.prirofen.akapp.business.member

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.prirofen.akapp.R
import com.prirofen.akapp.business.member.entity.MemberEquityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils

class ServiceEquityAdapter : BaseQuickAdapter<MemberEquityBean, BaseViewHolder>(R.layout.item_member_service_equity) {

    private var userLevel = 0
    /**
     * Dark grey text by default, until setThemeColor supplies the level's colour.
     */
    private var themeColor = Color.parseColor("#222222")

    override fun convert(helper: BaseViewHolder?, item: MemberEquityBean?) {
        val ivLogo = helper?.getView<ImageView?>(R.id.iv_equity_logo)
        item?.let {
            val logoId = it.equitiesImgBlackUrl
            // Only values starting with http, in any letter case, are loaded remotely; any other
            // non-null value shows the bundled more icon, and a null value leaves the image view
            // as it was.
            if (logoId != null) {
                if (logoId.startsWith("http", true)) {
                    MXImageLoader.get().with(mContext).load(item.equitiesImgBlackUrl).into(ivLogo)
                } else {
                    ivLogo?.setImageResource(R.drawable.member_equity_more)
                }
            }
        }
        // 单个item的最大宽度
        val singleW = (DisplayUtils.getWidth() - 60 - 56) / 4
        helper?.getView<TextView>(R.id.tv_equity_name)?.maxWidth = singleW
        // A missing title counts as length 0; a title longer than five characters keeps its first
        // five plus two dots, so ABCDEFG becomes ABCDE..
        if (item?.equitiesParentTitle?.length ?: 0 > 5) {
            helper?.getView<TextView?>(R.id.tv_equity_name)?.text =
                item?.equitiesParentTitle?.substring(0, 5) + ".."
        } else {
            helper?.getView<TextView?>(R.id.tv_equity_name)?.text = item?.equitiesParentTitle ?: ""
        }
        helper?.getView<TextView>(R.id.tv_equity_name)?.setTextColor(themeColor)
        // Levels 6 and above draw the name at 75% opacity, while lower levels draw it fully
        // opaque.
        helper?.getView<TextView>(R.id.tv_equity_name)?.alpha = if (userLevel >= 6) {
            0.75f
        } else {
            1f
        }
    }

    fun setThemeColor(color: Int, level: Int) {
        themeColor = color
        userLevel = level
        notifyDataSetChanged()
    }

}
