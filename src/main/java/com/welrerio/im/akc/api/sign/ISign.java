/*
 * Takes a request URL and returns a signed one; OkHttp's HttpUrl is immutable, so implementations
 * return a new URL.
 */
package com.welrerio.im.akc.api.sign;

import okhttp3.HttpUrl;

public interface ISign {

    HttpUrl sign(HttpUrl url);
}
