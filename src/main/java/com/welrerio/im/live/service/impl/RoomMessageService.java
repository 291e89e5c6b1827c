/*
 * Wraps two live-room message requests, recalling one message and fetching a page of room
 * messages, as Observables. Each rejects an empty roomId with an error Observable. Otherwise it
 * sends the request on the RxJava IO scheduler, maps the response body, and delivers the result on
 * the Android main thread.
 */
package com.welrerio.im.live.service.impl;

import android.text.TextUtils;

import com.welrerio.im.http.protocol.mapping.BooleanMapping;
import com.welrerio.im.http.protocol.mapping.SimpleResponseMapping;
import com.welrerio.im.live.api.APIService;
import com.welrerio.im.live.api.response.MessageResp;
import com.welrerio.im.live.service.IRoomMessageService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播群消息
 */
public class RoomMessageService implements IRoomMessageService {

    @Override
    public Observable<Boolean> messageRevert(String roomId, long seq) {
        if (TextUtils.isEmpty(roomId)) {
            // TextUtils.isEmpty covers both null and empty ids. This error Observable has no
            // schedulers, so onError reaches the subscriber on its own thread, not the main
            // thread, and no request is sent.
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        Map<String, Object> params = new HashMap<>(2);
        params.put("roomId", roomId);
        params.put("seq", seq);
        return APIService.getInstance()
                .get()
                .messageRevert(params)
                .subscribeOn(Schedulers.io())
                .map(BooleanMapping.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MessageResp> getMessageByRoom(String roomId, long seq, int pageIndex, int pageSize) {
        if (TextUtils.isEmpty(roomId)) {
            return Observable.error(new IllegalArgumentException("roomId is null"));
        }
        // The arguments go to getRoomMessages positionally rather than in a map; seq, pageIndex
        // and pageSize are passed on unchecked.
        return APIService.getInstance()
                .get()
                .getRoomMessages(roomId, seq, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new SimpleResponseMapping<MessageResp>())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
