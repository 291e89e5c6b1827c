/*
 * Creates directories and files on external storage, either in the app's own external files area
 * or, with storage permissions, under the shared storage root or one of its public folders. Every
 * createFile overload reaches the six-argument one, which resolves a directory through createDir
 * before innerCreateFile makes the file inside it. Unmounted storage, a missing permission, or a
 * directory or file that cannot be created all come back as null.
 */
package com.bridalix.android.library.net.file

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import androidx.core.content.PermissionChecker
import java.io.File
import java.io.IOException

class SteamUtils {


    companion object {
        const val TAG = "STEAM_TAG"
        private val PUBLIC_DIRECTORIES = setOf(
                Environment.DIRECTORY_ALARMS,
                Environment.DIRECTORY_MUSIC,
                Environment.DIRECTORY_PODCASTS,
                Environment.DIRECTORY_RINGTONES,
                Environment.DIRECTORY_ALARMS,
                Environment.DIRECTORY_NOTIFICATIONS,
                Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_MOVIES,
                Environment.DIRECTORY_DOWNLOADS,
                Environment.DIRECTORY_DCIM)

        /**
         * Built once on first access, under a lock, so concurrent first callers get the same
         * object.
         */
        val INSTANCE: SteamUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SteamUtils() }
    }

    /**
     * @brief 在externalFilesDir/dir/fileName下创建文件。
     */
    fun createFile(dir: String, fileName: String, readOnly: Boolean, context: Context): File? {
        // isExternal false puts the file in context.getExternalFilesDir(null)/dir, which needs no
        // storage permission but still needs mounted external storage.
        return createFile(dir, false, fileName, readOnly, context)
    }

    /**
     * @brief 根据配置路径，选择内部与外部存储路径，创建文件。
     */
    fun createFile(
        dir: String,
        isExternal: Boolean,
        fileName: String,
        readOnly: Boolean,
        context: Context
    ): File? {
        return createFile(dir, isExternal, null, fileName, readOnly, context)
    }

    /**
     * @brief 在指定目录下创建文件，如果目录不存在，返回null。
     */
    private fun innerCreateFile(
        parentDir: File,
        name: String,
        readOnly: Boolean,
        context: Context
    ): File? {
        if (!parentDir.exists()) return null
        val file = File(parentDir, name)
        // In readOnly mode an existing file is returned untouched; otherwise it is deleted so the
        // caller gets a fresh empty file. If deletion fails, createNewFile still finds the file,
        // returns false, and null comes back.
        if (file.exists()) {
            if (readOnly) return file
            if(file.delete()) Log.d(TAG, "file [$name] del succsess")
        }
        return if (try {
                file.createNewFile()
            } catch (e: IOException) {
                false
            }
        ){
            Log.d(TAG, "file  [$name] create success")
            file
        }
        else null
    }

    /**
     * @brief 创建文件，根据提供的目录类型，以及external可用性.
     */
    fun createFile(
        dir: String,
        isExternal: Boolean,
        publicDir: String?,
        fileName: String,
        readOnly: Boolean,
        context: Context
    ): File? {
        return createDir(dir, isExternal, publicDir, context)?.let {
            innerCreateFile(it, fileName, readOnly, context)
        }
    }

    /**
     * @brief 创建一个外存路径文件。
     */
    fun createExternalFile(
        environmentDir: String,
        fileName: String, readOnly: Boolean,
        context: Context
    ): File? {
        // The empty dir makes innerCreateDir return the public folder itself, so environmentDir
        // Downloads with name a.txt gives <public Downloads>/a.txt.
        return createFile("", true, environmentDir, fileName, readOnly, context)
    }

    /**
     * @brief 创建目录并返回。
     */
    fun createDir(dir: String, isExternal: Boolean, context: Context): File? {
        return createDir(dir, isExternal, null, context)
    }

    /**
     * @brief 根据提供的目录类型，以及external可用性.
     */
    fun createDir(dir: String, isExternal: Boolean, publicDir: String?, context: Context): File? {
        // This check runs before either branch, so even the app-specific path returns null while
        // external storage is not mounted.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) return null
        if (isExternal) {   // 如果需要存储到外部，尝试从public/document创建file。
            if (!checkPermission(context)) return null
            else {
                val parentFile = if(publicDir == null){
                    Environment.getExternalStorageDirectory()
                } else {
                    // A recognised public folder name uses the system public directory. Any other
                    // name is made as a folder under the storage root by the recursive call with
                    // null publicDir, e.g. "myapp" with dir "logs" yields <root>/myapp/logs.
                    if(checkDirectories(publicDir)) {
                        Environment.getExternalStoragePublicDirectory(publicDir)
                    } else {
                        createDir(publicDir, true, context)
                    }
                }
                return innerCreateDir(parentFile, dir)
            }
        } else {
            val parentFile = context.getExternalFilesDir(null)
            if (parentFile != null) {
                return innerCreateDir(parentFile, dir)
            }
            return null
        }

    }

    /**
     * @brief 创建二级目录,内部通用。
     *
     */
    private fun innerCreateDir(parentDir: File?, childName: String): File? {
        var target = parentDir
        // An empty childName makes the parent itself the target. mkdirs also creates missing
        // ancestors, and an existing directory is returned as is.
        if (!TextUtils.isEmpty(childName)) {
            target = File(parentDir, childName)
        }
        if (null == target){
            throw NullPointerException()
        }
        if (!target.exists()){
            return if (target.mkdirs()) {
                Log.d(TAG, "childName [$childName] create success")
                target
            } else{
                null
            }
        }
        return target
    }

    /**
     * @brief 校验权限。
     */
    @SuppressLint("InlinedApi")
    private fun checkPermission(context: Context): Boolean {
        // Both read and write permission must be granted. From API 23 the context's own runtime
        // check is used; below that, PermissionChecker is used.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        } else PermissionChecker.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * @brief 校验支持的Public公共路径类型
     */
    private fun checkDirectories(dir: String): Boolean {
        return Environment.DIRECTORY_DOCUMENTS == dir
                || PUBLIC_DIRECTORIES.contains(dir)
    }

}
