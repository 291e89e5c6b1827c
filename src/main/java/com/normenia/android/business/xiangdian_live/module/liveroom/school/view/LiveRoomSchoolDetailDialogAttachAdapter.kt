/*
 * Lists attachments in the school detail dialog. Each row binds its entity and shows a shortened
 * file name. A tap asks the audience service to leave the live room, and its callback then opens
 * LiveSchoolOpenAttachActivity with that attachment passed as "data".
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view

import android.app.Activity
import android.view.ViewGroup
import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.bridalix.android.library.kit.util.ActivityNavigation
import com.bridalix.android.library.kit.util.FastClickJudge
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity

class LiveRoomSchoolDetailDialogAttachAdapter(private val activity: Activity,private val liveData: LiveDetailEntity?) :
    BaseAdapter<LiveSchoolAttachEntity, LiveRoomSchoolDetailDialogDetailAttachVH>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveRoomSchoolDetailDialogDetailAttachVH {
        return LiveRoomSchoolDetailDialogDetailAttachVH(
            activity,
            R.layout.live_item_school_detail_dialog_attach,
            parent
        )
    }

    override fun onBindViewHolder(holder: LiveRoomSchoolDetailDialogDetailAttachVH, position: Int) {
        holder.binding.data = getItemData(position)
        holder.binding.view3.text = getShortFileName(getItemData(position)?.fileName)
        // FastClickJudge drops rapid repeated taps before any navigation starts.
        holder.binding.view0.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }
            SSLive.singleInstance.audienceService().jumpOutLiveRoom(
                activity,
                true
            ) {
                ActivityNavigation.with(activity, LiveSchoolOpenAttachActivity::class.java)
                    .anim(R.anim.live_anim_activity_bottom_in, R.anim.live_anim_activity_bottom_empty)
                    .bundleExtra("data", getItemData(holder.layoutPosition)).nav()
            }
        }
    }

    /**
     * A null or empty name becomes "", and names of 40 characters or fewer are returned unchanged.
     * For a 50-character "….pdf", the result is the first 40 characters, then "….", then "pdf".
     * With no dot, or with a trailing dot that leaves an empty extension, only "…" is appended.
     */
    private fun getShortFileName(fileName: String?): String {
        val needL = 40
        if (fileName.isNullOrEmpty()) {
            return ""
        }
        if (fileName.length <= needL) {
            return fileName
        }
        var fileExten: String? = ""
        try {
            val matchString = fileName.split(Regex("\\."))
            if (matchString.size > 1) fileExten = matchString[matchString.size -1]
        } catch (e: Exception) {}
        val subString = fileName.substring(0, needL)
        return if (fileExten.isNullOrEmpty()) subString + "…" else subString + "…." + fileExten
    }
}
