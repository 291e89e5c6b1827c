/*
 * Declares an empty class with an empty companion object.
 */
package com.prirofen.akapp.utils.download

class DownloadWorkerRequestBuilder {
    companion object
}
