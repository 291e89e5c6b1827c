/*
 * Dagger members-injector helpers that assign the router-service map and the environment provider
 * directly to a BaseDaggerApplication's fields. Those fields therefore must not be private, since
 * they are written from this package.
 */
package com.prirofen.akapp.di;

import com.github.galnobex.controller.IEnvironmentProvider;
import com.github.galnobex.router_service.IRouterService;

import dagger.MembersInjector;

import java.util.Map;

public final class BaseDaggerApplication_MembersInjector implements MembersInjector<BaseDaggerApplication> {

    public static void injectRouterServices(BaseDaggerApplication instance, Map<String, IRouterService> routerServices) {
        instance.routerServices = routerServices;
    }

    public static void injectEnvironmentProvider(BaseDaggerApplication instance, IEnvironmentProvider environmentProvider) {
        instance.environmentProvider = environmentProvider;
    }

}
