/*
 * Study-tour network calls built on the inherited post2 and get2 helpers. Each method fills an
 * ArrayMap of request parameters, passes a fixed service path and the expected response class, and
 * returns the resulting Observable. The two attachment queries go further. They unwrap the list
 * from the response and switch to the io scheduler. There they set each entity's _downloaded flag
 * from a YXPref boolean, then hand the list to the main thread.
 */
package com.prirofen.akapp.business.youxue.common;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.prirofen.akapp.business.youxue.live.model.YouxueLiveDetailEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentListEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialListEntity;
import com.prirofen.akapp.business.youxue.mine.model.entity.YXTravelListEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityListEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXPdtListEntity;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXTagListEntity;
import com.bridalix.android.library.kit.util.rxjava.MXSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 游学
 */
public class YXModel extends YXBaseModel {

    /**
     * 查询素材详情
     */
    public Observable<YXMaterialEntity> queryMaterialDetail(String materialId) {
        // The materialId is put into the map as given, with no null or empty check.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("materialId", materialId);
        return post2("/x-studytour-center/api/material/v1/query/detail", params, YXMaterialEntity.class);
    }

    /**
     * 分页查询游学下的素材
     */
    public Observable<YXMaterialListEntity> queryMaterialPage(int pageNo, String studyTourId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("pageNo", pageNo);
        // The page size is fixed at 5 items, while pageNo is sent exactly as the caller passes it.
        params.put("pageSize", 5);
        params.put("studytourId", studyTourId);
        return post2("/x-studytour-center/api/material/v1/query/page/studytourId", params, YXMaterialListEntity.class);
    }

    /**
     * 查询个人游学列表
     */
    public Observable<YXTravelListEntity> queryTravelPage() {
        // Sends an empty parameter map with no paging fields.
        ArrayMap<String, Object> params = new ArrayMap<>();
        return post2("/x-studytour-center/api/studytour/v1/query/page/personal", params, YXTravelListEntity.class);
    }

    /**
     * 删除素材
     */
    public Observable<Object> deleteMaterial(String materialId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("materialId", materialId);
        // Object.class is used because no typed response body is expected.
        return post2("/x-studytour-center/api/material/v1/del", params, Object.class);
    }

    /**
     * 新增或更新素材
     */
    public Observable<Object> addOrUpdateMaterial(@NonNull ArrayMap<String, Object> params) {
        // The caller-built map is sent unchanged, so the caller decides which fields mean add and
        // which mean update.
        return post2("/x-studytour-center/api/material/v1/addOrUpdate", params, Object.class);
    }

    /**
     * 分页查询活动商品
     */
    public Observable<YXPdtListEntity> queryActivityGoodsPage(String activityId, String keyword, int pageNo) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("pageNo", pageNo);
        // The page size is fixed at 10, and keyword is put even when it is null or empty.
        params.put("pageSize", 10);
        params.put("activityId", activityId);
        params.put("keyword", keyword);
        return post2("/x-studytour-center/api/studytour/v1/query/page/activity/goods", params, YXPdtListEntity.class);
    }

    /**
     * 查询游学标签列表
     */
    public Observable<YXTagListEntity> queryTagList() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // This is the only call here that uses get2, with String-valued parameters instead of
        // Object.
        return get2("/x-studytour-center/api/studytour/tag/v1/list", params, YXTagListEntity.class);
    }

    /**
     * 查询游学专属活动
     */
    public Observable<YXActivityListEntity> queryActivityList(String studytourId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("studytourId", studytourId);
        return post2("x-studytour-center/api/studytour/v1/query/activity", params, YXActivityListEntity.class);
    }

    /**
     * 查询行程附件列表
     */
    public Observable<ArrayList<YXMaterialAttachmentEntity>> queryAttachmentPage(String studytourId, int attaType) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("studytourId", studytourId);
        params.put("attaType", attaType);
        // A null list from getList ends the stream with an error, because RxJava's map does not
        // accept null results.
        return post2("/x-studytour-center/api/studytour/v1/query/page/attachment/studyTourId", params, YXMaterialAttachmentListEntity.class)
                .map(YXMaterialAttachmentListEntity::getList)
                .observeOn(MXSchedulers.io())
                .map(list -> {
                    // 标记本地已保存过的附件
                    for (YXMaterialAttachmentEntity attachmentEntity : list) {
                        // Marks each entity in place from the YXPref boolean keyed "ATTACH_SAVED:"
                        // plus its attachmentId, defaulting to false. For example, id 42 reads key
                        // "ATTACH_SAVED:42". The same list object is then returned.
                        attachmentEntity._downloaded = YXPref.Companion.get().getBooleanValue("ATTACH_SAVED:" +
                                attachmentEntity.attachmentId, false);
                    }
                    return list;
                })
                .observeOn(MXSchedulers.mainThread());
    }

    /**
     * 按标签查询素材附件
     */
    public Observable<ArrayList<YXMaterialAttachmentEntity>> queryTagAttachments(String studytourId, String tagId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("studytourId", studytourId);
        params.put("tagId", tagId);
        // Same unwrap, flag and thread steps as queryAttachmentPage, but filtered by tagId instead
        // of attachment type.
        return post2("/x-studytour-center/api/material/v1/query/page/tag", params, YXMaterialAttachmentListEntity.class)
                .map(YXMaterialAttachmentListEntity::getList)
                .observeOn(MXSchedulers.io())
                .map(list -> {
                    for (YXMaterialAttachmentEntity attachmentEntity : list) {
                        attachmentEntity._downloaded = YXPref.Companion.get().getBooleanValue("ATTACH_SAVED:" + attachmentEntity.attachmentId, false);
                    }
                    return list;
                })
                .observeOn(MXSchedulers.mainThread());
    }

    /**
     * 游学详情信息
     */
    public Observable<YouxueLiveDetailEntity> queryLiveDetail(String studytourId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("studytourId", studytourId);
        // Fetches the detail entity for one study tour by its studytourId.
        return post2("/x-studytour-center/api/studytour/v1/query/detail/attachment/more", params, YouxueLiveDetailEntity.class);
    }
}
