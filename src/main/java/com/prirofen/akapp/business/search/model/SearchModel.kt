package com.prirofen.akapp.business.search.model

import com.prirofen.akapp.api.entity.LiveInfo
import com.prirofen.akapp.api.entity.SearchDark
import com.prirofen.akapp.business.search.entity.CartProductListResult
import com.prirofen.akapp.business.search.service.SearchService
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable

class SearchModel {

     companion object {
         /**
          * Volatile so a thread skipping the lock sees a fully constructed instance.
          */
         @Volatile
         private var instance: SearchModel? = null

         /**
          * 获取实例
          */
         fun getInstance(): SearchModel {
             // Double-checked locking: the outer check avoids locking once created, the inner one
             // stops two threads both constructing.
             if (instance == null) {
                 synchronized(SearchModel::class.java) {
                     if (instance == null) {
                         instance =
                                 SearchModel()
                     }
                 }
             }
             // Non-null here because the block above assigns it.
             return instance!!
         }
     }

    private var service: SearchService = MXNetServiceRouter.get().createZuulApi(
            SearchService::class.java
    )

    /**
     * Dark-word lookups go through the mallShop gateway with the app sign added; the other calls
     * use the Zuul service.
     */
    private val mailShopService: SearchService = MXNetServiceRouter.get()
            .createApi(SearchService::class.java, MXNetOptions.create(MXGatewayRouter.get().mallShop).addAppSign())

    fun getSearchDarkWord(): Observable<MXNetResponse<SearchDark>> {
        val map: HashMap<String, Any?> = HashMap()
        // Empty map: this request sends no query parameters.
        return mailShopService.getSearchDarkWord(map).compose(MXNetTransformer())
    }

    fun getActById(liveid:String?):Observable<MXNetResponse<LiveInfo>> {
        var map:HashMap<String,Any?> = HashMap()
        // Retrofit rejects null values in a QueryMap, so liveid must be non-null when the request
        // is built.
        map["liveid"] = liveid
        map["action"] = "getActById"
        return service.getActById(map).compose(MXNetTransformer())
    }

    fun searchProductByInfo(keyword:String?,liveid:String?):Observable<MXNetResponse<CartProductListResult>> {
        var map:HashMap<String,Any?> = HashMap()
        map["liveid"] = liveid
        map["info"] = keyword

        return service.searchProductByInfo(map).compose(MXNetTransformer())
    }

}
