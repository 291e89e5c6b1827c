/*
 * Passes each non-null view from onSingleClick to action, ignoring null.
 */
package com.prirofen.lib.ui.tools

import android.view.View

class SingleClickInvoker(private val action: (View) -> Unit) : OnSingleClickListener() {
  override fun onSingleClick(view: View?) {
    view?.run(action)
  }
}
