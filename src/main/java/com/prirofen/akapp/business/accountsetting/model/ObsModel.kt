/*
 * Uploads a local file as a multipart request through one lazily created shared instance that
 * holds the network service. Callers take the instance from getInstance, then call uploadFile,
 * which builds the form and applies MXNetTransformer to the service's stream.
 */
package com.prirofen.akapp.business.accountsetting.model

import com.prirofen.akapp.business.accountsetting.service.ObsService
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ObsModel {

    companion object {
        /**
         * Volatile so that a thread reading the field outside the lock sees a fully built
         * instance.
         */
        @Volatile
        private var instance: ObsModel? = null
        fun getInstance(): ObsModel {
            if (instance == null) {
                synchronized(ObsModel::class.java) {
                    // Second check inside the lock stops two threads that both passed the outer
                    // check from building two instances.
                    if (instance == null) {
                        instance = ObsModel()
                    }
                }
            }
            return instance!!
        }
    }

    private var service: ObsService = MXNetServiceRouter.get().createZuulApi(ObsService::class.java)

    fun uploadFile(file: File): Observable<MXNetResponse<String>> {
        val paramesMap = HashMap<String, Any>()
        paramesMap["appId"] = "app_akc_android"
        // 以文件流的形式上传文件
        val bodyFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        // The form field is named "file" and carries the file's own name as the filename.
        val part = MultipartBody.Part.createFormData("file", file.name, bodyFile)
        return service.uploadFileToOBS(paramesMap, part).compose(MXNetTransformer())
    }
}
