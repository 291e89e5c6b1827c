/*
 * Builds the single configuration that the live SDK is initialised with, then starts the SDK and
 * registers live route interceptors. The configuration holds a fixed channel and debug flag, an
 * environment mapped from the gateway, an optional lane header, the shop xid and three delegations
 * (business, account and analytics). Every setter runs before init is called.
 */
package com.prirofen.akapp.sisilive;

import android.app.Application;

import com.lorranor.business.live.common.model.LiveRouteNativeUriInterceptor;
import com.lorranor.business.live.common.model.LiveRouteUriInterceptor;
import com.lorranor.foundation.router.RouteUriNavigator;
import com.welrerio.common.App;
import com.welrerio.common.entity.ShopBean;
import com.normenia.android.business.xiangdian_live.sdk.SSLive;
import com.normenia.android.business.xiangdian_live.sdk.SSLiveInitConfiguration;
import com.bridalix.arch.gateway.protocol.StableInfo;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;

public class SSLiveInit {
    public static void initLiveSDK(Application application) {
        SSLiveInitConfiguration configuration = new SSLiveInitConfiguration(application);
        //设置渠道号
        configuration.setChannel(20);
        //设置是否打开LOG和全量上报
        configuration.setDebuggable(false);
        //线下设置环境
        int env = -1;
        // Maps the gateway environment to the SDK's value: 4 gives 3, 6 gives -6, and any other
        // value leaves -1. For example, a gateway env of 5 passes -1.
        switch(MXGatewayRouter.get().getEnv()){
            case 4:
                env = 3;
                break;
            case 6:
                env = -6;
                break;
        }
        configuration.setEnvironment(env);
        //如果是单泳道的话,必须传递header环境标识
        if (MXGatewayRouter.get().getEnv() == 6) {
            // Only env 6 sends a header identity. A null StableInfo leaves it unset.
            StableInfo stableInfo = MXGatewayRouter.get().getStableInfo();
            if (stableInfo != null) {
                configuration.setHeadEnvIdentity(stableInfo.getEnName());
            }
        }
        //设置xid
        ShopBean shopBean = App.getAppConfig().getShopBean();
        // With no shop bean, the xid is never set.
        if (shopBean != null) {
            configuration.setXid(shopBean.getShopId());
        }
        //初始化直播业务代理实现
        configuration.setBusinessDelegation(new SSLiveBusinessDelegation());
        //初始化直播登陆代理
        configuration.setAccountDelegation(new SSAccountDelegation());
        //初始化直播一观埋点
        configuration.setEGuanDelegation(new SSLiveYiGuanDelegation());
        //初始化
        SSLive.Companion.getSingleInstance().init(configuration);
        //直播链接拦截：分享链接与 /live 路由进入直播间
        RouteUriNavigator.get().addUriInterceptor(new LiveRouteUriInterceptor());
        // Registered after init. One interceptor is added for web URIs and one for native URIs.
        RouteUriNavigator.get().addNativeUriInterceptor(new LiveRouteNativeUriInterceptor());
    }
}
