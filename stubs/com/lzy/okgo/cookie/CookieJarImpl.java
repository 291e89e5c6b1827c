// Stand-in for OkGo 2.x (com.lzy.okgo): the OkHttp cookie jar backed by a CookieStore.
package com.lzy.okgo.cookie;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {
    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookie(url);
    }

    /** The store used until the app sets one: it keeps no cookies. */
    public static class NoCookieStore implements CookieStore {
        @Override
        public void saveCookie(HttpUrl url, List<Cookie> cookies) {
        }

        @Override
        public List<Cookie> loadCookie(HttpUrl url) {
            return new ArrayList<>();
        }

        @Override
        public boolean removeAllCookie() {
            return true;
        }
    }
}
