/*
 * Stand-in for xUtils' ResponseInfo (com.lidroid.xutils.http.ResponseInfo), which is not served by
 * any package registry. It hands a finished request's result to RequestCallBack.onSuccess: the
 * downloaded File for HttpUtils.download, the response body for HttpUtils.send.
 */
package com.lidroid.xutils.http;

/**
 * This stub carries only the result; xUtils' ResponseInfo also carries the status code, headers
 * and content type.
 */
public final class ResponseInfo<T> {

    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
