/*
 * Callback contract for confirming or dismissing a dialog, passed the dialog.
 */
package com.prirofen.akapp.interf

import android.app.Dialog

interface DialogListener {
    fun confirm(dialog: Dialog?)

    fun dismiss(dialog: Dialog?)
}
