/*
 * Base class for sharers driven by a single resource url that the builder stores and the
 * constructor copies. Sharing hands the url to the inherited shareUrlTo. Its callback then passes
 * the resulting file path and delegate to the abstract share overload, where each subclass decides
 * how to deliver the file for the current channel.
 */
package com.bridalix.arch.share.sharer

import androidx.fragment.app.FragmentActivity

import com.bridalix.arch.share.protocol.sharer.IFileSharer
import com.bridalix.arch.share.protocol.sharer.ISharer

abstract class FileSharer(builder: Builder<*, *>) : Sharer(builder), IFileSharer {

    override val sharerName = "FileSharer"

    val url: String?

    init {
        this.url = builder.url
    }

    /**
     * The anonymous OnShareUrlCallback is what joins the url step to the subclass step. Whatever
     * path shareUrlTo produces, null included, is forwarded to the abstract share together with
     * the caller's callback.
     */
    override fun share(activity: FragmentActivity, callback: ISharer.Callback?) {
        shareUrlTo(url, activity, object : OnShareUrlCallback(callback) {
            override fun share(file: String?, onUrlShareDelegate: OnUrlShareDelegate) {
                this@FileSharer.share(file, onUrlShareDelegate, callback)
            }
        })
    }

    abstract fun share(filePath: String?, delegate: OnDelegate<*, *>, callback: ISharer.Callback?)

    abstract class Builder<B : Builder<B, R>, R : FileSharer> : Sharer.Builder<B, R>(),
        IFileSharer.IBuilder<B, R> {

        var url: String? = null
            private set

        // ============ protocol Builder ============
        override fun url(url: String?): B {
            this.url = url
            // This unchecked cast holds only if each concrete builder declares itself as B, as
            // ImageSharer.Builder does.
            return this as B
        }

    }

}
