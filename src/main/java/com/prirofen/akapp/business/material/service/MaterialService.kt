/*
 * Retrofit declarations for the two material endpoints, each returning an RxJava Observable of
 * MXNetResponse. The GET puts liveId into the path and adds every map entry as a query parameter.
 * The POST sends the caller-built RequestBody unchanged.
 */
package com.prirofen.akapp.business.material.service

import com.prirofen.akapp.business.material.entity.MaterialCalendarResult
import com.prirofen.akapp.business.material.entity.YouXueCalendarBean
import com.bridalix.arch.net.protocol.MXNetResponse
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface MaterialService {
  //获取日历素材
  @GET("/aggregation-center-facade/api/app/material/list/simple/{liveId}")
  fun getMaterialCalendar(
    @Path("liveId") liveId: String,
    @QueryMap paramsMap: HashMap<String, Any>
  ): Observable<MXNetResponse<MaterialCalendarResult>>

  //有学素材
  @POST("/x-studytour-center/api/studytour/v1/query/akc/activityId")
  fun getYouXueCalendar(
    @Body body: RequestBody
  ):Observable<MXNetResponse<YouXueCalendarBean>>
}
