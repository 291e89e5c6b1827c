/*
 * Resolves directories and files on external storage. The root is the storage root, a public media
 * directory (both need read and write storage permission) or the app-specific external files
 * directory. resolveDirectory checks that storage is mounted and picks the root, then ensureDir
 * creates the named child under it. resolveFile passes that directory to createFile, which reuses,
 * replaces or creates the file. The getX helpers only fix some of these arguments. Each failure is
 * logged through logThrowable and returned as null instead of thrown.
 */
package com.github.galnobex.utils.file

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log

import androidx.core.content.PermissionChecker

import com.github.galnobex.utils.kt.logThrowable
import com.bridalix.arch.basic.MXApp

import java.io.File
import java.io.IOException

class SteamUtils {
    companion object {
        /**
         * Standard public directory names; any other publicDir is treated as a directory name
         * under the external storage root.
         */
        private val publicDirectories: Set<String> = setOf(
            Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_MUSIC,
            Environment.DIRECTORY_PODCASTS,
            Environment.DIRECTORY_RINGTONES,
            Environment.DIRECTORY_ALARMS,
            Environment.DIRECTORY_NOTIFICATIONS,
            Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_DOWNLOADS,
            Environment.DIRECTORY_DCIM
        )

        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SteamUtils() }
    }

    /**
     * DIRECTORY_DOCUMENTS is counted only from KitKat on, where that constant exists.
     */
    private fun isPublicDirectory(publicDir: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Environment.DIRECTORY_DOCUMENTS == publicDir
        } else {
            false
        } || publicDirectories.contains(publicDir)
    }

    @SuppressLint("WrongConstant")
    private fun hasStoragePermission(): Boolean {
        // Both read and write permission must be granted; from M it uses
        // Context.checkSelfPermission, and below that the PermissionChecker compat check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MXApp.context.run {
                checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
        } else {
            PermissionChecker.checkSelfPermission(
                MXApp.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                MXApp.context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun ensureDir(parent: File, childName: String): File? {
        var rootDir: File? = parent
        // An empty childName means the parent itself is ensured, e.g. ensureDir(root, "") returns
        // root, creating it if missing.
        if (!childName.isEmpty()) rootDir = File(rootDir, childName)
        // A missing directory that mkdirs cannot create yields null; an existing directory is
        // returned untouched.
        if (!rootDir!!.exists()) if (rootDir.mkdirs()) Log.d("STEAM_TAG", "childName [" + childName + "] create success") else {
            logThrowable(
                "create dirs failed sourceDir:[$childName]",
                Exception("create dirs failed")
            )
            rootDir = null
        }
        return rootDir
    }

    fun createFile(rootDir: File, fileName: String, reuseExisting: Boolean): File? {
        var targetFile: File? = null
        if (!rootDir.exists()) {
            logThrowable(
                "root dir don`t exist :[$rootDir]",
                Exception("root dir don`t exist")
            )
            return null
        }
        targetFile = File(rootDir, fileName)
        // With reuseExisting the existing file is returned as it is; otherwise it is deleted and
        // recreated empty, and if the delete fails createNewFile returns false, so null comes
        // back.
        if (targetFile!!.exists()) {
            if (reuseExisting) return targetFile
            if (targetFile.delete()) Log.d("STEAM_TAG", "file [" + fileName + "] del succsess")
        }
        var createSuccess = false
        try {
            createSuccess = targetFile.createNewFile()
        } catch (e: IOException) {
            logThrowable("create file failed :[$fileName]", e)
        }
        if (createSuccess) Log.d("STEAM_TAG", "file  [$fileName] create success")
        return if (createSuccess) targetFile else null
    }

    fun getDirectory(dir: String, isExternal: Boolean): File? = resolveDirectory(dir, isExternal, null)

    fun resolveDirectory(dir: String, isExternal: Boolean, publicDir: String?): File? {
        var rootDir: File? = null
        val externalState = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED != externalState) {
            logThrowable(
                "external storage can not use current state:[$externalState]",
                Exception("external storage can not use")
            )
            return null
        }
        if (isExternal) {
            if (hasStoragePermission()) {
                if (publicDir == null) {
                    rootDir = Environment.getExternalStorageDirectory()
                } else {
                    if (isPublicDirectory(publicDir)) {
                        rootDir = Environment.getExternalStoragePublicDirectory(publicDir)
                    } else {
                        // A non-standard publicDir is resolved by recursing with publicDir null,
                        // e.g. publicDir "logs" gives <root>/logs, and then dir is ensured inside
                        // it.
                        rootDir = this.getDirectory(publicDir, true)
                    }
                }
                if (rootDir == null) {
                    logThrowable(
                        "can not create rootDir sourceDir[$dir]," +
                                "isExternal[$isExternal],publicDir[$publicDir]",
                        Exception("can not create rootDir")
                    )
                    return null
                } else return ensureDir(rootDir, dir)
            } else {
                logThrowable(
                    "createDir error: no permission when create dir",
                    Exception("createDir error: no permission when create dir")
                )
                return null
            }
        } else {
            // This branch does no permission check but still needs the mounted-storage check
            // above; getExternalFilesDir may return null, which is passed on.
            val fixRootDir = MXApp.context.getExternalFilesDir(null)
            return if (fixRootDir == null) {
                null
            } else {
                ensureDir(fixRootDir, dir)
            }
        }
    }

    /**
     * Returns a file in the given directory of external storage.
     */
    fun getEnvironmentFile(environmentDir: String, fileName: String, reuseExisting: Boolean): File? =
        resolveFile(
            "",
            true,
            environmentDir,
            fileName,
            reuseExisting
        )

    /**
     * 获取应用专属存储目录下的文件，reuseExisting为true时复用已存在的文件
     */
    fun getFile(dir: String, fileName: String, reuseExisting: Boolean): File? = resolveFileInDir(
        dir,
        false,
        fileName,
        reuseExisting
    )

    /**
     * Returns null when the directory cannot be resolved, so createFile only sees a resolved
     * rootDir; e.g. getEnvironmentFile(DIRECTORY_DOWNLOADS, "a.apk", false) yields a fresh empty
     * Downloads/a.apk.
     */
    fun resolveFile(
        dir: String,
        isExternal: Boolean,
        publicDir: String?,
        fileName: String,
        reuseExisting: Boolean
    ): File? {
        val rootDir = this.resolveDirectory(dir, isExternal, publicDir)
        return if (rootDir == null) {
            null
        } else {
            this.createFile(rootDir, fileName, reuseExisting)
        }
    }

    /**
     * Same as resolveFile with no public directory, so isExternal alone chooses between the
     * storage root and the app-specific directory.
     */
    fun resolveFileInDir(dir: String, isExternal: Boolean, fileName: String, reuseExisting: Boolean): File? = resolveFile(
        dir,
        isExternal,
        null,
        fileName,
        reuseExisting
    )
}
