/*
 * Retrofit endpoints for log tasks, each returning an RxJava Observable of BaseResponse. getConfig
 * fetches this client's pending tasks, upload sends a file for one task, and reportResult posts an
 * outcome.
 */
package com.welrerio.log.report.net;

import com.welrerio.log.report.net.entity.Result;
import com.welrerio.log.report.net.entity.Task;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The log task endpoints of the app config service.
 */
public interface API {

    @POST("appconfigmgt/api/v1/download/user/config")
    Observable<BaseResponse<Task>> getConfig(@Body Map<String, Object> options);

    @POST("appconfigmgt/api/v1/record/log")
    Observable<BaseResponse<Object>> reportResult(@Body Map<String, Object> options);

    /**
     * The file goes as a multipart part, while the task id, client id and OS type travel as query
     * parameters. The answer lists the stored files as Result entries.
     */
    @Multipart
    @POST("appconfigmgt/api/v1/upload/file")
    Observable<BaseResponse<ArrayList<Result>>> upload(@Part MultipartBody.Part file, @Query("logTaskId") long logTaskId,
                                                       @Query("clientId") String clientId, @Query("osType") String osType);
}
