/*
 * Extension functions that resolve the MarkPageArgs for a Context or a Fragment by asking the page
 * service obtained from Mark.get().
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

//extension
fun Context.getPageArgs(): MarkPageArgs {
    return Mark.get().getPageService().getPageArgsOfContext(this)
}

fun Fragment.getPageArgs(): MarkPageArgs {
    return Mark.get().getPageService().getPageArgsOfFragment(this)
}

