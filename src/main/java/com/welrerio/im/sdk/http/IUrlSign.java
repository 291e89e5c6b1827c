/*
 * Contract that takes a request URL and returns its signed form.
 */
package com.welrerio.im.sdk.http;

import okhttp3.HttpUrl;

public interface IUrlSign {

    HttpUrl sign(HttpUrl url);

}
