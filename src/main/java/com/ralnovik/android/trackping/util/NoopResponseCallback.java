/*
 * Discards the response, so an event request is sent without handling its reply.
 */
package com.ralnovik.android.trackping.util;

import com.ralnovik.android.trackping.network.ResponseCallback;

final class NoopResponseCallback implements ResponseCallback {

    @Override
    public final void onResponse(String response) {
    }

}
