/*
 * Shows a strip under a chat message that can carry a send-failure reason and, in debug mode, the
 * message's sequence and content type. setMessage sets each inner part's visibility first and then
 * hides the whole view unless at least one part is shown.
 */
package com.welrerio.im.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.welrerio.im.akc.db.protocol.annotations.ContentType
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.ui.IMKing
import com.welrerio.im.ui.R
import com.welrerio.im.ui.databinding.ItemMsgSendFailedBinding

class IMBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated and attached to this view only on first access, so a null message
     * never inflates it.
     */
    private val binding: ItemMsgSendFailedBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_msg_send_failed, this, true)
    }

    @SuppressLint("SetTextI18n")
    fun setMessage(message: MChatMessage?) {
        // Collects whether any inner part is shown; both branches below assign it before it is
        // read.
        var visible: Boolean

        if (message != null) {
            run {
                val errorDesc = message.errorDesc
                // Only sendState -1 with a non-empty errorDesc shows the error row; for example,
                // sendState 0 with a description still hides it.
                if (errorDesc.isNullOrEmpty() || message.sendState != -1) {
                    binding.errorLayout.visibility = GONE
                    visible = false
                    return@run
                }

                binding.errorLayout.visibility = VISIBLE
                binding.tvErrorMessage.text = message.errorDesc
                visible = true
            }

            // The debug line makes the whole view visible even when the error row is hidden, and
            // adds bizType only for custom messages.
            if (IMKing.isDebugMessage()) {
                var stringBuilder = StringBuilder().append("SEQ=").append(message.sequence).append(", ContentType=").append(message.contentType)
                if (message.contentType == ContentType.TYPE_CUSTOM_MESSAGE) {
                    stringBuilder = stringBuilder.append(", BizType=").append(message.bizType)
                }
                val debug = stringBuilder.toString()
                binding.tvDebug.visibility = VISIBLE
                binding.tvDebug.text = debug
                visible = true
            } else {
                binding.tvDebug.visibility = GONE
            }

        } else {
            visible = false
        }
        // With a null message, or a sent message outside debug mode, the view is hidden and takes
        // no space.
        visibility = if (visible) VISIBLE else GONE
    }
}
