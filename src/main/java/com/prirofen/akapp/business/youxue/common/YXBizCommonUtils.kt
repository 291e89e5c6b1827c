/*
 * Static youxue helpers: reading the current user, opening the brand page in sucai or youxue mode,
 * previewing image and video lists, starting image, video and link shares, and adding a calendar
 * event. The preview, share and calendar helpers catch and print exceptions, so a failed launch
 * does not reach the caller.
 */
package com.prirofen.akapp.business.youxue.common

import android.app.Activity
import android.content.Context
import com.prirofen.akapp.activity.PinpaiActivityRouter
import com.prirofen.akapp.business.youxue.detail.model.YXMediaItemEntity
import com.prirofen.akapp.share.ShareDialog
import com.prirofen.akapp.share.ShareInfo
import com.prirofen.akapp.share.SharePattern
import com.prirofen.akapp.share.ShareResultCallBack
import com.prirofen.akapp.utils.CalendarUtils
import com.prirofen.akapp.utils.VideoUtils
import com.welrerio.common.App
import com.welrerio.common.entity.UserInfo
import com.velvovio.lib.mediapreview.protocol.MediaFile
import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewActivityRouter

@Deprecated("")
class YXBizCommonUtils {
    companion object {

        fun getUserInfo(): UserInfo {
            return App.getAppConfig().userInfo
        }

        /**
         * Opens the brand page with src "sucai"; id, sid and productId pass through unchanged,
         * productId being null unless given.
         */
        fun openSucaiPage(context: Context, id: String?, sid: String?, productId: String? = null) {
            PinpaiActivityRouter.newBuilder().apply {
                setSrc("sucai")
                setSid(sid)
                setId(id)
                setProductId(productId)
            }.build().start(context)
        }

        /**
         * Same as openSucaiPage except that src is "youxue".
         */
        fun openYouxuePage(context: Context, id: String?, sid: String?, productId: String? = null) {
            PinpaiActivityRouter.newBuilder().apply {
                setSrc("youxue")
                setSid(sid)
                setId(id)
                setProductId(productId)
            }.build().start(context)
        }

        /**
         * A null imageList still opens the preview, with an empty file list.
         */
        fun previewMedia(context: Context, imageList: ArrayList<YXMediaItemEntity>?, click: Int) {
            try {
                val list = ArrayList<MediaFile>()
                imageList?.forEach {
                    // Type 1 becomes an image and type 2 a video with its cover; entries of any
                    // other type are dropped.
                    if (it.type == 1) {
                        list.add(MediaFile.fromImage(it.url))
                    } else if (it.type == 2) {
                        list.add(MediaFile.fromVideo(it.url, it.coverUrl))
                    }
                }

                MediaPreviewActivityRouter.builder().apply {
                    files(list)
                    // click is passed on unchanged as the starting position in the built list.
                    position(click)
                }.build().start(context)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun showShareDialogByType(context: Context, type: Int, url: String?) {
            // Only url is passed, so type 1 gets no image list and type 4 gets a null videoUrl.
            showShareDialog(context, type, url)
        }

        fun showShareDialogWithImages(context: Context, type: Int, url: String?, list: ArrayList<String>?) {
            // list goes along with url, so a type 1 share carries both the single image and the
            // list.
            showShareDialog(context, type, url, list)
        }

        /**
         * Type 1 builds an image share from url and list; type 4 shares videoUrl as a video; any
         * other type does nothing.
         */
        fun showShareDialog(context: Context, type: Int, url: String? = null, list: ArrayList<String>? = null, videoUrl: String? = null) {
            when (type) {
                1 -> {
                    try {
                        val shareInfo = ShareInfo()
                        shareInfo.setSharePattern(SharePattern.IMAGE.TYPE)
                        shareInfo.setShareImageUrl(url)
                        shareInfo.setShareImageList(list)
                        // The result callback is empty, so the share outcome never reaches the
                        // caller.
                        ShareDialog.createWithCallback(context, shareInfo, object : ShareResultCallBack {
                            override fun onShareResult(isSuccess: Boolean, shareResultCode: Int) {

                            }
                        }).show()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                4 -> {
                    try {
                        // Needs an Activity context; any other Context fails the cast, and the
                        // catch below absorbs it.
                        VideoUtils.shareVideo(context as Activity, videoUrl, "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

        fun showTextShareDialogSimple(context: Context, wxWebPageUrl: String?, wxShareTitle: String?, wxShareContent: String?, wxShareLogoUrl: String?) {
            // The pasteboard argument is omitted, so it takes its default empty string.
            showTextShareDialog(context, wxWebPageUrl, wxShareTitle, wxShareContent, wxShareLogoUrl)
        }

        /**
         * Builds a link share; the optional text fields default to empty strings rather than null.
         */
        fun showTextShareDialog(context: Context, wxWebPageUrl: String?, wxShareTitle: String? = "", wxShareContent: String? = "", wxShareLogoUrl: String? = "", wxShareCopyPasteboard: String? = "") {
            try {
                val shareInfo = ShareInfo()
                shareInfo.setSharePattern(SharePattern.LINK.TYPE)
                shareInfo.setShareTitle(wxShareTitle)
                shareInfo.setShareContent(wxShareContent)
                shareInfo.setShareLogoUrl(wxShareLogoUrl)
                shareInfo.setShareWebPageUrl(wxWebPageUrl)
                shareInfo.setShareCopyPasteboard(wxShareCopyPasteboard)

                ShareDialog.createWithCallback(context, shareInfo, object : ShareResultCallBack {
                    override fun onShareResult(isSuccess: Boolean, shareResultCode: Int) {

                    }
                }).show()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun addCalendarEvent(context: Context, brandName: String, startTime: Long, endTime: Long, activityId: String) {
            try {
                // Arguments go to CalendarUtils.addEvent as given; a failure is printed and
                // otherwise ignored.
                CalendarUtils.addEvent(context, brandName, startTime, endTime, activityId, 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
