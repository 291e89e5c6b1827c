package com.welrerio.im.core.protocol;

import cn.altavik.android.rudolph.IRouteService;

/**
 * Signs the client in once its socket is connected.
 */
public interface IAutoConnector extends IRouteService {
    IAutoConnector init(IClient client);

    IClient getClient();

    void start();

    void exit();

    OnSendMessageCallback getListener();

    IAutoConnector setListener(OnSendMessageCallback listener);

    IConnector getConnector();

    IAutoConnector setConnector(IConnector connector);

    /**
     * Sends the connect request.
     */
    interface IConnector {
        boolean connect(OnSendMessageCallback callback);
    }

    interface Factory {
        IAutoConnector create();
    }
}
