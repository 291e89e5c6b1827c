/*
 * A RelativeLayout that inflates its tagv_szjm data-binding layout into itself on the first read
 * of binding, not at construction.
 */
package com.bridalix.akc.tagv

import android.content.Context
import android.widget.RelativeLayout

import com.velvovio.ui.tagv.databinding.TagvSzjmBinding

class AKCSZLabelView constructor(context: Context):
        RelativeLayout(context) {

    /**
     * The initializer attaches the inflated layout to this view, so reading binding has that side
     * effect.
     */
    private var bindingDelegate: Lazy<TagvSzjmBinding> = lazy(AKCSZLabelViewBindingInit(context, this))

    private val binding: TagvSzjmBinding
        get() = bindingDelegate.value

    companion object

}
