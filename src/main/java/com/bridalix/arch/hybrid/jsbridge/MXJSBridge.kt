/*
 * Relays a WeChat SDK response to the pay provider: only payment responses become an app-local
 * broadcast that carries the result code and message.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

object MXJSBridge {
    @JvmStatic
    fun wxResp(context: Context, resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val intent = Intent(MXPayProvider.ACTION_PAY_RESULT)
            // Limits delivery to receivers in this app's own package.
            intent.setPackage(context.packageName)
            intent.putExtra(MXPayProvider.KEY_PAY_RESULT_CODE, resp.errCode)
            intent.putExtra(MXPayProvider.KEY_PAY_RESULT_MSG, resp.errStr)
            context.sendBroadcast(intent)
        }
    }
}
