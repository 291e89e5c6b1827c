/*
 * Defines a View function that forwards to RxJava's no-op empty consumer.
 */
package com.prirofen.lib.ui.tools

import android.view.View
import io.reactivex.internal.functions.Functions

val OnClickEmptyConsumer3  = fun(it: View){ Functions.emptyConsumer<View>().accept(it) }
