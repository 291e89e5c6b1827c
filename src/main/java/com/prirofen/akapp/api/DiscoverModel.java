/*
 * Wraps DiscoverApi behind a lazily created shared instance built through the router's Zuul API
 * factory, and applies MXNetTransformer to each call's observable.
 */
package com.prirofen.akapp.api;

import com.prirofen.akapp.api.entity.DiscoverTabListBean;
import com.welrerio.common.App;
import com.bridalix.arch.net.protocol.MXNetResponse;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.net.protocol.rx.MXNetTransformer;

import io.reactivex.Observable;

public class DiscoverModel {
    private DiscoverApi api;
    private static volatile DiscoverModel instance;
    public DiscoverModel(){
        api = MXNetServiceRouter.get().createZuulApi(DiscoverApi.class);
    }
    /**
     * In this double-checked locking, volatile lets the unlocked check see a fully built instance,
     * and the lock makes concurrent first callers create only one.
     */
    public static DiscoverModel get(){
        if (instance == null) {
            synchronized (DiscoverModel.class) {
                if (instance == null) {
                    instance = new DiscoverModel();
                }
            }
        }
        return instance;
    }
    public Observable<MXNetResponse<DiscoverTabListBean>> getDiscoverTabList(){
        return api.getDiscoverTabList().compose(new MXNetTransformer<>());
    }
    /**
     * The int tab number is sent as a string together with the user id from the app config.
     */
    public Observable<MXNetResponse<Object>> reportClickTime(int tabNo){
        return api.reportClickTime(tabNo + "", App.getAppConfig().getUserId()).compose(new MXNetTransformer<>());
    }
}
