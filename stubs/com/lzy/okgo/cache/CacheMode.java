// Stand-in for OkGo 2.x (com.lzy.okgo): how a request uses the response cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Sends the request; only if it fails, answers from the body last stored under the cache key. */
    REQUEST_FAILED_READ_CACHE
}
