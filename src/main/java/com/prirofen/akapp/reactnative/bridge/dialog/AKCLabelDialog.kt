/*
 * Shows a bottom-anchored dialog listing labels, each an icon plus a description. The layout is
 * inflated lazily through data binding, and onCreate sets it as content and gives the list a
 * vertical layout manager. bind fills in the title, the items and the close action, then returns
 * the dialog so it can be chained, for example with show. onStart then makes the window
 * transparent, undimmed, bottom-aligned and full size.
 */
package com.prirofen.akapp.reactnative.bridge.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.DialogLabelsBinding
import com.prirofen.akapp.databinding.DialogLabelsItemBinding
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.obs.protocol.imageprocess.MXOBSUrl
import com.bridalix.arch.recyclerview.MXRecyclerView
import com.bridalix.arch.utils.SizeUtils

/**
 * 底部弹窗，展示标签列表（图标 + 描述）
 */
class AKCLabelDialog(context: Context) : Dialog(context) {
    /**
     * Inflated once, on first access, so bind can run before onCreate and both work on the same
     * views.
     */
    val binding: DialogLabelsBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_labels,
            null,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            // Zero removes the dim behind the dialog; reassigning attributes on the next line
            // applies the change to the window.
            lp.dimAmount = 0f
            attributes = lp
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.mxpd_bottomAnim)
            // The window fills the screen in both directions, so the layout decides where the
            // visible content sits.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            binding.rcv.layoutManager = this
        }
    }

    fun bind(title: String?, list: List<Label>?): AKCLabelDialog {
        // Each call installs a new adapter, replacing any earlier list.
        binding.rcv.adapter = LabelAdapter(list)
        // A null title shows as empty text.
        binding.txtTitle.text = title ?: ""
        binding.ivClose.setOnClickListener { dismiss() }
        return this
    }

    class LabelAdapter(
        list: List<Label>?,
    ) : MXRecyclerView.Adapter<LabelItemVH, Label>(list) {

        override fun onCreateDataBindingViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LabelItemVH {
            return LabelItemVH(parent)
        }

        override fun onBindViewHolder(holder: LabelItemVH, itemDate: Label, position: Int) {
            holder.bind(itemDate)
        }
    }

    class LabelItemVH(parent: ViewGroup) :
        MXRecyclerView.ViewHolder<DialogLabelsItemBinding, Label>(
            parent,
            R.layout.dialog_labels_item
        ) {
        fun bind(data: Label) {
            binding.label = data
            // The icon URL is parsed and resized with only the third resize argument set, to 13dp
            // in pixels, before loading into the tag image.
            MXImageLoader.get()
                .with(getContext())
                .load(
                    MXOBSUrl.parse(data.url)
                        .resize(null, null, SizeUtils.dp2px(13f))
                        .toString()
                )
                .into(binding.ivTag)
        }
    }

    @Keep
    data class Label(val url: String, val desc: String)
}
