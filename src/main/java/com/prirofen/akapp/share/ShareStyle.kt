/*
 * Share targets whose TYPE values match the dialog item ids stored in ShareInfo.shareType.
 */
package com.prirofen.akapp.share

import androidx.annotation.Keep

@Keep
enum class ShareStyle( var TYPE:Int) {
    WECHAT(1),                      //微信分享
    WECHAT_ZONE(2),                 //微信分享朋友圈
    WECHAT_COLLECTION(3),           //微信分享收藏
    DOWNLOAD(4),
    COPY_LINK(5),
    MORE(6)
}
