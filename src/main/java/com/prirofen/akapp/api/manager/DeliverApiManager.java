package com.prirofen.akapp.api.manager;

import android.app.Activity;

import com.prirofen.akapp.api.HttpConfig;
import com.prirofen.akapp.utils.log.AKLog;
import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.HashMap;
import java.util.Map;

public class DeliverApiManager {

    /**
     * Asks for a card number and password to be decoded for one third-level id. It goes through
     * the gateway's deliver.do with the action decodeCardAndPassword.
     */
    public static void decodeCardAndPassword(Activity activity, String thirdLevelId, AbsCallback callback) {

        String url = EnvConfig.getZuulGateWay() + "/akucun-order-center/api/v2.0/deliver.do";
        //请求参数
        Map<String, String> map = new HashMap<>();
        // The query key is all lowercase, thirdlevelid, and must be written exactly that way.
        map.put("thirdlevelid", thirdLevelId);
        String urlHttp = HttpConfig.httpParamsUrl(url, "decodeCardAndPassword", map);
        GetRequest<String> stringGetRequest = OkGo.<String>get(urlHttp).tag(activity);
        stringGetRequest.execute(callback);
        AKLog.v("DeliverApiManager", "HTTP - GET : " + urlHttp);

    }

    /**
     * A page (from 1) of the products of a sale's delivery notes of one order type, found by
     * barcode or keyword, whichever is given (deliver.do action searchproduct, inferred: no caller
     * names it); the products come under "list".
     */
    public static void searchMerchBillProducts(Activity activity, String liveId, String type, String barcode,
                                               String keyword, int pageNo, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/deliver.do";
        Map<String, String> map = new HashMap<>();
        map.put("liveid", liveId);
        map.put("type", type);
        map.put("barcode", barcode);
        map.put("keyword", keyword);
        map.put("pageno", String.valueOf(pageNo));
        OkGo.<String>get(HttpConfig.httpParamsUrl(url, "searchproduct", map)).tag(activity).execute(callback);
    }

    /**
     * Whether a delivery note's invoice can be asked for: empty data when it can, else the code
     * and message that tell why not (deliver.do action checkinvoice, inferred).
     */
    public static void checkInvoice(Activity activity, String liveId, String adOrderId, AbsCallback callback) {
        invoiceRequest(activity, "checkinvoice", liveId, adOrderId, callback);
    }

    /**
     * A delivery note's invoice state: flag (1 when invoices are offered) and invoiceStatus (0 not
     * asked, 1 issued, 2 in progress) (deliver.do action invoicestatus, inferred).
     */
    public static void getInvoiceStatus(Activity activity, String liveId, String adOrderId, AbsCallback callback) {
        invoiceRequest(activity, "invoicestatus", liveId, adOrderId, callback);
    }

    private static void invoiceRequest(Activity activity, String action, String liveId, String adOrderId, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/deliver.do";
        Map<String, String> map = new HashMap<>();
        map.put("liveid", liveId);
        map.put("adorderid", adOrderId);
        OkGo.<String>get(HttpConfig.httpParamsUrl(url, action, map)).tag(activity).execute(callback);
    }

    /**
     * Confirms the receipt of a delivery note, as the sign status given (deliver.do action
     * signorder, inferred).
     */
    public static void signAdOrder(Activity activity, String adOrderId, int signStatus, AbsCallback callback) {
        String url = EnvConfig.getZuulGateWay() + "/akucun-member-aggregation/api/v2.0/deliver.do";
        Map<String, String> map = new HashMap<>();
        map.put("adorderid", adOrderId);
        map.put("signstatus", String.valueOf(signStatus));
        OkGo.<String>get(HttpConfig.httpParamsUrl(url, "signorder", map)).tag(activity).execute(callback);
    }
}
