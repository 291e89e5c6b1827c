/*
 * Wraps a View callback in an OnSingleClickListener, passing each non-null clicked view to it.
 */
package com.prirofen.lib.ui.tools

import android.view.View

val OnClickListener4  = fun(onNext: (View)->Unit): View.OnClickListener {
    return object : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            if (null != view) {
                onNext(view)
            }
        }
    }
}
