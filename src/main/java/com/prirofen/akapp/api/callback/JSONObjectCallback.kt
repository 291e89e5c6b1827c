/*
 * Converts a response's JSON object into an org.json JSONObject by rendering it to a JSON string
 * and parsing that. Missing data or a parse failure yields an empty object.
 */
package com.prirofen.akapp.api.callback

import org.json.JSONObject

open class JSONObjectCallback : ApiBaseCallback<JSONObject>() {
    public override fun parseResponse(responseData: ApiResponse?): JSONObject {
        val data = responseData?.jsonObject ?: return JSONObject()
        return try {
            JSONObject(data.toJSONString())
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }
}
