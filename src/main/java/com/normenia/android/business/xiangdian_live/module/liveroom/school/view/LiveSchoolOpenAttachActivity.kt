/*
 * Shows an attachment entity passed in the intent and keeps a local copy of it in a package-named
 * folder under the public Downloads directory. doAfterView reads the entity and asks for storage
 * permission when needed, and init binds the views and checks the file. If the file is missing or
 * shorter than the entity's size, downloadFile fetches it, while progress and completion go out
 * through observable fields the layout can bind to. A failed download raises a retry dialog.
 * finish deletes the partial file and cancels the helper while downloadComplete is still false.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.school.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.databinding.LiveActivitySchoolOpenAttachBinding
import com.normenia.android.business.xiangdian_live.kit.widget.LiveBaseAlertDialog
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.FileHelper
import com.bridalix.android.library.kit.util.HardwareUtils
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.databinding.ObservableString
import com.bridalix.android.library.kit.util.download.DownloadCallback
import com.bridalix.android.library.kit.util.download.SimpleDownloadHelper
import com.lorranor.live.sdk.business.entity.LiveSchoolAttachEntity
import io.reactivex.schedulers.Schedulers
import java.io.File

class LiveSchoolOpenAttachActivity : BaseBindingActivity<LiveActivitySchoolOpenAttachBinding>() {

    /**
     * Set to true only once the local file's length reaches the entity's size; finish reads it to
     * decide whether to clean up.
     */
    val downloadComplete = ObservableBoolean(false)
    /**
     * Progress text such as "current / total" built in onProgress from the entity's size and the
     * reported percentage.
     */
    val downloadingTip = ObservableString("")
    val downloadProcess = ObservableInt(0)

    /**
     * Resolved in init, so it stays null if the activity closes before permission is granted;
     * every use is null-safe or inside runCatching.
     */
    var destFile : File? = null
        private set

    private var data: LiveSchoolAttachEntity? = null

    private var downloadHelper : SimpleDownloadHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_activity_school_open_attach)
    }

    override fun doAfterView() {

        // The entity is expected under the extra key "data".
        data = intent.getParcelableExtra<LiveSchoolAttachEntity>(
            "data"
        )
        if(data == null){
            finish()
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ){
            // Request code 100 is what onRequestPermissionsResult matches on.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),100)
        }else{
            init()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if(requestCode == 100){
            // An empty result means the request was interrupted and is treated as a denial.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //授权通过
                init()
            }else{
                // A denied permission shows a tip and closes the screen, since there is nowhere to
                // save the file.
                T.s(R.string.live_school_attach_permission_tip)
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.live_anim_activity_bottom_empty,
            R.anim.live_anim_activity_bottom_out)

        // Cleanup runs on the io scheduler because deleting a file is disk work; the partial file
        // is deleted first, then the helper is cancelled.
        if(!downloadComplete.get()){
            Schedulers.io().scheduleDirect {
                destFile?.delete()
                downloadHelper?.cancelDownload()
            }
        }
    }

    /**
     * view1 acts as back, and view5 opens the file, with rapid repeat taps filtered out.
     */
    fun onViewClick(v : View){
        when(v.id){
            R.id.view1 -> onBackPressed()
            R.id.view5 -> {
                if(!FastClickJudge.isFastDoubleClick()){
                    openFile()
                }
            }
        }
    }

    private fun init(){
        binding?.activity = this
        binding?.data = data
        try {
            // Failures while limiting view3 to 5 lines for this file extension are swallowed, so
            // the rest of init still runs.
            binding?.view3?._setMaxLines(5,
                binding?.view3?.getFileExtension(data?.fileName))
        }catch (e : Exception){
            //异常忽略
        }
        // runCatching swallows any error while resolving or checking the file, leaving the screen
        // open without a download.
        data?.let {dataEntity->
            runCatching {
                destFile = getDestFile(dataEntity)
                destFile!!.let {
                    if(!it.exists()){
                        //不存在，下载文件
                        downloadFile(dataEntity)
                    }else{
                        val fileLength = it.length()
                        // A length below the expected size counts as incomplete: with size 2048, a
                        // 1024-byte file is downloaded again, while a 2048-byte file counts as
                        // complete.
                        if(fileLength >= data!!.size){
                            //下载成功
                            downloadComplete.set(true)
                        }else{
                            //下载未完成或者下载失败
                            downloadFile(dataEntity)
                        }
                    }
                }
            }
        }
    }

    /**
     * 下载文件
     * @param data LiveSchoolAttachEntity
     */
    private fun downloadFile(data : LiveSchoolAttachEntity){
        // When offline, the existing file is left alone and the retry dialog is shown straight
        // away.
        if(!HardwareUtils.isNetworkAvailable(this)){
            //没有网络不允许下载
            //并且显示下载失败框
            showErrorTip(data)
            return
        }
        destFile?.delete()
        // The helper is kept so finish can cancel it; its folder and name match getDestFile, so
        // destFile points at the file being written.
        downloadHelper = SimpleDownloadHelper.download(data.url)
            .saveFolder(getDestFileSaveFolder())
            .fileName(getFileName(data.fileName))
            .deleteFileAlreadyExist(true)
            .callback(object : DownloadCallback {
                override fun onProgress(newProgress: Int) {
                    downloadProcess.set(newProgress)
                    try {
                        // Float division turns the percentage into a fraction, so size 1000 at 40
                        // percent shows about 400 bytes as done.
                        val nowSize = FileHelper.formatFileSize((data.size * (newProgress / 100f)).toDouble())
                        val totalSize = FileHelper.formatFileSize(data.size.toDouble())
                        downloadingTip.set(getString(R.string.live_school_attach_downloading_tip,nowSize,totalSize))
                    }catch (e : Exception){
                        //ignore
                    }
                }

                override fun onFinish(
                    success: Boolean,
                    resultFile: File?,
                    costTime: Long,
                    message: String?
                ) {
                    // Success uses the same length rule as init, so a short file counts as a
                    // failure even if the helper reports success.
                    if(success && resultFile != null && resultFile.length() >= data.size){
                        //下载成功
                        downloadComplete.set(true)
                    }else{
                        //下载失败
                        downloadProcess.set(0)
                        destFile?.delete()
                        //并且显示下载失败框
                        if(!isFinishing){
                            showErrorTip(data)
                        }
                    }
                }

                override fun onCanceled() {
                    //Ignore
                }
            })
            .execute()
    }

    /**
     * The dialog can't be dismissed: cancel closes the activity, which triggers the cleanup in
     * finish, and confirm retries downloadFile with the same entity.
     */
    internal fun showErrorTip(data : LiveSchoolAttachEntity){
        val activity = this
        LiveBaseAlertDialog.create(getActivity())
            .setTitleContent(R.string.live_school_attach_download_failed_tip)
            .setNegativeTextClick(getString(R.string.live_fdt_cancel)) {
                activity.finish()
            }
            .setPositiveTextClick(getString(R.string.live_fdt_sure)) {
                activity.downloadFile(data)
            }
            .setCanCancel(false)
            .show()
    }
    /**
     * The same path is built in init and passed piecewise to the download helper, so the existence
     * check and the download agree.
     */
    private fun getDestFile(data : LiveSchoolAttachEntity) : File{
        return File(getDestFileSaveFolder(),getFileName(data.fileName))
    }
    /**
     * An empty name becomes "invalid file", and a name longer than 25 characters keeps only its
     * last 25, so a 30-character name becomes substring(5, 30) and keeps its extension.
     */
    private fun getFileName(fileName : String) : String{
        return if(TextUtils.isEmpty(fileName)) {
            "invalid file"
        }else{
            if(fileName.length > 25){
                fileName.substring(fileName.length - 25,fileName.length)
            }else{
                fileName
            }
        }
    }

    private fun getDestFileSaveFolder() : File{
        val saveFolder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "${File.separator}${packageName}${File.separator}"
        )
        // The folder is created when it is absent, before a file is placed in it.
        if(!saveFolder.exists()){
            saveFolder.mkdirs()
        }
        return saveFolder
    }

    /**
     * 打开文件的方法
     */
    private fun openFile(){
        if(data != null){
            // runCatching also covers a null destFile, in which case nothing happens; a false
            // result from FileHelper.openFile shows the open-failed tip.
            runCatching {
                // The content provider authority is the package name plus ".live_provider".
                if(!FileHelper.openFile(
                        activity,
                        destFile!!.path,
                        "${packageName}.live_provider"
                    )) {
                    T.s(R.string.live_school_attach_open_failed_tip)
                }
            }
        }
    }
}
