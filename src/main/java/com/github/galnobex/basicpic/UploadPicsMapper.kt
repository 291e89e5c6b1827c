/*
 * Maps the upload response envelope to an Observable<IconResponseEntity> by passing it to
 * observableErrorMapper; IconController.uploadPic applies it through flatMap.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.net.retrofit.BaseResponseEntity
import com.github.galnobex.net.retrofit.observableErrorMapper
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UploadPicsMapper :
        Function<BaseResponseEntity<IconResponseEntity>, Observable<IconResponseEntity>> {
    override fun apply(t: BaseResponseEntity<IconResponseEntity>): Observable<IconResponseEntity> {

        return observableErrorMapper(t)
    }

}
