/*
 * Starts an activity for a result without the caller registering a launcher: each call builds a
 * LaunchFragment, attaches the intent, options and callback to it, then adds it by transaction
 * under the tag "LaunchFragment" with no container view.
 */
package com.bridalix.arch.basic.launch

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

@JvmOverloads
fun FragmentActivity.launchActivityForResult(
    intent: Intent,
    options: ActivityOptionsCompat? = null,
    callback: ActivityResultCallback<ActivityResult>,
) {
    LaunchFragment().let { fragment ->
        fragment.attach(intent, options, callback)
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        supportFragmentManager.beginTransaction().add(fragment, "LaunchFragment")
            .commitAllowingStateLoss()
    }
}

@JvmOverloads
fun Fragment.launchActivityForResult(
    intent: Intent,
    options: ActivityOptionsCompat? = null,
    callback: ActivityResultCallback<ActivityResult>,
) {
    LaunchFragment().let { fragment ->
        fragment.attach(intent, options, callback)
        // If this fragment has no host activity, the safe-call chain ends early, nothing is added
        // and the callback is never run.
        activity?.supportFragmentManager?.beginTransaction()?.add(fragment, "LaunchFragment")
            ?.commitAllowingStateLoss()
    }
}
