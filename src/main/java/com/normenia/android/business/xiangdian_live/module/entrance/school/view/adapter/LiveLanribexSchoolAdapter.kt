/*
 * Adapter for the school list, where each item's own itemType picks its view type and its holder.
 * View holders come from LiveLanribexSchoolVH.create, which gets this adapter, the view type and a
 * mode. Binding is handed to each holder with this adapter and the position, so holders can read
 * the adapter's context, fragment, datePageData and dateFragmentChosenDateStr. The fragment and
 * mode are fixed when the adapter is built. When the adapter is attached to a GridLayoutManager,
 * it installs a span lookup that sizes each item by its view type.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvarel.android.library.style.view.recycler.basediff.BaseAdapter
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolItemEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveSchoolHandledListByDayEntity
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Akc
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_Base
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Date_XD

class LiveLanribexSchoolAdapter : BaseAdapter<LiveLanribexSchoolItemEntity, LiveLanribexSchoolVH<*>> {



    val context: Context
    /**
     * Copied once from fragment.getMode() at construction and passed to every create call, so a
     * later mode change in the fragment is not seen here.
     */
    private var mode: Int = 0
    /**
     * Only the constructors set this; it stays null when the adapter is built from a plain
     * Context.
     */
    var lanribexSchoolFragment: LiveLanribexSchoolFragment<*>? = null
        private set
    /**
     * Set from outside and never read within this class.
     */
    var datePageData: LiveSchoolHandledListByDayEntity? = null

    /**
     * Built from a plain Context, mode stays 0 and lanribexSchoolFragment stays null, so
     * dateFragmentChosenDateStr returns "".
     */
    constructor(activity: Context) {
        context = activity
    }

    /**
     * The fragment must already be attached, because fragment.context!! throws a
     * NullPointerException when the context is null.
     */
    constructor(fragment: LiveLanribexSchoolFragment<*>) {
        context = fragment.context!!
        lanribexSchoolFragment = fragment
        mode = fragment.getMode()
    }

    override fun getItemViewType(position: Int): Int {
        // A position with no item throws here. The entity's itemType becomes the view type that
        // onCreateViewHolder passes to create.
        val itemData = getItemData(position)!!
        return itemData.itemType
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): LiveLanribexSchoolVH<*> {
        // The !! turns a null result from create into a NullPointerException, so every itemType in
        // the data needs a holder that create can build.
        return LiveLanribexSchoolVH.create(this, viewGroup, itemType,mode)!!
    }

    override fun onBindViewHolder(schoolVHLive: LiveLanribexSchoolVH<*>, position: Int) {
        try {
            // Any exception thrown by the holder's bind is caught and dropped, so that holder
            // keeps whatever it showed before.
            schoolVHLive.onBindViewHolder(this, position)
        }catch (e:Exception){}
    }
    override fun onViewRecycled(holder: LiveLanribexSchoolVH<*>) {
        super.onViewRecycled(holder)
        // The base recycling step runs first, then the holder's own cleanup.
        holder.onViewRecycled()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // The lookup is set only here, at attach time, and only for a GridLayoutManager. Example:
        // view types [0, 0, 3] give spans 1, 1 and 2.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object :GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    // Item type 0 takes one span, every other type the full row
                    return if(getItemViewType(position) == 0) 1 else 2

                }

            }
        }
    }

    /**
     * This is null only if getDateChosenStr returns null. A fragment that is not a date fragment,
     * or that is a Base subclass other than Akc or XD, gives "".
     */
    val dateFragmentChosenDateStr: String?
        get() {
            var result: String? = ""
            if (lanribexSchoolFragment is LiveLanribexSchoolFragment_Date_Base<*>) {
                if (lanribexSchoolFragment is LiveLanribexSchoolFragment_Date_Akc) {
                    // The explicit cast is needed because lanribexSchoolFragment is a mutable
                    // property, which Kotlin cannot smart-cast.
                    result = (lanribexSchoolFragment as LiveLanribexSchoolFragment_Date_Akc).getDateChosenStr()
                } else if (lanribexSchoolFragment is LiveLanribexSchoolFragment_Date_XD) {
                    result = (lanribexSchoolFragment as LiveLanribexSchoolFragment_Date_XD).getDateChosenStr()
                }
            }
            return result
        }

}
