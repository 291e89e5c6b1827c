/*
 * Models a customer-service satisfaction survey message: its titles, the options for each star,
 * and, once answered, the score, solved flag and reason labels. parseSatisfactionOption builds it
 * from an org.json object, and toJsonString serializes it back with fastjson. parseRatingAppraise
 * and getMaxReasonCount read the parsed option list.
 */
package com.welrerio.im.ui.chat.cs

import android.util.Log

import com.welrerio.im.sdk.entity.body.IBody
import com.alibaba.fastjson.JSONObject

import org.json.JSONArray

/**
 * 满意度信息
 */
class SatisfactionOption: IBody {

    /**
     * messageId是这个满意度选项中，唯一的标识
     */
    var messageId: String = ""

    var isSubmit: Boolean = false

    /**
     * -1 means no answer; it is also the default when isSolved is absent from the parsed detail.
     */
    var resolved:Int = -1 //是否已解决
    var star: Int = 0 //用户选择的星级
    var selectLabels: String = ""

    var selectIndex:ArrayList<Int> = arrayListOf() //选中后坐标
    var timeat: Long = 0 //消息状态改变的时间戳

    var csid: String = ""
    var uid: String = ""
    var gid: String = ""
    var sid: String = ""

    var headline: String = ""
    var subhead: String = ""

    var evaluateOptions: ArrayList<EvaluationOption> = arrayListOf()

    /**
     * 获取满意度问题描述中，能选择多少个选项
     */
    fun getMaxReasonCount():Int{
        // Takes the longest reason list over all options, so reason sizes 2, 4 and 3 give 4, and
        // no options give 0.
        var count = 0
        for(op in evaluateOptions) {
            if(op.reason.size > count)
                count = op.reason.size
        }
        return count
    }

    override fun getDescription(): String {
        return "[邀请评价]"
    }

    fun toJsonString(): String {
        // On a serialization error it logs a warning and returns an empty string instead of
        // throwing.
        return try {
            JSONObject.toJSONString(this)
        } catch (e: Exception) {
            Log.w("SatisfactionOption", "parse error ${super.toString()}")
            ""
        }

    }

    /**
     * 解析当前选中的星级对用的满意度描述文字，如"差评"、"好评"等
     */
    fun parseRatingAppraise(): String {
        // Star is 1-based: star 3 with five options reads evaluateOptions[2], while star 0 or star
        // 6 returns an empty string.
        return if (star < 1 || star - 1 >= evaluateOptions.size)
            ""
        else
            evaluateOptions[star - 1].satisfaction
    }

    fun isValidOption():Boolean{
        return evaluateOptions.isNotEmpty()
    }

    fun toLogString(): String {
        return "SatisfactionOption(messageId='$messageId', isSubmit=$isSubmit, resolved=$resolved, " +
                "star=$star, selectLabels='$selectLabels', evaluateOptions=$evaluateOptions)"
    }

    companion object {

        fun parseSatisfactionOption(jsonObject: org.json.JSONObject?): SatisfactionOption {
            val option = SatisfactionOption()
            if (jsonObject != null) {
                try {
                    option.headline = jsonObject.optString("headline")
                    option.subhead = jsonObject.optString("subhead")

                    // If the array is absent, the exception is caught below, leaving headline and
                    // subhead set and no options added.
                    val jsonOptions: JSONArray = jsonObject.optJSONArray("evaluateOptions")
                    val count = jsonOptions.length()
                    for (i in 0 until count) {
                        option.evaluateOptions.add(
                                EvaluationOption.parseEvaluationOptionFromJsonObj(jsonOptions.optJSONObject(i))
                        )
                    }

                    // Only a present evaluateDetail marks the survey as submitted and fills score,
                    // solved flag and labels.
                    if(jsonObject.has("evaluateDetail")){
                        val detail = jsonObject.optJSONObject("evaluateDetail")
                        option.star = detail.optInt("score")
                        option.resolved = detail.optInt("isSolved",-1)
                        val jsonReasons = detail.optJSONArray("reasons")
                        // Reasons are joined with commas, so ["a","b"] becomes "a,b"; an empty or
                        // missing array leaves selectLabels empty.
                        if (jsonReasons != null && jsonReasons.length() > 0) {
                            val sb = StringBuilder()
                            var first = true
                            for (j in 0 until jsonReasons.length()) {
                                if (!first)
                                    sb.append(",")
                                sb.append(jsonReasons.optString(j))
                                first = false
                            }
                            option.selectLabels = sb.toString()
                        }
                        option.isSubmit = true
                    }

                } catch (e: Exception) {
                    // Any failure is only printed, and the partly filled option is still returned.
                    e.printStackTrace()
                }
            }
            return option
        }
    }

}
