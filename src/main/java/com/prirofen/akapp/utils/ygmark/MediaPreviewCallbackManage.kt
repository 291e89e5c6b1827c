/*
 * Hooks the media preview's download button so that image downloads from one live page are
 * reported as resource click events. registerDownloadCallback installs a lambda on the preview
 * service. The lambda drops any event that is not the download event, has no extras, or comes from
 * another page. Otherwise it builds a ResourceClickEvent from the extras and the image index.
 */
package com.prirofen.akapp.utils.ygmark

import com.velvovio.lib.mediapreview.protocol.router.MediaPreviewServiceRouter
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent

object MediaPreviewCallbackManage {

    fun registerDownloadCallback() {        // fromPageName = "游学直播"
        MediaPreviewServiceRouter.get().setDownloadBtnClickCallBack { context, previewImageList, event, index, extras ->
            // 2: image download button event
            if (event != 2) {
                return@setDownloadBtnClickCallBack
            }
            // Only the page name is required; missing tour keys later leave the matching event
            // fields null.
            if (extras == null || !extras.containsKey("fromPageName")) {
                return@setDownloadBtnClickCallBack
            }
            val fromPageName = extras.getString("fromPageName", null)
            if (fromPageName != "游学直播") {
                return@setDownloadBtnClickCallBack
            }
            Mark.get().track(context, ResourceClickEvent(context).apply {
                pageName = "预览页"
                resourceType = "图片"
                btnName = "点击下载"
                // index is zero-based, so the first image is reported as rank 1.
                resourceRank = index + 1

                clickActivityId = extras.getString("studytourId", null)
                activityName = extras.getString("studytourTitle", null)
                desc = extras.getString("tagName", null)
            })

        }
    }
}
