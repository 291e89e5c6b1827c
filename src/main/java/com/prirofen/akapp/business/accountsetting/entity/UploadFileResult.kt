/*
 * Pairs a file name with its URL, kept intact through code shrinking.
 */
package com.prirofen.akapp.business.accountsetting.entity

import androidx.annotation.Keep

@Keep
data class UploadFileResult(
        val fileName: String,
        val url: String
)
