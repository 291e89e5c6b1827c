/*
 * Share-panel helpers that copy a bean's share message to the clipboard with a toast, and map a
 * share channel number to its display label.
 */
package com.bridalix.akc.channel.share.utils

import android.text.TextUtils

import com.bridalix.akc.protocol.channel.entity.SharePanelBean
import com.bridalix.arch.share.protocol.interf.ShareChannel
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils

object SharePosterUtils {

    /**
     * Does nothing for a null bean or an empty message. On a successful copy it shows the bean's
     * toast text or a fixed default, and on failure it clears the clipboard with no toast.
     */
    fun setClipboardMsgAndToast(curSharePosterBean: SharePanelBean?) {
        if (curSharePosterBean == null || StringUtils.isEmpty(curSharePosterBean.shareMessage)){
            return
        }
        if (ClipboardUtils.get().setPrimaryClip(curSharePosterBean.shareMessage)){
            if (!TextUtils.isEmpty(curSharePosterBean.toastMessage)){
                ToastUtils.getInstance().showShort(curSharePosterBean.toastMessage)
            }else{
                ToastUtils.getInstance().showShort("已为您自动复制分享文案，可直接粘贴哦～")
            }
        }else{
            ClipboardUtils.get().clearClipboard()
        }
    }

    fun getShareName(@ShareChannel channel: Int): String {
        val name: String
        when (channel) {
            1 -> name = "微信好友/群"
            2 -> name = "微信朋友圈"
            3 -> name = "微信收藏"
            4 -> name = "保存图片"
            6 -> name = "复制链接"
            7 -> name = "视频号链接"
            else -> name = "更多"
        }
        return name
    }
}
