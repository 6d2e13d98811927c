/*
 * Worker thread for one fetch: run() downloads the URL through HttpFetcher.fetchContent and passes
 * the result, null on failure, to the callback on this thread.
 */
package com.ralnovik.android.trackping.network;

final class FetchThread extends Thread {

    private ResponseCallback mCallback;
    private String mUrl;

    public FetchThread(ResponseCallback callback, String url) {
        this.mCallback = callback;
        this.mUrl = url;
    }

    @Override
    public final void run() {
        final String result = HttpFetcher.fetchContent(mUrl);
        mCallback.onResponse(result);
    }

}
