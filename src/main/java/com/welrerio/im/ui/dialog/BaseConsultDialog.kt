/*
 * Shows a bottom dialog that fetches consultation tab settings from the network and builds a pager
 * of ConsultFragment pages from them. getInstance packs the ids into the arguments. setViewStates
 * copies them into fields, wires the close and retry buttons, then calls getBasicConfigData. That
 * method checks connectivity, shows a loading dialog, runs the request on an IO thread and handles
 * the result on the main thread. A non-null success goes to initBasicData, which builds either one
 * default page with the tab strip hidden or one page per tab, then fills the footer; a failure or
 * null result shows the error layout.
 */
package com.welrerio.im.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welrerio.im.akc.api.APIService
import com.welrerio.im.akc.api.request.smart.BaseConsultReq
import com.welrerio.im.akc.api.response.smart.BaseConsultDataResp
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.basic.protocol.router.IMBus
import com.welrerio.im.ui.R
import com.welrerio.im.ui.consult.ConsultFragment
import com.welrerio.im.ui.event.LinkSpanClickEvent
import com.google.android.material.tabs.TabLayout
import com.bridalix.arch.dialog.MXLoadingDialog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.BtnClickEvent
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.FastRepeatClickUtils
import com.bridalix.arch.utils.NetworkUtils
import com.bridalix.arch.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The window is sized and given a background through the two overrides at the end, and all content
 * comes from the network response.
 */
class BaseConsultDialog : BottomDialog() {

    /**
     * These fields stay null when the dialog has no arguments; otherwise each is read in
     * setViewStates and becomes "" when its key is missing or holds null.
     */
    var akid: String? = null
    var businessId: String? = null
    var locationType: String? = null
    var twoOrderNo: String? = null
    var orderSource: String? = null
    var bizType: String? = null

    val titles: ArrayList<String> = ArrayList()
    val fragments: ArrayList<Fragment> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.dialog_base_consult
    }

    /**
     * The arguments must be read before getBasicConfigData runs, because BaseConsultReq is built
     * from these fields.
     */
    override fun setViewStates() {
        val bundle = arguments
        if (bundle != null) {
            // The two-argument getString returns the default for a null value too, so a null
            // passed to getInstance reaches the request as "" rather than null.
            businessId = bundle.getString(BUSINESS_ID, "")
            akid = bundle.getString(AK_ID, "")
            locationType = bundle.getString(LOCATION_TYPE, "")
            twoOrderNo = bundle.getString(TWO_ORDER_NO, "")
            orderSource = bundle.getString(ORDER_SOURCE, "")
            bizType = bundle.getString(BIZ_TYPE, "")
        }

        // Listeners are wired before the first load so the retry button already works if that load
        // fails.
        initListeners()
        getBasicConfigData()
    }

    /**
     * Retry runs the whole load again, and a success there installs a new adapter on the pager.
     */
    fun initListeners() {
        requireView().findViewById<AppCompatImageButton>(R.id.close_btn).setOnClickListener {
            dialog?.dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_retry_get).setOnClickListener {
            getBasicConfigData()
        }
    }


    fun getBasicConfigData() {
        // This needs the dialog to exist, because of the !! on its context. When offline, no
        // request is made and only the error layout is shown.
        if (!NetworkUtils.isNetworkAvailable(dialog?.context!!)) {
            showErrorLayout(true)
            return
        }

        val progressDialog = MXLoadingDialog(dialog?.context!!)
        // Cancelling the loading dialog only hides it: the subscription keeps running and its
        // callbacks still dismiss it and update the views.
        progressDialog.setCancelable(true)
        progressDialog.show()

        val baseConsultReq = BaseConsultReq(businessId, akid, locationType, bizType, orderSource)
        APIService.getInstance().csApi.getBaseTabData(baseConsultReq).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MXNetObserver<BaseConsultDataResp>() {
                override fun onSuccess(data: BaseConsultDataResp?) {
                    progressDialog.dismiss()
                    // The response can arrive after the dialog's view is destroyed, and every
                    // later step calls requireView, which would throw then.
                    if (this@BaseConsultDialog.view == null) return

                    if (data == null) {
                        IMLogger.d(TAG, "getBasicConfigData --- data = null")
                        showErrorLayout(true)
                        return
                    }

                    // The error layout is hidden first, so a success after a retry clears an
                    // earlier error.
                    showErrorLayout(false)
                    initBasicData(data)
                }

                override fun onFailed(e: MXNetException) {
                    progressDialog.dismiss()
                    if (this@BaseConsultDialog.view == null) return
                    IMLogger.e(TAG, "getBasicConfigData failed!!", e)
                    showErrorLayout(true)
                }
            })
    }

    /**
     * A non-null defaultTab takes priority: when the response has both a default tab and a tab
     * list, the list is ignored and only one page is built.
     */
    private fun initBasicData(basicData: BaseConsultDataResp) {
        val consultTitle = basicData.modelTitle
        if (consultTitle != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_consult_title).text =
                consultTitle
        }

        val defaultTabData: BaseConsultDataResp.DefaultTabDTO? = basicData.defaultTab
        val tabs: List<BaseConsultDataResp.TabsDTO?>? = basicData.tabs
        val listFragment: ArrayList<Fragment> = ArrayList()
        if (defaultTabData != null) {
            // There is only one page here, so the tab strip is hidden and no titles are needed.
            requireView().findViewById<TabLayout>(R.id.tab_layout).visibility = View.GONE
            val bundle = arguments
            val consultFragment = ConsultFragment.newInstance()
                .setListener(object : ConsultFragment.DialogListener {
                    override fun dismiss() {
                        this@BaseConsultDialog.dismissAllowingStateLoss()
                    }
                })
            // Only four keys are copied from the dialog's own arguments. The order fields come
            // from this dialog's properties, and the header, footer and empty hint come from the
            // tab data as Serializable values.
            val data = Bundle()
            if (bundle != null) {
                data.putString(LOCATION_TYPE, bundle.getString(LOCATION_TYPE))
                data.putString(BUSINESS_ID, bundle.getString(BUSINESS_ID))
                data.putString(AK_ID, bundle.getString(AK_ID))
                data.putString(CLUE_TYPE, bundle.getString(CLUE_TYPE))
            }
            // A tabId of 12 is passed as "12", and a null tabId is passed as "".
            data.putString(TAB_ID, defaultTabData.tabId?.toString() ?: "")
            data.putString(TWO_ORDER_NO, twoOrderNo)
            data.putString(ORDER_SOURCE, orderSource)
            data.putString(BIZ_TYPE, bizType)
            data.putSerializable(HEADER_DATA, defaultTabData.tabHeader)
            data.putSerializable(FOOTER_DATA, defaultTabData.tabFooter)
            data.putSerializable(EMPTY_DESC, defaultTabData.emptyHint)
            consultFragment.arguments = data
            // The adapter reads listFragment lazily, so the fragment added just below is counted
            // (size 1) by the time the adapter is set on the pager.
            val adapter = object :
                FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return listFragment[position]
                }

                override fun getCount(): Int {
                    return listFragment.size
                }

                override fun getPageTitle(position: Int): String {
                    return ""
                }
            }
            listFragment.add(consultFragment)
            requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter
            requireView().findViewById<ViewPager>(R.id.pager).offscreenPageLimit = titles.size
        } else {
            // With neither a default tab nor any tabs, the error layout is shown, but the footer
            // section below still runs.
            if (tabs == null || tabs.isEmpty()) {
                showErrorLayout(true)
            } else {
                // currentPos is the index of the tab being processed, and curPos keeps the index
                // of the last active tab. For example, tabs [inactive, active, active] give curPos
                // 2, and no active tab leaves it at 0.
                var currentPos = 0
                var curPos = 0
                for (tab in tabs) {
                    // Every entry in tabs must be non-null, because of the !! here.
                    if (tab!!.active) {
                        curPos = currentPos
                    }

                    val bundle = arguments
                    val consultFragment = ConsultFragment.newInstance().setListener(
                        object : ConsultFragment.DialogListener {
                            override fun dismiss() {
                                if (dialog != null) {
                                    dialog!!.dismiss()
                                }
                            }
                        }
                    )
                    val data = Bundle()
                    // The dialog's arguments must be set, as getInstance does, because of the !!
                    // on bundle here.
                    data.putString(LOCATION_TYPE, bundle!!.getString(LOCATION_TYPE))
                    data.putString(BUSINESS_ID, bundle.getString(BUSINESS_ID))
                    data.putString(AK_ID, bundle.getString(AK_ID))
                    data.putString(CLUE_TYPE, bundle.getString(CLUE_TYPE))
                    data.putString(TAB_ID, tab.tabId?.toString() ?: "")
                    data.putString(TWO_ORDER_NO, twoOrderNo)
                    data.putString(ORDER_SOURCE, orderSource)
                    data.putString(BIZ_TYPE, bizType)
                    data.putSerializable(HEADER_DATA, tab.tabHeader)
                    data.putSerializable(FOOTER_DATA, tab.tabFooter)
                    data.putSerializable(EMPTY_DESC, tab.emptyHint)

                    consultFragment.arguments = data
                    listFragment.add(consultFragment)
                    currentPos++
                }

                val adapter = object : FragmentPagerAdapter(
                    childFragmentManager
                ) {
                    override fun getItem(position: Int): Fragment {
                        return listFragment[position]
                    }

                    override fun getCount(): Int {
                        return listFragment.size
                    }

                    // Titles are read from the response list at the same index as the page, since
                    // exactly one fragment is added per tab, in order.
                    override fun getPageTitle(position: Int): String? {
                        return tabs[position]?.tabName
                    }
                }
                requireView().findViewById<ViewPager>(R.id.pager).adapter = adapter
                // The offscreen limit is set to the page count, so every page stays created while
                // the user switches tabs.
                requireView().findViewById<ViewPager>(R.id.pager).offscreenPageLimit =
                    listFragment.size
                // With autoRefresh false, the tabs are built once from the adapter's page titles
                // and do not follow later adapter changes.
                requireView().findViewById<TabLayout>(R.id.tab_layout)
                    .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager), false)
                // The pager starts at page 0, so an explicit select is only needed when the active
                // tab is somewhere else.
                if (curPos != 0) {
                    val tab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(curPos)
                    tab?.select()
                }
            }
        }
        // The footer does not depend on which tab branch ran; it is shown only when the response
        // has modelFooter and hidden otherwise.
        val modelFooter = basicData.modelFooter
        if (modelFooter != null) {
            requireView().findViewById<LinearLayout>(R.id.ll_bottom_tips).visibility = View.VISIBLE
            if (modelFooter.text != null) {
                requireView().findViewById<TextView>(R.id.tv_bottom_tips).text = modelFooter.text
            }

            if (modelFooter.button != null) {
                if (modelFooter.button!!.text != null) {
                    requireView().findViewById<TextView>(R.id.tv_operate).text =
                        modelFooter.button!!.text
                }
                // FastRepeatClickUtils.isInvalidClick, given this view and a 500 ms window,
                // decides whether the tap is dropped before anything else happens.
                requireView().findViewById<TextView>(R.id.tv_operate).setOnClickListener {
                    if (FastRepeatClickUtils.isInvalidClick(
                            requireView().findViewById<TextView>(
                                R.id.tv_operate
                            ),
                            500L
                        )
                    ) return@setOnClickListener
                    // A LinkSpanClickEvent is posted on IMBus and a button click is tracked only
                    // when click is non-empty. The dialog is dismissed either way.
                    if (!StringUtils.isEmpty(modelFooter.button!!.click)) {
                        IMLogger.d(TAG, "send onLinkSpanClickEvent:" + modelFooter.button!!.click)
                        IMBus.get().post(LinkSpanClickEvent(modelFooter.button!!.click))
                        Mark.get().track(
                            requireView().findViewById<TextView>(R.id.tv_operate).context,
                            BtnClickEvent(this).btnName("跳过线索选择")
                        )
                    }
                    dialog?.dismiss()
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_bottom_tips).visibility = View.GONE
        }
    }

    /**
     * Only visibility is switched; the pager and footer underneath are left as they are.
     */
    fun showErrorLayout(visible: Boolean) {
        if (visible) {
            requireView().findViewById<RelativeLayout>(R.id.rl_no_data).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_no_data).visibility = View.GONE
        }
    }

    override fun setDialogBackground(window: Window?) {
        window?.setBackgroundDrawableResource(R.drawable.bg_white_top_corner)
    }

    /**
     * Integer division runs before the multiply. A height of 2400 gives 600 * 3 = 1800, and 2403
     * also gives 1800, because the remainder is dropped.
     */
    override fun setDialogLayoutParam(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        val height = DisplayUtils.getDisplayHeightPixels(context)
        params.height = height / 4 * 3
        return params
    }

    /**
     * These keys are shared by the dialog's arguments and each page's arguments. CLUE_TYPE is
     * never read into a field; it is only copied to the pages.
     */
    companion object {
        const val TAG = "BaseConsultDialog"

        const val BUSINESS_ID = "business_id"
        const val AK_ID = "ak_id"
        const val LOCATION_TYPE = "location_type"
        const val CLUE_TYPE = "type"
        const val TAB_ID = "tab_id"
        const val HEADER_DATA = "header_data"
        const val FOOTER_DATA = "footer_data"
        const val EMPTY_DESC = "empty_desc"
        const val TWO_ORDER_NO = "two_order_no"
        const val ORDER_SOURCE = "order_source"
        const val BIZ_TYPE = "biz_type"
        const val MERCHANT_CODE = "merchant_code"

        /**
         * The parameter order differs from the field order, so callers must pass locationType
         * second and akid third. Each value is stored under its key and read back in
         * setViewStates.
         */
        fun getInstance(
            businessId: String?,
            locationType: String?,
            akid: String?,
            clueType: String?,
            twoOrderNo: String?,
            orderSource: String?,
            bizType: String?
        ): BaseConsultDialog {
            val instance = BaseConsultDialog()
            val bundle = Bundle()
            bundle.putString(BUSINESS_ID, businessId)
            bundle.putString(LOCATION_TYPE, locationType)
            bundle.putString(AK_ID, akid)
            bundle.putString(CLUE_TYPE, clueType)
            bundle.putString(TWO_ORDER_NO, twoOrderNo)
            bundle.putString(ORDER_SOURCE, orderSource)
            bundle.putString(BIZ_TYPE, bizType)
            instance.arguments = bundle
            return instance
        }
    }
}
