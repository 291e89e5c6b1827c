/*
 * A video save listener that only shows a success toast when isShowToast is true.
 */
package com.bridalix.arch.download

import android.net.Uri
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import com.bridalix.arch.utils.ToastUtils

class InsertVideoSaveListener : OnSaveListener {
	
	var isShowToast = false
	
	override fun onSuccess(uri: Uri?) {
		if(isShowToast) {
			ToastUtils.getInstance().showShort("保存成功", ToastUtils.IMG_RIGHT)
		}
	}
}
