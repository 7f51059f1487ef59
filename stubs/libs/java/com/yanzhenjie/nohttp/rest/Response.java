// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): the result of one request.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The body; null when the request failed. */
    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }
}
