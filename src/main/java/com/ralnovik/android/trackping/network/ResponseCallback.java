/*
 * Receives the result of an asynchronous fetch, called on the fetching thread.
 */
package com.ralnovik.android.trackping.network;

public interface ResponseCallback {

    void onResponse(String response);

}
