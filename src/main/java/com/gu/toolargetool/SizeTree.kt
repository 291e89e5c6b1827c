/*
 * One node of a size breakdown: a label, its total size and its child nodes.
 */
package com.gu.toolargetool

data class SizeTree(val key: String,
                    val totalSize: Int,
                    val subTrees: List<SizeTree>)
