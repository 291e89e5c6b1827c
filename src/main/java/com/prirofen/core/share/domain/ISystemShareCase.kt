/*
 * Declares the contract for sharing images with a title, a share type code, a request code and an
 * optional result listener.
 */
package com.prirofen.core.share.domain

import android.content.Context
import com.prirofen.protocol.share.EShareType
import com.prirofen.protocol.share.IPlatformShareListener

interface ISystemShareCase{
    fun share(
        context: Context,
        @EShareType type: Int,
        title: String,
        imgPaths: List<String>,
        requestCode: Int,
        callback: IPlatformShareListener?
    )
}
