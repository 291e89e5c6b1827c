package com.welrerio.im.akc.api;

import com.welrerio.im.akc.api.request.AppDetailReq;
import com.welrerio.im.akc.api.request.BatchMsgReq;
import com.welrerio.im.akc.api.request.CreateGroupReq;
import com.welrerio.im.akc.api.request.CustomerServiceUserReq;
import com.welrerio.im.akc.api.request.GroupDetailReq;
import com.welrerio.im.akc.api.request.GroupReq;
import com.welrerio.im.akc.api.request.LeaveGroupReq;
import com.welrerio.im.akc.api.request.MessageHistoryReq;
import com.welrerio.im.akc.api.request.RegisterPushReq;
import com.welrerio.im.akc.api.request.RevertMessageReq;
import com.welrerio.im.akc.api.request.RevertMessageReq2;
import com.welrerio.im.akc.api.request.SendInputtingMsgReq;
import com.welrerio.im.akc.api.request.SessionInfoReq;
import com.welrerio.im.akc.api.request.SessionMsgHistoryReq;
import com.welrerio.im.akc.api.request.SilentGroupReq;
import com.welrerio.im.akc.api.request.TokenReq;
import com.welrerio.im.akc.api.request.UnregisterPushReq;
import com.welrerio.im.akc.api.request.UpdateGroupNameReq;
import com.welrerio.im.akc.api.request.UpdateGroupNoticeReq;
import com.welrerio.im.akc.api.request.UserDetailReq;
import com.welrerio.im.akc.api.response.AppDetailResponse;
import com.welrerio.im.akc.api.response.GroupDetailResp;
import com.welrerio.im.akc.api.response.MessageResponse;
import com.welrerio.im.akc.api.response.SessionInfoResp;
import com.welrerio.im.akc.api.response.UserDetail;
import com.welrerio.im.akc.api.response.VirtualCustomerServiceResp;
import com.welrerio.im.http.protocol.HttpResponse;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 提供 IM API
 */
public interface IMApi {

    /**
     * 注册推送
     */
    @POST("frontapi/v1/user/pushBindOrNot")
    Observable<MXNetResponse<Object>> registerPush(@Body RegisterPushReq registerPushReq);

    /**
     * 取消注册推送
     */
    @POST("frontapi/v1/user/pushUnBind")
    Observable<MXNetResponse<Object>> unregisterPush(@Body UnregisterPushReq unregisterPushReq);

    /**
     * 消息已读确认
     */
    @POST("/frontapi/v1/customer/users/read/batch")
    Observable<MXNetResponse<Boolean>> batchReadMsg(@Body BatchMsgReq batchMsgReq);

    /**
     * 刷新IM Token
     */
    @POST("backendapi/v1/token/refresh")
    Observable<MXNetResponse<JsonObject>> refreshToken(@Body TokenReq tokenReq);

    /**
     * Goes to the v4 revertMessage path with a RevertMessageReq2 body and an untyped Object
     * payload. recallMessage below uses the v1 path, RevertMessageReq and a JsonObject payload.
     * Callers pick one by request type.
     */
    @POST("frontapi/v4/group/revertMessage")
    Observable<MXNetResponse<Object>> recallCSMessage(@Body RevertMessageReq2 revertMessageReq);

    /**
     * A relative path, so it resolves under any path segment of the base URL, unlike the
     * slash-prefixed history calls nearby.
     */
    @POST("frontapi/v1/group/revertMessage")
    Observable<MXNetResponse<JsonObject>> recallMessage(@Body RevertMessageReq revertMessageReq);
    /**
     * 拉取历史消息
     */
    @POST("frontapi/v1/message/queryHistorys")
    Observable<MXNetResponse<List<MessageResponse>>> loadHistory(@Body MessageHistoryReq messageHistoryReq);
    /**
     * 查询入住APP详情
     *
     */
    @POST("frontapi/v1/application/getAppDetail")
    Observable<MXNetResponse<List<AppDetailResponse>>> getAppDetail(@Body AppDetailReq appReq);

    /**
     * 查询入住用户信息
     *
     */
    @POST("frontapi/v1/user/getUserDetails")
    Observable<MXNetResponse<List<UserDetail>>> getUserDetails(@Body UserDetailReq userDetailReq);

    /**
     * 查询客服用户接口
     *
     */
    @POST("/frontapi/v1/customerservice/users")
    Observable<MXNetResponse<List<VirtualCustomerServiceResp>>> getCustomerServiceUser(@Body CustomerServiceUserReq customerServiceUserReq);

    /**
     * 根据会话查询历史消息接口
     *
     */
    @POST("/frontapi/v1/customerservice/session/message/list")
    Observable<MXNetResponse<List<MessageResponse>>> queryHistoryMsgBySession(@Body SessionMsgHistoryReq sessionMsgHistoryReq);

    /**
     * 查询当前会话消息接口
     *
     */
    @POST("/frontapi/v1/customerservice/session/info")
    Observable<MXNetResponse<List<SessionInfoResp>>> querySessionInfo(@Body SessionInfoReq sessionInfoReq);

    @Streaming
    @GET()
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 发送输入中消息
     */
    @POST("/frontapi/v1/message/action/inputting/send")
    Observable<MXNetResponse<Boolean>> sendInputtingMsg(@Body SendInputtingMsgReq req);

    /**
     * 上传文件
     */
    @POST()
    Observable<MXNetResponse<JsonObject>> uploadFile(@Url String url, @Body RequestBody paramsJson);

    /**
     * 创建群聊
     */
    @POST("frontapi/v1/group/create")
    Observable<HttpResponse<JSONObject>> createRoom(@Body CreateGroupReq createGroupReq);

    /**
     * 查询群详情
     */
    @POST("frontapi/v1/group/details")
    Observable<HttpResponse<List<GroupDetailResp>>> getGroupDetail(@Body GroupDetailReq groupDetailReq);

    /**
     * 退出群聊
     */
    @POST("frontapi/v1/group/leave")
    Observable<HttpResponse<JSONObject>> leaveGroup(@Body LeaveGroupReq leaveGroupReq);

    /**
     * 解散群聊
     */
    @POST("frontapi/v1/group/remove")
    Observable<HttpResponse<JSONObject>> removeGroup(@Body GroupReq groupReq);

    /**
     * 更改群名称
     */
    @POST("frontapi/v1/group/rename")
    Observable<HttpResponse<JSONObject>> renameGroup(@Body UpdateGroupNameReq updateGroupNameReq);

    /**
     * 消息免打扰
     */
    @POST("frontapi/v1/group/silent")
    Observable<HttpResponse<JSONObject>> silentGroup(@Body SilentGroupReq silentGroupReq);

    /**
     * 更改群公告
     */
    @POST("frontapi/v1/group/notice")
    Observable<HttpResponse<JSONObject>> updateGroupNotice(@Body UpdateGroupNoticeReq updateGroupNoticeReq);

    /**
     * 群成员：添加、移出、禁言、改昵称
     */
    @POST("frontapi/v1/group/member/add")
    Observable<HttpResponse<JSONObject>> addMembers(@Body Map<String, Object> params);

    /**
     * Like addMembers, this takes an untyped map as the body. The key names the server expects are
     * fixed only by the callers that build the map.
     */
    @POST("frontapi/v1/group/member/remove")
    Observable<HttpResponse<JSONObject>> removeMembers(@Body Map<String, Object> params);

    /**
     * Same untyped map body as the other member calls. The status values and their keys are set by
     * the caller, not by this interface.
     */
    @POST("frontapi/v1/group/member/status")
    Observable<HttpResponse<JSONObject>> updateMemberStatus(@Body Map<String, Object> params);

    /**
     * Another map-bodied member call. The reply is an HttpResponse with a fastjson JSONObject
     * payload, matching the other group endpoints rather than the MXNetResponse ones.
     */
    @POST("frontapi/v1/group/member/rename")
    Observable<HttpResponse<JSONObject>> renameMember(@Body Map<String, Object> params);

}
