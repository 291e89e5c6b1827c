/*
 * Keeps a shared map from a random UUID string, stored in a view tag, to the SPMNode for that
 * view. nodeIntoPool gives the view a UUID the first time, then stores the node under it.
 * nodeOutPool reads the node back by the same tag. A second tag holds a cycle integer.
 */
package com.github.galnobex.ubtservice.spm

import androidx.collection.ArrayMap
import android.view.View
import com.github.galnobex.utils.kt.d
import java.util.UUID

/**
 * SPMNode 池：以 View 上的随机 id 标签（[getRandomId]）为 key 保存节点。
 *
 * [getRandomId] 依赖 View 的 tag，若该 tag 被其它地方覆盖，将导致标示混乱，
 * 所以没事别瞎 setTag
 */

private const val CYCLE_INDEX = -16777200
private const val UUID_INDEX = -16777199

private val nodePool: ArrayMap<String, SPMNode> = ArrayMap()
fun getNodePool(): ArrayMap<String, SPMNode> = nodePool

fun nodeIntoPool(type: String, view: View, node: SPMNode) = nodeIntoPool(type, view, 0, node)

/**
 * index 仅用于日志输出
 */
fun nodeIntoPool(type: String, view: View, index: Int, node: SPMNode) {
    d("In Pool $node , ${view.id} , $index, $type poolSize:[${nodePool.size}]")

    // An existing id is reused, so storing another node for the same view replaces the earlier
    // entry.
    if (view.getRandomId() == null) {
        view.setRandomId(UUID.randomUUID().toString())
    }
    nodePool[view.getRandomId()!!.toString()] = node
}

/**
 * View 上没有随机 id 时返回 null
 */
fun nodeOutPool(view: View): SPMNode? {
    // Also returns null when the view has an id but nothing is stored under it.
    return if (view.getRandomId() == null) null else nodePool[view.getRandomId()!!]
}


//------------------------------------------------------------------

fun View.setCycleTag(cycle: Int) {
    setTag(CYCLE_INDEX, cycle)
}

fun View.getCycleTag(): Int {
    // -1 is returned whenever checkSafeInt rejects the tag; otherwise the tag is cast to Int.
    return if (checkSafeInt(getTag(CYCLE_INDEX))) getTag(CYCLE_INDEX) as Int else -1
}

fun View.setRandomId(index: String) {
    setTag(UUID_INDEX, index)
}

fun View.getRandomId(): String? {
    // null is returned whenever stringSafeNullCheck rejects the tag; otherwise the tag is cast to
    // String.
    return if (stringSafeNullCheck(getTag(UUID_INDEX))) getTag(UUID_INDEX) as String else null
}
