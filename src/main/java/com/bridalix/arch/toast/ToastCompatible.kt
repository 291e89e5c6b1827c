package com.bridalix.arch.toast

import android.content.Context
import android.widget.Toast

/**
 * The toast the app's ToastUtils shows its custom views with.
 */
class ToastCompatible(context: Context) : Toast(context)
