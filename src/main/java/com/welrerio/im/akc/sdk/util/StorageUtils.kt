/*
 * Clears the IM module's local storage by deleting the ObjectBox directory contents under the app
 * files dir and every shared-preference file whose name starts with "IM_".
 * deleteSharedPrefsAndDataBase always runs the database wipe first and then the prefs wipe. Each
 * step catches its own exceptions, so a failure in the first never stops the second, and nothing
 * is thrown to the caller.
 */
package com.welrerio.im.akc.sdk.util

import android.util.Log
import androidx.core.content.ContextCompat
import com.welrerio.im.basic.protocol.IMLogger
import com.bridalix.arch.basic.MXApp
import io.objectbox.BoxStore
import java.io.File

object StorageUtils {
    private const val TAG = "StorageUtils"


    /**
     * 删除SharedPrefs 和 DataBase
     */
    @JvmStatic
    fun deleteSharedPrefsAndDataBase() {
        deleteObjectBox()
        deleteIMSharedPrefs()
    }


    /**
     * 删除ObjectBox
     */
    private fun deleteObjectBox() {
        Log.i(TAG, "deleteObjectBox")
        try {
            val file = File(MXApp.getContext().filesDir.toString() + File.separator + "objectbox")
            if (file.exists()) {
                // Plain files are deleted directly, while each subdirectory is handed to
                // BoxStore.deleteAllFiles, which reports success as a boolean. If listFiles
                // returns null, nothing is deleted.
                file.listFiles()?.forEach {
                    if (it.isFile) {
                        if (it.delete().not())
                            IMLogger.e(TAG, "deleteObjectBox,delete file \"${it.path}\" failed!")
                    } else
                        BoxStore.deleteAllFiles(it).let { it1 ->
                            if (it1) IMLogger.i(
                                TAG,
                                "deleteObjectBox,delete box store \"${it.path}\" succeed！"
                            )
                            else IMLogger.e(
                                TAG,
                                "deleteObjectBox,delete box store \"${it.path}\" failed!"
                            )
                        }
                }
            }
        } catch (e: Exception) {
            IMLogger.e(TAG, "deleteObjectBox failed!", e)
        }
    }

    /**
     * 删除IM SharedPreference
     */
    private fun deleteIMSharedPrefs() {
        try {
            Log.i(TAG, "deleteIMSharedPrefs")
            // Shared preferences live in the app data dir from ContextCompat.getDataDir, not in
            // filesDir like the ObjectBox folder.
            val file = File(ContextCompat.getDataDir(MXApp.getContext()), "shared_prefs")
            if (file.exists()) {
                // Only matching names pass the filter: "IM_user.xml" is deleted, "settings.xml" is
                // kept.
                file.listFiles { pathname -> isIMSharedPrefsFile(pathname) }?.forEach {
                    if (it.delete().not())
                        IMLogger.e(TAG, "deleteIMSharedPrefs,delete \"${it.path}\" failed!")
                    else
                        IMLogger.i(TAG, "deleteIMSharedPrefs,delete \"${it.path}\" succeed!")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "deleteIMSharedPrefs failed!", e)
        }
    }


    /**
     * 判断File 对象是不是IM SharedPrefs 文件（前缀为IM_）
     */
    private fun isIMSharedPrefsFile(pathname: File): Boolean =
        pathname.name.startsWith("IM_")

}
