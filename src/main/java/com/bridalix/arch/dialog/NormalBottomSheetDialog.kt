/*
 * Builds and shows a one-off bottom sheet on the current activity with a title, message, confirm
 * button, close icon and an optional image. Image strings that are not http are reduced to a file
 * name and looked up in the bundled flutter_assets image folders. The image and its spinner are
 * hidden when no source results. Both buttons call the optional listener and then dismiss the
 * sheet.
 */
package com.bridalix.arch.dialog

import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.imageloader.protocol.IMXRequestListener
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import com.bridalix.arch.utils.DisplayUtils
import java.io.IOException

object NormalBottomSheetDialog {

    fun showDialog(title: String?,
                   imageUrl: String?,
                   imageSizeRate: Double?,
                   message: String?,
                   btnTitle: String?,
                   listener1: OnNormalBottomDialogClickListener?) {
        // Requires a current activity: the !! throws if MXApp returns none.
        val activity = MXApp.getCurrentActivity()!!
        val dialog = BottomSheetDialog(activity, R.style.mxpd_bottomSheetDialogStyle)
        val layoutView: View = LayoutInflater.from(activity).inflate(R.layout.mxpd_dialog_normal, null)
        val normalDialogTitle = layoutView.findViewById<TextView>(R.id.title_normal_dialog)
        val normalDialogCloseImg = layoutView.findViewById<ImageView>(R.id.img_close_normal_dialog)
        val normalDialogImg = layoutView.findViewById<ImageView>(R.id.img_normal_dialog)
        val normalDialogMessage = layoutView.findViewById<TextView>(R.id.message_normal_dialog)
        val normalDialogBtn = layoutView.findViewById<TextView>(R.id.btn_normal_dialog)
        val progressBar = layoutView.findViewById<ProgressBar>(R.id.progressBar)
        normalDialogTitle.text = title
        normalDialogMessage.text = message
        normalDialogBtn.text = btnTitle

        // Stays empty for a null or empty imageUrl, and getPath also returns empty for a local
        // name missing from the assets. Either way the else branch hides the image and spinner.
        var path: String = ""
        if (!imageUrl.isNullOrEmpty()) {
            path = getPath(imageUrl)
        }
        if (!imageUrl.isNullOrEmpty() && !path.isNullOrEmpty()) {
            normalDialogImg.visibility = View.VISIBLE
            if (imageSizeRate != null) {
                val layoutParams = normalDialogImg.layoutParams
                // Height is (DisplayUtils.getWidth() - 46) * imageSizeRate, truncated. For
                // example, a width of 1080 and a rate of 0.5 give 517. Without a rate, the
                // layout's own height stays.
                layoutParams.height = ((DisplayUtils.getWidth() - 46) * imageSizeRate).toInt()
                normalDialogImg.layoutParams = layoutParams
            }
            // Both listener callbacks only hide this spinner and return false, so it disappears
            // once the load ends either way.
            progressBar.visibility = View.VISIBLE
            val listener = object : IMXRequestListener<Drawable> {
                override fun onLoadFailed(e: Throwable?): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable): Boolean {
                    progressBar.visibility = View.GONE
                    return false
                }
            }
            // Case is ignored, so .GIF also matches. This branch differs only by skipping the
            // memory cache.
            if (path.endsWith(".gif", true)) {
                MXImageLoader.get().with(activity)
                        .load(path)
                        .skipMemoryCache(true)
                        .listener(listener)
                        .into(normalDialogImg)
            } else {
                MXImageLoader.get().with(activity)
                        .load(path)
                        .listener(listener)
                        .into(normalDialogImg)
            }

        } else {
            normalDialogImg.visibility = View.GONE
            progressBar.visibility = View.GONE
        }

        // The listener is called before dismissing. With a null listener the sheet just closes.
        normalDialogCloseImg.setOnClickListener {
            listener1?.onCloseClick()
            dialog.dismiss()
        }
        normalDialogBtn.setOnClickListener {
            listener1?.onSureClick()
            dialog.dismiss()
        }
        dialog.setContentView(layoutView)
        dialog.show()
    }

    // 非 http 的图片路径替换为本地 flutter_assets 中的文件路径，本地不存在时返回空值
    private fun getPath(imageUrl: String): String {
        return if (!imageUrl.startsWith("http", true)) {
            val localPath = handlePath(imageUrl)
            if (localPath.isEmpty()) "" else "file:///android_asset/flutter_assets/$localPath"
        } else {
            imageUrl
        }
    }

    // 通过网络  url 的文件名称来遍历 assets/images 文件夹下是否存在该文件，最终返回文件路径，不存在返回空值
    private fun handlePath(imageUrl: String): String {
        // Uses only the text after the last '/', or the whole string if there is none. Folders are
        // checked in the order 2.0x, then 3.0x, then the base folder, and the first hit wins.
        val fileName = imageUrl.substringAfterLast("/")
        if (isFileExists("flutter_assets/assets/images/2.0x", fileName)) {
            return "assets/images/2.0x/$fileName"
        } else if (isFileExists("flutter_assets/assets/images/3.0x", fileName)) {
            return "assets/images/3.0x/$fileName"
        } else if (isFileExists("flutter_assets/assets/images/", fileName)) {
            return "assets/images/$fileName"
        }
        return ""
    }

    // 判断文件是否存在
    private fun isFileExists(filePath: String, fileName: String): Boolean {
        val activity = MXApp.getCurrentActivity()!!
        val assetManager: AssetManager = activity.resources.assets
        // Lists the asset directory on every call and compares names exactly, so case matters. A
        // missing or empty directory, or an IOException, yields false.
        var flag = false
        try {
            val files = assetManager.list(filePath)
            if (!files.isNullOrEmpty()) {
                for (file in files) {
                    if (file == fileName) {
                        flag = true
                        break
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return flag
    }
}
