/*
 * Shares a list of storage objects through Android intents, either to WeChat or to the system
 * share sheet, depending on the channel inherited from Sharer. The builder collects URLs as
 * storage objects, and the sharer copies the builder's values when it is constructed. Each share
 * call hands its object list to shareUrlsTo, whose callback receives file paths and passes them to
 * shareByFiles, which picks the intent route by channel.
 */
package com.bridalix.arch.share.sharer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.share.protocol.MXShareRouter
import com.bridalix.arch.share.protocol.sharer.IIntentSharer
import com.bridalix.arch.share.protocol.sharer.ISharer
import com.bridalix.arch.storage.protocol.obj.MXStorageObject
import com.bridalix.arch.storage.protocol.obj.toStorageObjectList

open class IntentSharer<B : IntentSharer.Builder<*, *>>(builder: B) : Sharer(builder),
    IIntentSharer {
    open val systemShareTitle: String? = builder.getSystemShareTitle()
    open val description: String? = builder.getDescription()
    open val mimeType: String? = builder.getMimeType()
    /**
     * The title, description, mime type and a snapshot of shareObjects are copied once here, so
     * later putUrls calls on that builder do not show up in it.
     */
    open val shareObjects: List<MXStorageObject<*>>? = builder.getShareObjects().toList()

    /**
     * The fragment and activity overloads differ only in the host given to shareUrlsTo; both
     * forward the resolved paths and the same callback into shareByFiles.
     */
    override fun share(fragment: Fragment, callback: ISharer.Callback?) {
        shareUrlsTo(
            shareObjects,
            fragment,
            object : OnShareUrlsCallback(callback) {

                override fun share(files: List<String>?, delegate: OnUrlsShareDelegate) {
                    shareByFiles(files, delegate, callback)
                }
            }
        )
    }

    override fun share(activity: FragmentActivity, callback: ISharer.Callback?) {
        shareUrlsTo(
            shareObjects,
            activity,
            object : OnShareUrlsCallback(callback) {

                override fun share(files: List<String>?, delegate: OnUrlsShareDelegate) {
                    shareByFiles(files, delegate, callback)
                }
            }
        )
    }

    /**
     * Channels 1, 2 and 3 all reach shareToWxByIntent with identical arguments, 5 opens the system
     * chooser titled by systemShareTitle, and 4 reports success without sending anything.
     */
    private fun shareByFiles(
        files: List<String>?,
        delegate: OnUrlsShareDelegate,
        callback: ISharer.Callback?
    ) {
        when (channel) {
            1,
            2,
            3 -> {
                shareToWxByIntent(mimeType, files, description, delegate, callback)
            }
            4 -> {
                callback?.onSuccess(this)
            }
            5 -> {
                shareFileToSystemByIntent(
                    systemShareTitle,
                    mimeType,
                    files,
                    description,
                    delegate,
                    callback
                )
            }
            else -> {
                // Any other channel is logged as unsupported and is still reported to the callback
                // as a success rather than an error.
                MXLog.w(
                    "MXSharer",
                    "$sharerName => 当前内容不支持\"${MXShareRouter.get()
                        .getShareChannel(channel)}\"分享！"
                )
                callback?.onSuccess(this)
            }
        }
    }

    /**
     * B is the concrete builder and R the sharer it makes, so the unchecked casts of this to B and
     * of the new sharer to R let chained calls keep the subclass type.
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : IntentSharer.Builder<B, R>, R : IntentSharer<B>>() :
        Sharer.Builder<B, R>(), IIntentSharer.IBuilder<B, R> {
        private var systemShareTitle: String? = null
        private var description: String? = null
        private var mimeType: String? = null
        private var shareObjects: MutableList<MXStorageObject<*>> = mutableListOf()

        override fun putUrls(urls: List<String?>?): B {
            // Null entries are dropped before conversion, so ["a", null] adds one object; a null
            // or all-null list adds nothing and still returns the builder.
            val objects = urls?.filterNotNull()?.toMutableList()?.toStorageObjectList()
            if (!objects.isNullOrEmpty()) {
                // Appending through getShareObjects rather than the field means a subclass that
                // overrides this accessor also decides where new objects are stored.
                getShareObjects().addAll(objects)
            }
            return this as B
        }

        /**
         * This always constructs a plain IntentSharer, so a subclass whose R is a narrower sharer
         * type has to override build.
         */
        override fun build(): R {
            return IntentSharer(this) as R
        }

        // region Accessor

        open fun getSystemShareTitle(): String? {
            return systemShareTitle
        }

        open fun getDescription(): String? {
            return description
        }

        open fun getMimeType(): String? {
            return mimeType
        }

        open fun getShareObjects(): MutableList<MXStorageObject<*>> {
            return shareObjects
        }
        // endregion Accessor
    }
}
