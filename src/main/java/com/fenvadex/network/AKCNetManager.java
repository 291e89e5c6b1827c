/*
 * Process-wide singleton that holds the shared TheiaApiClient and the general code handler, and
 * forwards an ITheia to TheiaManager. Callers must set the client first, because submitTask and
 * request silently do nothing while it is null.
 */
package com.fenvadex.network;

import com.fenvadex.network.core.TheiaRequest;

/**
 * 网络框架管理器
 */

public class AKCNetManager {

    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AKCNetManager instance = new AKCNetManager();

    public static AKCNetManager getInstance(){
        return instance;
    }

    private TheiaApiClient apiClient;

    private AKCGeneralCodeHandle generalCodeHandler;

    private AKCNetManager(){

    }

    public void registerTheia(ITheia theia){
        TheiaManager.getInstance().setTheia(theia);
    }

    public void setApiClient(TheiaApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public TheiaApiClient getApiClient() {
        return apiClient;
    }

    /**
     * The result is the class's canonical name, an @, and the hash code, for example
     * com.x.Foo@12345; a null obj throws.
     */
    public static String objectTag(Object obj){
        return obj.getClass().getCanonicalName() + "@" + obj.hashCode();
    }

    public void submitTask(Object tag) {
        if (apiClient != null) {
            // The task is built from this manager and the given tag before it is handed to the
            // client.
            apiClient.submit(new AKCNetManager$1(this, tag));
        }
    }

    public void request(TheiaRequest request, TheiaCallback callback) {
        if (apiClient != null) {
            // Creates a call for the request and enqueues it; the result reaches the callback only
            // when a client is set.
            apiClient.newCall(request).enqueue(callback);
        }
    }

    public void setGeneralCodeHandle(AKCGeneralCodeHandle generalCodeHandler) {
        this.generalCodeHandler = generalCodeHandler;
    }

    public AKCGeneralCodeHandle getGeneralCodeHandle() {
        return generalCodeHandler;
    }
}
