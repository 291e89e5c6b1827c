/*
 * Builds and sends the customer-service satisfaction requests through OkGo. Each URL starts from
 * EnvConfig's base URL, and HttpConfig.httpParamsUrl adds zuul=1 as a query parameter. Fetching
 * options is a GET keyed by session id. Submitting an evaluation is a POST with a JSON body, and
 * submitSatisfaction only unpacks a SatisfactionSubmit into that call. Requests run asynchronously
 * and report only to the caller's AbsCallback, with no state kept between calls.
 */
package com.prirofen.akapp.api.manager

import com.prirofen.akapp.api.HttpConfig
import com.prirofen.akapp.utils.SCLog
import com.welrerio.common.config.EnvConfig
import com.welrerio.im.ui.chat.cs.SatisfactionSubmit
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.request.PostRequest
import org.json.JSONObject

object CustomServiceApiManager {

    /**
     * sessionId, channel and zuul all travel in the query string. The debug log is written right
     * after execute and does not wait for the response.
     */
    fun <T> fetchSatisfactionOptions(sessionId: String, callback: AbsCallback<T>) {
        val url = EnvConfig.getBaseUrl() + "/akucun-cs-aggregate-api/aggregate/api/v1.0/satisfaction/detail/options"
        val params = HashMap<String, String>()
        params["sessionId"] = sessionId
        params["channel"] = "1"
        params["zuul"] = "1"

        val fullUrl = HttpConfig.httpParamsUrl(url, null, params)
        val request = OkGo.get<T>(fullUrl)
        request.execute(callback)
        SCLog.debug("HTTP - GET : $fullUrl")
    }

    /**
     * 提交满意度评价
     */
    fun <T> submitEvaluation(staffAkId: String, sessionId: String, userCode: String,
                             evaluationScore: Int, evaluationReason: String, isSolved: Boolean,
                             callback: AbsCallback<T>) {
        val url = EnvConfig.getBaseUrl() + "/akucun-cs-aggregate-api/aggregate/api/v1.0/satisfaction/evaluate"
        // userCode is sent under the userAkId key and isSolved is sent as 1 or 0. channel goes in
        // the JSON body as the string "1", while zuul stays in the query string.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("staffAkId", staffAkId)
            jsonObject.put("sessionId", sessionId)
            jsonObject.put("userAkId", userCode)
            jsonObject.put("evaluationScore", evaluationScore)
            jsonObject.put("evaluationReason", evaluationReason)
            jsonObject.put("isSolved", if (isSolved) 1 else 0)
            jsonObject.put("channel", "1")

            val params = HashMap<String, String>()
            params["zuul"] = "1"
            val fullUrl = HttpConfig.httpParamsUrl(url, null, params)
            val request = OkGo.post<T>(fullUrl).upJson(jsonObject) as PostRequest<T>
            request.execute(callback)
            SCLog.debug("HTTP - GET : $fullUrl")
        } catch (e: Exception) {
            // A failure while building the body or request is only printed, so the caller's
            // callback may never receive a result for that submission.
            e.printStackTrace()
        }
    }

    /**
     * 满意度评价：提交用户反馈信息
     *
     * @param submit
     * @param callback
     */
    fun <T> submitSatisfaction(submit: SatisfactionSubmit, callback: AbsCallback<T>) =
            submitEvaluation(
                    staffAkId = submit.staffAkId,
                    sessionId = submit.sessionId,
                    userCode = submit.akId,
                    evaluationScore = submit.evaluationScore,
                    evaluationReason = submit.evaluationReason,
                    isSolved = submit.isSolved,
                    callback = callback)
}
