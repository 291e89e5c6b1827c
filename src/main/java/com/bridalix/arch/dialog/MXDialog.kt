package com.bridalix.arch.dialog

import android.app.Dialog
import android.content.Context
import com.bridalix.arch.basic.MXApp

/**
 * Base of the arch dialogs. Built without a context it opens over the current activity, in the
 * plain arch dialog style.
 */
open class MXDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    constructor() : this(MXApp.getCurrentActivity() ?: MXApp.getContext(), R.style.mxpd_dialog)
}
