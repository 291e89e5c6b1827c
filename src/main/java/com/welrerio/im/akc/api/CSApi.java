/*
 * Declares the customer-service HTTP endpoints through Retrofit annotations. They cover token
 * refresh for two login channels, satisfaction options and evaluation, self-help menus, robot chat
 * (send, history, FAQ, hot questions, welcome text, thumbs up or down), the service workbench
 * (clues, parent groups, windows, button configs), order, after-sale and product cards, SKU
 * queries and changes, and coupons. APIService.getCsApi builds an implementation of it once and
 * caches it. Most calls post a typed request object. A few post a raw Map or HashMap whose keys
 * are sent as given, so callers alone fix the field names.
 */
package com.welrerio.im.akc.api;

import com.welrerio.im.akc.api.request.BatchQueryCouponStatusReq;
import com.welrerio.im.akc.api.request.DrawCouponReq;
import com.welrerio.im.akc.api.request.ModifyOrderSkuBody;
import com.welrerio.im.akc.api.request.QueryProductSkuDetailBody;
import com.welrerio.im.akc.api.request.ReportForSendProductCardReq;
import com.welrerio.im.akc.api.request.SatisfactionSubmitReq;
import com.welrerio.im.akc.api.request.SelfHelpAnswerReq;
import com.welrerio.im.akc.api.request.SelfHelpMenuReq;
import com.welrerio.im.akc.api.request.StaffServerConfigReq;
import com.welrerio.im.akc.api.request.smart.BaseConsultReq;
import com.welrerio.im.akc.api.request.smart.ConfigWidowReq;
import com.welrerio.im.akc.api.request.smart.ConsultDataPageListReq;
import com.welrerio.im.akc.api.request.smart.DistributeCustomerReq;
import com.welrerio.im.akc.api.request.smart.FAQSearchReq;
import com.welrerio.im.akc.api.request.smart.QueryConversationReq;
import com.welrerio.im.akc.api.request.smart.ReqAsOrderCardInfo;
import com.welrerio.im.akc.api.request.smart.ReqProductCardInfo;
import com.welrerio.im.akc.api.request.smart.ReqServerButtonConfig;
import com.welrerio.im.akc.api.request.smart.ReqTwoOrderCardInfo;
import com.welrerio.im.akc.api.request.smart.RespServerButtonConfig;
import com.welrerio.im.akc.api.request.smart.RobotChatMessageHistoryReq;
import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV1Req;
import com.welrerio.im.akc.api.request.smart.RobotChatMessageSatisfactionV2Req;
import com.welrerio.im.akc.api.request.smart.RobotChatSatisfactionConfigReq;
import com.welrerio.im.akc.api.request.smart.RobotChatSatisfactionReq;
import com.welrerio.im.akc.api.request.smart.RobotChatSendReq;
import com.welrerio.im.akc.api.request.smart.RobotChatSendV2Req;
import com.welrerio.im.akc.api.request.smart.RobotHotQuestionReq;
import com.welrerio.im.akc.api.request.smart.RobotWelcomeSpeechReq;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupInfoReq;
import com.welrerio.im.akc.api.request.smart.SmartParentGroupReq;
import com.welrerio.im.akc.api.request.smart.SpecificationReq;
import com.welrerio.im.akc.api.request.smart.ThreeLevelOrderReq;
import com.welrerio.im.akc.api.request.smart.TwoLevelOrderReq;
import com.welrerio.im.akc.api.request.smart.UpdateSpecificationReq;
import com.welrerio.im.akc.api.response.AKCRefreshTokenResponse;
import com.welrerio.im.akc.api.response.ConfigResp;
import com.welrerio.im.akc.api.response.CouponResp;
import com.welrerio.im.akc.api.response.DrawCouponResp;
import com.welrerio.im.akc.api.response.InviterServiceResp;
import com.welrerio.im.akc.api.response.QueryAutoSendMessagesResp;
import com.welrerio.im.akc.api.response.SatisfactionEvaluateResp;
import com.welrerio.im.akc.api.response.SatisfactionOptionResp;
import com.welrerio.im.akc.api.response.SatisfactionResp;
import com.welrerio.im.akc.api.response.SelfHelpResp;
import com.welrerio.im.akc.api.response.StaffServerConfigResponse;
import com.welrerio.im.akc.api.response.XDRefreshTokenResponse;
import com.welrerio.im.akc.api.response.smart.ASOrdersRes;
import com.welrerio.im.akc.api.response.smart.BaseConsultDataResp;
import com.welrerio.im.akc.api.response.smart.ConfigWindowRes;
import com.welrerio.im.akc.api.response.smart.ConsultPageListData;
import com.welrerio.im.akc.api.response.smart.DistributeCustomerRes;
import com.welrerio.im.akc.api.response.smart.ProductDetailRes;
import com.welrerio.im.akc.api.response.smart.QueryConversationRes;
import com.welrerio.im.akc.api.response.smart.RespAsOrderCardInfo;
import com.welrerio.im.akc.api.response.smart.RespProductCardInfo;
import com.welrerio.im.akc.api.response.smart.RespTwoOrderCardInfo;
import com.welrerio.im.akc.api.response.smart.RobotChatMessageHistoryRes;
import com.welrerio.im.akc.api.response.smart.RobotChatSatisfactionConfigRes;
import com.welrerio.im.akc.api.response.smart.RobotChatSendRes;
import com.welrerio.im.akc.api.response.smart.RobotChatSendV2Res;
import com.welrerio.im.akc.api.response.smart.RobotWelcomeSpeechRes;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupInfoRes;
import com.welrerio.im.akc.api.response.smart.SmartParentGroupRes;
import com.welrerio.im.akc.api.response.smart.ThreeLevelOrderRes;
import com.welrerio.im.akc.api.response.smart.TwoLevelOrderRes;
import com.welrerio.im.akc.db.protocol.message.body.MenuBody;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every method returns an RxJava 2 Observable. The Retrofit RxJava adapter sends the request on
 * each subscription, not when the method is called. All paths here start with '/', so Retrofit
 * resolves them from the host root of the base URL and drops any path segment the base URL
 * carries.
 */
public interface CSApi {

    /**
     * The userId goes out as a query parameter. Retrofit omits the parameter entirely if the value
     * is null. The payload arrives wrapped in MXNetResponse like every other call in this
     * interface.
     */
    @GET("/akucun-member-center/member/imUser/forceRefreshToken")
    Observable<MXNetResponse<AKCRefreshTokenResponse>> refreshTokenForAKC(
            @Query("userId") String userId);

    @GET("/akucun-cs-aggregate-api/aggregate/api/v1.0/cschat/getH5AppToken")
    @Headers("app-login-channel: xdApp")
    Observable<MXNetResponse<XDRefreshTokenResponse>> refreshTokenForXD(
            @Header("auth-token") String authToken);

    /**
     * Both values travel as query parameters. Because channel is a primitive int, it is always
     * sent, even as 0. A null sessionId is dropped from the URL.
     */
    @GET("/akucun-cs-aggregate-api/aggregate/api/v1.0/satisfaction/detail/options")
    Observable<MXNetResponse<SatisfactionOptionResp>> getSatisfactionOptions(@Query("sessionId") String sessionId,@Query("channel") int channel);

    /**
     * Marked deprecated, so the compiler warns any caller. The reply is mapped straight into a
     * list of MenuBody, a message-body type from the db protocol package, so its JSON shape must
     * match that class.
     */
    @Deprecated
    @POST("/akucun-custservice/custservice/v1.0/selfhelp/matchingKeyword")
    Observable<MXNetResponse<List<MenuBody>>> getSelfHelpAnswer(@Body SelfHelpAnswerReq selfHelpAnswerReq);
    /**
     * Deprecated along with getSelfHelpAnswer. The menu arrives as a single SelfHelpResp rather
     * than a list.
     */
    @Deprecated
    @POST("/akucun-custservice/custservice/v1.0/selfhelp/showHelp")
    Observable<MXNetResponse<SelfHelpResp>> getSelfHelpMenu(@Body SelfHelpMenuReq selfHelpMenuReq);

    /**
     * The only endpoint here under the aggregation-center-facade service prefix rather than the
     * cs-aggregate or member-center ones. It is a GET keyed by userId as a query parameter.
     */
    @GET("/aggregation-center-facade/api/app/front/conf/map")
    Observable<MXNetResponse<ConfigResp>> getConfig(@Query("userId") String userId);


    /**
     * The StaffServerConfigReq is serialized into the POST body by whatever converter the proxy
     * was built with. The reply is StaffServerConfigResponse.
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/cschat/queryStaffServerConfig")
    Observable<MXNetResponse<StaffServerConfigResponse>> queryStaffServerConfig(@Body StaffServerConfigReq staffServerConfigReq);

    //===================智能客服==================
    /**
     * 查询会话
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/session/has")
    Observable<MXNetResponse<QueryConversationRes>> queryConversation(@Body QueryConversationReq queryConversationReq);

    /**
     * 发送问题
     */
    @Deprecated
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/chat/send")
    Observable<MXNetResponse<List<RobotChatSendRes>>> robotChatSend(@Body RobotChatSendReq robotChatSendReq);

    /**
     * Replaces the deprecated robotChatSend. The old call returns a list of RobotChatSendRes,
     * while this one returns a single RobotChatSendV2Res, so code moving between them must change
     * how it reads the reply.
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/chat/send/v2")
    Observable<MXNetResponse<RobotChatSendV2Res>> robotChatSendV2(@Body RobotChatSendV2Req robotChatSendV2Req);

    /**
     * 结束对话
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/session/satisfaction")
    Observable<MXNetResponse<Boolean>> robotChatSatisfaction(@Body RobotChatSatisfactionReq robotChatSatisfactionReq);

    /**
     * 相似问题列表
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/faq/search")
    Observable<MXNetResponse<List<String>>> robotFAQSearch(@Body FAQSearchReq faqSearchReq);

    /**
     * 热门搜索列表
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/question/hot")
    Observable<MXNetResponse<List<String>>> robotHotQuestion(@Body RobotHotQuestionReq robotHotQuestionReq);

    /**
     * 机器人欢迎语
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/welcome/speech")
    Observable<MXNetResponse<RobotWelcomeSpeechRes>> robotWelcomeSpeech(@Body RobotWelcomeSpeechReq robotWelcomeSpeechReq);

    /**
     * 拉取历史
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/chat/history")
    Observable<MXNetResponse<List<RobotChatMessageHistoryRes>>> robotChatMessageHistory(@Body RobotChatMessageHistoryReq robotChatMessageHistoryReq);

    /**
     * 消息点赞点踩
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/chat/satisfaction/v1")
    Observable<MXNetResponse<Boolean>> robotChatMessageSatisfactionV1(@Body RobotChatMessageSatisfactionV1Req robotChatMessageSatisfactionReq);
    /**
     * The same Boolean reply as the v1 call above, but a different request type
     * (RobotChatMessageSatisfactionV2Req) and a /v2 path. The two are separate endpoints, not
     * overloads.
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/chat/satisfaction/v2")
    Observable<MXNetResponse<Boolean>> robotChatMessageSatisfactionV2(@Body RobotChatMessageSatisfactionV2Req robotChatMessageSatisfactionV2Req);

    /**
     * 获取点赞点踩配置
     */
    @POST(value = "/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/chat/satisfactionConfig")
    Observable<MXNetResponse<RobotChatSatisfactionConfigRes>> robotChatSatisfactionConfig(@Body RobotChatSatisfactionConfigReq robotChatSatisfactionConfigReq);


    // 系统化客服接口

    /**
     * 查询客户基本信息tab页
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/robot/queryClueConfig")
    Observable<MXNetResponse<BaseConsultDataResp>> getBaseTabData(@Body BaseConsultReq baseConsultReq);

    /**
     * 查询客户基本信息tab页列表
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/clue/queryClueList")
    Observable<MXNetResponse<ConsultPageListData>> queryConsultData(@Body ConsultDataPageListReq consultDataPageListReq);


    /**
     * 查询关联群聊
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/cschat/queryParentGroup")
    Observable<MXNetResponse<List<SmartParentGroupRes>>> querySmartParentGroup(@Body SmartParentGroupReq smartParentGroupReq);

    /**
     * 客服工作台工作提示窗接口
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/cschat/listParentGroupInfo")
    Observable<MXNetResponse<List<SmartParentGroupInfoRes>>> querySmartParentGroupInformation(@Body SmartParentGroupInfoReq smartParentGroupInfoReq);

    /**
     * 工作台弹窗信息配置
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/cschat/window")
    Observable<MXNetResponse<ConfigWindowRes>> configSmartCsWindow(@Body ConfigWidowReq req);

    /**
     * 上报商品卡片
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/report/reportForSendProductCard")
    Observable<MXNetResponse<Object>> reportForSendProductCard(@Body ReportForSendProductCardReq req);

    /**
     * 客服查询商品规格信息
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/product/detail")
    Observable<MXNetResponse<Object>> queryProductSpecification(@Body SpecificationReq body);

    /**
     * 客服修改商品规格信息
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/order/updateOrderLineSkuInfo")
    Observable<MXNetResponse<Object>> updateProductSpecification(@Body UpdateSpecificationReq body);

    /**
     * 查询两级订单列表
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/order/queryTwoOrderList")
    Observable<MXNetResponse<TwoLevelOrderRes>> queryTwoLevelOrder(@Body TwoLevelOrderReq body);

    /**
     * 查询三级订单列表
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/order/queryThreeOrderList")
    Observable<MXNetResponse<ThreeLevelOrderRes>> queryThreeLevelOrder(@Body ThreeLevelOrderReq body);

    /**
     * Posts a DistributeCustomerReq under the cschat routes and maps the reply payload into
     * DistributeCustomerRes.
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/cschat/distributeCustomer")
    Observable<MXNetResponse<DistributeCustomerRes>> distributeCustomer(@Body DistributeCustomerReq queryServerListReq);

    /**
     * 客服按钮配置,根据keys取单个
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/cschat/server/button/config")
    Observable<MXNetResponse<RespServerButtonConfig>> getServerButtonConfig(@Body ReqServerButtonConfig req);

    /**
     * 客服按钮配置,根据keys取List
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/cschat/server/button/configList")
    Observable<MXNetResponse<List<RespServerButtonConfig>>> getServerButtonConfigList(@Body ReqServerButtonConfig req);

    /**
     * 获取两级订单详情卡片
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/order/queryTwoOrderCardInfo")
    Observable<MXNetResponse<RespTwoOrderCardInfo>> getTwoOrderCardInfo(@Body ReqTwoOrderCardInfo req);

    /**
     * 获取售后订单卡片
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/afterSale/getAsOrderCardInfo")
    Observable<MXNetResponse<RespAsOrderCardInfo>> getAsOrderCardInfo(@Body ReqAsOrderCardInfo req);

    /**
     * 查询商品详情
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/product/getProductCardInfo")
    Observable<MXNetResponse<RespProductCardInfo>> getProductCardInfo(@Body ReqProductCardInfo req);

    /**
     * 售后客服工作台 - 查询授权用户的售后单列表
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/afterSale/getAsOrderList")
    Observable<MXNetResponse<ASOrdersRes>> getASOrders(@Body Map<String, Object> req);

    /**
     * 批量查询优惠券状态
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/coupon/batchQueryCouponStatus")
    Observable<MXNetResponse<List<CouponResp>>> batchQueryCouponStatus(@Body BatchQueryCouponStatusReq body);

    /**
     * 优惠券码领取
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/coupon/drawCoupon")
    Observable<MXNetResponse<DrawCouponResp>> drawCoupon(@Body DrawCouponReq req);

    /**
     * A field in an interface is implicitly public static final, so this is a compile-time String
     * constant reachable as CSApi.CHANGE_PRODUCT. Retrofit does not turn it into a request.
     */
    String CHANGE_PRODUCT = "changeProduct";
    /**
     * The payload type is Object, so the reply body is left untyped. Callers get no typed fields
     * back and can only check the wrapper or inspect the raw value.
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/order/modifyOrderSku")
    Observable<MXNetResponse<Object>> modifyOrderSku(@Body ModifyOrderSkuBody modifyOrderSkuBody);

    /**
     * 查询sku详情
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/product/queryProductSkuDetail")
    Observable<MXNetResponse<ProductDetailRes>> queryProductSkuDetail(@Body QueryProductSkuDetailBody body);

    /**
     * 查询自动下发消息列表
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/taskEngine/clue/queryAutoSendMessages")
    Observable<MXNetResponse<QueryAutoSendMessagesResp>> queryAutoSendMessages(@Body HashMap<String, Object> req);

    /**
     * 邀请客服接口
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/satisfaction/inviteAble")
    Observable<MXNetResponse<InviterServiceResp>> satisfactionInviteAble(@Body HashMap<String, Object> req);

    /**
     * c端-调用（邀请客服接口）
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/satisfaction/user/invite/assess")
    Observable<MXNetResponse<SatisfactionResp>> satisfactionByUser(@Body HashMap<String, Object> req);


    /**
     * 提交满意度评价（v2版本）
     */
    @POST("/akucun-cs-aggregate-api/aggregate/api/v1.0/satisfaction/evaluate/v2")
    Observable<MXNetResponse<SatisfactionEvaluateResp>> satisfactionEvaluateSubmit(@Body SatisfactionSubmitReq body);
}
