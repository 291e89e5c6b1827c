/*
 * Flattens a network response into a map for the Flutter side. statusCode defaults to 200, and the
 * other values come from the MXNetResponse base.
 */
package com.bridalix.flutter.runtime.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bridalix.arch.net.protocol.MXNetResponse
import java.util.HashMap

@Keep
class FlutterResponse(

) : MXNetResponse<JsonElement>() {
    var statusCode:Int = 200

    fun toMap(): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        map["message"] = message
        map["statusCode"] = statusCode
        map["bizCode"] = code
        map["success"] = isSuccess
        // Null data leaves the key out. Data whose text is exactly true or false becomes a
        // Boolean, and anything else is sent as its string form.
        if (data != null) {
            if ("false" == "$data") {
                map["data"] = false
            } else if ("true" == "$data") {
                map["data"] = true
            } else {
                map["data"] = "$data"
            }
        }
        // Errors are added as Gson JSON text only when there is at least one.
        if (!errors.isNullOrEmpty()) {
            map["errors"] = Gson().toJson(errors).toString()
        }
        return map
    }
}
