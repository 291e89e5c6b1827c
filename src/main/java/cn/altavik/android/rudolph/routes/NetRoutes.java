/*
 * Registers six networking service routes with Rudolph: the net service, its cache manager and
 * four signing classes. The service paths sit under /arch/service/net, the signers under
 * /arch/net. init does nothing.
 */
package cn.altavik.android.rudolph.routes;

import android.content.Context;

import cn.altavik.android.rudolph.IRouteTable;
import cn.altavik.android.rudolph.RouteInfo;
import cn.altavik.android.rudolph.RouteType;
import cn.altavik.android.rudolph.Rudolph;

import com.bridalix.arch.net.MXNetService;
import com.bridalix.arch.net.cache.MXNetCacheManager;
import com.bridalix.arch.net.sign.IMSign;
import com.bridalix.arch.net.sign.MXLiveSign;
import com.bridalix.arch.net.sign.MXV1Sign;
import com.bridalix.arch.net.sign.MXV2Sign;

public class NetRoutes implements IRouteTable{
    public NetRoutes() {}

    @Override
    public void init(Context context) {
        
    }

    @Override
    public void register() {
        // The net service takes /arch/service/net, the parent of the cache path below.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MXNetService.class)
                                                .url("/arch/service/net")
                                                .build());
        // The cache manager path adds one segment, cache, to the net service path.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MXNetCacheManager.class)
                                                .url("/arch/service/net/cache")
                                                .build());
        // v1 signer under /arch/net/sign; the v2 and live signers share that segment.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MXV1Sign.class)
                                                .url("/arch/net/sign/v1")
                                                .build());
        // IMSign sits at /arch/net/imsign, outside the /arch/net/sign segment the other signers
        // use.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(IMSign.class)
                                                .url("/arch/net/imsign")
                                                .build());
        // v2 signer, added after IMSign; no extras are declared.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MXV2Sign.class)
                                                .url("/arch/net/sign/v2")
                                                .build());
        // Live signer, the last of the three routes under /arch/net/sign.
        Rudolph.addRoute(new RouteInfo.Builder().routeType(RouteType.SERVICE)
                                                .targetClass(MXLiveSign.class)
                                                .url("/arch/net/sign/live")
                                                .build());
    }
}
