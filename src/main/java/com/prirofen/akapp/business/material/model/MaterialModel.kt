/*
 * Builds the requests for two material queries and sends them through a MaterialService created by
 * MXNetServiceRouter, with each Observable passed through MXNetTransformer. Callers share one
 * instance from getInstance.
 */
package com.prirofen.akapp.business.material.model

import com.prirofen.akapp.business.material.entity.MaterialCalendarResult
import com.prirofen.akapp.business.material.entity.YouXueCalendarBean
import com.prirofen.akapp.business.material.service.MaterialService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MaterialModel {
  /**
   * The service proxy is created once, when this model is constructed, and is reused for every
   * call.
   */
  private val materialService: MaterialService = MXNetServiceRouter.get().createZuulApi(MaterialService::class.java)
  //获取日历素材
  fun getMaterialCalendar(liveId: String): Observable<MXNetResponse<MaterialCalendarResult>> =
    HashMap<String, Any>().also {
      // relationActivityType is always "1". Retrofit adds it as a query parameter next to the
      // liveId path segment.
      it["relationActivityType"] = "1"
    }.let { materialService.getMaterialCalendar(liveId, it).compose(MXNetTransformer()) }

  //获取有学素材
  fun getYouXueCalendar(activityId: String): Observable<MXNetResponse<YouXueCalendarBean>> = JsonObject().also {
    it.addProperty("activityId",activityId)
  }.let {
    // Gson turns the JsonObject into a body such as {"activityId":"a1"}, sent with a JSON UTF-8
    // media type.
    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), Gson().toJson(it))
  }.let {
    materialService.getYouXueCalendar(it).compose(MXNetTransformer())
  }


  companion object {
    @Volatile
    private var instance: MaterialModel? = null
    /**
     * Double-checked locking: the volatile read skips the lock once the instance is set. The
     * second check inside the lock stops two racing threads from each building a model.
     */
    fun getInstance(): MaterialModel = instance ?: synchronized(MaterialModel::class.java) {
      instance ?: MaterialModel().also { instance = it }
    }
  }
}
