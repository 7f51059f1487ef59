// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): one HTTP request with form parameters,
// cache key and cache mode. Only string requests are made (NoHttp.createStringRequest).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class Request<T> {

    private final String url;
    private final RequestMethod method;
    final List<String[]> params = new ArrayList<>();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(new String[]{key, value == null ? "" : value});
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        add(key, String.valueOf(value));
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String url() {
        return url;
    }

    RequestMethod method() {
        return method;
    }

    String cacheKey() {
        return cacheKey == null ? url : cacheKey;
    }

    CacheMode cacheMode() {
        return cacheMode;
    }
}
