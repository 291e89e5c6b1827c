package com.welrerio.im.akc.sdk.api;

import com.welrerio.im.akc.api.response.AppDetailResponse;
import com.bridalix.arch.net.protocol.MXNetResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * IM SDK 服务
 */
public interface IMSdkService {

    /**
     * 更新token
     * @param userId 用户id
     * @return 异步
     */
    Observable<String> refreshToken(String userId);

    /**
     * 请求应用的认证信息
     *
     * @param appIds 应用id列表
     * @return 异步
     */
    Observable<List<AppDetailResponse>> getAppDetail(List<String> appIds);

    /**
     * 上报注册推送信息
     * @param pushToken 推送token
     * @param type 当前登录的App类型
     */
    Observable<MXNetResponse<Object>> registerPush(String pushToken, int type);

    /**
     * 注销推送信息
     * @param pushToken 推送token
     * @param deviceId 设备id
     * @param type 当前登录的App类型
     */
    Observable<MXNetResponse<Object>> unregisterPush(String pushToken, String deviceId, int type);

    /**
     * 上传文件
     * @param type 文件类型（图片，视频，语音）
     * @param uri 本地路径
     */
    Observable<String> uploadFile(int type, String uri);
}
