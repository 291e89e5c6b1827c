/*
 * Shows like and dislike buttons for one message and reports the user's choice to the server. A
 * click sends evaluateType 1 or 2 through SoulModel. Only a true reply updates the icons and the
 * message's stored evaluateType. A successful dislike also notifies OnGiveLikeListener, and a
 * failure is logged and shown as a toast.
 */
package com.bridalix.akc.home.soul.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulGiveLikeWidgetBinding
import com.bridalix.akc.home.soul.SoulController
import com.bridalix.akc.home.soul.business.bean.SoulMessageBean
import com.bridalix.akc.home.soul.business.model.SoulModel
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.ToastUtils

/**
 * soul 点赞、踩 UI
 */
class GiveLikeWidget @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {
	
	private val binding: SoulGiveLikeWidgetBinding =
			DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.soul_give_like_widget, this,
				true)
	
	/**
	 * Holds the message from the latest bind. Requests write the new evaluation back into it, so
	 * rebinding the same object shows the chosen state.
	 */
	private var boundModel: SoulMessageBean? = null
	
	init {
		orientation = LinearLayout.HORIZONTAL
	}
	
	fun bind(model: SoulMessageBean) {
		boundModel = model
		// A value of 1 selects the like icon and 2 selects the dislike icon. Any other value
		// leaves both icons unselected.
		when(model.evaluateType) {
			1 -> {
				binding.ivLike.setImageResource(R.drawable.soul_like_select)
				binding.ivUnlike.setImageResource(R.drawable.soul_unlike_normal)
			}
			2 -> {
				binding.ivLike.setImageResource(R.drawable.soul_like_normal)
				binding.ivUnlike.setImageResource(R.drawable.soul_unlike_select)
			}
			else -> {
				binding.ivLike.setImageResource(R.drawable.soul_like_normal)
				binding.ivUnlike.setImageResource(R.drawable.soul_unlike_normal)
			}
		}
        binding.likeContent.setOnClickListener {
            // A message without a messageId ignores clicks, so nothing is reported.
            model.messageId?.let {
                requestReportEvaluate(1, it)
            }
        }
        binding.unlikeContent.setOnClickListener {
            model.messageId?.let {
                requestReportEvaluate(2, it)
            }
        }
	}
	
	/**
	 * 上报点赞、踩
	 */
	private fun requestReportEvaluate(evaluateType: Int, messageId: String) {
		// The message is read when the request starts. The reply therefore updates the message
		// bound at click time, even if bind runs again before the reply arrives.
		val bean = boundModel
		SoulModel.get().reportEvaluate(evaluateType, messageId).subscribe(object : MXNetObserver<Boolean>(context) {
			override fun onSuccess(t: Boolean?) {
				// A false or null reply leaves the icons and evaluateType unchanged and shows
				// nothing to the user.
				if(t == true) {
					bean?.evaluateType = evaluateType
					if(evaluateType == 1) {//点赞
						binding.ivLike.setImageResource(R.drawable.soul_like_select)
						binding.ivUnlike.setImageResource(R.drawable.soul_unlike_normal)
					}else {//踩
						binding.ivLike.setImageResource(R.drawable.soul_like_normal)
						binding.ivUnlike.setImageResource(R.drawable.soul_unlike_select)
						onGiveLikeListener?.onUnlikeClick()
					}
				}
			}

			override fun onFailed(error: MXNetException) {
				MXLog.i(SoulController.TAG, "灵魂消息上报评价,error=${error}")
				ToastUtils.getInstance().showShort(error.toString())
			}
		})
	}
	
	/**
	 * This listener is read only when a dislike succeeds; a like never calls it.
	 */
	private var onGiveLikeListener: OnGiveLikeListener? = null
	
	fun setOnGiveLikeListener(l: OnGiveLikeListener) {
		this.onGiveLikeListener = l
	}
	
	interface OnGiveLikeListener{
		fun onUnlikeClick()
	}
	
	
}
