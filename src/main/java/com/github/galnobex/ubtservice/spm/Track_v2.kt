package com.github.galnobex.ubtservice.spm

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.di.adapter.ISPMKeyMap
import com.github.galnobex.utils.kt.d
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers


// ------------------------------------------- 多级树Start ----------------------------------------
/**
 * 1 构建自身节点信息，即左侧子节点信息  buildParentNode
 *                  1.1 构建数据实体
 *                  1.2 检查自身view中是否有mi的Pattern，如果有则拿到值作为mi的初始值
 * 2 不断循环向上遍历，找到所有的 parent-spm-node 接上 left-node 自身 right-node   buildParentNode
 * 3 述中，如果 left-node 的mi值 为 -1，即无效值，需要去拿下自身在父节点的位置做为mi，用来进行组装 buildParentNode
 * 4 树构建已经完成，开始尝试和页面spm进行拼接。 buildParentNode
 *
 * @param view
 * @param type trace type, "click" by default
 */
fun View?.onViewTraceByAcV2(isClickEvent: Boolean, type: String = "click") {

    if (this == null) {
        return
    }

    val safeSPMKey = this.getTag(ISPMKeyMap.SPM_KEY)

    // Untagged or out-of-scope views are not traced.
    if (!spmSafeScopeCheck(safeSPMKey, this, type)) {
        return
    }
    "It s in view trace v3 nodePool ${this.id}".d()
    onViewClickTraceV3(this, type)
}


/**
 * for click event
 */
fun onViewClickTraceV3(view: View?, traceType: String) {
    if (view == null) {
        return
    }
    "It s in view trace v3 nodePool ${view.id}".d()

    val tree = buildParentNode(view, true, false)

    // Any other type builds the tree but sends nothing.
    if (tree != null && "click" == traceType) {
        // 构建完毕
        clickNodePushToUBT(view.context, tree, null)
    }
}

/**
 *    for expose event.
 *
 * Exposure trace Start . First build a tree as entire parent view path
 * 1.1 take the cached node of this view, if there is one, and rebuild its parent path
 * 1.2 otherwise build the parent path from this view (or its parent) and cache it
 * 1.3 push the exposure of the node
 *
 */
fun tryToResolveExposureView(view: View?) {

    ">>>> 单次曝光开始计时".d()

    val pageSPM = getPageSPM()
    if (view == null || pageSPM == null) {
        return
    }

    val safeSPMKey = view.getTag(ISPMKeyMap.SPM_KEY)
    if (!spmSafeScopeCheck(safeSPMKey, view, "expose")) {
        return
    } else {

        val cacheNode = nodeOutPool(view)
        if (cacheNode != null) {
            // Rebuilds and re-pools the path each time, falling back to the pooled node when no
            // path can be built.
            val right = buildParentParams(view, false) ?: cacheNode
            exposureNodePull(view, right)
        } else {
            if (view is ViewGroup) {
                traversingCycling(view, false)
            } else if (view.parent != null) {
                // A plain View has its path built from its parent and pooled under the view.
                buildParentParams(view, true)
            }

            nodeOutPool(view)?.let { exposureNodePull(view, it) }
        }

    }
}


private fun buildParentParams(view: View, isClickBehavior: Boolean): SPMNode? {

    // 1 parent, find parent
    var param :SPMNode?  =  null
    param = if (view is ViewGroup) {
        buildParentNode(view, true, isClickBehavior)
    } else if (view.parent != null) {
        // A detached non-group view yields null and nothing is pooled.
        buildParentNode(view.parent as ViewGroup, true, isClickBehavior)
    } else {
        null
    }

    // 2 next add poolNode by child
    param?.let {
        nodeIntoPool("init ${view.javaClass.name}", view, it)
    }

    //3 receive parent node
    return param
}


private fun traversingCycling(group: ViewGroup, isChild: Boolean) {

    // build and cache the tree of this group
    buildParentParams(group, isChild)
}

// ------------------------------------------- 多级树End ------------------------------------------

private fun buildParentNode(child: View, needLoop: Boolean, isClick: Boolean): SPMNode? {

    var node: SPMNode?
    var rightNode: SPMNode?
    node = buildViewNode(child, isClick)

    if (!needLoop && node == null) {
        // Convert node error
        return node
    }

    // find parent span, every views need to check span key
    rightNode = node

    var viewAtTraverse = child

    // Walks up to the root, linking each tagged ancestor as the right of the previous node, so the
    // chain runs from the leaf to the outermost tagged view. Untagged ancestors are skipped and
    // stops when the parent is not a View.
    while (viewAtTraverse.parent != null && viewAtTraverse.parent is View) {

        // update mi value
        val miValue = tryAnalysisViewMi(viewAtTraverse)
        // Multiple on the cycle, the value that gets is on the last
        if ( miValue != -1 && (rightNode != null)) {
            rightNode.mi = miValue
        }

        // update mi value, 如果patter没有mi的值, 单曝光如果不持久化,每次dispatch都需要去计算  parent mi
        if (viewAtTraverse.parent is ViewGroup) {
            val parentViewGroup = viewAtTraverse.parent as ViewGroup
            // Index-based mi is applied only under a parent that passes the filter, and only when
            // mi is still -1 or 0, so a mi from a pattern is kept.
            if (checkParentViewFilterMIAuto(parentViewGroup) && (rightNode != null && (rightNode.mi == -1 || rightNode.mi == 0))) {
                val indexInParent = calculateChildInParentIndex(viewAtTraverse, viewAtTraverse.parent as ViewGroup)
                rightNode.mi = miOffset(viewAtTraverse, indexInParent)
            }
        }
        // After the mi is set, continue to search the parent for the span.
        val cacheBuild = buildViewNode(viewAtTraverse.parent as View, true)
        if (cacheBuild != null) {
            rightNode?.right = cacheBuild

            // convert mi value and valid. may not be ,you need update
            if (rightNode?.mi == -1) {
                var findMIValue = tryAnalysisViewMi(viewAtTraverse)
                rightNode?.let {
                    if (findMIValue == -1) {
                        // get index which in parent frame
                        val indexInParent = (viewAtTraverse.parent as ViewGroup).indexOfChild(viewAtTraverse)
                        findMIValue = indexInParent
                    }
                    it.mi = miOffset(viewAtTraverse, findMIValue)
                }
            }
            // Advance only on a tagged ancestor, so the mi computed at untagged levels stays on
            // the last tagged node.
            rightNode = cacheBuild
        }

        viewAtTraverse = viewAtTraverse.parent as ViewGroup
    }

    // Append the page node to the tail unless the tail already is the page, which would link the
    // page to itself.
    rightNode?.let {
        if (getPageSPM()?.spm != it.spm) {
            it.right = getPageSPM()
        }
    }

    // Returns the leaf (head) of the chain, not the tail.
    return node
}

private fun buildViewNode(currentView: View, addByTrack: Boolean): SPMNode? {
    // first: try the cached node
    var node = nodeOutPool(currentView)
    // second: build a new node when tracking or nothing is cached
    if (addByTrack || node == null) {

        val safeSPMKey = currentView.getTag(ISPMKeyMap.SPM_KEY)

        // Click requires the full scope check; otherwise only a non-empty spm string is required.
        if ((addByTrack && spmSafeScopeCheck(safeSPMKey, currentView, "click") || (!addByTrack && stringSafeNullCheck(safeSPMKey)))) {
            node = SPMNode()
            node.spm = safeSPMKey as String
            if (currentView.getTag(ISPMKeyMap.SPM_EXTRA_KEY) != null) {
                node.param = currentView.getTag(ISPMKeyMap.SPM_EXTRA_KEY)
            }
        } else {
            node = null
        }
    }
    return node
}


fun exposurePVClean() {
    // After clearing, the next exposure rebuilds every path.
    getNodePool().clear()
}

private fun exposureNodePull(view: View, node: SPMNode) {

    ">>>> 单次曝光 计算节点开始".d()

    // The tagged mi is sent separately from node.mi.
    val mi = view.getTag(ISPMKeyMap.SPM_MI_KEY)

    // Overwrites any mi set while building the tree with the view's position; a detached view gets
    // 0.
    val itemMi = if (view.parent == null) {
        0
    } else {
        miOffset(view, calculateChildInParentIndex(view, view.parent as ViewGroup))
    }
    node.mi = itemMi

    val extra: MutableMap<String, Any> = LinkedHashMap()
    if (view.getTag(ISPMKeyMap.SPM_EXTRA_KEY) != null) {
        extra["extra"] = view.getTag(ISPMKeyMap.SPM_EXTRA_KEY)
    }

    exposeNodePushToUBT(view.context, node, mi, extra)

    ">>>> 单次曝光结束计时".d()
}


private fun exposeNodePushToUBT(context: Context, node: SPMNode, miParams: Any?, extraParams: Map<String, Any>) {

    Observable.just(node) //
        .map {
            // Extras go in first, so mi, spm and page overwrite same-named extras.
            val params = LinkedHashMap<String, Any?>(extraParams)
            params["mi"] = miParams
            params["spm"] = node.spm
            params["page"] = context.javaClass.name
            params
        }
        .subscribeOn(Schedulers.io()) //
        .subscribeOn(Schedulers.io()) //
        .observeOn(AndroidSchedulers.mainThread()) //
        .subscribe(
            LambdaObserver<Any>(
                Consumer<Any> { },
                ErrorDelegateController.instance.getDelegate().errorTransform(Consumer<ErrorDTO> { }),
                Action { },
                Consumer<Disposable> { })
        )
}

private fun clickNodePushToUBT(context: Context, node: SPMNode, extraParams: Any?) {

    Observable.just(node) //
        .map {
            val params = LinkedHashMap<String, Any?>()
            params["extra"] = extraParams
            params["spm"] = node.spm
            params["page"] = context.javaClass.name
            params
        }
        .subscribeOn(Schedulers.io()) //
        .subscribeOn(Schedulers.io()) //
        .observeOn(AndroidSchedulers.mainThread()) //
        .subscribe(
            LambdaObserver<Any>(
                Consumer<Any> { },
                ErrorDelegateController.instance.getDelegate().errorTransform(Consumer<ErrorDTO> { }),
                Action { },
                Consumer<Disposable> { })
        )

}
