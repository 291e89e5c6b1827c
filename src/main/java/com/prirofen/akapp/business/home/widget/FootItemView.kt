/*
 * A bottom-bar item view that inflates foot_item_layout and sets itself as the binding's vm, so
 * layout expressions can use its members. config stores the index, tab and listener and sets the
 * label from the tab. onGoToTop sends the stored tab to that listener. The getters expose the
 * inner views so callers can set the icon, tips, go-to-top image and unread badge.
 */
package com.prirofen.akapp.business.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.FootItemLayoutBinding

class FootItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int= -1
) :
    RelativeLayout(context, attrs, defStyleAttr)  {

    var index = 0
    var tabEnum: HomeTabEnum? = null

    private var onClickListener: OnClickListener? = null

    /**
     * Inflated into this RelativeLayout and attached to it when first read.
     */
    private val binding: FootItemLayoutBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.foot_item_layout,
            this,
            true
        )
    }

    /**
     * Reading binding here inflates the layout at construction, before config runs, so the layout
     * first sees index 0 and a null tabEnum.
     */
    init {
        binding.vm = this
    }

    /**
     * Until config runs, tabEnum and the listener stay null and onGoToTop does nothing.
     */
    fun config(index:Int, tabEnum:HomeTabEnum, onClickListener: OnClickListener?){
        this.index = index
        this.tabEnum = tabEnum
        this.onClickListener = onClickListener
        binding.tvItemFoot.text = getTabName(tabEnum)

    }


    /**
     * The when must cover all seven constants to compile, so any new HomeTabEnum value needs a
     * label here.
     */
    private fun getTabName(tab:HomeTabEnum):String{
        return when (tab) {
            HomeTabEnum.MAIN -> {
               context.getString(R.string.home_page)
            }
            HomeTabEnum.MATERIAL -> {
                context.getString(R.string.material_page)
            }
            HomeTabEnum.SHOP -> {
                context.getString(R.string.shop)
            }
            HomeTabEnum.CART -> {
                context.getString(R.string.cart_page)
            }
            HomeTabEnum.MINE -> {
                context.getString(R.string.my_page)
            }
            HomeTabEnum.VIDEO_BUY -> {
                context.getString(R.string.video_buy)
            }
            HomeTabEnum.FLASH_NEWS ->{
                context.getString(R.string.flash_news)
            }
        }
    }

    /**
     * 回到顶部
     */
    fun onGoToTop() {
        // Nothing happens if config has not run or was given a null listener.
        tabEnum?.let {
            onClickListener?.onGoToTop(it)
        }
    }

    /**
     * Each getter returns the binding's view directly, so changes made through it show at once.
     */
    val itemText: TextView
        get() = binding.tvItemFoot

    val itemIcon: ImageView
        get() = binding.ivItemFoot

    val tipsIcon: ImageView
        get() = binding.ivItemTips

    val goTopIcon: ImageView
        get() = binding.goToTop

    val unreadView: TextView
        get() = binding.unreadCount

    interface OnClickListener {
        /**
         * 回到顶部
         */
        fun onGoToTop(type: HomeTabEnum)
    }

}
