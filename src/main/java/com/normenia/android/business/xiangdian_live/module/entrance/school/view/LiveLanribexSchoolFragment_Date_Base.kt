/*
 * Base for school fragments with a horizontal date strip above the course list and a share button.
 * extraInit links the date adapter to the view model, seeds it with a locally built date list and
 * ties the share button to the page state. onFragmentShow then asks the view model which days have
 * live sessions, and getDateChosenStr reads the selection back. Subclasses supply both views.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import android.app.Activity
import android.view.View

import androidx.collection.ArrayMap
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.normenia.android.business.xiangdian_live.common.LiveEGuan
import com.normenia.android.business.xiangdian_live.module.entrance.school.model.LiveLanribexSchoolModel
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter.LiveLanribexSchoolDateAdapter
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.rxjava.ValueObserver
import com.bridalix.android.library.kit.widget.recycler.ConsistencyLinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers

abstract class LiveLanribexSchoolFragment_Date_Base<Binding: ViewDataBinding> : LiveLanribexSchoolFragment<Binding>() {

    private var dateAdapter: LiveLanribexSchoolDateAdapter? = null

    abstract fun getRecyclerViewDate(): RecyclerView?

    abstract fun getShareBtn(): View?

    override fun getMode(): Int {
        return 2
    }

    override fun extraInit() {
        // viewModel!! throws if the view model does not exist yet when extraInit runs; a chosen
        // entry is passed on to it as its date string.
        dateAdapter = LiveLanribexSchoolDateAdapter(this, viewModel!!)
        dateAdapter?.onDateChosenListener = ValueCallback { chosenEntity ->
            viewModel?.onSchoolDateChosen(chosenEntity.date)
        }
        getRecyclerViewDate()?.adapter = dateAdapter
        getRecyclerViewDate()?.layoutManager = ConsistencyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        dateAdapter?.setData(LiveLanribexSchoolModel().initLanribexSchoolDateList())

        // Runs on each page-state change: on success the delegation decides asynchronously, with
        // the result handled on the main thread, whether the share button shows; any other state
        // hides it at once.
        getPageState().addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (getPageState().isSuccessState()) {
                    bizDelegation.lanribexSchoolDateListShowTransfer()
                            .observeOn(AndroidSchedulers.mainThread())
                            .safeSubscribe(object : ValueObserver<Boolean?>() {
                                override fun onResult(value: Boolean?) {
                                    // Only true shows the button; false and null both hide it.
                                    getShareBtn()?.visibility = if (value?.takeIf { it }?.let { true } ?: false)
                                        View.VISIBLE else View.GONE
                                }
                            })
                } else {
                    getShareBtn()?.visibility = View.GONE
                }
            }
        })

        // Taps inside the fast-click window are ignored; the cast below needs the fragment to be
        // attached to an Activity.
        getShareBtn()?.setOnClickListener {
            if (FastClickJudge.isFastDoubleClick()) {
                return@setOnClickListener
            }
            bizDelegation.onLanribexSchoolPageTransfer(context as Activity)
            // Tracking runs after the share action, and any exception it throws is caught.
            try {
                LiveEGuan.track("btn_click",
                        ArrayMap<String, Any>().apply {
                    put("page_name", "学堂")
                    put("tab_name", "爱豆学堂")
                    put("btn_name", "转发")
                    put("btn_text", "转发")
                })
                LiveEGuan.track("poster_expose",
                        ArrayMap<String, Any>().apply {
                            put("page_name", "学堂")
                            put("tab_name", "爱豆学堂")
                            put("expose_content", "直播频道")
                            put("type", "手动曝光")
                        })
            } catch (e: Exception) {

            }
        }
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
        // Skipped until extraInit has built the adapter; the adapter itself goes to the view model
        // so it can mark days.
        if (dateAdapter != null && viewModel != null) {
            viewModel?.querySomeDaysHasLive(dateAdapter)
        }
    }

    /**
     * Returns the date of the first entry whose chosen flag is set; no adapter, no data or no
     * choice gives an empty string, not null.
     */
    fun getDateChosenStr(): String? {
        if (dateAdapter != null && !dateAdapter?.data.isNullOrEmpty()) {
            dateAdapter?.data?.forEach {
                if (it.chosen.get()) {
                    return it.date
                }
            }
        }
        return ""
    }
}
