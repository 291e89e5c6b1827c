/*
 * Builds query maps for the search and live endpoints and returns each call as an RxJava
 * Observable passed through MXNetTransformer. A lazily created singleton holds two SearchService
 * proxies: one from createZuulApi for most calls, and one built with the mallShop gateway options
 * and an app sign, used only for the dark-word call. Most methods put their arguments into a
 * HashMap through params, which drops null and empty values, while getActById and
 * searchProductByInfo fill their maps by hand. The list and board searches share one filter
 * builder, so both requests carry the same keys.
 */
package com.prirofen.akapp.business.search.model

import com.prirofen.akapp.api.entity.LiveInfo
import com.prirofen.akapp.api.entity.SearchAssociationalWords
import com.prirofen.akapp.api.entity.SearchBoardData
import com.prirofen.akapp.api.entity.SearchDark
import com.prirofen.akapp.api.entity.SearchResult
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
          * Volatile so the unsynchronized first check in getInstance sees an instance that another
          * thread published.
          */
         @Volatile
         private var instance: SearchModel? = null

         /**
          * 获取实例
          */
         fun getInstance(): SearchModel {
             // Fast path: once the instance is set, no lock is taken.
             if (instance == null) {
                 synchronized(SearchModel::class.java) {
                     // Checked again under the lock, since another thread may have created the
                     // instance while this one waited.
                     if (instance == null) {
                         instance =
                                 SearchModel()
                     }
                 }
             }
             // The field is private and is only ever set, never reset to null, so the assertion
             // holds.
             return instance!!
         }
     }

    /**
     * Proxy for every call except the dark word, created once when the singleton is built.
     */
    private var service: SearchService = MXNetServiceRouter.get().createZuulApi(
            SearchService::class.java
    )

    /**
     * The gateway options point at mallShop and add the app sign, and only getSearchDarkWord uses
     * this proxy.
     */
    private val mailShopService: SearchService = MXNetServiceRouter.get()
            .createApi(SearchService::class.java, MXNetOptions.create(MXGatewayRouter.get().mallShop).addAppSign())

    fun getSearchDarkWord(): Observable<MXNetResponse<SearchDark>> {
        // The map stays empty, so the request carries no query parameters.
        val map: HashMap<String, Any?> = HashMap()
        return mailShopService.getSearchDarkWord(map).compose(MXNetTransformer())
    }

    fun getActById(liveid:String?):Observable<MXNetResponse<LiveInfo>> {
        var map:HashMap<String,Any?> = HashMap()
        // The map is built by hand, so liveid is stored even when it is null, and action is always
        // getActById.
        map["liveid"] = liveid
        map["action"] = "getActById"
        return service.getActById(map).compose(MXNetTransformer())
    }

    fun searchProductByInfo(keyword:String?,liveid:String?):Observable<MXNetResponse<CartProductListResult>> {
        var map:HashMap<String,Any?> = HashMap()
        // Keys are added only for non-null arguments, and the keyword goes under the key info;
        // unlike params, an empty string is still sent.
        liveid?.let { map["liveid"] = it }
        keyword?.let { map["info"] = it }

        return service.searchProductByInfo(map).compose(MXNetTransformer())
    }

    fun getLiveList(): Observable<MXNetResponse<List<LiveInfo>>> {
        return service.getLiveList().compose(MXNetTransformer())
    }

    fun getHotWords(): Observable<MXNetResponse<List<String>>> {
        return service.getHotWords().compose(MXNetTransformer())
    }

    fun getAssociationalWords(keyword: String?): Observable<MXNetResponse<SearchAssociationalWords>> {
        // A null or empty keyword leaves the map empty.
        return service.getAssociationalWords(params("keyword" to keyword)).compose(MXNetTransformer())
    }

    /**
     * A page of the products (or, for sort model 5, the sale events) that match the keyword and
     * filters; lists go as comma-separated values, and empty filters are left out.
     */
    fun getSearchList(liveid: String?, productTypeModel: Int, pageno: Int, keyword: String?, brandIds: List<String>?,
                      sortedModel: Int, sortOrder: Int, requestId: String?, highPrice: String?, lowPrice: String?,
                      categories: List<String>?): Observable<MXNetResponse<SearchResult>> {
        return service.getSearchList(filters(liveid, productTypeModel, pageno, keyword, brandIds, sortedModel, sortOrder,
                requestId, highPrice, lowPrice, categories)).compose(MXNetTransformer())
    }

    /** The filter board (categories, brands, product statuses) and the count of matching products. */
    fun getSearchBoard(liveid: String?, pageno: Int, keyword: String?, brandIds: List<String>?, sortedModel: Int, sortOrder: Int,
                       requestId: String?, productTypeModel: Int, highPrice: String?, lowPrice: String?,
                       categories: List<String>?): Observable<MXNetResponse<SearchBoardData>> {
        // The same filter map as getSearchList, although the arguments come in a different order;
        // the helper is called by position, so each value still lands on its own key.
        return service.getSearchBoard(filters(liveid, productTypeModel, pageno, keyword, brandIds, sortedModel, sortOrder,
                requestId, highPrice, lowPrice, categories)).compose(MXNetTransformer())
    }

    /**
     * Joins brandIds and categories with commas, so ["12","7"] becomes "12,7"; an empty list joins
     * to "" and params then drops it, as it does a null one. The Int values are never null and
     * never print as empty, so productTypeModel, pageno, sortedModel and sortOrder are always
     * sent, 0 included.
     */
    private fun filters(liveid: String?, productTypeModel: Int, pageno: Int, keyword: String?, brandIds: List<String>?,
                        sortedModel: Int, sortOrder: Int, requestId: String?, highPrice: String?, lowPrice: String?,
                        categories: List<String>?): HashMap<String, Any?> = params(
            "liveid" to liveid, "productTypeModel" to productTypeModel, "pageno" to pageno, "keyword" to keyword,
            "brandIds" to brandIds?.joinToString(","), "sortedModel" to sortedModel, "sortOrder" to sortOrder,
            "requestId" to requestId, "highPrice" to highPrice, "lowPrice" to lowPrice,
            "categories" to categories?.joinToString(","))

    /** Retrofit refuses a null query value, so unset and empty values are left out. */
    private fun params(vararg pairs: Pair<String, Any?>): HashMap<String, Any?> {
        val map: HashMap<String, Any?> = HashMap()
        // Only the text is checked, so "0" or a blank " " stays in, while "" and an empty join are
        // dropped. A repeated key would keep the later pair's value.
        pairs.filter { it.second != null && it.second.toString().isNotEmpty() }.forEach { map[it.first] = it.second }
        return map
    }
}
