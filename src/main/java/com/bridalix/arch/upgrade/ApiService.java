/*
 * Retrofit interface for the upgrade backend. Both calls POST a caller-built request body and emit
 * the reply, wrapped in MXNetResponse, as an RxJava Observable: one fetches version-update info
 * and the other uploads an update count.
 */
package com.bridalix.arch.upgrade;

import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.upgrade.entity.UploadCountResult;
import com.bridalix.arch.upgrade.entity.VersionUpdateResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("/appconfigmgt/api/v1/download/config")
    Observable<MXNetResponse<VersionUpdateResult>> getUpgradeInfo(@Body RequestBody body);

    @POST("/appconfigmgt/api/v1/upload/updateCount")
    Observable<MXNetResponse<UploadCountResult>> upLoadUpgradeCount(@Body RequestBody body);

}
