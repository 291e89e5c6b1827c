package com.prirofen.akapp.business.order.model

import android.text.TextUtils
import com.prirofen.akapp.api.entity.Cancellation
import com.prirofen.akapp.api.entity.OrderDetail
import com.prirofen.akapp.api.entity.CartProduct
import com.prirofen.akapp.api.entity.ProductCancelInfo
import com.prirofen.akapp.api.response.OrderDetailResp
import com.prirofen.akapp.business.order.entity.AdOrderIdsTopBean
import com.prirofen.akapp.business.order.entity.CheckBillBean
import com.prirofen.akapp.business.order.entity.DeliverDetailBean
import com.prirofen.akapp.business.order.entity.OrderDataBean
import com.prirofen.akapp.business.order.entity.ProductTopBean
import com.prirofen.akapp.business.order.service.OrderService
import com.prirofen.akapp.fragment.model.CartSplitOrder
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import java.util.HashMap

class OrderApiModel{
    /**
     * One service proxy per OrderApiModel; the singleton below means all calls share it.
     */
    private val service : OrderService = MXNetServiceRouter.get().createZuulApi(OrderService::class.java)
    /**
     * 核销单/获取二维码
     */
    fun getCheckbillUrl(liveId: String?):Observable<MXNetResponse<CheckBillBean>>{
        val map=HashMap<String,Any?>()
        // liveId should be non-null: Retrofit's @QueryMap rejects a map holding a null value.
        map["liveid"]=liveId
        map["action"]="getCheckbillUrl"
        return service.getCheckbillUrl(map).compose(MXNetTransformer())
    }

    /** 扫描条码获取订单(扫描枪扫描) */
    fun getBarcodeSearch(barcode:String?, status:Int):Observable<MXNetResponse<List<CartProduct>>> {
        val map=HashMap<String,Any?>();
        map["version"]="2";
        // The status goes out as its decimal text, e.g. 3 becomes "3".
        map["shangpinzhuangtai"]=status.toString();
        // A null or empty barcode leaves the key out entirely rather than sending it blank or
        // null.
        if (!TextUtils.isEmpty(barcode)) {
            map["barcode"]=barcode;
        }
        map["action"]="barcodesearch";
        return service.getBarcodeSearch(map).compose(MXNetTransformer())
    }

    /*线下核销*/
    fun getUpdateBill(liveId: String?): Observable<MXNetResponse<JsonObject>> {
        val map=HashMap<String,Any?>()
        map["liveid"]=liveId;
        map["action"]="apply";
        return service.getUpdateBill(map).compose(MXNetTransformer())
    }

    /**
     * 发货单号: the delivery notes of a sale's orders of one type, under "adorderids" (deliver.do
     * action adorderids, inferred: no caller names it).
     */
    fun getAdOrderIds(liveId: String?, type: String): Observable<MXNetResponse<AdOrderIdsTopBean>> {
        val map = HashMap<String, Any?>()
        map["action"] = "adorderids"
        map["liveid"] = liveId
        map["type"] = type
        return service.getAdOrderIds(map).compose(MXNetTransformer())
    }

    /**
     * 发货单商品: a page (from 1, 20 a page) of a sale's ordered products of one type, of one
     * delivery note or, with an empty one, of all; with its logistics (deliver.do action
     * billproducts, inferred).
     */
    fun getBillProducts(liveId: String?, type: String, adOrderId: String, pageNo: Int): Observable<MXNetResponse<OrderDetail>> {
        val map = HashMap<String, Any?>()
        map["action"] = "billproducts"
        map["liveid"] = liveId
        map["type"] = type
        map["adorderid"] = adOrderId
        map["pageno"] = pageNo
        return service.getBillProducts(map).compose(MXNetTransformer())
    }

    /*确认收货*/
    fun getUpdateScanProduct(cartproductid:String?, adorderid:String?, barcode:String?, statu:Int): Observable<MXNetResponse<JsonObject>> {
        val dataMap = HashMap<String,Any?>()
        dataMap["cartproductid"] = cartproductid
        dataMap["adorderid"] = adorderid;
        dataMap["barcode"] = barcode;
        dataMap["statu"] = statu.toString();
        // The scan data goes in the POST body nested under "result", while "action" goes in the
        // query string. Barcode search uses the same path and differs only by action.
        val param = HashMap<String,Any?>()
        param["result"] = dataMap
        val map = HashMap<String,Any?>()
        map["action"] = "reportscan"
        return service.getUpdateScanProduct(map, param).compose(MXNetTransformer())
    }

    /**
     * 检测活动是否结束
     */
    fun getIsActivityOver(activityId:String?)  : Observable<MXNetResponse<JsonObject>>{
        val map = HashMap<String,Any?>()
        map["activityId"] = activityId
        return service.getIsActivityOver(map).compose(MXNetTransformer())
    }

    /**
     * 待取消提货订单
     */
    fun getCancelPickGoods(thirdOrderNo: String?) : Observable<MXNetResponse<ProductCancelInfo>>{
        return service.getCancelPickGoods(thirdOrderNo).compose(MXNetTransformer())
    }

    // 获取取消提货订单
    fun getCancellation(userId: String?): Observable<MXNetResponse<Cancellation>> {
        val map = HashMap<String,Any?>()
        map["userId"] = userId
        map["action"]="cancellationQuery"
        return service.getCancellation(map).compose(MXNetTransformer())
    }

    /**
     * 延长签收时间申请
     */
    fun setOrderDelayDelivery(orderDetailNo :String?) : Observable<MXNetResponse<Any>>{
        return service.setOrderDelayDelivery(orderDetailNo).compose(MXNetTransformer())
    }

    /**
     * 搜索订单商品: a page (from 1) of the order items matching content, of the order type and
     * product status given (-1 for any). A null content is left out, as @QueryMap takes no null.
     */
    fun searchOrders(pageNo: Int, type: Int, content: String?, status: Int): Observable<MXNetResponse<List<CartProduct>>> {
        val map = HashMap<String, Any?>()
        map["action"] = "searchorder"
        map["pageno"] = pageNo
        map["type"] = type
        if (content != null) map["content"] = content
        map["shangpinzhuangtai"] = status
        return service.searchOrders(map).compose(MXNetTransformer())
    }

    /** 订单详情: the order, its logistics and its products. */
    fun getOrderDetail(orderId: String?): Observable<MXNetResponse<OrderDetailResp>> {
        val map = HashMap<String, Any?>()
        map["action"] = "detail"
        map["orderid"] = orderId
        return service.getOrderDetail(map).compose(MXNetTransformer())
    }

    /**
     * 订单列表: a page (from 1) of pageSize orders of the status given (-1 for any), narrowed by
     * keyword, sale (liveId) and order dates when these are not empty. Action and keys are our own,
     * as no caller names them.
     */
    fun getOrderList(pageNo: Int, pageSize: Int, status: Int, keyword: String?, liveId: String?,
                     startTime: String?, endTime: String?): Observable<MXNetResponse<OrderDataBean>> {
        val map = HashMap<String, Any?>()
        map["action"] = "getorders"
        map["pageno"] = pageNo
        map["pagesize"] = pageSize
        map["status"] = status
        if (!TextUtils.isEmpty(keyword)) map["keyword"] = keyword
        if (!TextUtils.isEmpty(liveId)) map["liveid"] = liveId
        if (!TextUtils.isEmpty(startTime)) map["starttime"] = startTime
        if (!TextUtils.isEmpty(endTime)) map["endtime"] = endTime
        return service.getOrderList(map).compose(MXNetTransformer())
    }

    /** 发货单详情: a page (from 1) of the products of the delivery note adOrderId. */
    fun getDeliverDetail(adOrderId: String?, pageNo: Int): Observable<MXNetResponse<DeliverDetailBean>> {
        val map = HashMap<String, Any?>()
        map["action"] = "deliverdetail"
        map["adorderid"] = adOrderId
        map["pageno"] = pageNo
        return service.getDeliverDetail(map).compose(MXNetTransformer())
    }

    /** 商品当前信息: the ordered product as its sale offers it now, with its sizes. */
    fun getProductTop(productId: String?, liveId: String?): Observable<MXNetResponse<ProductTopBean>> {
        val map = HashMap<String, Any?>()
        map["action"] = "producttop"
        map["productid"] = productId
        map["liveid"] = liveId
        return service.getProductTop(map).compose(MXNetTransformer())
    }

    /** 换尺码: the order item cartProductId of the order orderId takes the size skuId. */
    fun changeProduct(orderId: String?, cartProductId: String?, skuId: String?): Observable<MXNetResponse<JsonObject>> {
        val map = HashMap<String, Any?>()
        map["action"] = "changesku"
        map["orderid"] = orderId
        map["cartproductid"] = cartProductId
        map["skuid"] = skuId
        return service.changeProduct(map).compose(MXNetTransformer())
    }

    /**
     * 待支付订单的支付信息: the unpaid order orderId as the pay screen shows it (its consignee and
     * amounts). Action and key are our own, as no caller names them.
     */
    fun getPayOrderInfo(orderId: String?): Observable<MXNetResponse<CartSplitOrder>> {
        val map = HashMap<String, Any?>()
        map["action"] = "payinfo"
        map["orderid"] = orderId
        return service.getPayOrderInfo(map).compose(MXNetTransformer())
    }

    companion object {
        @Volatile
        private var instance: OrderApiModel? = null
        fun get(): OrderApiModel {
            if (instance == null) {
                synchronized(OrderApiModel::class.java) {
                    if (instance == null) {
                        instance = OrderApiModel()
                    }
                }
            }
            // Not null here, because the locked block has always assigned it by this point.
            return instance!!
        }
    }
}
