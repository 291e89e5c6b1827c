package com.bridalix.arch.rxactivityresult

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

/**
 * Starts an activity for its result and hands the result on as an Observable: one
 * [ActivityResult], then completion. The launch is registered under the request code in the
 * activity's result registry while someone is subscribed.
 */
object RxActivityResult {

    @JvmStatic
    fun startActivityForResult(activity: FragmentActivity, intent: Intent, requestCode: Int): Observable<ActivityResult> {
        return Observable.create { emitter ->
            val launcher = activity.activityResultRegistry.register(
                "RxActivityResult#$requestCode",
                ActivityResultContracts.StartActivityForResult()
            ) {
                emitter.onNext(ActivityResult(it.resultCode, it.data))
                emitter.onComplete()
            }
            emitter.setCancellable { launcher.unregister() }
            launcher.launch(intent)
        }
    }
}
