// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): how a request uses the answer cache.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    /** Network only; nothing is stored. */
    DEFAULT,
    /** Network only; nothing is stored. */
    ONLY_REQUEST_NETWORK,
    /** Network first; a good answer is stored, and served instead when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
