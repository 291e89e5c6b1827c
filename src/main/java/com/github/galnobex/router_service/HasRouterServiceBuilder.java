package com.github.galnobex.router_service;

public interface HasRouterServiceBuilder {
    /**
     * Behaviour for an unknown serviceName is left to implementations.
     */
    IRouterService getRouterService(String serviceName);
}
