/*
 * Supplies the lazy initializer used by AKCSZLabelView, inflating tagv_szjm with data binding.
 */
package com.bridalix.akc.tagv

import android.content.Context
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import com.velvovio.ui.tagv.R
import com.velvovio.ui.tagv.databinding.TagvSzjmBinding

internal class AKCSZLabelViewBindingInit constructor(private val context: Context, private val view: AKCSZLabelView)
    : Function0<TagvSzjmBinding>{

    override fun invoke(): TagvSzjmBinding {
        // Passing true attaches the inflated root to view. A second call would add another copy,
        // which the lazy delegate avoids.
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tagv_szjm, view, true)
    }
}
