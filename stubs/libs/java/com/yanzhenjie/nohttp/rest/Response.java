// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): the result of one request.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

    private final T result;
    private final int responseCode;
    private final boolean fromCache;
    private final Exception exception;

    Response(T result, int responseCode, boolean fromCache, Exception exception) {
        this.result = result;
        this.responseCode = responseCode;
        this.fromCache = fromCache;
        this.exception = exception;
    }

    /** The body; null when the request failed. */
    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Exception getException() {
        return exception;
    }

    /** HTTP status code; 0 when no answer came (or the body came from the cache). */
    public int responseCode() {
        return responseCode;
    }
}
