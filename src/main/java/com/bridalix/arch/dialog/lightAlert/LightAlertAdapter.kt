/*
 * Binds a list of TipMessage items to light-alert rows, each with a text, an icon and a loading
 * view. updateData swaps the whole list and redraws every row, and getDataList hands out that same
 * list, so a caller can change message fields and pass the list back. For rows that are not
 * downloading, an icon string not starting with http is looked up by file name in the bundled
 * flutter_assets image folders and loaded through MXImageLoader. A name found in none of those
 * folders hides the icon.
 */
package com.bridalix.arch.dialog.lightAlert

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.arch.dialog.R
import com.bridalix.arch.imageloader.protocol.MXImageLoader
import java.io.IOException

class LightAlertAdapter(
    private val mContext: Context,
    private var mLists: List<TipMessage>?
) :
    RecyclerView.Adapter<LightAlertAdapter.ViewHolder>() {

    /**
     * Keeps the given list reference and redraws all rows; passing null empties the view, since
     * getItemCount then returns 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<TipMessage>?) {
        mLists = list
        notifyDataSetChanged()
    }

    /**
     * Returns the held list itself, so edits to its items appear after the next updateData.
     */
    fun getDataList(): List<TipMessage>? {
        return mLists
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.mxpd_item_light_alert_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tipMessage = mLists?.get(position)
        tipMessage?.run {
            holder.desc.text = message
            // Downloading rows ignore icon and iconType; showLoading alone decides whether the
            // loading view shows and which of the two drawables becomes the icon background.
            if (isDownloading) {
                holder.loadingView.visibility = if (!showLoading) View.GONE else View.VISIBLE
                holder.icon.setBackgroundResource(if (!showLoading) R.drawable.mxpd_light_alert_copy else R.drawable.mxpd_light_alert_img)
                holder.icon.visibility = View.VISIBLE
                if (showLoading) {
                    startLoadingAnimation(holder.loadingView)
                }
            } else {
                holder.loadingView.visibility = View.GONE
                // A non-empty icon string takes priority over iconType; the icon is hidden when
                // getPath resolves it to an empty string.
                if (!TextUtils.isEmpty(icon)) {
                    val iconPath: String = getPath(icon!!)
                    if (!TextUtils.isEmpty(iconPath)) {
                        holder.icon.visibility = View.VISIBLE
                        MXImageLoader.get().with(mContext).load(iconPath).into(holder.icon)
                    } else {
                        holder.icon.visibility = View.GONE
                    }
                } else {
                    // Without an icon string, iconType picks a built-in background: 1 uses
                    // mxpd_light_alert_copy, 2 uses mxpd_light_alert_img, and 0 or any other value
                    // hides the icon.
                    when (iconType) {
                        0 -> {
                            holder.icon.visibility = View.GONE
                        }
                        1 -> {
                            holder.icon.setBackgroundResource(R.drawable.mxpd_light_alert_copy)
                            holder.icon.visibility = View.VISIBLE
                        }
                        2 -> {
                            holder.icon.setBackgroundResource(R.drawable.mxpd_light_alert_img)
                            holder.icon.visibility = View.VISIBLE
                        }
                        else -> {
                            holder.icon.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mLists?.size ?: 0
    }

    /*开始动画*/
    private fun startLoadingAnimation(loadingView: ImageView) {
        // Only an AnimationDrawable can be started, so any other drawable, or none, leaves the
        // loading view static.
        val animView = loadingView.drawable
        if (null != animView && animView is AnimationDrawable) {
            animView.start()
        }
    }

    /**
     * 主要处理assets下资源的 加载
     */
    private fun getPath(imageUrl: String): String {
        var path = imageUrl
        if (!imageUrl.startsWith("http", true)) {
            path = handlePath(imageUrl)
            if (!TextUtils.isEmpty(path)) {
                path = "file:///android_asset/flutter_assets/$path"
            } else {
                path = ""
            }
        }
        return path
    }


    private fun handlePath(imageUrl: String): String {
        val filePath: String?
        val substring = imageUrl.substringAfterLast("/")
        // Folders are tried in the order 2.0x, 3.0x, then the base images folder, so a name
        // present in several folders resolves to the 2.0x copy.
        filePath = if (isFileExists("flutter_assets/assets/images/2.0x", substring)) {
            "assets/images/2.0x/$substring"
        } else if (isFileExists("flutter_assets/assets/images/3.0x", substring)) {
            "assets/images/3.0x/$substring"
        } else if (isFileExists("flutter_assets/assets/images/", substring)) {
            "assets/images/$substring"
        } else {
            ""
        }
        return filePath
    }

    /**
     * 判断文件是否存在assets目录下
     */
    private fun isFileExists(filePath: String, fileName: String): Boolean {
        var isExists = false //标识文件
        val asset = mContext.resources.assets
        try {
            // AssetManager.list returns the entries of that folder; a null or empty listing, or an
            // IOException, counts as not found.
            val files = asset.list(filePath)
            if (files != null && files.isNotEmpty()) {
                for (s in files) {
                    // Entry names must match exactly, including letter case.
                    if (s == fileName) {
                        isExists = true
                        break
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return isExists
    }

    /**
     * Looks up the three child views once per inflated row, so binding reuses them instead of
     * searching again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val icon: ImageView
        internal val desc: TextView
        internal val loadingView: ImageView

        init {
            icon = itemView.findViewById(R.id.light_alert_icon) //图标
            desc = itemView.findViewById(R.id.light_alert_desc) //文本内容
            loadingView = itemView.findViewById(R.id.light_alert_loading_animation) //加载动画
        }
    }

}
