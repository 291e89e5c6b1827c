/*
 * Receives the entered text and its EditText; a lambda can implement it.
 */
package com.bridalix.arch.dialog.listener

import android.widget.EditText

fun interface InputEditListener {
    fun onInputEdit(content: String, editText: EditText)
}
