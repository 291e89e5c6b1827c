/*
 * Builds the dialog's detail list from a LiveDetailEntity. An optional text row (type 0) comes
 * first, followed by one image row (type 1) for each descImages entry. initData attaches the
 * adapter and a vertical LinearLayoutManager to the given RecyclerView and loads the rows in one
 * call. The view type then selects the holder for each row.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.android.library.style.view.recycler.SimpleBindingViewHolder
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter
import com.normenia.android.business.xiangdian_live.R
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class LiveRoomSchoolDetailDialogDetailAdapter(
    private val activity: Activity
) : BaseAdapter<LiveRoomSchoolDetailItemEntity, SimpleBindingViewHolder<out ViewDataBinding>>() {

    fun initData(recyclerView: RecyclerView, liveData: LiveDetailEntity?) {
        recyclerView.adapter = this
        recyclerView.layoutManager = LinearLayoutManager(activity)
        val listData = ArrayList<LiveRoomSchoolDetailItemEntity>()
        // With null liveData, setData is never called and the adapter keeps its earlier content.
        liveData?.run {
            // Any exception is swallowed. If it happens before setData, no rows are set.
            runCatching {
                if (!TextUtils.isEmpty(descText)) {
                    listData.add(LiveRoomSchoolDetailItemEntity(0, descText))
                }
                descImages?.forEach {
                    listData.add(LiveRoomSchoolDetailItemEntity(1, it))
                }
                setData(listData)
            }
        }
    }

    /**
     * The `!!` requires every position to have a non-null item.
     */
    override fun getItemViewType(position: Int) = getItemData(position)!!.type

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleBindingViewHolder<out ViewDataBinding> {
        // Every type other than 1, including 0, gets a text holder.
        return if (viewType == 1) {
            LiveRoomSchoolDetailDialogDetailImageVH(
                activity,
                R.layout.live_item_school_detail_dialog_image,
                parent
            )
        } else {
            LiveRoomSchoolDetailDialogDetailTextVH(
                activity,
                R.layout.live_item_school_detail_dialog_text,
                parent
            )
        }
    }

    override fun onBindViewHolder(vh: SimpleBindingViewHolder<out ViewDataBinding>, index: Int) {
        if (vh is LiveRoomSchoolDetailDialogDetailTextVH) {
            // The content may be null and is bound as it is.
            vh.binding.text = getItemData(index)!!.content
        } else if (vh is LiveRoomSchoolDetailDialogDetailImageVH) {
            vh.binding.url = getItemData(index)!!.content
        }
    }
}
