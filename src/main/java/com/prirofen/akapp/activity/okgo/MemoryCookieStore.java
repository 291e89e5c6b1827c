/*
 * Keeps OkHttp cookies in memory, grouped by URL host, behind the OkGo CookieStore contract.
 * loadCookie creates an empty list for a host on first use, and saveCookie merges only into a list
 * that already exists, so a host's cookies are kept only after a load for that host. All three
 * methods lock on the store instance.
 */
package com.prirofen.akapp.activity.okgo;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 内存存储器
 *
 */
public class MemoryCookieStore implements CookieStore {

    /**
     * Maps each host name to the list of its cookies. loadCookie hands this same list to its
     * callers.
     */
    private final HashMap<String, List<Cookie>> memoryCookies;

    public MemoryCookieStore() {
        memoryCookies = new HashMap<>();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, final List<Cookie> cookies) {
        try {
            List<Cookie> urlCookies = memoryCookies.get(url.host());
            // Collects stored cookies that share a name with an incoming one, matching by name
            // only, so the new cookie replaces the old. For example, stored [a=1, b=2] plus
            // incoming [a=3] ends as [b=2, a=3].
            List<Cookie> needRemove  = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (urlCookies != null) {
                    for (Cookie searchCookie : urlCookies) {
                        if (cookie.name().equals(searchCookie.name())) {
                            needRemove.add(searchCookie);
                        }
                    }
                }
            }
            // If loadCookie has not yet run for this host there is no list, and the incoming
            // cookies are dropped.
            if (urlCookies != null) {
                urlCookies.removeAll(needRemove);
                urlCookies.addAll(cookies);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        // Returns the stored list itself, not a copy, so later saveCookie calls show up in the
        // list a caller already holds.
        List<Cookie> cookies = memoryCookies.get(url.host());
        if(cookies == null) {
            cookies = new ArrayList<>();
            memoryCookies.put(url.host(), cookies);
        }
        return cookies;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        try {
            memoryCookies.clear();
        }catch (Exception e){
            e.printStackTrace();
        }

        return true;
    }
}
