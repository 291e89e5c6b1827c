/*
 * An Rx Action that only writes a completion line under the repository's logger tag when run.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.utils.kt.log

import io.reactivex.functions.Action

internal class RequestPicUploadCompleteLogger(
    private val repository: PicRepositoryImpl
) : Action {
    override fun run() {
        log(repository.loggerTAG, "Complete Call")
    }
}
