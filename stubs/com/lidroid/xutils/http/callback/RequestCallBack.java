/*
 * Stand-in for xUtils' RequestCallBack (com.lidroid.xutils.http.callback.RequestCallBack), which is
 * not served by any package registry. HttpHandler calls these on the main thread: onStart when the
 * worker picks the request up, onLoading with progress, then one of onSuccess, onFailure or
 * onCancelled. DownloadCallback calls super for onStart, onLoading and onCancelled, so those have
 * empty default bodies; onSuccess and onFailure must be written by each caller.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Unlike xUtils, this stub has no setRate and no user tag.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public void onCancelled() {
    }

    /**
     * @param total        expected size in bytes, or -1 when the server does not say
     * @param current      bytes transferred so far (for a resumed download, counting the part
     *                     already on disk)
     * @param isUploading  true while a request body is sent, false while a response is read
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
