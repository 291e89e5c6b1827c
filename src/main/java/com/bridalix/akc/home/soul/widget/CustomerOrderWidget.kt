/*
 * Shows a follow-up order card with a title and subtitle, animated avatars, the first nickname and
 * a count, and passes clicks to OnSoulClickListener. bind can be called again for a new message
 * and replaces texts, avatars and the click listener. The avatar animation starts only in bind
 * when avatars exist, and stops on a bind without avatars or when the view leaves the window.
 */
package com.bridalix.akc.home.soul.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulCustomOrderWidgetBinding
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.akc.home.soul.listener.OnSoulClickListener
import com.bridalix.akc.home.soul.utils.SoulUtils
import com.bridalix.arch.utils.DisplayUtils

/**
 * ai客服--跟进订单
 */
class CustomerOrderWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
	
	private val binding: SoulCustomOrderWidgetBinding =
		DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.soul_custom_order_widget, this,
			true)
	
	init {
		// The card width is the screen width times this factor, truncated. On a 1080-pixel screen,
		// 1080 × 0.7093333333333334 ≈ 766.08, so the card is 766 pixels wide.
		val defaultWidth = DisplayUtils.getWidth() * 0.7093333333333334
		val layoutParams = binding.container.layoutParams
		layoutParams.width = defaultWidth.toInt()
	}
	
	fun bind(model: SoulMessageBean, onSoulClickListener: OnSoulClickListener?) {
		SoulUtils.replaceTitlePlaceholder(binding.titleContainer.tvTitle, model.dynamicProperties, model.title, false)
		SoulUtils.replaceTitlePlaceholder(binding.titleContainer.tvSubTitle, model.dynamicProperties, model.subTitle, true)
		val avatarList = arrayListOf<String>()
		// Avatars, name and count are written when ipAvatar is non-empty. Otherwise the views
		// are cleared. A null headImg becomes "" so positions still line up with
		// ipAvatar.
		model.ipAvatar?.takeIf { it.isNotEmpty() }?.let {ipAvatar->
			ipAvatar.forEach {
				avatarList.add(it?.headImg ?: "")
			}
			binding.animationAvatarView.bind(avatarList)
			startAvatarAnimation()
			binding.tvCustomName.text = ipAvatar.firstOrNull()?.nickName ?:""
			// With a single avatar tvCustomNumber is cleared.
			if(ipAvatar.size >1) {
				// With three avatars this reads 等3位, next to the first nickname.
				binding.tvCustomNumber.text = "等${ipAvatar.size}位"
			} else {
				binding.tvCustomNumber.text = ""
			}
		}
		// This branch runs for a null list as well as an empty one. Binding the still-empty
		// avatarList clears any avatars left from an earlier bind.
		if (model.ipAvatar.isNullOrEmpty()) {
			stopAvatarAnimation()
			binding.animationAvatarView.bind(avatarList)
			binding.tvCustomName.text = ""
			binding.tvCustomNumber.text = ""
		}
        // setOnClickListener replaces the earlier listener, so a rebound view reports only the
        // latest model.
        binding.container.setOnClickListener {
            onSoulClickListener?.onCustomerClick(model)
        }
	}
	
	private fun startAvatarAnimation() {
		binding.animationAvatarView.start()
	}
	
	private fun stopAvatarAnimation() {
		binding.animationAvatarView.stop()
	}
	
	/**
	 * After this stop, the animation restarts only on a later bind that has avatars.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		stopAvatarAnimation()
	}
	
	companion object
	
}
