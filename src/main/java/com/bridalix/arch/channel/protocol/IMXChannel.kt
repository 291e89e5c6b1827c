/*
 * Lets a channel react to activity results; by default it ignores them.
 */
package com.bridalix.arch.channel.protocol

import android.content.Intent

interface IMXChannel {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
