/*
 * Builds bottom-anchored poster preview dialogs that sit above a share panel: one for a ready
 * bitmap, one for a single image URL, and a swiping banner for several URLs. Each method follows
 * the same path: pick the panel height (a fixed dip value when 0 is given), check that the
 * activity is alive and there is content, inflate a layout, and cap the poster height to the
 * screen height minus the panel height. It then places the window above the panel and shows it. No
 * state is kept between calls, and each method returns the shown dialog or null when nothing was
 * shown.
 */
package com.bridalix.akc.channel.share.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.bridalix.akc.channel.R
import com.bridalix.akc.channel.adapter.MultiPosterAdapter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.CollectionUtil
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.StringUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

import io.reactivex.functions.Consumer

/**
 * 分享面板-海报分享
 */
object PosterDialogUtils {
    /**
     * Shows a bitmap poster, and returns null without showing anything if the activity is null,
     * destroyed or finishing, or if the bitmap is null.
     */
    fun showSingleBitmapDialog(
        activity: Activity?,
        bitmap: Bitmap?,
        bottomPanelDialogHeight: Int
    ): Dialog? {
        // A height of 0 means the caller gave none, so a fixed 266 dip is converted to pixels.
        var height = bottomPanelDialogHeight
        if (height == 0) {
            height = DisplayUtils.dip2px(MXApp.getContext(), 236 + 30f)
        }
        var dialog: Dialog? = null
        if (activity != null && !activity.isDestroyed && !activity.isFinishing && bitmap != null) {
            dialog = Dialog(activity, R.style.akcfc_poster_dialog)
            val dialogView: View = LayoutInflater.from(activity)
                .inflate(R.layout.akcfc_single_poster_dialog, null)
            dialog.setContentView(dialogView)
            dialog.setCanceledOnTouchOutside(true)
            // An empty listener makes the content view clickable, so taps on it are consumed by
            // the view.
            dialogView.setOnClickListener { }

            val imageView: ImageView = dialogView.findViewById(R.id.dialog_image_show)
            imageView.setImageBitmap(bitmap)
            // This is the room left for the poster: a 2000 px screen with an 800 px panel leaves
            // 1200 px.
            val dialogCanShowMaxHeight: Int = DisplayUtils.getHeight(MXApp.getContext()) - height
            // The cap applies only when the bitmap is taller than that room, so a 1500 px bitmap
            // is capped to 1200 while a 1000 px one keeps its size.
            if (dialogCanShowMaxHeight < bitmap.height) {
                imageView.maxHeight = dialogCanShowMaxHeight
            }

            val dialogWindow: Window? = dialog.window
            if (null != dialogWindow) {
                // With bottom gravity, y is the distance from the bottom edge, so the dialog sits
                // 50 px below the panel top, for example 750 px up for an 800 px panel.
                dialogWindow.setGravity(Gravity.BOTTOM)
                val params: WindowManager.LayoutParams = dialogWindow.attributes
                params.y = height - 50
                // Assignment replaces all existing flags with this one, so the dialog does not
                // take input focus, and a dim amount of 0 leaves the content behind undarkened.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                dialogWindow.attributes = params
                dialogWindow.setDimAmount(0f)
            }
            dialog.show()
        }
        return dialog
    }

    /**
     * 展示单图片海报dialog
     *
     * @param activity               Activity
     * @param url                    海报图片Url
     * @param bottomPanelDialogHeight 底部面板高度,单位px
     * @return Dialog
     */
    fun showSinglePosterDialog(
        activity: Activity?,
        url: String?,
        bottomPanelDialogHeight: Int
    ): Dialog? {
        var height = bottomPanelDialogHeight
        if (height == 0) {
            height = DisplayUtils.dip2px(MXApp.getContext(), 236 + 30f)
        }
        var dialog: Dialog? = null
        if (activity != null && !activity.isDestroyed && !activity.isFinishing && !StringUtils.isEmpty(
                url
            )
        ) {
            dialog = Dialog(activity, R.style.akcfc_poster_dialog)
            val dialogView: View = LayoutInflater.from(activity)
                .inflate(R.layout.akcfc_single_poster_dialog, null)
            dialog.setContentView(dialogView)
            dialog.setCanceledOnTouchOutside(true)
            dialogView.setOnClickListener { }

            val imageView: ImageView = dialogView.findViewById(R.id.dialog_image_show)
            // The size of the URL image is not known yet, so the cap is set unconditionally here
            // instead of being compared to a bitmap height.
            imageView.maxHeight = DisplayUtils.getHeight(MXApp.getContext()) - height
            val dialogWindow: Window? = dialog.window
            if (null != dialogWindow) {
                dialogWindow.setGravity(Gravity.BOTTOM)
                val params: WindowManager.LayoutParams = dialogWindow.attributes
                params.y =
                    height - 50
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                dialogWindow.attributes = params
                dialogWindow.setDimAmount(0f)
            }
            MXImageLoader.get()
                .with(imageView)
                .load(url).into(imageView)
            dialog.show()
        }
        return dialog
    }

    /**
     * 多图片海报弹窗
     *
     * @param activity                Activity
     * @param posterUrlList           海报图片Url
     * @param bottomPanelDialogHeight 底部面板高度，单位px
     * @param result                  切换海报时回调当前位置
     * @return Dialog
     */
    fun showMultiPosterDialog(
        activity: Activity?, posterUrlList: List<String>?,
        bottomPanelDialogHeight: Int, result: Consumer<Int>?
    ): Dialog? {
        var height = bottomPanelDialogHeight
        if (height == 0) {
            height = DisplayUtils.dip2px(MXApp.getContext(), 236 + 30f)
        }
        var dialog: Dialog? = null
        if (activity != null && !activity.isDestroyed && !activity.isFinishing && !CollectionUtil.isEmpty(
                posterUrlList
            )
        ) {
            dialog = Dialog(activity, R.style.akcfc_poster_dialog)
            val dialogView: View = LayoutInflater.from(activity)
                .inflate(R.layout.akcfc_multi_poster_dialog, null)
            dialog.setContentView(dialogView)
            dialog.setCanceledOnTouchOutside(true)

            var dialogCanShowMaxHeight: Int = DisplayUtils.getHeight(MXApp.getContext()) - height
            val banner: Banner<String, MultiPosterAdapter> = dialogView.findViewById(R.id.poster_banner)
            // The adapter receives the room before the 70 px reduction below, because the Int is
            // passed by value and later changes do not reach it.
            val adapter = MultiPosterAdapter(activity, posterUrlList, dialogCanShowMaxHeight)
            banner.setAdapter(adapter)
            banner.setBannerGalleryEffect(20, 20, 20)
            banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Each page change reports the new position to result, and a null result means
                    // no callback.
                    result?.accept(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            val dialogWindow: Window? = dialog.window
            if (null != dialogWindow) {
                dialogWindow.setGravity(Gravity.BOTTOM)
                val params: WindowManager.LayoutParams = dialogWindow.attributes
                params.y = height - 50
                // Unlike the single dialogs, this window gets a fixed size: the full screen width
                // and the room minus 70 px, for example 1130 px for 1200 px of room.
                params.width = DisplayUtils.getWidth()
                dialogCanShowMaxHeight -= 70
                params.height = dialogCanShowMaxHeight
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                dialogWindow.attributes = params
                dialogWindow.setDimAmount(0f)
            }
            dialog.show()
        }
        return dialog
    }


}
