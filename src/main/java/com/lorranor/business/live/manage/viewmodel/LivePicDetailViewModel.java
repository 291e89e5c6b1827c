/*
 * Loads the picture-detail list for one live by running the live-detail request and the
 * room-products request together. Their results are joined into one list, with the detail entry
 * first and one entry per product after it. The list is handed to loadAll on the main thread.
 * queryAll fetches everything at once, while queryMore only defers to the base class.
 */
package com.lorranor.business.live.manage.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.rxjava.ValueObserver;
import com.bridalix.android.library.net.error.NetCustomerException;
import com.lorranor.business.live.manage.model.LivePicInfoEntity;
import com.lorranor.business.live.manage.view.adapter.LivePicDetailAdapter;
import com.lorranor.business.live.net.AnchorModel;
import com.lorranor.foundation.scaffold.pulltorefresh.BaseRecyclerViewModel;
import com.lorranor.foundation.scaffold.pulltorefresh.IBasePullToRefresh;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LivePicDetailViewModel extends BaseRecyclerViewModel<LivePicInfoEntity, LivePicDetailAdapter> {

    /**
     * Both requests in queryAll use this live number.
     */
    private String mLiveNo;

    public LivePicDetailViewModel(@NonNull IBasePullToRefresh mRefresh, @NonNull LivePicDetailAdapter mAdapter, int type, String liveNo) {
        super(mRefresh, mAdapter, type);
        this.mLiveNo = liveNo;
    }

    @Override
    public void queryAll() {
        super.queryAll();
        // zip waits for both responses; if either request errors, the joined stream errors and the
        // combining lambda never runs.
        Observable.zip(AnchorModel.queryLiveDetail(mLiveNo).observeOn(Schedulers.io()),
                AnchorModel.liveRoomProducts(mLiveNo).observeOn(Schedulers.io()),
                (response, response2) -> {
                    List<LivePicInfoEntity> result = new ArrayList<>();
                    // A null detail response throws, which ends the stream with an error instead
                    // of delivering a list without its first entry.
                    if (response != null) {
                        result.add(new LivePicInfoEntity(response.getData()));
                    } else {
                        throw new NetCustomerException(500, "直播详情请求失败");
                    }
                    // With no product data, the list holds only the detail entry; with, for
                    // example, three products, it holds four entries and the detail entry is at
                    // index 0.
                    if (response2 != null && response2.getData() != null) {
                        for (LiveRoomProductEntity entity : response2.getData().getList()) {
                            result.add(new LivePicInfoEntity(entity));
                        }
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new ValueObserver<List<LivePicInfoEntity>>() {
                    @Override
                    public void onResult(@Nullable List<LivePicInfoEntity> picInfoEntities) {
                        // This runs on the main thread because of the observeOn before
                        // subscribing.
                        loadAll(picInfoEntities);
                    }
                });
    }

    @Override
    public void queryMore() {
        // No paging request is made here; loading more relies entirely on the base class.
        super.queryMore();
    }
}
