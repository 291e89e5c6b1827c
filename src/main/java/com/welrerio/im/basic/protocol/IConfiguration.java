/*
 * Router-served contract for the IM connection settings: the HTTP API, logger and file server
 * URLs, the socket host and port, the connect, read and write timeouts, an SSL flag and a socket
 * factory, keep-alive, client id, auto reconnection and receive window size, plus environment and
 * channel labels. Every setter returns the configuration itself, so a caller can fill it in one
 * chained expression and hand it to the client or live service.
 */
package com.welrerio.im.basic.protocol;

import cn.altavik.android.rudolph.IRouteService;

import javax.net.SocketFactory;

/**
 * Where the IM server and its HTTP API are, and how to connect to them.
 */
public interface IConfiguration extends IRouteService {
    String getImApiUrl();

    IConfiguration setImApiUrl(String imApiUrl);

    String getHost();

    IConfiguration setHost(String host);

    int getPort();

    IConfiguration setPort(int port);

    String getLoggerUrl();

    IConfiguration setLoggerUrl(String loggerUrl);

    String getFileServerUrl();

    IConfiguration setFileServerUrl(String fileServerUrl);

    int getConnectTimeOut();

    IConfiguration setConnectTimeOut(int connectTimeOut);

    int getReadTimeOut();

    IConfiguration setReadTimeOut(int readTimeOut);

    int getWriteTimeOut();

    IConfiguration setWriteTimeOut(int writeTimeOut);

    SocketFactory getSocketFactory();

    IConfiguration setSocketFactory(SocketFactory socketFactory);

    boolean isSSLEnable();

    IConfiguration setSSLEnable(boolean sslEnable);

    int getKeepAlive();

    IConfiguration setKeepAlive(int keepAlive);

    String getClientId();

    IConfiguration setClientId(String clientId);

    boolean isAutoReconnect();

    IConfiguration setAutoReconnect(boolean autoReconnect);

    int getRcvWindowSize();

    IConfiguration setRcvWindowSize(int rcvWindowSize);

    IConfiguration setEnvironment(String environment);

    String getEnvironment();

    IConfiguration setChannel(String channel);

    String getChannel();
}
