package com.selbelor.beerepair_user.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * <p>Title: HttpListener</p>
 * <p>Description: 请求回掉</p>
 */
public interface HttpListener<T> {

    /**
     * 请求成功。
     *
     * @param what     区分示例。
     * @param response 成功的结果。
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败。
     *
     * @param what     区分示例。
     * @param response 失败的结果。
     */
    void onFailed(int what, Response<T> response);
}
