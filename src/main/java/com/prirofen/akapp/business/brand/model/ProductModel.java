/*
 * Builds the product requests for brand and live pages and passes them to a ProductService created
 * through the router's Zuul API, returning each as an RxJava Observable of MXNetResponse.
 * Map-based calls pass parameter maps and are composed with MXNetTransformer; body-based calls
 * serialize a fastjson JSONObject into a JSON request body and return the service observable
 * directly. getInstance shares one lazily created instance, and requests read the user id and
 * forward type from App's config at call time.
 */
package com.prirofen.akapp.business.brand.model;

import com.prirofen.akapp.api.entity.Product;
import com.prirofen.akapp.business.brand.entity.FollowProductResult;
import com.prirofen.akapp.business.brand.entity.ProductListResult;
import com.prirofen.akapp.business.brand.entity.ProductSkuResult;
import com.prirofen.akapp.business.brand.service.ProductService;
import com.welrerio.common.App;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;
import com.bridalix.arch.utils.StringUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProductModel {
    private ProductService productService;


    /**
     * volatile so a thread that skips the lock never sees a partly constructed instance in the
     * double-checked getInstance.
     */
    private volatile static ProductModel instance;
    /**
     * Checks once without the lock and again inside it, so concurrent first calls create one
     * instance and later calls skip synchronization.
     */
    public static ProductModel getInstance(){
        if(instance==null){
            synchronized (ProductModel.class){
                if(instance==null){
                    instance = new ProductModel();
                }
            }
        }
        return instance;
    }

    /**
     * Each construction creates a new ProductService from the router; the constructor is public,
     * so instances beyond the shared one can exist.
     */
    public ProductModel(){
        productService = MXNetServiceRouter.get().createZuulApi(ProductService.class);
    }

    /**
     * Wraps an already serialized JSON string with the application/json; charset=utf-8 media type;
     * the string itself is not validated.
     */
    public RequestBody  toJsonBody(String json){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
    /**
     * Page number and size are sent as decimal strings, e.g. 2 and 20 become "2" and "20".
     */
    public Observable<MXNetResponse<FollowProductResult>> getFollowProducts(int pageno, int pageSize){

        HashMap<String,Object> params = new HashMap<>();
        params.put("pageno",String.valueOf(pageno));
        params.put("pagesize",String.valueOf(pageSize));
        return productService.getFollowProductList(params).compose(new MXNetTransformer<>());
    }
    /**
     * Prices arrive as decimal strings in whole units and are sent multiplied by 100 after
     * StringUtils.getDecimal; an empty price string, an empty list or a sort of -1 leaves its key
     * out. A non-numeric price makes Double.parseDouble throw NumberFormatException before any
     * request is built.
     */
    public Observable<MXNetResponse<JsonObject>> searchProducts(String liveid, String productid,
                                          String maxPrice,
                                          String minPrice,
                                          List<String> brands,
                                          List<String> categories,
                                          int goodsflag,
                                          String key,
                                          int sort){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveid",liveid);
        jsonObject.put("userid", App.getAppConfig().getUserId());
        if(!StringUtils.isEmpty(productid)){
            jsonObject.put("productid",productid);
        }
        // Example: "12.5" becomes 1250.0; an empty string becomes 0, but that 0 is never sent.
        final double realMaxPrice = StringUtils.isEmpty(maxPrice)? 0:Double.parseDouble(maxPrice)*100;
        final double realMinPrice = StringUtils.isEmpty(minPrice)? 0:Double.parseDouble(minPrice)*100;
        double tempMaxPrice = realMaxPrice;
        double tempMinPrice = realMinPrice;
        // swap the bounds when they were entered the wrong way round
        if(!StringUtils.isEmpty(maxPrice) && !StringUtils.isEmpty(minPrice)){
            // Swaps only when both bounds were given: min "30" and max "10" give 3000 and 1000,
            // sent as maxPrice 3000 and minPrice 1000.
            if(realMaxPrice<realMinPrice){
                tempMinPrice = realMaxPrice;
                tempMaxPrice = realMinPrice;
            }
        }
        if(!StringUtils.isEmpty(maxPrice)){
            jsonObject.put("maxPrice", StringUtils.getDecimal(tempMaxPrice));
        }

        if(!StringUtils.isEmpty(minPrice)){
            jsonObject.put("minPrice",StringUtils.getDecimal(tempMinPrice));
        }
        // A null or empty list leaves the key out rather than sending an empty array.
        if(brands!=null && brands.size()>0){
            jsonObject.put("brandIdList",brands);
        }
        if(categories!=null && categories.size()>0){
            jsonObject.put("cateIdList",categories);
        }
        // goodsFlag is always sent, even when 0.
        jsonObject.put("goodsFlag",goodsflag);
        if(!StringUtils.isEmpty(key)){
            jsonObject.put("key",key);
        }
        // -1 means no sort, so ascSortFlag is left out; any other value is sent as given.
        if(sort!=-1) {
            jsonObject.put("ascSortFlag", sort);
        }
        RequestBody body = toJsonBody(jsonObject.toJSONString());
        // Returned without MXNetTransformer, unlike the map-based calls, so callers get the
        // service observable unchanged.
        return productService.postProductIdList(body);
    }

    public Observable<MXNetResponse<JsonObject>> getLiveProducts(String liveid, String productid, int pageno, int pagesize){
        HashMap params = new HashMap<>();
        params.put("liveid",liveid);
        if(!StringUtils.isEmpty(productid)){
            params.put("productid",productid);
        }
        params.put("pageno",pageno+"");
        params.put("pagesize",pagesize+"");
        // isAscSort and zuul are fixed at "1" for every call; forwardModel is the config's forward
        // type turned into a string.
        params.put("isAscSort","1");
        params.put("zuul","1");
        params.put("forwardModel",App.getAppConfig().getForwardType()+"");
        return productService.getProductList(params).compose(new MXNetTransformer<>());
    }

    /**
     * The product ids go in as a JSON array along with the live id, user id, source page and the
     * forward type as a number.
     */
    public Observable<MXNetResponse<ProductListResult>> getLiveProductsByIds(String liveid, List<String> productids, int srcPage){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productIdList",productids);
        jsonObject.put("liveid",liveid);
        jsonObject.put("userid", App.getAppConfig().getUserId());
        jsonObject.put("srcPage",srcPage);
        jsonObject.put("forwardModel",App.getAppConfig().getForwardType());
        // Builds the same body that toJsonBody would, inline.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toJSONString());
        return productService.postProductIdQueryList(body);
    }

    /**
     * Sends only the product id list as the JSON body.
     */
    public Observable<MXNetResponse<ProductSkuResult>> getProductSkus(List<String> productids){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productIdList",productids);
        RequestBody body = toJsonBody(jsonObject.toJSONString());
        return productService.postProductSkuList(body);
    }

    /**
     * Adds the current user id from App's config to the product id, then composes with
     * MXNetTransformer like the other map-based calls.
     */
    public Observable<MXNetResponse<Product>> getProductDetail(String productId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("productid",productId);
        params.put("userid",App.getAppConfig().getUserId());
        return productService.getProductInfoById(params).compose(new MXNetTransformer<>());
    }
}
