/*
 * Handles the reply to a query of whether number privacy is on. A true data field checks the
 * activity's protection switch and sets changeType to 0, false unchecks it and sets 1, and
 * failures are only logged.
 */
package com.prirofen.akapp.activity

import android.util.Log
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.alibaba.fastjson.JSONObject
import okhttp3.Call

class IsOpenPrivacyNumberCallback constructor(private val telSettingActivity: TelSettingActivity) : JsonDataCallback() {
    override fun onApiSuccess(t: JSONObject?, call: Call?, apiResponse: ApiResponse?) {
        super.onApiSuccess(t, call, apiResponse)
        val isDisplay = t!!.getBoolean("data")
        telSettingActivity.changeType = if (isDisplay) 0 else 1
        telSettingActivity.telephoneProtectedSwitch.isChecked = isDisplay
    }

    override fun onApiFailed(message: String?, code: Int) {
        Log.e("akc", "message ===" + message)
    }

}
