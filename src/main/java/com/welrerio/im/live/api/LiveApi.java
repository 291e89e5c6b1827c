/*
 * Retrofit description of the live room HTTP API; every call returns an Observable of the
 * HttpResponse envelope. POST calls send their parameters as a JSON body map, while the GET calls
 * use query parameters. Calls whose data type is Object carry nothing of use, which is the shape
 * BooleanMapping takes.
 */
package com.welrerio.im.live.api;

import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.live.api.response.MessageResp;
import com.welrerio.im.live.api.response.RoomDetailResp;
import com.welrerio.im.live.api.response.RoomMuteListResp;
import com.welrerio.im.live.api.response.UserDetailResp;
import com.welrerio.im.live.api.response.UserInRoomStatesResp;
import com.welrerio.im.live.api.response.UserRoleResp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The live room IM's HTTP API.
 */
public interface LiveApi {
    @POST("room/detail")
    Observable<HttpResponse<RoomDetailResp>> getRoomDetail(@Body Map<String, Object> params);

    @POST("room/mute")
    Observable<HttpResponse<Object>> muteRoom(@Body Map<String, Object> params);

    @POST("room/mute/list")
    Observable<HttpResponse<RoomMuteListResp>> getRoomMuteList(@Body Map<String, Object> params);

    @POST("room/message/revert")
    Observable<HttpResponse<Object>> messageRevert(@Body Map<String, Object> params);

    /**
     * Paged history: the Java parameter pageIndex goes out under the query key pageNo, next to the
     * sequence position seq and the page size.
     */
    @GET("room/message/list")
    Observable<HttpResponse<MessageResp>> getRoomMessages(@Query("roomId") String roomId, @Query("seq") long seq,
                                                          @Query("pageNo") int pageIndex, @Query("pageSize") int pageSize);

    @POST("room/user/detail")
    Observable<HttpResponse<List<UserDetailResp>>> getUserDetail(@Body Map<String, Object> params);

    @POST("room/user/mute")
    Observable<HttpResponse<Object>> userMuteInRoom(@Body Map<String, Object> params);

    /**
     * Answers with a list of role entries for the room.
     */
    @GET("room/user/role")
    Observable<HttpResponse<List<UserRoleResp>>> getRoomUserRole(@Query("roomId") String roomId);

    @POST("room/user/role/change")
    Observable<HttpResponse<Object>> roomUserRoleChange(@Body Map<String, Object> params);

    /**
     * The user id goes out under the query key akid.
     */
    @GET("room/user/state")
    Observable<HttpResponse<UserInRoomStatesResp>> getUserInRoomStates(@Query("roomId") String roomId, @Query("akid") String userId);
}
