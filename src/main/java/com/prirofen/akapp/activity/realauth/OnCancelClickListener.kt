/*
 * Callback that MenuDialogFragment invokes with the cancel button's view on click.
 */
package com.prirofen.akapp.activity.realauth

import android.view.View

interface OnCancelClickListener {
    fun onCancelClick(view: View)
}
