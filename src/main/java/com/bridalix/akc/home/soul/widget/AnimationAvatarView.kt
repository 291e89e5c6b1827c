/*
 * Shows up to three circular avatars overlapping from left to right. Once started, it rotates the
 * list every two seconds so a new set comes into view. bind replaces the URL list and redraws; the
 * rotate runnable posts itself again on a main-thread handler until stop clears it.
 */
package com.bridalix.akc.home.soul.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.SoulAnimavatarAvatarBinding
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.SizeUtils

/**
 * 顾客头像轮播：头像依次叠放，start 后每隔一段时间把最前面的头像移到最后
 */
class AnimationAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val urls = mutableListOf<String>()
    private var handler: Handler? = null
    private val rotate = object : Runnable {
        override fun run() {
            if (urls.size > 1) {
                // Example: [a, b, c, d] becomes [b, c, d, a], so the next draw shows b, c and d.
                urls.add(urls.removeAt(0))
                showAvatars()
            }
            // Posts again even with one URL or none, so a later bind starts rotating without
            // another start.
            handler?.postDelayed(this, INTERVAL)
        }
    }

    fun bind(avatars: List<String>) {
        urls.clear()
        urls.addAll(avatars)
        showAvatars()
    }

    private fun showAvatars() {
        removeAllViews()
        val offset = SizeUtils.dp2px(12f)
        urls.take(MAX_COUNT).forEachIndexed { index, url ->
            val binding = DataBindingUtil.inflate<SoulAnimavatarAvatarBinding>(
                LayoutInflater.from(context), R.layout.soul_animavatar_avatar, this, false
            )
            (binding.root.layoutParams as LayoutParams).leftMargin = offset * index
            MXImageLoader.get().with(context).load(url).circleCrop().into(binding.ivAvatar)
            // Inserting at index 0 draws later avatars underneath, which leaves the first URL, at
            // the left, on top.
            addView(binding.root, 0)
        }
    }

    fun start() {
        // Clearing first keeps repeated start calls from queuing a second rotation.
        stop()
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(rotate, INTERVAL)
    }

    fun stop() {
        handler?.removeCallbacks(rotate)
        handler = null
    }

    companion object {
        private const val MAX_COUNT = 3
        private const val INTERVAL = 2000L
    }
}
