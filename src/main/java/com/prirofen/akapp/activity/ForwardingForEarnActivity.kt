/*
 * Declares an activity built on BaseActivity that overrides its layout-id, view-setup and
 * data-setup hooks.
 */
package com.prirofen.akapp.activity

import com.prirofen.akapp.base.BaseActivity

class ForwardingForEarnActivity : BaseActivity(){
    override fun getLayoutId(): Int {
        TODO("not implemented")
    }

    override fun initView() {
        TODO("not implemented")
    }

    override fun initData() {
        TODO("not implemented")
    }
}
