package com.lorranor.foundation.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.router.UriRouter;

import com.lorranor.foundation.util.L;

import java.util.ArrayList;

/**
 * 跳转导航器
 *
 */
public class RouteUriNavigator {

    /**
     * volatile lets the double-checked creation in get() publish a fully built instance to other
     * threads.
     */
    private static volatile RouteUriNavigator router;

    /**
     * 拦截器
     */
    private ArrayList<RouteUriInterceptor> uriInterceptors = new ArrayList<>();

    /**
     * Native 跳转拦截器
     */
    private ArrayList<RouteUriInterceptor> nativeUriInterceptors = new ArrayList<>();

    private RouteUriNavigator() {
    }

    /**
     * 添加拦截器
     */
    public void addUriInterceptor(RouteUriInterceptor interceptor) {
        uriInterceptors.add(interceptor);
    }

    /**
     * 添加 Native 跳转拦截器
     */
    public void addNativeUriInterceptor(RouteUriInterceptor interceptor) {
        nativeUriInterceptors.add(interceptor);
    }

    public static RouteUriNavigator get() {
        if (router == null) {
            synchronized (RouteUriNavigator.class) {
                if (router == null) {
                    router = new RouteUriNavigator();
                }
            }
        }
        return router;
    }

    /**
     * 前置拦截器：任一拦截器拦截后返回 true
     *
     * @param uri 原生的或者需要被拦截的链接
     */
    public boolean intercept(Context activity, String uri) {
        // A null context or an empty URI is never intercepted, so nav() goes on to navDirectly.
        if (activity == null || TextUtils.isEmpty(uri)) {
            return false;
        }

        L.i("RouteUriNavigator prepare nav ---> " + uri);

        for (RouteUriInterceptor interceptor : uriInterceptors) {
            boolean intercepted = false;

            // An interceptor that throws counts as not intercepting, and the loop moves on to the
            // next one.
            try {
                intercepted = interceptor.intercept(activity, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (intercepted) {
                L.i("RouteUriNavigator interceptor got intercept, intercept is ---> " + interceptor.getClass().getSimpleName());
                return true;
            }
        }

        return false;
    }

    /**
     * 跳转到指定地址
     */
    public boolean nav(Context activity, String uri) {
        boolean result = intercept(activity, uri);
        if (!result) {
            result = navDirectly(activity, uri);
        }
        return result;
    }

    public boolean navDirectly(Context activity, String uri) {
        boolean result = false;
        // The web check runs first, so a URI that passes both tests is opened as a web page.
        if (RouteUtils.isHybridUri(uri)) {
            L.i("RouteUriNavigator nav to hybrid ---> " + uri);
            navToHybrid(activity, uri);
            result = true;
        } else {
            if (RouteUtils.isNativeUri(uri)) {
                try {
                    L.i("RouteUriNavigator prepare nav to native ---> " + uri);
                    result = navToNative(activity, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A URI that is neither web nor native only prints a stack trace, and navDirectly
                // returns false.
                try {
                    throw new RuntimeException("RouteUriNavigator cant handle uri ---> " + uri);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 跳转 H5 页面
     *
     * @param uri 跳转的URI
     */
    public void navToHybrid(Context activity, String uri) {
        HybridManager.loadUrl(activity, uri);
    }

    /**
     * 根据路由Path和参数跳转页面
     *
     * @param activity activity
     * @param uri      uri
     */
    public boolean navToNative(Context activity, String uri) throws Exception {

        boolean intercepted = false;
        // Native interceptors run in registration order. The first one that returns true ends the
        // loop, and the method returns true before any parsing.
        for (RouteUriInterceptor interceptor : nativeUriInterceptors) {
            try {
                intercepted = interceptor.intercept(activity, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (intercepted) {
                L.i("RouteUriNavigator native interceptor got intercept, intercept is ---> " + interceptor.getClass().getSimpleName());
                break;
            }
        }

        if (intercepted) {
            return true;
        }

        // uri 作为路由地址，参数放在末尾作为 Query；先去掉 10 个字符长的 scheme 前缀
        String nativeUri = uri.substring(10);

        Uri androidUri = Uri.parse(nativeUri);

        // 仅解析最后一部分作为 path，Query 解析成参数
        String path = androidUri.getLastPathSegment();
        if (path == null || path.length() == 0) {
            L.e("RouteUriNavigator native path parse failed ---> " + androidUri);
            return false;
        }

        if (!path.startsWith("/")) {
            path = "/" + path;
            L.i("RouteUriNavigator native path parse success, path ---> " + path);
        }

        // Parameters are read from the stripped URI. For the example above this gives an int uid
        // of 42; with no query it gives null.
        Bundle bundle = RouteUtils.parseUriExtraBundleFromNativeUri(nativeUri);

        L.i("RouteUriNavigator nav to native ---> " + path);

        ((UriRouter.Builder) Rudolph.builder(path).putExtra(bundle))
                .execute(activity);

        return true;
    }

}
