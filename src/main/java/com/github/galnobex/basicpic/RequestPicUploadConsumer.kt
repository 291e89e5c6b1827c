/*
 * Receives a compressed image file, uploads it and reports the first returned file name to
 * onSuccess. The upload runs on the io scheduler, delivers on the main thread and is bound to the
 * current ILifeCycleProvider's ON_DESTROY when one exists. Errors pass through the error delegate
 * before reaching onError, and on completion the uploaded file is deleted.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.exception.ErrorDTO
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.util.wrapOnSubscribe
import com.github.galnobex.utils.kt.log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

import java.io.File

internal class RequestPicUploadConsumer<T>(
        private val repository: PicRepositoryImpl,
        private val onError: Consumer<ErrorDTO>,
        private val onSuccess: Consumer<String>,
        private val onSubscribe: Consumer<Disposable>?
) : Consumer<File> {
    override fun accept(it: File?) {
        // A null file skips the upload and falls through to the error reported at the end.
        it?.let {
            log(repository.loggerTAG, "Lu Ban 压缩成功 ${it.absoluteFile}")
            IconController().uploadPic(it)
                    .compose(
                            RequestPicUploadLifecycleTransformer1<IconResponseEntity>(true)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            LambdaObserver(
                                    object : Consumer<IconResponseEntity> {
                                        override fun accept(it: IconResponseEntity) {
                                            onSuccess.accept(it.getFirstFilename())
                                        }
                                    },
                                    ErrorDelegateController.instance.getDelegate().errorTransform(
                                            object : Consumer<ErrorDTO> {
                                                override fun accept(it: ErrorDTO) {
                                                    onError.accept(it)
                                                }
                                            }
                                    ),
                                    object : Action {
                                        // Here, it is the uploaded File, not the response.
                                        // Deletion runs only on completion, so after an upload
                                        // error the file stays on disk.
                                        override fun run() {
                                            if (it.delete()) {
                                                log(repository.loggerTAG, "Lu Ban 压缩图片删除成功")
                                            }
                                        }
                                    },
                                    wrapOnSubscribe(onSubscribe ?: Functions.emptyConsumer(), true)
                            )
                    )
            // Returning here keeps the compression error below from firing once the upload has
            // been started.
            return
        }

        onError.accept(ErrorDTO("图片压缩异常"))
    }
}
