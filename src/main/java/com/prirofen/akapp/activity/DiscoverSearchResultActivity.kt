/*
 * Activity that shows search results by placing a DiscoverFragment2 in its frame layout. It passes
 * the fragment the search keyword taken from the incoming intent.
 */
package com.prirofen.akapp.activity

import android.content.Intent
import android.os.Bundle

import com.prirofen.akapp.CommonUtils
import com.prirofen.akapp.R
import com.prirofen.akapp.fragment.DiscoverFragment2
import com.prirofen.akapp.utils.StatusBarUtils
import com.github.galnobex.basic.base.RxBindingBaseActivity

class DiscoverSearchResultActivity : RxBindingBaseActivity() {

    private var keyword = ""
    override fun doAfterView() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        // keyword holds whatever handleNewIntent last stored, or an empty string if it never
        // succeeded.
        bundle.putString("intent_extra_search_keyword", keyword)
        bundle.putBoolean("intent_extra_search_bearer", true)
        val fragment2 = CommonUtils.newFragment(DiscoverFragment2::class.java, bundle) as DiscoverFragment2
        fragmentTransaction.b(R.id.frame_layout, fragment2)
        fragmentTransaction.j()
    }

    override fun handleNewIntent(intent: Intent) {
        // Any exception while reading the extra is ignored, which leaves the previous keyword in
        // place.
        try {
            keyword = intent.getStringExtra("intent_extra_search_keyword")
        } catch (e: Exception) {
        }
    }

    override fun onIndexChanged(i: Int) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar style is applied only after the content view is set.
        setContentView(R.layout.activity_discovery_search_result)
        StatusBarUtils.setStatusBarStyle(this)
    }
}
