package com.bridalix.android.library.kit.util.akc.kt

//返回-1用于长度比较返回（less）
fun Int.less() = -1

//返回1用于长度比较返回（greater）
fun Int.greater() = 1

/**
 * Returns a substring of a character sequence <int..int>
 */
@SinceKotlin("1.4")
public fun CharSequence.substrIdx(idx: IntRange): String {
    val s = idx.first
    val e = idx.last
    // The end index is exclusive, so "abcdef".substrIdx(1..3) gives "bc".
    return substring(s,e)
}
