/*
 * Contract for turning a request URL into a signed copy of it.
 */
package com.welrerio.im.http.core;

import okhttp3.HttpUrl;

public interface ISign {
  HttpUrl sign(HttpUrl originUrl);
}
