/*
 * Receives the result of a request that sets number protection to isChecked, which is the state
 * the switch was moved to. Success only logs, while failure sets the activity's changeType to 0
 * and flips the switch back.
 */
package com.prirofen.akapp.activity

import android.util.Log
import com.prirofen.akapp.api.callback.ApiResponse
import com.prirofen.akapp.api.callback.JsonDataCallback
import com.alibaba.fastjson.JSONObject
import okhttp3.Call

class SettingNumberProtectionCallback : JsonDataCallback {
    private var telSettingActivity: TelSettingActivity
    private var isChecked: Boolean

    constructor(telSettingActivity: TelSettingActivity, isChecked: Boolean) {
        this.telSettingActivity = telSettingActivity
        this.isChecked = isChecked
    }

    override fun onApiSuccess(t: JSONObject?, call: Call?, apiResponse: ApiResponse?) {
        super.onApiSuccess(t, call, apiResponse)
        Log.e("akc", "设置成功")
    }

    override fun onApiFailed(message: String?, code: Int) {
        super.onApiFailed(message, code)
        telSettingActivity.changeType = 0
        // Restores the pre-toggle state: a failed request for true leaves the switch off.
        telSettingActivity.telephoneProtectedSwitch.isChecked = !isChecked
    }
}
