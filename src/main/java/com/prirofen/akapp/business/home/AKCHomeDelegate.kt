/*
 * Registers with AkcHomeRouter an IAKCHomeDelegate that overrides nothing, so the interface's
 * default members apply.
 */
package com.prirofen.akapp.business.home

import com.bridalix.akc.protocol.home.AkcHomeRouter
import com.bridalix.akc.protocol.home.IAKCHomeDelegate

object AKCHomeDelegate {
    private var TAG:String = "AKCHomeDelegate"
    @JvmStatic
    fun initConfig() {
        AkcHomeRouter.get().setDelegate(object : IAKCHomeDelegate {

        })

    }
}
