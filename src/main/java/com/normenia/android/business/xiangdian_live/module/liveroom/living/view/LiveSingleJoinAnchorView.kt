/*
 * Container for one co-anchor's video. It inflates a data-bound layout and exposes its
 * TXCloudVideoView as the render target. The mute flag and room name are passed straight into
 * binding variables.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.databinding.LiveSingleJoinAnchorViewBinding
import com.tencent.rtmp.ui.TXCloudVideoView

class LiveSingleJoinAnchorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the layout is inflated into this view only when binding is first used by one of the
     * methods below.
     */
    val binding: LiveSingleJoinAnchorViewBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.live_single_join_anchor_view,
            this,
            true
        )
    }

    fun setMuteStatus(isMute: Boolean) {
        binding.isMute = isMute
    }

    fun getTXCloudView(): TXCloudVideoView {
        return binding.txCloudVv
    }

    fun setRoomName(liveRoomName: String?) {
        binding.liveRoomName = liveRoomName
    }

}
