package com.bridalix.arch.basic.launch

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

/**
 * A fragment with no view that starts one activity for a result, hands the result on, and
 * removes itself.
 */
class LaunchFragment : Fragment() {
    private var intent: Intent? = null
    private var options: ActivityOptionsCompat? = null
    private var callback: ActivityResultCallback<ActivityResult>? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        callback?.onActivityResult(result)
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    fun attach(intent: Intent, options: ActivityOptionsCompat?, callback: ActivityResultCallback<ActivityResult>) {
        this.intent = intent
        this.options = options
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent == null) {
            // Recreated after the process died: nothing to launch or deliver.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        launcher.launch(intent, options)
    }
}
