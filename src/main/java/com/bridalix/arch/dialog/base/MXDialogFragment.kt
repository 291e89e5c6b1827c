package com.bridalix.arch.dialog.base

import androidx.fragment.app.DialogFragment

/**
 * Base of the arch dialog fragments.
 */
open class MXDialogFragment : DialogFragment()
