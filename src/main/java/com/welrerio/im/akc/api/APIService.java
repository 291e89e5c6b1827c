/*
 * Holds one process-wide APIService that lazily builds and caches proxies for the IMApi and CSApi
 * interfaces, and keeps a settable web channel number. It also offers a static helper that turns a
 * file path into an OkHttp media type. Callers first call getInstance and then fetch a proxy. Each
 * proxy is built on first request and reused afterwards.
 */
package com.welrerio.im.akc.api;

import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;

import java.net.URLConnection;

import okhttp3.MediaType;

public class APIService {
    private static final String TAG = "APIService";
    /**
     * Volatile so the null test outside the lock sees a fully built proxy that another thread has
     * published.
     */
    private volatile IMApi imApi;
    private volatile CSApi csApi;

    private int webChannel;

    private static volatile APIService instance ;
    private APIService() {}

    public static APIService getInstance(){
        if (instance == null) {
            synchronized (APIService.class) {//同步锁保证实例对象唯一性
                if (instance == null) {
                    instance  = new APIService();
                }
            }
        }
        return instance;
    }


    public int getWebChannel() {
        return webChannel;
    }

    /**
     * Returns this so that setting the channel can be chained onto getInstance().
     */
    public APIService setWebChannel(int webChannel) {
        this.webChannel = webChannel;
        return this;
    }

    public IMApi getImApi() {
        if (imApi == null) {
            // Uses the same class lock as getInstance and getCsApi, so building one proxy briefly
            // blocks the others.
            synchronized (APIService.class) {
                if (imApi == null) {
                    imApi = MXNetServiceRouter.get().createIMApi(IMApi.class);
                }
            }
        }
        return imApi;
    }

    public CSApi getCsApi(){
        if (csApi == null) {
            synchronized (APIService.class) {
                if (csApi == null) {
                    csApi = MXNetServiceRouter.get().createZuulApi(CSApi.class);
                }
            }
        }
        return csApi;
    }

    /**
     * Get the mime type for a file.
     *
     * @param fileUrl the path for the file
     * @return the mime type if it is determined, else return "application/octet-stream" as
     * default.
     */
    public static MediaType guessMimeType(String fileUrl) {
        String type;
        // Every '#' is removed before the lookup, so "a#b.png" is looked up as "ab.png". The JDK
        // map then matches on the name's extension.
        final String extension = URLConnection.getFileNameMap()
                .getContentTypeFor(fileUrl.replace("#", ""));
        if (extension == null) {
            type = "application/octet-stream";
        } else {
            type = extension;
        }
        return MediaType.parse(type);
    }
}
