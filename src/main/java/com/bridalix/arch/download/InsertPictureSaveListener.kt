/*
 * A picture save listener whose only effect is an optional success toast; it ignores the uri.
 */
package com.bridalix.arch.download

import android.net.Uri
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import com.bridalix.arch.utils.ToastUtils

class InsertPictureSaveListener : OnSaveListener {
    var isShowToast = false

    override fun onSuccess(uri: Uri?) {
        if (isShowToast) {
            ToastUtils.getInstance().showShort("保存成功", ToastUtils.IMG_RIGHT)
        }
    }
}
