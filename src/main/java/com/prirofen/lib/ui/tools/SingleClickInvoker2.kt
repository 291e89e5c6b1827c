/*
 * Uses the default listener constructor and runs action for non-null views.
 */
package com.prirofen.lib.ui.tools

import android.view.View

class SingleClickInvoker2(private val action: (View) -> Unit) : OnSingleClickListener() {
  override fun onSingleClick(view: View?) {
    view?.run(action)
  }
}
