/*
 * Stand-in for xUtils' HttpRequest (com.lidroid.xutils.http.client.HttpRequest), which is not served
 * by any package registry. Only its nested HttpMethod is used: StatisticManager passes POST to
 * HttpUtils.send, which uses the constant's name as the request method.
 */
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        /**
         * This stub has only POST; xUtils' HttpMethod also has GET, PUT, DELETE and others.
         */
        POST
    }
}
