/*
 * Stand-in for xUtils' HttpHandler (com.lidroid.xutils.http.HttpHandler), which is not served by any
 * package registry.
 * One request run by HttpUtils on a worker thread. Callers keep it to read its State (the download
 * manager pauses a WAITING, STARTED or LOADING task and resumes a CANCELLED or FAILURE one) and to
 * cancel it (pause). The request itself is written by the subclass in perform(); this class moves
 * the state and delivers the callbacks on the main thread. Once a task is cancelled, no callback
 * other than onCancelled reaches the caller, even one the worker had already posted.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

public abstract class HttpHandler<T> implements Runnable {

    public enum State {
        WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS
    }

    /** Progress is passed to the main thread at most this often, plus once at the end. */
    private static final long LOADING_INTERVAL_MS = 300;

    private final RequestCallBack<T> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private State state = State.WAITING;
    private long lastLoadingTime;

    protected HttpHandler(RequestCallBack<T> callback) {
        this.callback = callback;
    }

    public synchronized State getState() {
        return state;
    }

    /**
     * Stops the task. A waiting task never starts; a running one stops at its next read or write and
     * keeps what it has written. A finished task is left as it is.
     */
    public void cancel() {
        synchronized (this) {
            if (state == State.SUCCESS || state == State.FAILURE || state == State.CANCELLED) {
                return;
            }
            state = State.CANCELLED;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCancelled();
            }
        });
    }

    /** Runs the request on the calling (worker) thread. */
    @Override
    public final void run() {
        if (!moveTo(State.STARTED)) {
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        try {
            final T result = perform();
            if (moveTo(State.SUCCESS)) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(new ResponseInfo<T>(result));
                    }
                });
            }
        } catch (Exception e) {
            final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
            if (moveTo(State.FAILURE)) {
                deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(error, error.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Does the request and returns its result. Implementations check isCancelled() between reads and
     * writes and return early (any value) when it is true; an HttpException reports a bad status.
     */
    protected abstract T perform() throws Exception;

    protected final synchronized boolean isCancelled() {
        return state == State.CANCELLED;
    }

    /**
     * Reports progress. The first report moves the task to LOADING; later ones reach the callback at
     * most every LOADING_INTERVAL_MS, except the one where current reaches total.
     */
    protected final void publishLoading(final long total, final long current, final boolean isUploading) {
        if (!moveTo(State.LOADING)) {
            return;
        }
        long now = System.currentTimeMillis();
        // This stub uses a fixed 300 ms gap between progress reports; xUtils takes the gap from
        // the callback's rate, which is 1000 ms unless it is set.
        if (current != total && now - lastLoadingTime < LOADING_INTERVAL_MS) {
            return;
        }
        lastLoadingTime = now;
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, isUploading);
            }
        });
    }

    /** Moves to the given state unless the task was cancelled meanwhile. */
    private synchronized boolean moveTo(State next) {
        if (state == State.CANCELLED) {
            return false;
        }
        state = next;
        return true;
    }

    private void deliver(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isCancelled()) {
                    event.run();
                }
            }
        });
    }
}
