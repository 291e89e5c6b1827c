/*
 * Holds the IM client's connection settings, such as server addresses, timeouts, socket and
 * session options, environment and channel. The class is reachable through the "/im/config" route.
 * Each setter returns this, so calls can be chained. Only the connect timeout is converted on the
 * way in; every other setter stores its argument unchanged.
 */
package com.welrerio.im.basic;

import android.os.Bundle;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IConfiguration;

import javax.net.SocketFactory;

@Route("/im/config")
@Export
public class IMConfigurationImpl implements IConfiguration {


    private String imApiUrl;
    private String host;
    /**
     * Port, connect timeout, keep-alive and file server URL start with defaults; every other field
     * starts as null, 0 or false until its setter is called.
     */
    private int port = 8881;
    private String loggerUrl;
    private String fileServerUrl = "http://imapi.example/upload/file";
    /**
     * Stored in milliseconds, so the default of 60000 is 60 seconds.
     */
    private int connectTimeOut = 60000;
    /**
     * Read and write timeouts are stored exactly as passed, with none of the
     * seconds-to-milliseconds scaling that connectTimeOut gets.
     */
    private int readTimeOut;
    private int writeTimeOut;
    /**
     * Null until setSocketFactory is called; no default factory is created in this class.
     */
    private SocketFactory socketFactory;
    private boolean isSSLEnable;
    private int keepAlive = 240;
    private String clientId;
    private boolean autoReconnect;
    private int rcvWindowSize;
    private String environment;
    private String channel;

    @Override
    public void init(Bundle params) {
        // Delegates to Rudolph.bind with this object and the given Bundle; nothing else is set
        // here.
        Rudolph.bind(this, params);
    }
    @Override
    public String getImApiUrl() {
        return imApiUrl;
    }

    @Override
    public IConfiguration setImApiUrl(String imApiUrl) {
        this.imApiUrl = imApiUrl;
        return this;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public IConfiguration setHost(String host) {
        this.host = host;
        return this;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public IConfiguration setPort(int port) {
        this.port = port;
        return this;
    }

    @Override
    public String getLoggerUrl() {
        return loggerUrl;
    }

    @Override
    public IConfiguration setLoggerUrl(String loggerUrl) {
        this.loggerUrl = loggerUrl;
        return this;
    }

    @Override
    public String getFileServerUrl() {
        return fileServerUrl;
    }

    @Override
    public IConfiguration setFileServerUrl(String fileServerUrl) {
        this.fileServerUrl = fileServerUrl;
        return this;
    }

    @Override
    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    // Takes seconds, stores milliseconds
    @Override
    public IConfiguration setConnectTimeOut(int connectTimeOut) {
        // Example: setConnectTimeOut(30) makes getConnectTimeOut() return 30000, so passing the
        // getter's result back in scales it a second time; arguments above 2147483 overflow int.
        this.connectTimeOut = 1000 * connectTimeOut;
        return this;
    }

    @Override
    public int getReadTimeOut() {
        return readTimeOut;
    }

    @Override
    public IConfiguration setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    @Override
    public int getWriteTimeOut() {
        return writeTimeOut;
    }

    @Override
    public IConfiguration setWriteTimeOut(int writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    @Override
    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    @Override
    public IConfiguration setSocketFactory(SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
        return this;
    }

    @Override
    public boolean isSSLEnable() {
        return isSSLEnable;
    }

    @Override
    public IConfiguration setSSLEnable(boolean SSLEnable) {
        this.isSSLEnable = SSLEnable;
        return this;
    }

    @Override
    public int getKeepAlive() {
        return keepAlive;
    }

    @Override
    public IConfiguration setKeepAlive(int KeepAlive) {
        this.keepAlive = KeepAlive;
        return this;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public IConfiguration setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public boolean isAutoReconnect() {
        return this.autoReconnect;
    }

    @Override
    public IConfiguration setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        return this;
    }

    @Override
    public int getRcvWindowSize() {
        return rcvWindowSize;
    }

    @Override
    public IConfiguration setRcvWindowSize(int rcvWindowSize) {
        this.rcvWindowSize = rcvWindowSize;
        return this;
    }

    @Override
    public IConfiguration setEnvironment(String environment) {
        this.environment = environment;
        return this;
    }

    @Override
    public String getEnvironment() {
        return this.environment;
    }

    @Override
    public IConfiguration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    @Override
    public String getChannel() {
        return this.channel;
    }
}
