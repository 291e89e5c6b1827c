/*
 * Receives the image path list produced when an image download finishes.
 */
package com.prirofen.akapp.share

interface ImageDownLoadCallBack {
    
    fun onDownloadComplete(imageUrls: List<String>)
}
