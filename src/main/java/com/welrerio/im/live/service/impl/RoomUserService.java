/*
 * Wraps live-room user requests: details for several users, muting one user, listing user roles,
 * changing one user's role and state, and reading one user's state in a room. Each method checks
 * its arguments first and returns an error Observable, with no request, when one is empty.
 * Otherwise it sends the call on the IO scheduler, maps the response with a Boolean, single-object
 * or list mapping, and emits on the Android main thread.
 */
package com.welrerio.im.live.service.impl;

import android.text.TextUtils;

import com.welrerio.im.http.protocol.mapping.BooleanMapping;
import com.welrerio.im.http.protocol.mapping.ListResponseMapping;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.live.api.APIService;
import com.welrerio.im.live.api.response.UserDetailResp;
import com.welrerio.im.live.api.response.UserInRoomStatesResp;
import com.welrerio.im.live.api.response.UserRoleResp;
import com.welrerio.im.live.service.IRoomUserService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播群用户操作
 */
public class RoomUserService implements IRoomUserService {

    @Override
    public Observable<List<UserDetailResp>> getUserDetailByRoom(String roomId, List<String> userIds) {
        // A null or empty userIds list is rejected just like an empty roomId, so a request always
        // carries at least one user id.
        if (TextUtils.isEmpty(roomId) || userIds == null || userIds.isEmpty()) {
            return Observable.error(new IllegalArgumentException("roomId or userIds is null"));
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("roomId", roomId);
        // The list is copied into a new String array stored under akids, so later changes to the
        // caller's list do not alter these parameters.
        params.put("akids", userIds.toArray(new String[0]));
        // ListResponseMapping yields a List of UserDetailResp. Nothing here checks its size or
        // order against userIds.
        return APIService.getInstance()
                .get()
                .getUserDetail(params)
                .subscribeOn(Schedulers.io())
                .map(new ListResponseMapping<UserDetailResp>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> userMuteInRoom(String roomId, String userId, boolean mute) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            return Observable.error(new IllegalArgumentException("roomId or akid is null"));
        }
        Map<String, Object> params = new HashMap<>(3);
        params.put("roomId", roomId);
        params.put("mute", mute);
        // The target user goes under akid, the same key userRoleChangeInRoom uses.
        params.put("akid", userId);
        return APIService.getInstance()
                .get()
                .userMuteInRoom(params)
                .subscribeOn(Schedulers.io())
                .map(BooleanMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<UserRoleResp>> getUserRoleByRoom(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        // roomId is passed straight to getRoomUserRole rather than in a map, as
        // getUserInRoomStates below also does.
        return APIService.getInstance()
                .get()
                .getRoomUserRole(roomId)
                .subscribeOn(Schedulers.io())
                .map(new ListResponseMapping<UserRoleResp>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> userRoleChangeInRoom(String roomId, String userId, int role, int state) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            return Observable.error(new IllegalArgumentException("roomId or akid is null"));
        }
        Map<String, Object> params = new HashMap<>(4);
        params.put("roomId", roomId);
        params.put("akid", userId);
        // role and state are forwarded as given, with no range check.
        params.put("role", role);
        params.put("state", state);
        return APIService.getInstance()
                .get()
                .roomUserRoleChange(params)
                .subscribeOn(Schedulers.io())
                .map(BooleanMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInRoomStatesResp> getUserInRoomStates(String roomId, String userId) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            return Observable.error(new IllegalArgumentException("room id or ak id is null"));
        }
        return APIService.getInstance()
                .get()
                .getUserInRoomStates(roomId, userId)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<UserInRoomStatesResp>())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
