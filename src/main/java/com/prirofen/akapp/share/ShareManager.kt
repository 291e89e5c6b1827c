/*
 * Carries out one share of a ShareInfo once storage permission is granted. shareWithPermission
 * requests the read and write storage permissions and, when granted, calls share, which stores the
 * callback and branches on sharePattern: links go straight to shareByStyle, mini-programs to
 * ShareUtils, and images or posters through prepareImages. prepareImages turns the image source
 * into paths, downloading them when needed, and records in imageMode whether one or several images
 * are shared. It then calls shareByStyle, which maps shareType to a scene number or to the save or
 * more actions. The given ShareInfo is mutated along the way.
 */
package com.prirofen.akapp.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.DownloadAsyncTask
import com.prirofen.akapp.R
import com.prirofen.akapp.utils.FileUtils
import com.welrerio.im.ui.utils.ImagesUtils
import com.bridalix.arch.utils.RSAUtils
import com.bridalix.arch.utils.StringUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.dralavio.ypermission.PermissionManager

class ShareManager {

    private var resultCallBack: ShareResultCallBack? = null
    /**
     * Stays 0 until prepareImages runs, which sets 2 for a single image and 1 when several images
     * are shared; shareImage and ShareUtils read it to choose single or multi-image handling.
     */
    private var imageMode = 0
    private val context: Context
    private val shareInfo: ShareInfo

    constructor(context: Context, shareInfo: ShareInfo) {
        this.context = context
        this.shareInfo = shareInfo
    }

    /**
     * Runs DownloadAsyncTask on the URLs and forwards its result list to back once the task's load
     * listener fires.
     */
    private fun downloadImages(list: ArrayList<String>,back : ImageDownLoadCallBack){
        val downAsyncTask = DownloadAsyncTask(context)
        downAsyncTask.setUserUrlPath(true)
        downAsyncTask.setLoadListener { imageUrls ->
            back.onDownloadComplete(imageUrls)
        }
        downAsyncTask.execute(list)
    }


    /**
     * Looks up a saved path for every URL under the MD5 of the URL plus .png or .jpg, keeping the
     * non-empty paths. The result is all or nothing: with 3 URLs and only 2 paths found, the list
     * is cleared and returned empty, which callers take as the signal to download. Null or empty
     * input also gives an empty list.
     */
    private fun filterAndSaveImages(list: List<String>?): ArrayList<String> {
        val resultList = ArrayList<String>()
        list?.run {
            if (isNotEmpty()){
                for (item in list){
                    val isPng = item.endsWith(".png") || item.endsWith(".PNG")
                    val encodeName = RSAUtils.md5String(item)
                    val fileName = FileUtils.getSavedImagePath(encodeName + if (isPng) ".png" else ".jpg")
                    if (!TextUtils.isEmpty(fileName)){
                        resultList.add(fileName)
                    }
                }
                if (resultList.size != list.size){
                    resultList.clear()
                }
            }
        }
        return resultList
    }

    /**
     * Scene numbers are 0 for WECHAT, 1 for WECHAT_ZONE and 2 for WECHAT_COLLECTION; shareImage
     * treats scene 1 differently when several images are shared.
     */
    private fun shareByStyle(style: Int) {
        when {
            style == ShareStyle.WECHAT.TYPE -> {
                shareToScene(0)
            }
            style == ShareStyle.WECHAT_ZONE.TYPE -> {
                shareToScene(1)
            }
            style == ShareStyle.WECHAT_COLLECTION.TYPE -> {
                shareToScene(2)
            }
            // Saving passes true here, where shareImage passes false, and then copies the
            // description with false.
            style == ShareStyle.DOWNLOAD.TYPE -> {
                ShareUtils.saveImage(shareInfo, imageMode, true, resultCallBack)
                ShareUtils.copyDescription(context, shareInfo, false)
            }
            style == ShareStyle.MORE.TYPE -> {
                val images = ArrayList<String>()
                if (shareInfo.sharePattern == SharePattern.IMAGE.TYPE) {
                    if (imageMode == 1) {
                        images.addAll(shareInfo.shareImageList)
                    } else {
                        images.add(shareInfo.shareImageUrl)
                    }
                }
                ShareUtils.shareImages(context as Activity, shareInfo, imageMode, resultCallBack, true)
            }
        }
    }

    /**
     * Sources are checked in order: shareImageList, shareImageUrl, shareImageData as base64, then
     * shareImageBitmap. If none is set, shareByStyle is never reached and resultCallBack is not
     * called.
     */
    private fun prepareImages() {
        imageMode = 2
        if (shareInfo.shareImageList != null && shareInfo.shareImageList.isNotEmpty()) {
            // Only the first entry is checked for an http prefix, and the whole list is then
            // treated as network images.
            val shareUrl = shareInfo.shareImageList[0]
            if (shareUrl.startsWith("http")) {
                //网络图片
                val paths = filterAndSaveImages(shareInfo.shareImageList)
                if (paths.isEmpty()) {
                    //下载图片到sdcard
                    val downloadAsyncTask = DownloadAsyncTask(context)
                    downloadAsyncTask.setUserUrlPath(true)
                    // Runs after the download finishes. For example, 3 downloaded paths replace
                    // the list and switch imageMode to 1, while a single path becomes
                    // shareImageUrl with imageMode left at 2.
                    downloadAsyncTask.setLoadListener { result ->
                        run {
                            if (result.size > 1) {
                                shareInfo.shareImageList = result
                                imageMode = 1
                            } else {
                                shareInfo.shareImageUrl = result[0]
                            }
                            shareByStyle(shareInfo.shareType)
                        }
                    }
                    downloadAsyncTask.execute(shareInfo.shareImageList)
                } else {
                    if (paths.size > 1) {
                        shareInfo.shareImageList = paths
                        imageMode = 1
                    } else {
                        shareInfo.shareImageUrl = paths[0]
                    }
                    shareByStyle(shareInfo.shareType)
                }
            } else {
                // For a local list, one entry moves into shareImageUrl, while more than one keeps
                // the list and sets imageMode to 1.
                if (shareInfo.shareImageList.size == 1) {
                    shareInfo.shareImageUrl = shareInfo.shareImageList[0]
                } else {
                    imageMode = 1
                }
                shareByStyle(shareInfo.shareType)
            }
        } else if (!TextUtils.isEmpty(shareInfo.shareImageUrl)) {
            // A single network URL is checked against saved files first and downloaded only when
            // no saved path is found; a non-http URL is shared as it stands.
            if (shareInfo.shareImageUrl.startsWith("http")) {
                val shareArray = ArrayList<String>()
                shareArray.add(shareInfo.shareImageUrl)
                val paths = filterAndSaveImages(shareArray)
                if (paths.isEmpty()) {
                    val strList = ArrayList<String>()
                    strList.add(shareInfo.shareImageUrl)
                    downloadImages(strList, object : ImageDownLoadCallBack {
                        override fun onDownloadComplete(imageUrls: List<String>) {
                            shareInfo.shareImageUrl = imageUrls[0]
                            shareByStyle(shareInfo.shareType)
                        }
                    })
                } else {
                    shareInfo.shareImageUrl = paths[0]
                    shareByStyle(shareInfo.shareType)
                }
            }
            else {
                shareByStyle(shareInfo.shareType)
            }
        } else if (!TextUtils.isEmpty(shareInfo.shareImageData)) {
            // The decoded bitmap is written to a file whose path replaces shareImageUrl, so the
            // later share code deals only with paths.
            val bitmap = ImagesUtils.base64ToBitmap(shareInfo.shareImageData)
            val fileName = FileUtils.saveBitmapToFile(bitmap, true)
            shareInfo.shareImageUrl = fileName
            shareByStyle(shareInfo.shareType)
        } else if (shareInfo.shareImageBitmap != null) {
            // 指定本地某一张图片(bitmap格式)
            val fileName = FileUtils.saveBitmapToFile(shareInfo.shareImageBitmap, true)
            shareInfo.shareImageUrl = fileName
            shareByStyle(shareInfo.shareType)
        }
    }

    /**
     * Stores the scene in shareInfo for ShareUtils, then copies the description with true after
     * the share call, whatever the pattern.
     */
    private fun shareToScene(scene: Int) {
        shareInfo.shareTargetScene = scene
        if (shareInfo.sharePattern == SharePattern.IMAGE.TYPE) {
            shareImage(scene)
        } else if (shareInfo.sharePattern == SharePattern.LINK.TYPE) {
            ShareUtils.shareWebPage(context, shareInfo, resultCallBack)
        }
        ShareUtils.copyDescription(context, shareInfo, true)
    }

    private fun shareImage(scene: Int) {
        // When several images go to scene 1, they are saved and shareCopyPasteboard is handed to
        // copyAndOpenWechat instead of being shared directly.
        if (imageMode == 1) {
            if (scene == 0 || scene == 2) {
                ShareUtils.shareImages(context as Activity, shareInfo, imageMode, this.resultCallBack, false)
            } else {
                ShareUtils.saveImage(shareInfo, this.imageMode, false, this.resultCallBack)
                ShareUtils.copyAndOpenWechat(context as Activity, shareInfo.shareCopyPasteboard, this.resultCallBack)
            }
        } else {
            ShareUtils.shareImageToWechat(this.context, shareInfo, this.resultCallBack)
        }
    }

    /**
     * The callback must be stored before prepareImages, because the download listeners call
     * shareByStyle later and read resultCallBack at that point.
     */
    fun share(shareResultCallBack: ShareResultCallBack) {
        this.resultCallBack = shareResultCallBack
        if (shareInfo.sharePattern == SharePattern.IMAGE.TYPE || shareInfo.sharePattern == SharePattern.POSTER.TYPE) {
            prepareImages()
        } else if (shareInfo.sharePattern == SharePattern.LINK.TYPE) {
            shareByStyle(shareInfo.shareType)
        } else if (shareInfo.sharePattern == SharePattern.MINIPROGRAMS.TYPE) {
            ShareUtils.shareMiniProgram(context, resultCallBack, shareInfo)
            ShareUtils.copyDescription(context, shareInfo, false)
        }
    }

    companion object {
        fun create(context: Context, shareInfo: ShareInfo) : ShareManager{
            return ShareManager(context,shareInfo)
        }
    }


    fun showPermissionDialog(serviceName: String) {
        val builder = AlertDialog.Builder(context)
        // trimIndent drops the blank first and last lines and the indent, so only the name itself
        // is appended. An empty name leaves just the string resource, and 存储 is appended directly
        // after it.
        builder.setTitle(context.getString(R.string.runing_permissions) + if (StringUtils.isEmpty(serviceName)) "" else "\n     $serviceName\n     ".trimIndent())
        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.sure) { _, _ ->
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // Opens this app's details page in system settings so the user can grant the
            // permission there.
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
        builder.show()
    }

    /**
     * On denial the share callback is not called; only the settings dialog appears.
     */
    private fun handleStoragePermissionResult(isGranted: Boolean, callBack: ShareResultCallBack) {
        if (isGranted) {
            share(callBack)
        } else {
            showPermissionDialog("存储")
        }
    }

    fun shareWithPermission(callback: ShareResultCallBack) {
        // RxPermissions needs a FragmentActivity, and its request emits one boolean that is true
        // only when both permissions are granted. The return keeps the PermissionManager request
        // below from also running.
        if (context is FragmentActivity) {
            val rxPermissions = RxPermissions(context)
            rxPermissions
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe { isGranted -> handleStoragePermissionResult(isGranted,callback)
                   }
            return
        }
        // Other contexts go through PermissionManager, whose listener reports denial with the list
        // of missing permissions and reports success without arguments.
        PermissionManager.requestPermission(context, arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"), object: PermissionManager.PermissionsListener() {
            override fun onPermissionDenied(list: List<PermissionManager.NoPermission>) {
                super.onPermissionDenied(list)
                showPermissionDialog("存储")
            }
            override fun onPermissionGranted() {
                share(callback)
            }
        })
    }
}
