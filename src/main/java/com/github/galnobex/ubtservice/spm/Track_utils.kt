/*
 * Decides from view tags whether an action may be traced for a view's spm key and Int scope
 * bitmask. It also derives an 'mi' position for the view, either from a list parent's position of
 * the child or from an mi tag string such as "2.6". The trace code in onViewTraceByAc and
 * spmNodeBuild combines these checks while walking up a view's parents.
 */
package com.github.galnobex.ubtservice.spm

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView

import com.github.galnobex.basic.di.adapter.ISPMKeyMap
import com.github.galnobex.ubtservice.tools.Map2StrUtil

import org.json.JSONObject

/**
 * SPM 空安全意味域检测
 *  spm key值不为null
 *  spm key null之后 需要在spm scope不为null 判断时才能不为null
 *  spm scope 不为null的情况下 spm scope值不等于 0xf 并且 全局mask域检测不过时 需要检测ac是否在当前域范围中
 *  */
fun spmSafeScopeCheck(spmKey: Any?, v: View?, ac: String): Boolean {
    if (v == null) return false
    if (spmKey == null) return false
    // The result starts as whether the key is a non-empty String. An Int scope tag of 0xf, or one
    // whose low four bits are clear, keeps that result. Any other scope replaces it with
    // checkAcInScope's bit test for the action.
    var safe = stringSafeNullCheck(spmKey)
    val scope = v.getTag(ISPMKeyMap.SPM_SCOPE)
    if (checkSafeInt(scope)) {
        val safeScope = scope as Int
        safe = if (safeScope == 0xf) {
            safe
        } else {
            if (checkScopeDeviation(safeScope)) safe else checkAcInScope(ac, safeScope)
        }
    }
    return safe
}

/**
 * Bit 1 allows click, bit 2 allows expose, and bit 4 allows pageOut or pageview; any other action
 * passes. For example, scope 5 allows click and page events but not expose.
 */
fun checkAcInScope(ac: String, scope: Int): Boolean {
    when (ac) {
        "click" -> {
            return if ((scope and 1) == 1) true else false
        }
        "expose" -> {
            return if ((scope and 2) == 2) true else false
        }
        "pageOut","pageview" -> {
            return if ((scope and 4) == 4) true else false
        }
    }
    return true
}

fun checkScopeDeviation(safeScope: Int): Boolean {
    val spmMaskBitNum = 8
    val mask = spmMaskBitNum - 4
    val spmTotalMask = (1 shl spmMaskBitNum) - 1
    // True when the scope's low four bits are all zero: 0x10 shl 4 is 0x100, and masking with 255
    // gives 0, so true; 3 becomes 0x30, so false.
    return (spmTotalMask and (safeScope shl mask)) == 0
}

fun stringSafeNullCheck(obj: Any?): Boolean {
    return if (safeStringCheck(obj)) !TextUtils.isEmpty((obj as String)) else false
}

fun checkSafeInt(any: Any?): Boolean {
    return any is Int
}

fun checkSafeBoolean(any: Any?): Boolean {
    return if (any is Boolean) any else false
}

/**
 * Non-numeric Strings parse as -1, so with def -1 both "abc" and "-1" give false; non-Strings also
 * give false.
 */
fun intSafeNullCheck(obj: Any?, def: Int): Boolean {
    return if (obj is String) {
        var mi = -1
        try {
            mi = Integer.parseInt((obj as String?)!!)
        } catch (e: NumberFormatException) {
        }
        mi != def
    } else false
}

/**
 * Null for a null or empty list; otherwise Map, String and JSONObject elements are merged in
 * order, with later keys overwriting earlier ones.
 */
fun buildMainExtra(list: List<*>?): Map<String, Any>? {
    var result: Map<String, Any>? = null
    if (list != null && list.isNotEmpty()) {
        val map = ArrayMap<String, Any>()
        list.forEach {
            if (it is Map<*, *>) try {
                map.putAll(it as Map<String, Any>)
            } catch (e: ClassCastException) {
            }
            else if (it is String) map.putAll(Map2StrUtil.stringToMap(it)) else if (it is JSONObject) map.putAll(Map2StrUtil.jsonToMap(it))
        }
        result = map
    }
    return result
}

fun checkSafeMi(mi: String): String? {
    if (!TextUtils.isEmpty(mi)) {
        // Trailing empty pieces are dropped, so "..." yields null. Two pieces are returned
        // unchanged, one piece gets a "0." prefix, and three or more keep only the last two:
        // "a.b.c" becomes "b.c".
        val t = mi.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        if (t.size == 2) {
            return mi
        }
        if (t.isEmpty()) {
            return null
        }
        if (t.size == 1) {
            return "0.$mi"
        }
        val safeMi = StringBuilder()
        var i = t.size
        val miMaxLevel = 2
        var count = 0
        while (i > 0 && count < miMaxLevel) {
            safeMi.insert(0, t[i - 1])
            if (count == 0) {
                safeMi.insert(0, ".")
            }
            i--
            count++
        }
        return safeMi.toString()
    }
    return null
}

fun miString2Int(mi: String): Int {
    if (TextUtils.isEmpty(mi)) return -1
    // Without a dot the whole string is parsed; otherwise only the second piece is, so "3.7" gives
    // 7 and "1.2.3" gives 2. Bad input gives -1.
    val t = mi.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
    var m = -1
    if (t.size == 1) {
        if (intSafeNullCheck(mi, -1)) {
            m = Integer.parseInt(mi)
        }
    } else if (t.size >= 2) {
        val num = t[1]
        if (intSafeNullCheck(num, -1)) {
            m = Integer.parseInt((t[1]))
        }
    }
    return m
}

fun safeStringCheck(any: Any?): Boolean {
    return any is String
}

/**
 * 检测mi合法性 只针对手动设置的情况 不检测自动计算
 * */
fun checkMiRule(mi: String): Boolean {
    if (TextUtils.isEmpty(mi)) return false
    return mi.matches("\\d+\\.\\d+".toRegex())
}

fun checkMiNeedAppend(builder: StringBuilder?): Boolean {
    // Length 1 is the initial ";" of a trace, which always allows appending; otherwise the text
    // from the first ';' onward is tested.
    return if (builder != null && builder.length != 1) {
        val lastStr = builder.substring(builder.indexOf(";"))
        checkMiRule(lastStr)
    } else true
}

/**
 * 检测可自动获取index mi的View
 * */
fun checkParentViewFilterMIAuto(parent: ViewGroup): Boolean {
    return parent is RecyclerView || parent is AbsListView
}

/**
 * 计算在View为列表Item的情况下 Item在父View中的索引值
 * */
fun calculateChildInParentIndex(v: View, parent: ViewGroup): Int {
    return if (parent is RecyclerView) {
        parent.getChildAdapterPosition(v)
    } else if (parent is AbsListView) {
        parent.getPositionForView(v)
    } else parent.indexOfChild(v)
}

fun miOffset(v: View, index: Int): Int {
    val mi = v.getTag(ISPMKeyMap.SPM_MI_OFFSET)
    return if (checkSafeInt(mi)) {
        index - (mi as Int)
    } else index
}

fun tryAnalysisViewMi(v: View): Int {
    var i = -1
    val mi = v.getTag(ISPMKeyMap.SPM_MI_KEY)
    // A plain integer tag is shifted by the SPM_MI_OFFSET tag, so "4" with offset 1 gives 3. Other
    // strings go through miString2Int without the offset, so "2.6" gives 6.
    if (intSafeNullCheck(mi, i)) {
        i = miOffset(v, Integer.parseInt((mi as String?)!!))
    } else {
        if (stringSafeNullCheck(mi)) {
            if (!TextUtils.isEmpty(mi as String)) {
                i = miString2Int(mi)
            }
        }
    }
    return i
}
