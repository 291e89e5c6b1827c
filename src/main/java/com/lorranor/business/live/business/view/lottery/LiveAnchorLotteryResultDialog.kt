/*
 * Shows one lottery draw's details and its winners in a bottom sheet. On creation it binds any
 * entity passed to the constructor, then sends two requests keyed by liveNo and rewardId from the
 * extra bundle: one for fresh detail and one for the winner list. Each response is applied only
 * while the dialog is still showing. The nested adapter binds winner rows, and a long press on a
 * row copies the recipient's name, phone and address.
 */
package com.lorranor.business.live.business.view.lottery

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.cyvarel.android.library.style.view.dialog.BaseBottomSheetDialog
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelAdapter
import com.cyvarel.android.library.style.view.recycler.SimpleViewModelViewHolder
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.TextHandleUtils
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.lorranor.business.live.R
import com.lorranor.business.live.databinding.DialogLiveAnchorLotteryResultBinding
import com.lorranor.business.live.databinding.ItemLiveAnchorLotteryWinnerBinding
import com.lorranor.business.live.net.AnchorModel
import com.lorranor.live.sdk.business.entity.LiveBaseSimpleListResponseEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity
import com.lorranor.live.sdk.business.entity.LiveLotteryRewardPeopleEntity

class LiveAnchorLotteryResultDialog(
    private val activity: Activity,
    extra: Bundle?,
    private val data: LiveLotteryActivityEntity?
) : BaseBottomSheetDialog<DialogLiveAnchorLotteryResultBinding>(activity, extra) {

    /**
     * Created in onCreate, so it is null before that runs; the winner-list callback reaches it
     * through a safe call.
     */
    private var adapter: LiveAnchorLotteryWinnerAdapter? = null


    override fun layoutId(): Int {
        return R.layout.dialog_live_anchor_lottery_result
    }

    /**
     * Left empty; all view setup and loading happens in onCreate instead.
     */
    override fun init(context: Context?, extra: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableScrollBottomHide()
        // Binds the caller's entity at once so the sheet has content before the detail request
        // answers; a successful response later replaces it.
        if (null != data) {
            binding?.detail = data
        }
        adapter = LiveAnchorLotteryWinnerAdapter(activity!!)
        binding?.view6?.layoutManager = ConsistencyLinearLayoutManager(this.context)
        binding?.view6?.adapter = adapter
        // Missing keys become empty strings, so both requests are still sent rather than skipped.
        val liveNo = extra.getString("liveNo")?:""
        val rewardId = extra.getString("rewardId")?:""
        // Both requests start together and nothing orders their replies, so the detail and the
        // winner list may arrive in either order.
        AnchorModel.liveLotteryDetail(liveNo, rewardId).safeSubscribe(object : MXNetObserver<LiveLotteryActivityEntity>() {
            override fun onFailed(e: MXNetException) {
                // Guards against replies that arrive after dismissal, so a closed dialog shows no
                // toast and its views are not touched.
                if (isShowing) {
                    T.s(e.message)
                }
            }

            override fun onSuccess(value: LiveLotteryActivityEntity?) {
                if (isShowing) {
                    // A null value is bound as is and clears the detail shown from the
                    // constructor.
                    binding?.detail = value
                }
            }
        })
        AnchorModel.liveLotteryWinPeopleList(liveNo, rewardId)
            .subscribe(object : MXNetObserver<LiveBaseSimpleListResponseEntity<LiveLotteryRewardPeopleEntity>>() {
                override fun onFailed(e: MXNetException) {
                    if (isShowing) {
                        T.s(e.message)
                    }
                }

                override fun onSuccess(value: LiveBaseSimpleListResponseEntity<LiveLotteryRewardPeopleEntity>?) {
                    if (isShowing) {
                        adapter?.setData(value?.list)
                        // The empty view shows when the list is null or empty; with 0 winners it
                        // is VISIBLE, with 3 it is GONE.
                        binding?.idClEmpty?.setVisibility(if (value?.list?.isNotEmpty() == true) View.GONE else View.VISIBLE)
                    }
                }
            })
    }

    class LiveAnchorLotteryWinnerAdapter(activity: Activity?) :
        SimpleViewModelAdapter<LiveLotteryRewardPeopleEntity, ItemLiveAnchorLotteryWinnerBinding>(activity) {
        override fun itemLayoutId(): Int {
            return R.layout.item_live_anchor_lottery_winner
        }

        override fun onBindViewHolder(
            holder: SimpleViewModelViewHolder<ItemLiveAnchorLotteryWinnerBinding>,
            position: Int
        ) {
            holder.binding.data = getItemData(position)
            holder.binding.view0.setOnLongClickListener { view ->
                val data: LiveLotteryRewardPeopleEntity? = getItemData(holder.layoutPosition)
                // Rows without an addressId ignore the long press, so nothing is copied and no
                // toast appears.
                if (data != null && !TextUtils.isEmpty(data.addressId)) {
                    // The copied text is the recipient name, phone and address description joined
                    // by single spaces.
                    TextHandleUtils.copy(
                        activity, """${data.receivedName}${' '}${data.phone}${' '}${data.addrDesc}"""
                    )
                    T.s(R.string.live_lottery_result_copy_success)
                }
                // Returning false leaves the long click unconsumed.
                false
            }
        }
    }
}
