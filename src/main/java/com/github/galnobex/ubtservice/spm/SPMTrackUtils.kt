/*
 * Attaches SPM tracking data to Android views as view tags and reports view-level and page-level
 * tracking events. The tag setters build an SPMViewBean and copy its fields onto the view under
 * ISPMKeyMap keys. spmCustomTrace and onClickEnd then pass the view to onViewTraceByAcV2. Activity
 * and fragment lifecycle calls check isSPMTraceOpen, then the generic onLiveTrace updates the
 * shared pageSPM and forwards the event to the ISPMUBTProtocol service taken from RouterManager.
 * buildSPMString joins segments into a dotted SPM path.
 */
package com.github.galnobex.ubtservice.spm

import android.content.Context
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.github.galnobex.basic.di.adapter.ISPMKeyMap
import com.github.galnobex.router_service.IRouterService
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.ubtservice.ISPMUBTProtocol
import com.github.galnobex.ubtservice.enums.EEventAC
import com.github.galnobex.ubtservice.spm.definition.ICustomViewSPMBuilder
import com.github.galnobex.ubtservice.spm.definition.ISPMPVBuilder
import com.github.galnobex.ubtservice.spm.definition.SPMViewBean
import com.github.galnobex.ubtservice.tools.MethodMeasureUtils
import com.github.galnobex.utils.kt.d
import io.reactivex.functions.Action

private const val DEBUG = true

/**
 * Holds the node of whichever page last sent "pageview" until a "pageOut" clears it, so a pageOut
 * arriving after another page's pageview also leaves it null.
 */
private var pageSPM: SPMNode? = null

fun onClickEnd(view: View?) {
    try {
        // The click trace is wrapped by MethodMeasureUtils.submitMethod under the label
        // "SPM_Track_Click" and always asks for an upward trace.
        MethodMeasureUtils.submitMethod("SPM_Track_Click", object : Action {
            override fun run() {
                view.onViewTraceByAcV2(true)
            }
        })
    } catch (throwable: Exception) {
        // Exceptions thrown while submitting are printed, not rethrown, so the caller's click
        // handling goes on.
        throwable.printStackTrace()
    }
}

fun setViewSPMTag(view: View, spm: String) {
    // Goes through the bean overload, so the view is tagged only if this spm-only bean reports
    // isNeedSPMTrace.
    setViewSPMTag(view, SPMViewBean.Builder().setSPM(spm).build())
}

fun getSourceSPMByView(view: View): String? {
    // Reads SPM_RESULT, a key that viewTagTrace does not write, and returns it only when
    // stringSafeNullCheck accepts it.
    val spm = view.getTag(ISPMKeyMap.SPM_RESULT)
    return if (spm != null && stringSafeNullCheck(spm)) {
        spm as String
    } else {
        null
    }
}

fun setViewSPMTag(view: View, spm: String, autoTrace: Boolean, needUpTrace: Boolean) {
    setViewSPMTag(view, SPMViewBean.Builder().setSPM(spm).setNeedUpTrace(needUpTrace).setNeedZhuge(autoTrace).build())
}

fun setViewSPMTag(view: View, bean: SPMViewBean?) {
    // A null bean, or one with isNeedSPMTrace false, leaves the view's existing tags untouched.
    if (bean != null && bean.isNeedSPMTrace) {
        viewTagTrace(view, bean)
    }
}

fun setViewSPMTag(view: View, spm: String, extra: Map<String, Any>?) {
    setViewSPMTag(view, spm, extra, false)
}

fun setViewSPMTag(view: View, spm: String, extra: Map<String, Any>?, sdkAuto: Boolean = false) {
    // An empty spm does nothing; unlike the bean overload, isNeedSPMTrace is not consulted here.
    if (spm.isNotEmpty()) {
        val spmViewBead = SPMViewBean.Builder().run {
            setSPM(spm)
            if (sdkAuto) {
                setNeedMi(true)
            }
            // Extra is set only when non-null, so a null map keeps the builder's default.
            extra?.apply {
                setExtra(this)
            }
            build()
        }
        viewTagTrace(view, spmViewBead)
    }
}

fun spmCustomTrace(view: View?, spmViewBean: SPMViewBean?) {
    if ((spmViewBean != null && spmViewBean.isNeedSPMTrace) || view is ICustomViewSPMBuilder) {
        var tempBean: SPMViewBean? = spmViewBean
        // A view implementing ICustomViewSPMBuilder supplies its own bean, which replaces the
        // argument even when the argument was valid.
        if (view is ICustomViewSPMBuilder) {
            tempBean = (view as ICustomViewSPMBuilder).spmViewBean
        }
        // If the chosen bean is null or not traceable, nothing is tagged or traced.
        if (tempBean != null && tempBean.isNeedSPMTrace) {
            viewTagTrace(view!!, tempBean)

            onViewTrace(view, tempBean.isNeedUpTrace)
        }
    } else {
        // The view must be non-null here; tracing relies on tags already on it, and an upward
        // trace defaults to true unless the tag is Boolean false, e.g. absent gives true, a String
        // gives true, false gives false.
        val isNeedUpTrace = view!!.getTag(ISPMKeyMap.SPM_NEED_UP_TRACE)
        onViewTrace(view, isNeedUpTrace == null || isNeedUpTrace !is Boolean || isNeedUpTrace)
    }
}

/**
 * Writes all eight keys each time, so re-tagging replaces every earlier value, nulls included.
 */
private fun viewTagTrace(view: View, bean: SPMViewBean) {
    view.setTag(ISPMKeyMap.SPM_KEY, bean.spm)
    view.setTag(ISPMKeyMap.SPM_MI_NEED_KEY, bean.isNeedMi)
    view.setTag(ISPMKeyMap.SPM_MI_KEY, bean.mi)
    view.setTag(ISPMKeyMap.SPM_EXTRA_KEY, bean.extra)
    view.setTag(ISPMKeyMap.SPM_EXTRA_TBP_KEY, bean.isExtraTbp)
    view.setTag(ISPMKeyMap.SPM_NEED_UP_TRACE, bean.isNeedUpTrace)
    view.setTag(ISPMKeyMap.SPM_MI_OFFSET, bean.miOffset)
    view.setTag(ISPMKeyMap.SPM_SCOPE, bean.scope)
}

private fun onViewTrace(view: View, needUpTrace: Boolean) {
    view.onViewTraceByAcV2(needUpTrace)
}


fun onTabSelected(tab: TabLayout.Tab?) {
    tab?.apply {
        // Only tabs with a custom view are forwarded.
        customView?.let {
            onClickEnter(it)
        }
    }
}


/**
 * 请把以下代码放入 activity或者 fragment中对应的各个生命周期内
 * onCreate
 * onResume
 * onPause
 */
fun onCreate(context: Context) {
    if (DEBUG) {
        d("------OnCreate------$context")
    }
}

fun onResume(context: Context) {
    if (DEBUG) {
        d("------onResume------$context")
    }

    // Resume and pause report page events, while onCreate and onDestroy only log.
    onLiveTrace(context, "pageview")
}

fun onPause(context: Context) {
    if (DEBUG) {
        d("------onPause------$context")
    }
    onLiveTrace(context, "pageOut")
}

fun onDestroy(context: Context) {
    if (DEBUG) {
        d("------onDestroy------$context")
    }
}

fun onResume(fragment: Fragment) {
    onLiveTrace(fragment, "pageview")
}

fun onPause(fragment: Fragment) {
    onLiveTrace(fragment, "pageOut")
}

private fun onLiveTrace(context: Context, @EEventAC eventA: String) {
    if (isSPMTraceOpen(context)) {
        // The cast holds because isSPMTraceOpen is true only for an ISPMPVBuilder.
        onLiveTrace(context as ISPMPVBuilder, eventA)
    }
}

private fun onLiveTrace(fragment: Fragment, @EEventAC eventA: String) {
    if (isSPMTraceOpen(fragment)) {
        onLiveTrace(fragment as ISPMPVBuilder, eventA)
    }
}

fun getPageSPM(): SPMNode? {
    return pageSPM
}

fun setPageSPM(node: SPMNode?) {
    pageSPM = node
}

private fun <T> onLiveTrace(builder: T, @EEventAC eventA: String) where T : ISPMPVBuilder {
    when (eventA) {
        "pageview" -> {
            // The pvid is refreshed between two exposurePVClean calls.
            exposurePVClean()
            builder.buildSPMParams().refreshPvid()
            exposurePVClean()

            // buildSPMParams is read again after the refresh, so the node captures the refreshed
            // params plus the implementing class name.
            pageSPM = SPMNode().apply {
                val spmParams = builder.buildSPMParams()
                spm = spmParams.spm
                className = builder.javaClass.name
            }
            if (DEBUG) {
                d("it is in Resume $pageSPM")
            }
        }
        "pageOut" -> {
            if (DEBUG) {
                d("it is in Pause $pageSPM")
            }
            pageSPM = null
        }
        else -> {
        }
    }

    (RouterManager.getInstance().getService("UBT-BASE", IRouterService::class.java) as? ISPMUBTProtocol)?.apply {
        // The service is looked up per call; if it is absent or not an ISPMUBTProtocol, nothing is
        // sent, though pageSPM has already changed.
        spmLiveTrack(builder, eventA, true)
    }
}

fun startTracking(map: Map<String, Any>) {
    (RouterManager.getInstance().getService("UBT-BASE", IRouterService::class.java) as? ISPMUBTProtocol)?.apply {
        spmAcTrack("start_tracking", null, SPMViewBean.Builder().setExtra(map).build())
    }
}

fun endTracking() {
    (RouterManager.getInstance().getService("UBT-BASE", IRouterService::class.java) as? ISPMUBTProtocol)?.apply {
        spmAcTrack("end_tracking", null, SPMViewBean.Builder().build())
    }
}

/**
 * Keeps at most seven segments, since the loop breaks after index 6. Forward: ("a","b","c") gives
 * "a.b.c"; reverse inserts each later segment in front with a dot, giving "c.b.a". With no
 * segments it returns an empty string.
 */
fun buildSPMString(reverse: Boolean, vararg strs: String): String {
    val sb = StringBuilder()
    if (strs.isNotEmpty()) {
        val lengthEnd = strs.size - 1
        for ((index, value) in strs.withIndex()) {
            if (reverse) {
                if (index == 0) {
                    sb.insert(0, value)
                } else {
                    sb.insert(0, "$value.")
                }
            } else {
                sb.append(value)
                // The index < 6 check keeps a trailing dot off the seventh segment when more are
                // passed.
                if (index < lengthEnd && index < 6) {
                    sb.append(".")
                }
            }
            if (index > 5) {
                break
            }
        }
    }
    return sb.toString()
}

fun buildSPMString(vararg strs: String): String {
    return buildSPMString(false, *strs)
}

private fun isSPMTraceOpen(context: Context): Boolean {
    // Tracing is on only when the context is an ISPMPVBuilder whose params are non-null and have
    // isSPMAutoTrack true.
    if (context is ISPMPVBuilder && (context as? ISPMPVBuilder)?.buildSPMParams() != null) {
        val spmParams = (context as? ISPMPVBuilder)?.buildSPMParams()
        return spmParams?.isSPMAutoTrack == true
    }
    return false
}

private fun isSPMTraceOpen(fragment: Fragment): Boolean {
    if (fragment is ISPMPVBuilder && (fragment as? ISPMPVBuilder)?.buildSPMParams() != null) {
        val spmParams = (fragment as? ISPMPVBuilder)?.buildSPMParams()
        return spmParams?.isSPMAutoTrack == true
    }
    return false
}

fun onClickEnter(view: View?) {
}

fun onViewExposure(holder: RecyclerView.ViewHolder) {
}

private fun reverseRecursion(view: View, group: ViewGroup, source: String): Int {
    return 0
}
