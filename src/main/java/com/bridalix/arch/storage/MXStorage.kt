/*
 * Resolves storage directories by integer type, preferring a non-blank entry in an optional
 * override map. Clears the temp and share directories on a background thread and builds file URIs
 * that can be shared. An Rx chain decides whether the external storage permissions must be
 * requested before a directory is written. The builder factories return new builders for the
 * Base64, bitmap, URL and mixed storage classes.
 */
package com.bridalix.arch.storage

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.core.content.FileProvider
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.storage.protocol.IBase64Storage
import com.bridalix.arch.storage.protocol.IBitmapStorage
import com.bridalix.arch.storage.protocol.IMXStorage
import com.bridalix.arch.storage.protocol.IMixStorage
import com.bridalix.arch.storage.protocol.IUrlStorage
import com.bridalix.arch.utils.DeviceUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

@Route("/arch/storage")
@Export
class MXStorage : IMXStorage {
    /**
     * A non-blank entry for a type wins over the built-in path in getDirectory, while blank
     * entries are ignored.
     */
    private var directories: Map<Int, String>? = null

    /**
     * Type 0 gives "<external files dir>/temp" and type 1 gives "<external files dir>/share". Type
     * 2 gives an app-named folder under public Pictures, but only below API 29. Any other type, or
     * type 2 on API 29 and up, falls through to an empty string.
     */
    override fun getDirectory(type: Int): String {
        directories?.get(type)?.takeIf { path ->
            path.isNotBlank()
        }?.let {
            return it
        }
        when (type) {
            // temporary files
            0 -> {
                return "${MXApp.getContext().getExternalFilesDir(null)?.path}${File.separator}temp"
            }
            // shared files
            1 -> {
                return "${MXApp.getContext().getExternalFilesDir(null)?.path}${File.separator}share"
            }
            // public pictures, only below Android Q
            2 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath}${File.separator}${DeviceUtils.getAppName()}"
                }
            }
        }
        return ""
    }

    /**
     * Recursively deletes files but leaves every directory, including emptied subdirectories, in
     * place. Results from delete are not checked.
     */
    private fun clearDirectory(directory: File) {
        if (directory.exists() && directory.isDirectory) {
            directory.listFiles()?.let {
                for (file in it) {
                    if (file.isDirectory) {
                        clearDirectory(file)
                    } else {
                        file.delete()
                    }
                }
            }
        }
    }

    override fun clearAllDirectory(): Boolean {
        MXLog.i("MXStorage", "clearAllDirectory")
        // Deletion runs on a new thread, so the true return only means the job was started, not
        // that clearing finished or succeeded.
        Thread {
            clearDirectory(File(getDirectory(0)))
            clearDirectory(File(getDirectory(1)))
            MXLog.i("MXStorage", "clearAllDirectory, \u6e05\u7406\u5b8c\u6210\uff01")
        }.start()
        return true
    }

    /**
     * From API 24 a FileProvider content URI is returned, using the authority packageName +
     * ".storage.fileprovider", because plain file URIs shared outside the app are refused there.
     * Older versions get a file URI directly.
     */
    override fun getUriForFile(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(MXApp.getContext(), MXApp.getContext().packageName + ".storage.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }


    @SuppressLint("CheckResult")
    override fun requestPermissions(permissions: RxPermissions, storageType: Int): Observable<Boolean> {
        val directory = getDirectory(storageType)
        return Observable.just(directory)
            .observeOn(Schedulers.io())
            .map {
                MXLog.d("MXStorage", "requestPermissions,Thread=${Thread.currentThread().name},directory=$directory")
                // Example: type 2 on API 29 resolves to "", which maps to true and skips the
                // request entirely. A writable temp directory also maps to true.
                directory.isBlank() || File(directory).canWrite()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                MXLog.d("MXStorage", "requestPermissions, Thread=${Thread.currentThread().name}")
                if (it) {
                    MXLog.d("MXStorage", "\u65e0\u9700\u6743\u9650!")
                    Observable.just(true)
                } else {
                    MXLog.d("MXStorage", "\u9700\u8981\u6743\u9650!")
                    permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            .observeOn(Schedulers.io())
    }

    override fun createBase64StorageBuilder(): IBase64Storage.IBuilder<*, *> {
        return Base64Storage.Builder()
    }

    override fun createBitmapStorageBuilder(): IBitmapStorage.IBuilder<*, *> {
        return BitmapStorage.Builder()
    }

    override fun createUrlStorageBuilder(): IUrlStorage.IBuilder<*, *> {
        return UrlStorage.Builder()
    }

    override fun createMixStorageBuilder(): IMixStorage.IBuilder<*, *> {
        return MixStorage.Builder()
    }

    override fun init(bundle: Bundle?) {}

    companion object
}
