/*
 * Validates an identity number against the rule for its document type, with a small regex helper
 * for general whole-string matching.
 */
@file:JvmName("IDCardKt")

package com.prirofen.akapp.entity

import java.util.regex.Pattern

/**
 * desc   : 检查身份证号是否正确
 */

private val ID_CHECK = hashMapOf(
    Pair(0, "请输入正确证件号码"),
    Pair(1, "请输入通行证证件号码"),
    Pair(5, "请输入通行证证件号码")
)

private fun stringCheck(id: String, rege: String): Boolean {
    val pattern = Pattern.compile(rege)//使用正则表示式进行校验
    val matcher = pattern.matcher(id)
    return matcher.matches()
}

/**
 * 校验身份证号码是否正确
 */
fun idNumberCheck(@IDCard.IDType type: Int, id: String): Boolean {
    return when (type) {
        0 -> {
            // Type 0 passes any string of exactly 18 characters; the characters themselves are not
            // checked.
            if (id.isEmpty() || id.length != 18) {
                return false
            }
            true
        }
        1 -> {
            // The whole id must match: one character from the bracketed class, then exactly eight
            // digits, e.g. H12345678.
            stringCheck(id, "^[M|H]\\d{8}$")
        }
        5 -> {
            // Type 5 accepts lengths 1 through 13: a 13-character id passes, while a 14-character
            // or empty one fails.
            if (id.isEmpty() || id.length > 13) {
                return false
            }
            true
        }
        else -> {
            false
        }
    }
}

/**
 * Pattern.compile(regex).matcher(input).matches();
 * String 的 matches() 方法正是基于 Java 的正则表达式实现的
 * regex --> 判断规则
 * input --> 判断字符串
 */
fun isMatch(regex: String?, input: String?): Boolean {
    val pattern = Pattern.compile(regex)//使用正则表示式进行校验
    val matcher = pattern.matcher(input)
    return matcher.matches()
}
