/*
 * Builds the network requests for the forwarding screens and returns each one as an RxJava
 * Observable that yields a parsed entity. The material and study-tour lookups go through the
 * inherited get2 helper with string query parameters. The forward configuration is posted through
 * requestPost with the current user's id. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.prirofen.akapp.business.youxue.forward.model;

import android.util.ArrayMap;

import com.prirofen.akapp.business.youxue.common.YXBaseModel;
import com.prirofen.akapp.business.youxue.forward.model.entity.MTForwardEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModesEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardEntity;
import com.welrerio.common.App;

import io.reactivex.Observable;

public class ForWardModel extends YXBaseModel {

    /**
     * Both ids go into the parameter map under their own keys, and the response is parsed into
     * MTForwardEntity.
     */
    public Observable<MTForwardEntity> fetchForwardMaterial(String studyTourId, String materialId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("studyTourId", studyTourId);
        params.put("materialId", materialId);
        return get2("/x-studytour-center/app/studytour/forward/v1/findMaterial", params, MTForwardEntity.class);
    }

    /**
     * 获取转发配置
     */
    public Observable<MXShUserForwardModesEntity> fetchYxForwardConfig() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The user id is not passed in; it is read from the global app config each time this is
        // called.
        params.put("userId", App.getAppConfig().getUserInfo().getUserid());
        return requestPost(true, "/aggregation-center-facade/api/app/share/yxForward/getYxForwardConfig", params, MXShUserForwardModesEntity.class);
    }

    /**
     * 学网特定转发信息
     */
    public Observable<YXForwardEntity> fetchYxForward(String studyTourId) {
        // Only the study-tour id is sent, and the result feeds the forward page entity.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("studyTourId", studyTourId);
        return get2("/x-studytour-center/app/studytour/forward/v1/findYx", params, YXForwardEntity.class);
    }

}
