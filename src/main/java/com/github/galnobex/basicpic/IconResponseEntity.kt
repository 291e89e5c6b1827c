/*
 * Gson model of an upload result, holding the returned file names and the image size.
 */
package com.github.galnobex.basicpic

import com.google.gson.annotations.SerializedName

class IconResponseEntity {

    @SerializedName("filename")
    private var filenames: List<String>? = null

    @SerializedName("imageHeight")
    private var imageHeight: Int? = null

    @SerializedName("imageWidth")
    private var imageWidth: Int? = null


    fun getFirstFilename(): String {
        // Null and empty lists both give "", so callers get a string in every case.
        return if (filenames == null || filenames!!.isEmpty()) "" else filenames!![0]
    }
}
