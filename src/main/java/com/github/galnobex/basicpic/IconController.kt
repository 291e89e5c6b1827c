/*
 * Wraps IIconService calls in RxJava streams. Each upload wraps a local file as a multipart "file"
 * part, posts it to the configured base URL and maps the response envelope through its mapper. The
 * two upload methods differ in the part's filename (absolute path or path as given) and in the
 * mapper they use. The download takes a full URL and writes the response body to a file through
 * writeBodyToFile.
 */
package com.github.galnobex.basicpic

import android.os.Environment
import android.text.TextUtils
import com.bridalix.android.library.net.retrofit.ABaseController
import com.bridalix.android.library.net.MXNet
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.log
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File

class IconController : ABaseController(), RDLogger {


    fun uploadPic(picFile: File): Observable<IconResponseEntity> {
        log(loggerTAG, "upload File file path " + picFile.absoluteFile + " " + picFile + " ")
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), picFile);
        // The part's filename is the absolute path, not only the file's own name.
        val body = MultipartBody.Part.createFormData("file", picFile.absolutePath, requestFile);

        val service: IIconService = MXNet.getInstance().createService(IIconService.getBaseUrl(), IIconService::class.java)

        return service.uploadPic(body).flatMap(UploadPicsMapper());
    }


    fun downloadIcon(url: String, path: String?): Observable<File> {
        // An empty base URL is passed because downloadFile takes the whole address through @Url.
        val service = MXNet.getInstance().createService("", IIconService::class.java)

        return service.downloadFile(url).flatMap({
            writeBodyToFile(it, path)
        })
    }


    fun uploadPicByPath(picPath: String): Observable<IconResponseEntity> {
        val picFile = File(picPath)

        log(loggerTAG, "upload File file path " + picFile.absoluteFile + " " + picFile + " " + picPath)
        val picMediaType = "multipart/form-data".toMediaTypeOrNull();
        val requestFile = RequestBody.create(picMediaType, picFile);
        // Unlike uploadPic, the filename here is picPath exactly as the caller gave it, relative
        // or absolute.
        val body = MultipartBody.Part.createFormData("file", picPath, requestFile);

        val service: IIconService = MXNet.getInstance().createService(IIconService.getBaseUrl(), IIconService::class.java)

        return service.uploadPic(body).flatMap(UploadPicByBytesMapper());
    }


    /**
     * A null body yields a NullPointerException error instead of a file.
     */
    private fun writeBodyToFile(body: ResponseBody?, path: String?): Observable<File> {
        if (body != null) {
            var realLocalPath = ""

            if (TextUtils.isEmpty(path)) {
                // With no path given, the file goes to the public DCIM folder as
                // pic_<currentTimeMillis>.jpg, so each call gets a new name.
                realLocalPath = "${Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).absolutePath}/pic_${System.currentTimeMillis()}.jpg"
            } else {
                realLocalPath = path!!;

            }

            val file = File(realLocalPath);

            // body.bytes() reads the whole body into memory before writing, and writeBytes
            // replaces any file already at that path; an exception thrown here reaches the
            // subscriber as an error through flatMap.
            file.writeBytes(body.bytes())

            return Observable.just(file);

        }
        return Observable.error(NullPointerException())
    }

}
