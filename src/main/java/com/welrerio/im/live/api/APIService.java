/*
 * Holds one process-wide HTTP service, its interceptor and a lazily created LiveApi proxy; the
 * interceptor is attached to the service when the instance is built.
 */
package com.welrerio.im.live.api;

import com.welrerio.im.http.protocol.IHttpInterceptor;
import com.welrerio.im.http.protocol.IHttpService;
import com.welrerio.im.http.protocol.router.IMHttpInterceptorRouter;
import com.welrerio.im.http.protocol.router.IMHttpServiceRouter;

/**
 * 用法：
 * APIService.getInstance().get().xxxMethod(args);
 */
public class APIService {

    /**
     * The JVM initializes this holder on the first getInstance call, so the shared instance is
     * created lazily and only once.
     */
    private static class Singleton {
        private static final APIService singleton = new APIService();
    }

    public static APIService getInstance() {
        return Singleton.singleton;
    }

    private IHttpService httpService = IMHttpServiceRouter.newInstance();
    private IHttpInterceptor interceptor = IMHttpInterceptorRouter.newInstance();

    /**
     * Built once in get() under double-checked locking; volatile so other threads see a fully set
     * reference.
     */
    private volatile LiveApi API;

    private String url;

    public APIService() {
        this.httpService.addInterceptor(this.interceptor);
    }

    public IHttpInterceptor getInterceptor(){
        return this.interceptor;
    }

    public IHttpService getHttpService(){
        return this.httpService;
    }

    /**
     * Takes effect only before the first get(), because the cached API is never rebuilt for a new
     * url.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public LiveApi get() {
        if (API == null) {
            synchronized (APIService.class) {
                if (API == null) {
                    API = this.httpService.createApi(this.url, LiveApi.class);
                }
            }
        }
        return API;
    }
}
