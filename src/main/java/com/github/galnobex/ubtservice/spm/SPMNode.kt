/*
 * A tracking node linked upward to its parent through right. buildSPM walks that chain to join the
 * spm segments from root to self, builds a two-level mi, turns param into an "extra" map, and
 * packs everything into an SPMViewBean. getParentExtras collects the raw params of the ancestors.
 * toString prints the full spm and mi chains.
 */
package com.github.galnobex.ubtservice.spm

import com.github.galnobex.ubtservice.spm.definition.SPMViewBean

class SPMNode {
    //-----------------------> spm attr
    var spm           : String? = null

    var className     : String? = null
    /**
     * -1 means unset and is rendered as 0 in every mi string.
     */
    var mi         : Int     = -1
    var isExtraTbp : Boolean = false

    /**
     * 节点参数：
     *    - 含 "extra" 键的 Map 原样使用
     *    - 其它值包装为 {"extra": param}
     */
    var param   : Any?        = null
    var right   : SPMNode?    = null     //父节点

    /**
     * export spm
     */
    fun buildSPM(needZhuGE: Boolean): SPMViewBean {
        // A node with no parent passes its own spm through unchanged, even if it is null.
        return if (right == null) {
            SPMViewBean.Builder()
                    .setSPM        (spm)
                    .setMI         (mi())
                    .setExtra      (param())
                    .setNeedZhuge  (needZhuGE)
                    .build()
        } else {
            //沿 right 链拼接完整的 spm
            val fullSPM = StringBuilder()
            var cursor: SPMNode? = this
            do {
                // Inserting at index 0 puts the root first: root "r", parent "p", self "c" gives
                // ".r.p.c", and substring(1) gives "r.p.c". Every node on the chain must have a
                // non-null spm, or !! throws.
                fullSPM.insert(0, ".${cursor!!.spm!!}")
                cursor = cursor.right
            } while (cursor != null)

            SPMViewBean.Builder()
                    .setSPM        (fullSPM.substring(1))
                    .setMI         (mi())
                    .setExtra      (param())
                    .setNeedZhuge  (needZhuGE)
                    .build()
        }
    }

    /**
     * param 统一转换为 map
     */
    private fun param(): Map<String, Any> {
        // Examples: "abc" becomes {"extra":"abc"}; {"extra":1,"k":2} is kept as is; {"k":2}
        // becomes {"extra":{"k":2}}.
        return if (param == null) {
            emptyMap()
        } else if (param is Map<*, *>) {
            if ((param as Map<*, *>).containsKey("extra")) {
                (param as Map<String, Any>)
            } else {
                mapOf("extra" to param!!)
            }
        } else {
            mapOf("extra" to param!!)
        }
    }

    /**
     * 收集所有父节点（right 链）的 param
     */
    fun getParentExtras(): List<Any>? {
        // Lists params from the nearest parent up to the root and skips null params. It returns
        // null with no parent, and an empty list if every ancestor's param is null.
        return if (right == null) {
            null
        } else {
            var cursor = right
            val extraList = mutableListOf<Any>()
            do {
                val cursorExtra = cursor!!.param
                if (cursorExtra != null) {
                    extraList.add(cursorExtra)
                }
                cursor = cursor.right
            } while (cursor != null)
            extraList

        }
    }

    /**
     * 组合 MI
     */
    private fun mi(): String {
        // Only the direct parent and self are used, not the whole chain. Parent mi 3 and own -1
        // give "3.0"; a root with mi 5 gives "0.5".
        return if (right == null) {
            "0.${if (mi == -1) 0 else mi}"
        } else {
            "${if (right!!.mi == -1) 0 else right!!.mi}.${if (mi == -1) 0 else mi}"
        }
    }

    /**
     * The root prints as "0.<spm>,mi[0.<mi>]". Otherwise the local builders spm and mi shadow the
     * fields, and the mi chain covers every level.
     */
    override fun toString(): String {
        return if (right == null) {
            "0.$spm,mi[0.${if (mi == -1) 0 else mi}]"
        } else {
            var cursor: SPMNode? = this
            val spm = StringBuilder()
            val mi = StringBuilder()
            do {
                spm.insert(0, ".${cursor!!.spm!!}")
                // For root -1, parent 2 and self 4, this builds ".0.2.4", printed as "0.2.4".
                mi.insert(0, ".${if (cursor.mi == -1) 0 else cursor.mi}")
                cursor = cursor.right
            } while (cursor != null)

            "[${spm.substring(1)} , ${mi.substring(1)}]" +
                    "currentMi[$mi]"
        }
    }

}
