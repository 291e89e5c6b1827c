/*
 * Exposes three live-room operations as Observables, all built the same way: reading room details,
 * muting or unmuting the whole room, and paging its mute list. An empty roomId gives an immediate
 * IllegalArgumentException error. Otherwise the parameters go to the APIService request on the IO
 * scheduler, and the mapped result is observed on the Android main thread.
 */
package com.welrerio.im.live.service.impl;

import android.text.TextUtils;

import com.welrerio.im.http.protocol.mapping.BooleanMapping;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.live.api.APIService;
import com.welrerio.im.live.api.response.RoomDetailResp;
import com.welrerio.im.live.api.response.RoomMuteListResp;
import com.welrerio.im.live.service.IRoomService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播群操作
 */
public class RoomService implements IRoomService {

    @Override
    public Observable<RoomDetailResp> getRoomDetail(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        Map<String, Object> params = new HashMap<>(1);
        params.put("roomId", roomId);
        // A new SimpleResponseMapping is made per call and turns the response into a
        // RoomDetailResp. The map step sits before observeOn, so it runs off the main thread.
        return APIService.getInstance()
                .get()
                .getRoomDetail(params)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<RoomDetailResp>())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> roomMute(String roomId, boolean mute) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("roomId", roomId);
        params.put("mute", mute);
        return APIService.getInstance()
                .get()
                .muteRoom(params)
                .subscribeOn(Schedulers.io())
                .map(BooleanMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<RoomMuteListResp> roomMuteList(String roomId, int pageIndex, int pageSize) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        Map<String, Object> params = new HashMap<>(3);
        params.put("roomId", roomId);
        // The caller's pageIndex is sent under the key pageNo. No range check is made, so zero or
        // negative page values reach the server as given.
        params.put("pageNo", pageIndex);
        params.put("pageSize", pageSize);
        return APIService.getInstance()
                .get()
                .getRoomMuteList(params)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<RoomMuteListResp>())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
