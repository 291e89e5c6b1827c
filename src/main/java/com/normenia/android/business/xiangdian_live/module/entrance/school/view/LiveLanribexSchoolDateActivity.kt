/*
 * Hosts the school date list: it wires a back button and adds one date fragment, handing it the
 * launching intent's extras.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view

import android.os.Bundle

import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.databinding.LiveActivityLiveSchoolDateBinding

class LiveLanribexSchoolDateActivity : BaseBindingActivity<LiveActivityLiveSchoolDateBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_activity_live_school_date)
    }

    override fun doAfterView() {
        binding?.view1?.setOnClickListener {
            onBackPressed()
        }
        // Skips adding when a fragment already occupies the container, such as after the activity
        // is recreated, so no second copy gets stacked.
        if (supportFragmentManager.findFragmentById(R.id.cl_fragment) != null) return
        val fragment = LiveLanribexSchoolFragment_Date_Akc()
        // Intent extras go to the fragment unchanged, or as null when there is no intent.
        fragment.arguments = intent?.extras
        supportFragmentManager.beginTransaction().apply {
            add(R.id.cl_fragment, fragment)
        }.commitAllowingStateLoss()
    }

}
