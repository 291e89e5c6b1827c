/*
 * Handles the reply to the markup-offline report request. On failure it logs the message; on
 * success it runs the parent's success handling and then logs. In both cases it dismisses the
 * given MarkupOfflineDialog.
 */
package com.prirofen.akapp.widget

import android.util.Log
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.alibaba.fastjson.JSONObject
import okhttp3.Call

class UpdateMarkupOfflineCallback(private val dialog: MarkupOfflineDialog) : JsonDataCallback() {
    override fun onApiFailed(message: String?, code: Int) {
        Log.e("akc", "message======$message");
        dialog.dismiss()
    }


    override fun onApiSuccess(
        json: JSONObject?,
        call: Call?,
        response: ApiResponse?
    ) {
        super.onApiSuccess(json, call, response)
        Log.e("akc", "上报成功")
        dialog.dismiss()
    }

}
