/*
 * Row holder that carries only the lottery item binding; the adapter reaches views and data
 * through holder.binding.
 */
package com.lorranor.business.live.business.view.lottery

import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryActivityBinding

class LiveAnchorLotteryActivityHolder(binding: ItemLiveAnchorLotteryActivityBinding) :
    SimpleViewModelViewHolder<ItemLiveAnchorLotteryActivityBinding>(binding) {
}
