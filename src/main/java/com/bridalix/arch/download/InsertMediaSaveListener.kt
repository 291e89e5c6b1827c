/*
 * A save listener that can show a success toast and reports to an optional MxInsertAlbumsCallback
 * whether a Uri came back.
 */
package com.bridalix.arch.download

import android.net.Uri
import com.bridalix.arch.download.protocol.MxInsertAlbumsCallback
import com.bridalix.arch.media.protocol.listener.OnSaveListener
import com.bridalix.arch.utils.ToastUtils

class InsertMediaSaveListener :OnSaveListener{
	var isShowToast = false
	var callback: MxInsertAlbumsCallback? = null
	override fun onSuccess(uri: Uri?) {
		if(isShowToast) {
			ToastUtils.getInstance().showShort("保存成功", ToastUtils.IMG_RIGHT)
		}
		// A null uri reports false even though onSuccess ran.
		callback?.insertCallback(uri != null)
	}
}
