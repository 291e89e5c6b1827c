package com.prirofen.akapp.widget

import android.app.Dialog
import android.content.Context

/**
 * The notice of the markup going offline; the callback of its report closes it.
 */
class MarkupOfflineDialog(context: Context) : Dialog(context)
