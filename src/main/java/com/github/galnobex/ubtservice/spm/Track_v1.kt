/*
 * Builds an SPM path for a view and reports clicks through the router's "UBT-BASE" service.
 * onViewTraceByAc checks the view's key and scope and creates a head node. In the new mi mode,
 * spmNodeBuild then links a node for each ancestor whose key passes the scope check.
 * traverSPMNodeTree writes the keys before a ';' and an mi pair after it, collecting params of
 * flagged nodes. The resulting spm is stored in the view's SPM_RESULT tag.
 */
package com.github.galnobex.ubtservice.spm

import androidx.collection.ArrayMap
import android.view.View
import android.view.ViewGroup

import com.github.galnobex.basic.di.adapter.ISPMKeyMap
import com.github.galnobex.router_service.IRouterService
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.ubtservice.ISPMUBTProtocol
import com.github.galnobex.utils.kt.d

import java.util.LinkedList

@Deprecated("")
fun onViewTraceByAc(v: View?, ac: String, newMiWay: Boolean) {
    //check spm safe
    if (v == null) return
    val spmKeyTag = v.getTag(ISPMKeyMap.SPM_KEY)
    val spmCheckScopeSafe = spmSafeScopeCheck(spmKeyTag, v, ac)
    //start find all parents
    if (spmCheckScopeSafe) {
        val head = SPMNode()
        head.spm = spmKeyTag as String?
        head.className = v.javaClass.simpleName
        head.isExtraTbp = checkSafeBoolean(v.getTag(ISPMKeyMap.SPM_EXTRA_TBP_KEY))
        val builder = StringBuilder(";")
        //new spm mi way
        if (newMiWay) {
            val mi = tryAnalysisViewMi(v)
            // Only positive tag values count; 0 or -1 leaves the mi for spmNodeBuild to fill from
            // the view's position in its parent.
            if (mi > 0) {
                head.mi = mi
            } else {
                head.mi = -1
            }
            spmNodeBuild(v, head, false)
        }
        var extraList: MutableList<Any>? = null
        if (newMiWay) {
            extraList = LinkedList<Any>()
        }
        traverSPMNodeTree(builder, head, extraList)
        // In the old mode the head's raw mi tag string is appended after the path.
        if (!newMiWay) {
            val miTagStr = v.getTag(ISPMKeyMap.SPM_MI_KEY)
            if (stringSafeNullCheck(miTagStr)) {
                builder.append(miTagStr)
            }
        }
        val miSafeSpm = builder.toString()
        // For example, "list.btn;0.3" splits into spm "list.btn" and mi "0.3". If nothing follows
        // ';', the trailing empty piece is dropped and mi stays null.
        val t = miSafeSpm.split(";".toRegex()).dropLastWhile { it.isEmpty() }
        if (t.isNotEmpty()) {
            val spm = t[0]
            var mi: String? = null
            if (t.size > 1) mi = checkSafeMi(t[1])
            val extra = ArrayMap<String, Any?>()
            if (v.getTag(ISPMKeyMap.SPM_EXTRA_KEY) != null) {
                extra["extra"] = v.getTag(ISPMKeyMap.SPM_EXTRA_KEY)
            }
            //adapter
            val spmAdapterService: IRouterService? = RouterManager.getInstance().getService("UBT-BASE", IRouterService::class.java)
            // Only click actions are reported; other actions still get SPM_RESULT set and the log
            // line.
            if (spmAdapterService is ISPMUBTProtocol) {
                if (ac == "click") {
                    spmAdapterService.spmViewClickTrack(
                        v.context,
                        "click",
                        mi,
                        spm,
                        extra,
                        buildMainExtra(extraList),
                        true
                    )
                }
            }
            v.setTag(ISPMKeyMap.SPM_RESULT, spm)
        }
        d(
            builder.insert(0, "\n spm:").append(" extra:")
                .append(if (v.getTag(ISPMKeyMap.SPM_EXTRA_KEY) == null) "" else v.getTag(ISPMKeyMap.SPM_EXTRA_KEY))
                .toString()
        )
    }
}

private fun traverSPMNodeTree(builder: StringBuilder, node: SPMNode?, extraList: MutableList<Any>?) {
    if (node != null) {
        // The pair is the right node's mi, a dot, and this node's mi. 0 stands in for the right
        // node's mi when there is no right node or its mi is negative. So head mi 3 under a parent
        // with mi 2 gives ";2.3", and under a parent with mi -1 gives ";0.3".
        if (node.mi != -1) {
            if (checkMiNeedAppend(builder)) {
                if (node.right == null) {
                    builder.append("0.")
                    builder.append(node.mi)
                } else {
                    val rightNode = node.right
                    if (rightNode!!.mi < 0) {
                        builder.append("0.")
                        builder.append(node.mi)
                    } else {
                        builder.append(rightNode.mi)
                        builder.append(".")
                        builder.append(node.mi)
                    }
                }
            }
        }
        val child = node.right
        if (child != null) {
            var list = extraList
            // Keys are prepended as the walk moves up, so the outermost node ends up first: head
            // "btn" with a parent "list" gives "list.btn;0.3".
            builder.insert(0, "." + node.spm)
            val extra = child.param
            if (extra != null) {
                val useMainExtra = child.isExtraTbp
                if (useMainExtra) {
                    if (list == null) list = LinkedList()
                    list.add(extra)
                }
            }
            traverSPMNodeTree(builder, child, list)
        } else {
            builder.insert(0, node.spm)
        }
    }
}

/**
 * 尝试从View中构建SPM Node View对应的View也会有对应的Node节点 只要parent为View 并且有spm key的tag即可形成一个节点
 * */
private fun spmNodeBuild(v: View, preNode: SPMNode, noMi: Boolean) {
    val parent = v.parent
    if (parent is View) {
        // Inside a RecyclerView or AbsListView, an unset mi takes the view's list position minus
        // any offset tag.
        if (preNode.mi == -1 && !noMi && parent is ViewGroup) {
            if (checkParentViewFilterMIAuto(parent)) {
                preNode.mi = miOffset(v, calculateChildInParentIndex(v, parent))
            }
        }
        val spm = parent.getTag(ISPMKeyMap.SPM_KEY)
        // Parents are checked against the click scope whatever action is traced. A parent that
        // fails is skipped, and the walk continues above it with the same node.
        if (spmSafeScopeCheck(spm, parent, "click")) {
            val nextNode = SPMNode()
            nextNode.spm = spm as String?
            nextNode.param = parent.getTag(ISPMKeyMap.SPM_EXTRA_KEY)
            nextNode.className = parent.javaClass.simpleName
            nextNode.isExtraTbp = checkSafeBoolean(parent.getTag(ISPMKeyMap.SPM_EXTRA_TBP_KEY))
            if (!noMi) {
                val mi = tryAnalysisViewMi(parent)
                // When the parent is a ViewGroup, an mi that is still unset falls back to the
                // child's index. A positive parent mi then turns any still-unset mi into 0.
                if (preNode.mi == -1 && parent is ViewGroup) {
                    preNode.mi = miOffset(v, parent.indexOfChild(v))
                }
                if (mi > 0) {
                    if (preNode.mi == -1) preNode.mi = 0
                    nextNode.mi = mi
                } else {
                    nextNode.mi = -1
                }
            }
            preNode.right = nextNode
            // Recursion stops once a parent is not a View.
            spmNodeBuild(parent, nextNode, noMi)
        } else {
            spmNodeBuild(parent, preNode, noMi)
        }
    }
}
