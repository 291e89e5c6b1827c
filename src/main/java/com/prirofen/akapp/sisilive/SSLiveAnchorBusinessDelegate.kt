/*
 * Implements anchor-side lottery creation. It opens the create-lottery dialog with the live number
 * and type and starts it for result with request code 0x191. For BaseBindingActivity hosts it
 * reads the map the dialog returns and invokes the callback only when that map reports success.
 */
package com.prirofen.akapp.sisilive

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNTransparentActivityRouter
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.arch.logger.core.MXLog
import com.lorranor.business.live.delegation.AnchorBusinessDelegate

class SSLiveAnchorBusinessDelegate : AnchorBusinessDelegate {
    companion object {}

    override fun showLotteryCreateDialog(
        activity: Activity,
        liveNo: String?,
        liveType: Int?,
        callback: ValueCallback<Map<String, Any>?>?
    ) {
        MXLog.i("LiveAnchorBusinessDelegate", "showLotteryCreateDialog")
        val bundle = Bundle()
        bundle.putString("liveNo", liveNo)
        // A null live type is sent as 0.
        bundle.putInt("liveType", liveType ?: 0)
        RNTransparentActivityRouter.builder()
            .componentName(AKCPage.CreateLotteryDialog.url)
            .params(bundle)
            .backPressed(true)
            .buildStartForResult(activity as FragmentActivity, 0x191)

        if (activity is BaseBindingActivity<*>) {
            activity.setExtraActivityResultCallback { requestCode, resultCode, data ->
                MXLog.i(
                    "LiveAnchorBusinessDelegate",
                    "requestCode=$requestCode, resultCode=$resultCode"
                )
                // The dialog's result arrives as a serializable map under the ActivityResult
                // extra; a missing intent yields null, and no callback follows.
                val resultMap: Map<String, Any?>? =
                    data?.getSerializableExtra("ActivityResult") as Map<String, Any?>?
                if (requestCode == 0x191 && resultMap.isNullOrEmpty().not()) {
                    // Only a value equal to true passes. A missing success key, false, or any
                    // non-boolean value means the callback is never invoked, so callers receive no
                    // failure notice.
                    val isSuccess = resultMap?.get("success") ?: false
                    if (isSuccess == true) {
                        callback?.onResult(mutableMapOf("success" to isSuccess))
                    }
                }
            }
        }
    }

}
