/*
 * Builds POST requests for a study tour's detail and its paged material lists, and returns each as
 * an RxJava Observable. fetchDetail posts the tour id and passes the parsed entity through
 * applySubscribed, which sets the subscription flag from local preferences. fetchMaterials picks
 * one of two endpoints by tab index and maps the parsed list wrapper to its plain list.
 */
package com.prirofen.akapp.business.youxue.detail.model

import androidx.collection.ArrayMap

import com.prirofen.akapp.business.youxue.common.YXBaseModel
import com.prirofen.akapp.business.youxue.common.YXPref
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialListEntity

import io.reactivex.Observable

class YouxueDetailModel : YXBaseModel() {

    fun fetchDetail(studytourId: String?): Observable<YouxueDetailEntity> {
        val params = ArrayMap<String, Any?>()
        params["studytourId"] = studytourId
        return requestPost<YouxueDetailEntity>(
                false,
                "/x-studytour-center/api/studytour/v1/query/detail",
                params,
                YouxueDetailEntity::class.java)
                .map(this::applySubscribed)
    }

    /**
     * A pinTabIndex of 0 selects the goods endpoint, and any other value, negatives included,
     * selects brand. The page size is fixed at 5, and pageNo is sent unchanged.
     */
    fun fetchMaterials(pinTabIndex: Int, studytourId: String?, pageNo: Int): Observable<List<YXMaterialEntity>> {
        val params = ArrayMap<String, Any?>()
        params["studytourId"] = studytourId
        params["pageSize"] = 5
        params["pageNo"] = pageNo

        val path = if (pinTabIndex == 0) {
            "/x-studytour-center/api/material/v1/query/page/goods"
        } else {
            "/x-studytour-center/api/material/v1/query/page/brand"
        }

        return requestPost<YXMaterialListEntity>(
                false,
                path,
                params,
                YXMaterialListEntity::class.java
        ).map(this::extractList)
    }

    /**
     * The subscribed flag comes from a local preference key, not from the server. If the key was
     * never stored it reads false. A null studytourId yields the key "YOUXUE_SUBSCRIBED:null", so
     * all such entities share one flag.
     */
    private fun applySubscribed(t: YouxueDetailEntity): YouxueDetailEntity {
        val key = "YOUXUE_SUBSCRIBED:" + t.studytourId
        t._subscribed = YXPref.get().getBooleanValue(key, false)
        return t
    }

    private fun extractList(entity: YXMaterialListEntity): List<YXMaterialEntity> {
        return entity._getList()
    }

}
